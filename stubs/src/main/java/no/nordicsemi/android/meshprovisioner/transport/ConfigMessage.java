/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.transport;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * A Configuration Server message (Mesh Profile 4.3.2). Multi-octet fields are little-endian.
 */
public abstract class ConfigMessage extends MeshMessage {

    static ByteBuffer buffer(final int length) {
        return ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
    }

    static int modelIdLength(final int modelId) {
        return MeshParserUtils.isVendorModel(modelId) ? 4 : 2;
    }

    /**
     * A SIG model id as 2 octets; a vendor model id as company id then model id, 2 octets each.
     */
    static void putModelId(final ByteBuffer buffer, final int modelId) {
        if (MeshParserUtils.isVendorModel(modelId))
            buffer.putShort((short) (modelId >>> 16));
        buffer.putShort((short) modelId);
    }

    /**
     * The 16 octets of a label UUID, most significant first.
     */
    static byte[] uuidBytes(final UUID uuid) {
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    static int readModelId(final byte[] data, final int offset, final int length) {
        return length == 4 ? (u16(data, offset) << 16) | u16(data, offset + 2) : u16(data, offset);
    }

    static int u16(final byte[] data, final int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    /**
     * Two 12-bit key indexes in 3 octets, the first in the low 12 bits.
     */
    static byte[] packKeyIndexes(final int first, final int second) {
        final int packed = (first & 0xFFF) | ((second & 0xFFF) << 12);
        return new byte[]{(byte) packed, (byte) (packed >> 8), (byte) (packed >> 16)};
    }

    /**
     * A list of 12-bit key indexes: pairs in 3 octets, an odd last one in 2 octets.
     */
    static List<Integer> unpackKeyIndexes(final byte[] data, int offset) {
        final List<Integer> indexes = new ArrayList<>();
        for (; data.length - offset >= 3; offset += 3) {
            final int packed = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8) | ((data[offset + 2] & 0xFF) << 16);
            indexes.add(packed & 0xFFF);
            indexes.add(packed >> 12);
        }
        if (data.length - offset == 2)
            indexes.add(u16(data, offset) & 0xFFF);
        return indexes;
    }
}
