/*
 * Fragment screen that reads a device's parameter set over the mesh and shows it on three tabbed
 * pages. onCreateView wires a view pager of load, battery and other-settings pages, puts the
 * screen in read mode and hooks up the read button. sendMsgRead checks connectivity and the stored
 * identification code, builds a five-byte unacknowledged vendor message and sends it to the
 * connected node's unicast address, then locks the read button and starts the header progress bar.
 * updateMeshMessage handles the device's status reply: it parses parameter data into a
 * ParameterControlBean, pushes it to all three pages and restores the button. sendTimeout and
 * re-showing the page reset the same state.
 */
package com.soldazo.android.meshauto;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.enm.ObjType;
import com.soldazo.android.meshauto.enm.OptType;
import com.soldazo.android.meshauto.node.BaseConfigurationFragment;
import com.soldazo.android.meshauto.setup.SectionsPagerReadAdapter;
import com.soldazo.android.meshauto.setup.SetupBatteryReadFragment;
import com.soldazo.android.meshauto.setup.SetupElseFragment;
import com.soldazo.android.meshauto.setup.SetupLoadFragment;
import com.soldazo.android.meshauto.setup.bean.ParameterControlBean;
import com.soldazo.android.meshauto.transport.VendorModelParamsReadSet;
import com.soldazo.android.meshauto.transport.VendorModelParamsWriteSet;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.widget.MyHeader;
import com.soldazo.android.meshauto.widget.MyViewPager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageStatus;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

public class ParameterControlReadActivity extends BaseConfigurationFragment implements View.OnClickListener {
    private static final String TAG = ParameterControlReadActivity.class.getSimpleName();
    private MyHeader myHeader;
    /**
     * Holds the message builder from the last sendMsgDevice call; it is only used to build that
     * message.
     */
    private VendorModelParamsWriteSet vendorModelParamsWriteSet;

