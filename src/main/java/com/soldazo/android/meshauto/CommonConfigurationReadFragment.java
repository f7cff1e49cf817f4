/*
 * Shows a connected mesh node's common control parameters read-only and refreshes them on request.
 * On creation it loads a saved GeneralControlBean from shared preferences and fills the brightness
 * meter, sleep switch, delay item and load-switch radio group, all disabled. The read button sends
 * an unacknowledged vendor message to the connected node's unicast address, shows a 20-second
 * header progress bar and locks the button. updateMeshMessage parses the reply into a new bean and
 * redraws the screen, while sendTimeout unlocks the button. Both paths clear the shared
 * "isSending" preference flag.
 */
package com.soldazo.android.meshauto;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.enm.ObjType;
import com.soldazo.android.meshauto.enm.OptType;
import com.soldazo.android.meshauto.node.BaseConfigurationFragment;
import com.soldazo.android.meshauto.setup.bean.GeneralControlBean;
import com.soldazo.android.meshauto.transport.VendorModelCustomeReadSet;
import com.soldazo.android.meshauto.transport.VendorModelCustomeWriteSet;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.viewmodels.ControlMeterView;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.widget.MyHeader;
import com.soldazo.android.meshauto.widget.MyParamItemSb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageStatus;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * 常用参数读取界面（只读显示当前连接设备的常用控制参数）。
 */

