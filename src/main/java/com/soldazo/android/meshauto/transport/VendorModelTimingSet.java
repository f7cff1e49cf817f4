/*
 * Decodes a received little-endian payload into a RealTimeParamBean as soon as the object is
 * built. The constructor stores the bytes, makes a fresh bean and calls assembleMessageParameters,
 * which reads fields strictly in sequence, skipping some and scaling a few down by 10. The result
 * is read back with getRealTimeParamBean.
 */
package com.soldazo.android.meshauto.transport;

import android.content.res.Resources;

import com.soldazo.android.meshauto.setup.bean.RealTimeParamBean;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VendorModelTimingSet {
    private static final String TAG = VendorModelTimingSet.class.getSimpleName();

    private static final int OP_CODE = 0x00D4;
    private static final int Params_0_63_SET_TRANSITION_PARAMS_LENGTH = 128;
    private static final int Params_64_65_SET_TRANSITION_PARAMS_LENGTH = 4;
    private static final int Params_66_70_SET_TRANSITION_PARAMS_LENGTH = 10;
    private static final int Params_All_SET_TRANSITION_PARAMS_LENGTH = 142;
    private final byte[] params;
    private RealTimeParamBean realTimeParamBean;

    private Resources mresources;

    /**
     * Parses the real-time parameters from the given payload.
     *
     * @param pdu         received payload
     * @param resources   resources handed to the {@link RealTimeParamBean}
     */
    public VendorModelTimingSet(final byte[] pdu, Resources resources) {
        // The array is kept as given, not copied, and is wrapped directly during parsing.
        this.params = pdu;
        this.mresources = resources;
        this.realTimeParamBean = new RealTimeParamBean(resources);

        // Parsing needs at least 95 bytes: 5 skipped, then shorts and skipped fields up to P105. A
        // shorter array makes the constructor throw BufferUnderflowException, and bytes after
        // offset 95 are ignored.
        assembleMessageParameters();
    }

    public RealTimeParamBean getRealTimeParamBean() {
        return realTimeParamBean;
    }

    public void assembleMessageParameters() {
        ByteBuffer mParamsBuffer;
        // Little-endian order means bytes 34 12 read as 0x1234. Every getShort is signed, so raw
        // values above 32767 come back negative.
        mParamsBuffer = ByteBuffer.wrap(params).order(ByteOrder.LITTLE_ENDIAN);
        // The first five bytes are skipped without any check of their content.
        mParamsBuffer.get();
        mParamsBuffer.get();
        mParamsBuffer.get();
        mParamsBuffer.get();
        mParamsBuffer.get();

        realTimeParamBean.setP1(mParamsBuffer.getShort());
        realTimeParamBean.setP2(mParamsBuffer.getShort());
        realTimeParamBean.setP3(mParamsBuffer.getShort());
        realTimeParamBean.setP4(mParamsBuffer.getShort());
        // Two bytes between P4 and P6 are dropped.
        mParamsBuffer.get();
        mParamsBuffer.get();

        realTimeParamBean.setP6(mParamsBuffer.getShort());

        // fields that are read past without being stored
        mParamsBuffer.get();
        mParamsBuffer.getShort();
        mParamsBuffer.get();
        mParamsBuffer.getShort();
        mParamsBuffer.get();
        mParamsBuffer.get();

        // Division by 10f yields one decimal place: raw 125 becomes 12.5, and raw -5 becomes -0.5.
        realTimeParamBean.setP71(mParamsBuffer.getShort() / 10f);
        realTimeParamBean.setP72(mParamsBuffer.getShort() / 10f);
        realTimeParamBean.setP73(mParamsBuffer.getShort());
        realTimeParamBean.setP74(mParamsBuffer.getShort());
        realTimeParamBean.setP75(mParamsBuffer.getShort());
        realTimeParamBean.setP76(mParamsBuffer.getShort());
        realTimeParamBean.setP77(mParamsBuffer.getShort());
        realTimeParamBean.setP78(mParamsBuffer.getShort());
        realTimeParamBean.setP79(mParamsBuffer.getShort());
        realTimeParamBean.setP80(mParamsBuffer.getShort());
        realTimeParamBean.setP81(mParamsBuffer.getShort());
        realTimeParamBean.setP82(mParamsBuffer.getShort());
        realTimeParamBean.setP83(mParamsBuffer.getShort());
        realTimeParamBean.setP84(mParamsBuffer.getShort());
        realTimeParamBean.setP85(mParamsBuffer.getShort());
        realTimeParamBean.setP86(mParamsBuffer.getShort() / 10f);
        realTimeParamBean.setP87(mParamsBuffer.getShort() / 10f);
        realTimeParamBean.setP88(mParamsBuffer.getShort());
        realTimeParamBean.setP89(mParamsBuffer.getShort());
        realTimeParamBean.setP90(mParamsBuffer.getShort());
        realTimeParamBean.setP91(mParamsBuffer.getShort());
        realTimeParamBean.setP92(mParamsBuffer.getShort());
        realTimeParamBean.setP93(mParamsBuffer.getShort());
        realTimeParamBean.setP94(mParamsBuffer.getShort());

		// P95 to P105 finish the read, ending at byte offset 95.
		realTimeParamBean.setP95(mParamsBuffer.getShort());
		realTimeParamBean.setP96(mParamsBuffer.getShort());
		realTimeParamBean.setP97(mParamsBuffer.getShort());
		realTimeParamBean.setP98(mParamsBuffer.getShort());
		realTimeParamBean.setP99(mParamsBuffer.getShort());


		realTimeParamBean.setP100(mParamsBuffer.getShort());
		realTimeParamBean.setP101(mParamsBuffer.getShort());
		realTimeParamBean.setP102(mParamsBuffer.getShort());
		realTimeParamBean.setP103(mParamsBuffer.getShort());
		realTimeParamBean.setP104(mParamsBuffer.getShort());
		realTimeParamBean.setP105(mParamsBuffer.getShort());
    }
}
