/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.utils;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;

/**
 * Key derivation of the Mesh Profile built on AES-CMAC.
 */
public final class SecureUtils {
    private static final byte[] ZERO_KEY = new byte[16];
    private static final byte[] K4_SALT = calculateCmac("smk4".getBytes(StandardCharsets.US_ASCII), ZERO_KEY); // s1("smk4")
    private static final byte[] ID6 = {'i', 'd', '6', 0x01};

    private SecureUtils() {
    }

    /**
     * k4(N) = AES-CMAC_T("id6" || 0x01) mod 2^6 with T = AES-CMAC_SALT(N), SALT = s1("smk4"):
     * the 6-bit application key identifier (AID) of an application key.
     */
    public static byte calculateK4(final byte[] n) {
        final byte[] t = calculateCmac(n, K4_SALT);
        final byte[] result = calculateCmac(ID6, t);
        return (byte) (result[15] & 0x3F);
    }

    private static byte[] calculateCmac(final byte[] data, final byte[] key) {
        final CMac mac = new CMac(new AESEngine());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        final byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }
}