public class
CommonConfigurationReadFragment extends BaseConfigurationFragment implements View.OnClickListener,
        MyHeader.TimeoutListener, ControlMeterView.MeterListener {

    private static final String TAG = "CommonConfigurationReadFragment";
    private View rootView;

    private View messageContainer;
    private TextView receivedMessage;
    private Snackbar mSnackbar;
    private MyHeader myHeader;
    private RadioGroup rgLoadSwitch;
    private RelativeLayout containerFriendshipCredentials;
    private ControlMeterView controlMeterView;
    private Switch swDeviceSleep;

    private Button btnWrite, btnRead;
    private ImageButton ibtnToggleDeviceGroup;
    private MyParamItemSb delayTimeOfSwitchingLight;
    /**
     * Set to READ again by sendMsgRead and passed to setReadWriteModel on each redraw.
     */
    private OptType optType = OptType.READ;
    /**
     * Fixed to DEVICE and handed to VendorModelCustomeWriteSet in getWriteMessage.
     */
    private final ObjType objType = ObjType.DEVICE;
    /**
     * Starts as an empty bean so updateData has values to show when nothing is saved; it is
     * replaced by saved JSON in initData and by each parsed reply.
     */
    private GeneralControlBean generalControlBean =  new GeneralControlBean();

    public CommonConfigurationReadFragment() {
    }
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflated without a parent, and the base fragment's onViewCreated is then run by hand
        // with the new view before this class's own setup.
        rootView = inflater.inflate(R.layout.activity_common_configuration, null);
        super.onViewCreated(rootView, savedInstanceState);
        // The view model is scoped to the activity, so the connected node and network state are
        // shared with other fragments of the same activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(GroupControlsViewModel.class);
        messageContainer = rootView.findViewById(R.id.received_message_container);
        receivedMessage = rootView.findViewById(R.id.received_message);
        context = getActivity();

        // Order matters: initData calls updateData, which uses the views found by initView, and
        // listeners are attached last.
        initView(rootView);
        initData();
        setEvent();
        return rootView;
    }


    private void initView(View rootView) {
        // The header belongs to the host activity, not this layout, so the host must be an
        // IndexActivity or the cast throws.
        myHeader = ((IndexActivity) getActivity()).findViewById(R.id.header);
        myHeader.showBack(false);
        rgLoadSwitch = rootView.findViewById(R.id.rg_load_switch);
        containerFriendshipCredentials = rootView.findViewById(R.id.container_friendship_credentials);
        containerFriendshipCredentials.setVisibility(View.VISIBLE);
        controlMeterView = rootView.findViewById(R.id.progress_device_brightness);
        swDeviceSleep = rootView.findViewById(R.id.sw_device_sleep);
        delayTimeOfSwitchingLight = rootView.findViewById(R.id.delay_time_of_switching_light);

        btnWrite = rootView.findViewById(R.id.btn_send);
        btnRead = rootView.findViewById(R.id.btn_read);
        ibtnToggleDeviceGroup = rootView.findViewById(R.id.ibtn_toggle_device_group);
        ibtnToggleDeviceGroup.setVisibility(View.GONE);
    }

    private void setEvent() {
        controlMeterView.setListener(this);

        btnWrite.setOnClickListener(this);
        btnRead.setOnClickListener(this);
        ibtnToggleDeviceGroup.setOnClickListener(this);
    }

    private void initData() {
        // Reads the same key that getWriteMessage saves to; a missing or empty value keeps the
        // default bean.
        String tempJson = SharedPreferencesUtil.getString("commonControlBean_Device", null);
        if (tempJson != null && !tempJson.isEmpty()) {
            generalControlBean = new Gson().fromJson(tempJson, GeneralControlBean.class);
        }
        updateData();
    }

    /**
     * Redraws the whole screen from generalControlBean: header title, read-only button set,
     * disabled controls, then each value. Runs at start and after each parsed reply.
     */
    private void updateData() {
        myHeader.init(getResources().getString(R.string.common_control_read));
        btnWrite.setVisibility(View.GONE);
        btnRead.setVisibility(View.VISIBLE);
        ibtnToggleDeviceGroup.setVisibility(View.GONE);
        setReadWriteModel( optType );

        Log.v(TAG, "设备亮度 当前数值1：" + generalControlBean.getDeviceBrightness());
        Log.v(TAG, "休眠打开关闭  0：退出休眠； 1：进入休眠 当前数值2：" + generalControlBean.getSleepOpen());
        Log.v(TAG, "负载开关 开/关/自动：" + generalControlBean.getLoadSwitch());
        Log.v(TAG, "开关灯延时时间 当前数值2：" + generalControlBean.getDelayTimeOfSwitchLight());

        controlMeterView.setValue(generalControlBean.getDeviceBrightness());
        swDeviceSleep.setChecked(generalControlBean.getSleepOpen() == 1);
        // The delay item gets a maximum of 120 minutes and the bean's delay as its current value.
        delayTimeOfSwitchingLight.setDefaultValue(getString(R.string.switch_lamp_delay), "min",
                120, generalControlBean.getDelayTimeOfSwitchLight());


        // Checks only the child whose index equals the load-switch value. For example, value 2
        // checks the third button and unchecks the other two, and a value outside 0 to 2 leaves
        // all three unchecked.
        for (int i = 0; i < 3; i++) {
            RadioButton rb = (RadioButton) rgLoadSwitch.getChildAt(i);
            if (i == generalControlBean.getLoadSwitch()) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while visible is handled like being shown again, so the header's back button
        // stays hidden and the read button is reset.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if ( !hidden ) {
            myHeader.showBack(false);
            sendTimeout();
        }
    }

    /**
     * Handles a reply passed in from outside this class. The message must be a
     * VendorModelMessageStatus or the cast throws. A payload shorter than three bytes makes the
     * first substring throw, and one shorter than four bytes throws in the else branch.
     */
    public void updateMeshMessage(final MeshMessage meshMessage) {
        SharedPreferencesUtil.putBoolean("isSending", false);
        Log.d(TAG, "devx debug,updateMeshMessage method received meshMessage。 接收到消息" );
        myHeader.hideProgressBar();
        VendorModelMessageStatus status = (VendorModelMessageStatus) meshMessage;
        byte[] accessPayload = status.getAccessPayload();
        String retCode = MeshParserUtils.bytesToHex(accessPayload, false);
        Log.v(TAG, "devy debug: 常用参数控制下发 ->消息回复retCode:" + retCode);
        // Hex without separators uses two characters per byte, so these six characters are the
        // first three payload bytes, compared case-insensitively.
        String opcode = retCode.substring(0, 6);
        Log.v(TAG, "devy debug: 常用参数控制下发 ->消息回复 opcode:" + opcode);
        if (opcode.equalsIgnoreCase("D60405")) {
            // On a match the whole payload is parsed into a new bean, which replaces the current
            // one before the screen is redrawn.
            VendorModelCustomeReadSet set = new VendorModelCustomeReadSet(accessPayload);
            generalControlBean = set.assembleMessageParameters();
            updateData();
            Toast.makeText(getContext(), getString(R.string.data_updatad), Toast.LENGTH_SHORT).show();
        } else {
            // Other replies are judged by their first four bytes. Two codes share the same error
            // toast, and any unknown code is shown after the failure text.
            String sendResult = retCode.substring(0, 8);
            if (sendResult.equals("D3040500")) {
                Log.v(TAG, "下发成功");
                Toast.makeText(getContext(), getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
            } else if (sendResult.equals("D30405FE")) {
                Toast.makeText(getContext(), getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
            } else if (sendResult.equals("D30405FD")) {
                Toast.makeText(getContext(), getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getString(R.string.fail_send) + sendResult, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, so the read button is usable again after any reply.
        resetBtnRead();
    }

    /**
     * Builds a write message from the current control values. The bean is saved under the
     * preferences key that initData reads, so the next screen load shows these values.
     */
    private MeshMessage getWriteMessage() {
        final GeneralControlBean bean = new GeneralControlBean();
        bean.setDeviceBrightness(controlMeterView.getProgress());
        bean.setLoadSwitch(getLoadSwitchValue());
        bean.setSleepOpen(swDeviceSleep.isChecked() ? 1 : 0);
        // Both fields are set to 0xFFFF (65535) rather than taken from any control on this screen.
        bean.setBrightnessDuration(0xFFFF);
        bean.setMorningHours(0xFFFF);
        Gson gson = new Gson();
        bean.setDelayTimeOfSwitchLight(delayTimeOfSwitchingLight.getCurrentValue());
        SharedPreferencesUtil.putString("commonControlBean_Device", gson.toJson(bean));
        //获取本地网络配置
        final ApplicationKey appKey =  mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);

        final VendorModelCustomeWriteSet writeSet = new VendorModelCustomeWriteSet(appKey, bean,  objType);
        // The message is unacknowledged and carries the write set's opcode and the parameters
        // built from the bean and objType.
        return new VendorModelMessageUnacked(appKey, writeSet.getOpCode(), writeSet.getParameters());
    }



    /**
     * 负载开关的值
     * @return 开（0） 关（1） 自动（2）
     */
    private int getLoadSwitchValue(){
        // Maps the checked button to its position in the group, so the first button gives 0. With
        // nothing checked, the id is -1, no view is found and the result is -1.
        return rgLoadSwitch.indexOfChild(rootView.findViewById(rgLoadSwitch.getCheckedRadioButtonId()));
    }

    /**
     * 发送
     */
    public void sendMsgRead() {
        // Each early return happens before anything is sent or the button is locked.
        if (!checkConnectivity()) {
            return;
        }
        Log.e(TAG, "常用控制读");
        this.optType = OptType.READ;

        String oldPhoneCode = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        // An empty stored code stops the read with a toast, since the payload needs the code.
        if ("".equals(oldPhoneCode)) {
            ToastUtils.show(getContext(), getString(R.string.no_setting_code));
            return;
        }

        //当前连接的节点
        final ExtendedBluetoothDevice device = mViewModel.getConnectedMeshNode().getValue();
        // With no connected node there is no address to send to, so checkConnectivity is run again
        // before returning.
        if (device == null) {
            checkConnectivity();
            return;
        }
        // The node's unicast address is the destination of the read.
        final int elementAddress = device.getUnicaseAddress();
        Log.d(TAG, "devy.debug->onActivityResult -> elementAddress :" + elementAddress);

        //获取本地网络配置
        final ApplicationKey appKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0 );

        //读取报文：00 00 03 + 识别码（2字节，小端）
        ByteBuffer buffer = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x03);

        // The stored code is a decimal string that is turned into hex, left-padded to four digits
        // and read back as a 16-bit value. For example, "4660" becomes "1234", then 0x1234, and is
        // sent as bytes 34 12. Codes up to 65535 fill the two bytes, and a non-numeric code makes
        // parseInt throw.
        String codeHex = String.format("%4s", Integer.toHexString(Integer.parseInt(oldPhoneCode))).replace(" ", "0");
        Log.d(TAG, "devy debug 常用参数读取 识别码：" + codeHex);
        buffer.putShort((short) Integer.parseInt(codeHex, 16));

        // The five-byte buffer is filled exactly by three header bytes plus a two-byte code, so
        // array() returns the whole payload with no trailing zeros.
        byte[] customPayload = buffer.array();
        // The opcode string "d0" parses to 208 (0xD0).
        final VendorModelMessageUnacked vendorModelMessageUnacked = new VendorModelMessageUnacked(appKey, Integer.parseInt("d0", 16), customPayload);
        sendMessage(elementAddress, vendorModelMessageUnacked);

        // The header progress runs for 20000 ms, that is 20 seconds, with the timeout text as its
        // message.
        myHeader.showProgressBar(20000, getString( R.string.operation_timed_out ));
        // The button stays disabled until updateMeshMessage or sendTimeout calls resetBtnRead.
        setBtnReadSending();
    }

    /**
     * Disables every input. The three radio buttons are disabled one by one because disabling a
     * view group does not disable its children.
     */
    private void setReadWriteModel( OptType optType ) {
        controlMeterView.setEnabled( false );
        swDeviceSleep.setEnabled( false );
        delayTimeOfSwitchingLight.setEnabled( false );
        rgLoadSwitch.setEnabled( false );
        rootView.findViewById( R.id.radioButton1 ).setEnabled( false );
        rootView.findViewById( R.id.radioButton2 ).setEnabled( false );
        rootView.findViewById( R.id.radioButton3 ).setEnabled( false );
    }

    /**
     * Needs no handling here because the meter is disabled on this screen.
     */
    @Override
    public void onValueChange(int progress) {
    }

    @Override
    public void onClick(final View v) {
        // Only the read button has a case, so clicks on the other registered buttons do nothing.
        switch (v.getId()) {
            case R.id.btn_read:
                sendMsgRead();
                break;
        }
    }


    /**
     * 显示超时界面 按钮变为可点击
     */
    @Override
    public void sendTimeout() {
        // Also runs from onHiddenChanged each time the fragment is shown, so the sending flag is
        // cleared and the button unlocked even while a read is pending.
        Log.v(TAG, "操作超时 sendTimeout");
        SharedPreferencesUtil.putBoolean("isSending", false);
        ibtnToggleDeviceGroup.setVisibility(View.GONE);
        resetBtnRead();
    }
    private void setBtnReadSending() {
        btnRead.setEnabled( false );
        btnRead.setText( getString( R.string.reading ));
    }

    private void setBtnWriteSending() {
        btnWrite.setEnabled( false );
        btnWrite.setText( getString( R.string.sending ));
    }

    private void resetBtnRead() {
        Log.e(TAG, "resetBtnRead");
        btnRead.setEnabled( true );
        btnRead.setText( getString( R.string.param_read ));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress bar lives in the activity's header, which outlasts this fragment, so it is
        // hidden here; otherwise it would stay shown.
        myHeader.hideProgressBar();
    }
}
