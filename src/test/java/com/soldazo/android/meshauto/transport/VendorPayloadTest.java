/*
 * Builds vendor payloads with the app's write and read classes and compares them to fixed hex
 * strings. setUp stores the identification code through SharedPreferencesUtil before each test.
 * The tests cover the common control write in its device and group forms, the decoding of a common
 * block reply, and the split of the parameter block into indexed chunks that the page sends one at
 * a time.
 */
package com.soldazo.android.meshauto.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.soldazo.android.meshauto.enm.ObjType;
import com.soldazo.android.meshauto.setup.bean.GeneralControlBean;
import com.soldazo.android.meshauto.setup.bean.ParameterControlBean;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessageHandler;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * The vendor payloads the pages build through the transport classes, against the worked bytes of
 * gaps/jobs-protocol.md §2 (M1, M3, M5), with identification code "1234" (D2 04).
 */
@RunWith(RobolectricTestRunner.class)
public class VendorPayloadTest {

    /**
     * Only handed to the message classes. The access payloads checked below hold opcode and
     * parameters, so the key's bytes play no part in the expected hex.
     */
    private final ApplicationKey appKey = new ApplicationKey(0, new byte[16], 0);

    @Before
    public void setUp() {
        // getInstance gets the Robolectric application before the static putString is called.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil.putString("OLD_PHONE_CODE", "1234");
    }

    private static GeneralControlBean commonControl() {
        final GeneralControlBean bean = new GeneralControlBean();
        bean.setDeviceBrightness(80);
        bean.setLoadSwitch(2);
        bean.setBrightnessDuration(65535);
        bean.setMorningHours(65535);
        bean.setSleepOpen(0);
        bean.setDelayTimeOfSwitchLight(15);
        return bean;
    }

    private static String hex(final byte[] bytes) {
        // The expected strings carry no 0x prefix, so false is passed.
        return MeshParserUtils.bytesToHex(bytes, false);
    }

    @Test
    public void commonControlWriteHasDeviceAndGroupForms() {
        final VendorModelCustomeWriteSet device = new VendorModelCustomeWriteSet(appKey, commonControl(), ObjType.DEVICE);
        final VendorModelCustomeWriteSet group = new VendorModelCustomeWriteSet(appKey, commonControl(), ObjType.GROUP);
        // What the page sends: a 3-argument vendor message with the builder's opcode and parameters.
        final byte[] devicePayload = MeshMessageHandler.createAccessPayload(
                new VendorModelMessageUnacked(appKey, device.getOpCode(), device.getParameters()));

        assertEquals("D4040511010B50000200FFFFFFFF000000004B000000D204D2040F00", hex(devicePayload));
        // The group parameters match the tail of the device payload; the device form has more
        // bytes ahead of them.
        assertEquals("010B50000200FFFFFFFF000000004B000000D204D2040F00", hex(group.getParameters()));
    }

    @Test
    public void commonBlockReplyDecodes() {
        final byte[] reply = MeshParserUtils.toByteArray("D60405010B50000100C8000A00010000004B000000D204D2041E00");
        // assembleMessageParameters turns the raw reply into a GeneralControlBean; only four of
        // its fields are checked.
        final GeneralControlBean bean = new VendorModelCustomeReadSet(reply).assembleMessageParameters();
        assertEquals(80, bean.getDeviceBrightness());
        assertEquals(1, bean.getLoadSwitch());
        assertEquals(1, bean.getSleepOpen());
        assertEquals(30, bean.getDelayTimeOfSwitchLight());
    }

    @Test
    public void parameterWriteIsCutIntoEightChunks() {
        // ParameterControlBean takes the app resources. Only the time and the switch field are set
        // before the block is built.
        final ParameterControlBean bean = new ParameterControlBean(RuntimeEnvironment.getApplication().getResources());
        bean.currentTimeHourBean.setCurrentTimeHour(12);
        bean.currentTimeMinuteBean.setCurrentTimeMinute(30);
        bean.isChangeCode.setLightSwitch(0);
        final VendorModelParamsWriteSet write = new VendorModelParamsWriteSet(appKey, bean, ObjType.DEVICE);

        final byte[] block = write.getParameters();
        // The block is 118 bytes; its first 8 are compared with the worked example.
        assertEquals(118, block.length);
        assertEquals("090AD204D2040C42", hex(Arrays.copyOf(block, 8)));

        final List<byte[]> chunks = write.getunpackParameters();
        assertEquals(8, chunks.size());
        final byte[] joined = new byte[118];
        for (int i = 0; i < 8; i++) {
            final byte[] chunk = chunks.get(i);
            // Each chunk is an index byte 0x81 + i followed by data: 0x81 to 0x88 for the eight
            // chunks.
            assertEquals(0x81 + i, chunk[0] & 0xFF);
            // Seven chunks carry 15 data bytes each, 105 in all, and the last carries the
            // remaining 13, so its length is 13 + 1 = 14.
            assertEquals(i < 7 ? 16 : 14, chunk.length);
            // Copying each chunk's data, without its index byte, to offset 15 * i rebuilds the
            // 118-byte block.
            System.arraycopy(chunk, 1, joined, 15 * i, chunk.length - 1);
        }
        assertArrayEquals(block, joined);

        // The page sends the chunk the device asks for next; the index only moves when told.
        write.setSendLeng(7);
        // With the send index at 7 the last chunk is returned; at 8, one past the end, the result
        // is null.
        assertArrayEquals(chunks.get(7), write.getunpackParameter());
        write.setSendLeng(8);
        assertEquals(null, write.getunpackParameter());
    }
}