    /**
     * Never reassigned in this class, so setReadWriteModel always publishes READ to the pages.
     */
    private OptType optType = OptType.READ;    // 设置为只读
    private boolean isSingleMessage = true;
    private View rootView;
    private Button btnWrite, btnRead;
    private ImageButton ibtnToggleDeviceGroup;
    private String macAddress = "";
    private int isChangeCode = 0x0;
    private SectionsPagerReadAdapter sectionsPagerAdapter;
    private MyViewPager viewPager;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_parameter_control, null);
        super.onViewCreated(rootView, savedInstanceState);
        mViewModel = new ViewModelProvider(requireActivity()).get(GroupControlsViewModel.class);
        context = getActivity();
        sectionsPagerAdapter = new SectionsPagerReadAdapter(context, getChildFragmentManager());
        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        // With three tabs, an offscreen limit of 2 keeps every page alive, so updateData can reach
        // all of them even when only one is on screen.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabs = rootView.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        Log.v(TAG, "onCreateView");
        // Order matters: initView finds the buttons and header that initData and setEvent then
        // use.
        initView();
        initData();
        setEvent();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reuses the shown/hidden logic on resume, which also clears any pending send state
        // through sendTimeout.
        boolean hidden = !isVisible();//不可见，让hidden等于true，和父类同步
        onHiddenChanged(hidden);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //页面显示做的事
            myHeader.showBack(false);
            // Showing the page clears the sending flag and re-enables the read button, so a
            // request left pending while the page was hidden does not keep the button locked.
            sendTimeout();
        }
    }


    private void initView() {
        myHeader = ((IndexActivity) getActivity()).findViewById(R.id.header);
        myHeader.showBack(false);
        btnWrite = rootView.findViewById(R.id.btn_send);
        btnRead = rootView.findViewById(R.id.btn_read);
        ibtnToggleDeviceGroup = rootView.findViewById(R.id.ibtn_toggle_device_group);
        ibtnToggleDeviceGroup.setVisibility(View.GONE);
        btnWrite.setText(isSingleMessage ? R.string.param_send_single : R.string.param_send_all);
        btnWrite.setVisibility(View.GONE);
    }

    private void initData() {
        setReadWriteModel(optType);
    }

    private void setEvent() {
        btnWrite.setOnClickListener(this);
        btnRead.setOnClickListener(this);

    }

    /**
     * 根据读写模式设置页面显示UI
     *
     * @param optType 读写类型
     */
    private void setReadWriteModel(OptType optType) {
        btnRead.setVisibility(View.VISIBLE);
        ibtnToggleDeviceGroup.setVisibility(View.GONE);
        btnWrite.setVisibility(View.GONE);
        String strTitle;
        strTitle = getResources().getString(R.string.param_control_read);
        myHeader.init(strTitle);
        // 将读写类型传递给fragment
        SetupElseFragment.optType = optType;
        SetupLoadFragment.optType = optType;

    }

    // 更新数据
    private void updateData(ParameterControlBean msg) {

        // instantiateItem returns the page the adapter already holds or creates one. The casts
        // rely on the adapter placing load, battery and other settings at positions 0, 1 and 2.
        SetupLoadFragment fgToLoad = (SetupLoadFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
        SetupBatteryReadFragment fgToBattery = (SetupBatteryReadFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
        SetupElseFragment fgToConfig = (SetupElseFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);

        fgToLoad.updateData(msg);
        fgToBattery.updateData(msg);
        fgToConfig.updateData(msg);
    }


    public void sendMsgDevice(final int elementAddress, ParameterControlBean msg) {
        // Returns silently when no network is loaded; an element address of 0 is rejected with a
        // toast before anything is sent.
        MeshNetwork meshNetwork = mViewModel.getNetworkLiveData().getMeshNetwork();
        if (meshNetwork == null)
            return;

        Log.v(TAG, "sendMsgDevice().elementAddress： " + elementAddress);
        if (elementAddress == 0) {
            ToastUtils.show(context, getString(R.string.msgs_devi_unavailable));
            return;
        }

        // 下发给设备
        ibtnToggleDeviceGroup.setVisibility(View.GONE);

        // Always uses the application key at index 0 of the network.
        final ApplicationKey applicationKey = meshNetwork.getAppKey(0);
        vendorModelParamsWriteSet = new VendorModelParamsWriteSet(applicationKey, msg, ObjType.DEVICE);
        final byte[] pdu = vendorModelParamsWriteSet.getunpackParameter();
        VendorModelMessageUnacked vendorModelMessage = new VendorModelMessageUnacked(applicationKey, vendorModelParamsWriteSet.getOpCode(), pdu);
        sendMessage(elementAddress, vendorModelMessage);
        // The header progress bar is given 20000 and the timeout text; it is hidden again in
        // updateMeshMessage or onDestroy.
        myHeader.showProgressBar(20000, getString(R.string.operation_timed_out));
        setBtnWriteSending();
    }


    /**
     * 读取参数指令
     */
    public void sendMsgRead() {
        // The read button is only locked after the message goes out, so every early return leaves
        // it enabled.
        if (!checkConnectivity()) {
            return;
        }
        Log.v(TAG, "sendMsgRead(). 发送读取参数控制");

        // The identification code is a decimal string kept in shared preferences; an empty value
        // stops the read with a toast.
        String oldPhoneCode = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        if ("".equals(oldPhoneCode)) {  // 获取设置的识别码
            ToastUtils.show(context, getString(R.string.no_setting_code));
            return;
        }

        final ExtendedBluetoothDevice selectedDevice = mViewModel.getConnectedMeshNode().getValue();
        if (selectedDevice == null) {
            checkConnectivity();
            return;
        }

        final int elementAddress = selectedDevice.getUnicaseAddress();
        // The address is stored in the view model before the zero check, so 0 is recorded even
        // though no message is sent.
        mViewModel.setSelectedElementAddress(elementAddress);
        Log.v(TAG, "sendMsgDevice().elementAddress EXTRA_DATA_SEND_MESSAGE_PARAM_READ_SUCCESS： " + elementAddress);
        if (elementAddress == 0) {
            return;
        }

        // Expects a loaded network, since getAppKey is called on the result directly.
        final MeshNetwork meshNetwork = mViewModel.getNetworkLiveData().getMeshNetwork();
        final ApplicationKey applicationKey = meshNetwork.getAppKey(0);

        // 发送读取参数指令
        int dataLength = 5;    //收发包负载长度为5，由0x00，0x01（读取），对象特征码组成
        ByteBuffer mConfigurationData = ByteBuffer.allocate(dataLength).order(ByteOrder.LITTLE_ENDIAN);
        mConfigurationData.put((byte) 0x00);                        //0x00 对象类型(消息发送对象默认为硬件设备)
        mConfigurationData.put((byte) 0x00);                        //0x00 对象命令（读取参数命令）
        mConfigurationData.put((byte) 0x01);                        //0x01 读取类型
        // Converts the decimal code to four hex digits. For example, "1234" gives toHexString
        // "4d2", which %4s pads to " 4d2" and the replace turns into "04d2", parsing back to
        // 0x04D2. Codes above 65535 give more than four digits and only the low 16 bits survive
        // the short cast; a non-numeric code throws NumberFormatException.
        String strHex = String.format("%4s", Integer.toHexString(Integer.parseInt(oldPhoneCode))).replace(" ", "0");
        Log.d(TAG, "taoyj debug 参数读取 识别码：" + strHex);
        // Little-endian order puts the low byte first, so 0x04D2 is written as D2 04, filling the
        // last two of the five bytes.
        mConfigurationData.putShort((short) Integer.parseInt(strHex, 16));     //0x0000 识别码
        byte[] data = mConfigurationData.array();

        // The opcode is the hex string "d0" parsed to 0xD0.
        final VendorModelMessageUnacked pdu = new VendorModelMessageUnacked(applicationKey, Integer.parseInt("d0", 16), data);
        sendMessage(elementAddress, pdu);
        myHeader.showProgressBar(20000, getString(R.string.operation_timed_out));
        setBtnReadSending();
    }


    /**
     * Updates connected mMeshMessage.
     *
     * @param meshMessage mesh message containing parameters, status code and destination address
     */
    protected void updateMeshMessage(final MeshMessage meshMessage) {
        /**点击读取后，设备的回执消息*/
        Log.v(TAG, "ake:ParameterControlActivity -> updateMeshMessage");
        // The sending flag is cleared for every reply, whatever its content.
        SharedPreferencesUtil.putBoolean("isSending", false);

        // Assumes the message is a vendor status; any other MeshMessage type makes this cast
        // throw.
        VendorModelMessageStatus vendorModelMessage = ((VendorModelMessageStatus) meshMessage);
        byte[] accessPayload = vendorModelMessage.getAccessPayload();
        String retCode = MeshParserUtils.bytesToHex(accessPayload, false);
        Log.v(TAG, "tyj debug 参数控制读取 ->消息回复retCode:" + retCode);
        // Only the first four payload bytes (eight hex characters) decide the outcome; a payload
        // shorter than four bytes makes substring throw.
        retCode = retCode.substring(0, 8);

        // A D60405 prefix is handled as parameter data: the full payload is parsed and pushed to
        // all three pages. The D30405xx codes below only choose which toast to show, and any other
        // code is appended to the failure text.
        if (retCode.substring(0, 6).equalsIgnoreCase("D60405")) {
            Log.v(TAG, "tyj debug 参数控制读取 ->读取数据返回正常");
            VendorModelParamsReadSet vendorModelParamsReadSet = new VendorModelParamsReadSet(accessPayload, getResources());
            ParameterControlBean msg = vendorModelParamsReadSet.assembleMessageParameters();
            updateData(msg);
            Toast.makeText(context, getResources().getString(R.string.data_updatad), Toast.LENGTH_SHORT).show();
        } else if (retCode.equalsIgnoreCase("D3040500")) {
            Log.v(TAG, "下发成功");
            Toast.makeText(context, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
        } else if (retCode.equalsIgnoreCase("D30405FE")) {
            Toast.makeText(context, getResources().getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
        } else if (retCode.equals("D30405FD")) {
            Toast.makeText(context, getResources().getString(R.string.package_error), Toast.LENGTH_SHORT).show();
        } else if (retCode.equalsIgnoreCase("D30405FF")) {
            Toast.makeText(context, getResources().getString(R.string.package_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getResources().getString(R.string.fail_send) + retCode, Toast.LENGTH_SHORT).show();
        }

        // The progress bar and read button are reset after every branch.
        myHeader.hideProgressBar();
        resetBtnRead();
    }

    @Override
    public void onClick(View v) {
        // Only the read button has a case; a click on the write button falls through without
        // action.
        switch (v.getId()) {
            case R.id.btn_read:              // 单独发送给设备读取参数
                Log.v(TAG, "参数读取");
                sendMsgRead();
                break;
        }
    }

    private void setBtnWriteSending() {
        btnWrite.setEnabled(false);
        btnWrite.setText(getResources().getString(R.string.sending));
    }

    private void setBtnReadSending() {
        btnRead.setEnabled(false);
        btnRead.setText(getResources().getString(R.string.reading));
    }

    /**
     * A timeout occurred while sending a mesh message.
     */
    public void sendTimeout() {
        // Repeats the reset done at the end of updateMeshMessage but leaves the progress bar
        // alone.
        SharedPreferencesUtil.putBoolean("isSending", false);
        ibtnToggleDeviceGroup.setVisibility(View.GONE);
        resetBtnRead();
    }

    private void resetBtnRead() {
        btnRead.setEnabled(true);
        btnRead.setText(getResources().getString(R.string.param_read));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header belongs to the activity, so the progress bar started from this fragment is
        // stopped when the fragment goes away.
        myHeader.hideProgressBar();

    }
}
