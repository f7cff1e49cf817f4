/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.utils;

import java.util.Locale;

/**
 * Mesh address helpers (16-bit addresses: unicast 0x0001-0x7FFF, virtual 0x8000-0xBFFF, group
 * 0xC000-0xFFFF).
 */
public final class MeshAddress {
    public static final int UNASSIGNED_ADDRESS = 0x0000;

    private MeshAddress() {
    }

    /**
     * Four upper-case hex digits, e.g. "0x0001" (or "0001" without add0x).
     */
    public static String formatAddress(final int address, final boolean add0x) {
        final String hex = String.format(Locale.US, "%04X", address & 0xFFFF);
        return add0x ? "0x" + hex : hex;
    }

    /**
     * The address as two bytes, big-endian.
     */
    public static byte[] addressIntToBytes(final int address) {
        return new byte[]{(byte) (address >> 8), (byte) address};
    }

    public static boolean isValidUnicastAddress(final int address) {
        return address >= 0x0001 && address <= 0x7FFF;
    }

    /**
     * Group addresses 0xC000-0xFEFF and the fixed group addresses 0xFFFC-0xFFFF (all proxies,
     * friends, relays, nodes); 0xFF00-0xFFFB are reserved.
     */
    public static boolean isValidGroupAddress(final int address) {
        return (address >= 0xC000 && address <= 0xFEFF) || (address >= 0xFFFC && address <= 0xFFFF);
    }
}
