/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.utils;

/**
 * Byte, hex and bit-string helpers.
 */
public final class MeshParserUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private MeshParserUtils() {
    }

    /**
     * Upper-case hex without separators, e.g. {0x12, 0xAB} gives "12AB" ("0x12AB" with add0x).
     */
    public static String bytesToHex(final byte[] bytes, final boolean add0x) {
        if (bytes == null)
            return "";
        final StringBuilder sb = new StringBuilder(bytes.length * 2 + 2);
        if (add0x)
            sb.append("0x");
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Hex string to bytes, two characters per byte: "00D1" gives {0x00, 0xD1}.
     */
    public static byte[] toByteArray(final String hex) {
        final byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Eight binary digits, most significant bit first: (byte) 8 gives "00001000".
     */
    public static String byteToBitString(final byte b) {
        return String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
    }

    /**
     * Parses binary digits, most significant bit first: "10000001" gives (byte) 0x81.
     */
    public static byte bitToByte(final String bits) {
        return (byte) Integer.parseInt(bits, 2);
    }

    /**
     * Vendor model ids are 32 bits (company id in the upper half); SIG model ids are 16 bits.
     */
    public static boolean isVendorModel(final int modelId) {
        return (modelId & 0xFFFF0000) != 0;
    }
}
