/*
 * Android fragment for editing a mesh device's common control settings: brightness, sleep on/off,
 * load switch mode and the switch-light delay. It restores the last written values from shared
 * preferences and writes them as an unacknowledged vendor model message, either to the connected
 * node's unicast address or to the whole network. onCreateView attaches the view model observers
 * and then runs initView, initData and setEvent in that order, because updateData uses the views
 * found in initView. A send disables the write button and starts the header progress bar. The
 * isSingleMessage flag chooses both the send target and the button label.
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
import com.soldazo.android.meshauto.transport.VendorModelCustomeWriteSet;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.viewmodels.ControlMeterView;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.widget.MyHeader;
import com.soldazo.android.meshauto.widget.MyParamItemSb;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageStatus;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

public class CommonConfigurationWriteFragment extends BaseConfigurationFragment implements
        View.OnClickListener, ControlMeterView.MeterListener {

    private static final String TAG = "CommonConfigurationWriteFragment";
    private MyHeader myHeader;
    private OptType optType = OptType.WRITE;
    private ImageButton ibtnToggleDeviceGroup;
    // 常用控制读写
    private RadioGroup rgLoadSwitch;
    private RelativeLayout containerFriendshipCredentials;

    // 设备灯光亮度
    private ControlMeterView controlMeterView;

    private Switch swDeviceSleep;
    private MyParamItemSb delayTimeOfSwitchingLight;

    private View rootView;
    private View messageContainer;
    private TextView receivedMessage;
    private Button btnWrite;
    private Button btnRead;

    private final ObjType objType = ObjType.DEVICE;

    private Snackbar mSnackbar;
    /**
     * Holds the settings loaded in initData. getWriteMessage builds its own local bean, so this
     * field keeps the values from load time, not later edits.
     */
    private GeneralControlBean generalControlBean = new GeneralControlBean();
    /**
     * True sends to the connected node's unicast address with ObjType.DEVICE. False sends through
     * sendMessageAll with ObjType.GROUP. The toggle button flips it.
     */
    private boolean isSingleMessage = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The layout is inflated with no parent. The base onViewCreated is then called directly
        // with this root, before any view is looked up or observed.
        this.rootView = inflater.inflate(R.layout.activity_common_configuration, null);
        super.onViewCreated(rootView, savedInstanceState);
        // The view model is scoped to the activity, so its live data is shared with the other
        // fragments of that activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(GroupControlsViewModel.class);
        messageContainer = rootView.findViewById(R.id.received_message_container);
        receivedMessage = rootView.findViewById(R.id.received_message);
        context = getActivity();
        // Completion is handled here only in group mode, and only while the fragment is visible. A
        // single-node send is not reset by this observer.
        mViewModel.isSendMessage().observe(getViewLifecycleOwner(),
                isSendMessage -> {
                    boolean visible = isVisible();
                    Log.e(TAG, "isSendMessage visible： " + visible);
                    if (null != isSendMessage) {
                        if (isSendMessage && visible && !isSingleMessage) {
                            {
                                myHeader.hideProgressBar();
                                resetBtnWrite();
                                SharedPreferencesUtil.putBoolean("isSending", false);
                                ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
                                Log.v(TAG, "下发成功");
                                ToastUtils.show(context, getResources().getString(R.string.send_success));
                            }
                        }
                    }
                }
        );
        // Any VendorModelMessageStatus is shown as hex in the received-message area. Other message
        // types are ignored.
        mViewModel.getMeshMessage().observe(getViewLifecycleOwner(), meshMessage -> {
            if (meshMessage instanceof VendorModelMessageStatus) {
                setReceivedMessage(((VendorModelMessageStatus) meshMessage).getAccessPayload());
            }
        });

        // This order is required: initData calls updateData, which fills the views that initView
        // has just looked up.
        initView(rootView);
        initData();
        setEvent();

        return rootView;
    }

    private void initView(View rootView) {
        // The header belongs to the hosting activity. The cast fails with ClassCastException if
        // the host is not IndexActivity.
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

        btnWrite.setText(isSingleMessage ? R.string.param_send_single : R.string.param_send_all);
    }

    private void setEvent() {
        controlMeterView.setListener(this);

        btnWrite.setOnClickListener(this);
        btnRead.setOnClickListener(this);
        ibtnToggleDeviceGroup.setOnClickListener(this);
    }

    private void initData() {
        optType = OptType.WRITE;
        // A missing or empty JSON string leaves the default-constructed bean in place. Otherwise
        // the saved values from the last getWriteMessage call are restored.
        String values = SharedPreferencesUtil.getString("commonControlBean_Device", null);
        if (values != null) {
            if (!"".equals(values)) {
                generalControlBean = new Gson().fromJson(values, GeneralControlBean.class);
            }
        }
        updateData();
    }

    private void updateData() {
        myHeader.init(getResources().getString(R.string.common_control_write));
        btnWrite.setVisibility(View.VISIBLE);
        ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
        btnRead.setVisibility(View.GONE);
        setReadWriteModel(optType);
        Log.v(TAG, "设备亮度 当前数值1：" + generalControlBean.getDeviceBrightness());
        Log.v(TAG, "休眠打开关闭  0：退出休眠； 1：进入休眠 当前数值2：" + generalControlBean.getSleepOpen());
        Log.v(TAG, "负载开关 开/关/自动：" + generalControlBean.getLoadSwitch());
        Log.v(TAG, "开关灯延时时间 当前数值2：" + generalControlBean.getDelayTimeOfSwitchLight());
        // 设备亮度
        controlMeterView.setValue(generalControlBean.getDeviceBrightness());
        // 休眠打开关闭
        swDeviceSleep.setChecked(generalControlBean.getSleepOpen() == 1);
        // 开关灯延时时间
        delayTimeOfSwitchingLight.setDefaultValue(getString(R.string.switch_lamp_delay),
                "min",
                600,
                generalControlBean.getDelayTimeOfSwitchLight());
        // The stored load switch value is used as a child index, and the loop assumes the group's
        // first three children are RadioButtons. For example, a value of 1 checks the second
        // button and clears the other two. A value outside 0..2 leaves all three unchecked.
        for (int i = 0; i < 3; i++) {
            RadioButton button = (RadioButton) rgLoadSwitch.getChildAt(i);
            if (i == generalControlBean.getLoadSwitch()) {
                button.setChecked(true);
            } else {
                button.setChecked(false);
            }
        }
    }

    /**
     * The sending UI is reset first, whatever the result. The method then expects a
     * VendorModelMessageStatus whose payload is at least 4 bytes, because substring(0, 8) needs
     * eight hex characters.
     */
    protected void updateMeshMessage(final MeshMessage meshMessage) {
        SharedPreferencesUtil.putBoolean("isSending", false);
        Log.d(TAG, "devA debug" + ",updateMeshMessage method received meshMessage。 接收到消息");
        ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
        myHeader.hideProgressBar();
        resetBtnWrite();
        byte[] accessPayload = ((VendorModelMessageStatus) meshMessage).getAccessPayload();
        String retCode = MeshParserUtils.bytesToHex(accessPayload, false);
        Log.v(TAG, "devB debug: 常用参数控制下发 ->消息回复retCode:" + retCode);
        String getRetCode = retCode.substring(0, 8);
        // Only the first four payload bytes are compared. D3040500 counts as success. FE and FD
        // share the package-code error text, and FF shows the package error. Any other prefix
        // shows the failure text with those eight characters appended.
        if (getRetCode.equals("D3040500")) {
            Log.v(TAG, "下发成功");
            Toast.makeText(getContext(), getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
        } else if (getRetCode.equals("D30405FE")) {
            Toast.makeText(getContext(), getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
        } else if (getRetCode.equals("D30405FD")) {
            Toast.makeText(getContext(), getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
        } else if (getRetCode.equals("D30405FF")) {
            Toast.makeText(getContext(), getString(R.string.package_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getString(R.string.fail_send) + getRetCode, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A fresh bean is built from the current controls, with both duration fields fixed at 65535.
     * It is saved as JSON on every call, so the next initData restores these values even if
     * nothing was sent. It is then wrapped as an unacked vendor message under the network's
     * application key at index 0.
     */
    private MeshMessage getWriteMessage() {
        GeneralControlBean generalControlBean = new GeneralControlBean();
        // 设备亮度
        generalControlBean.setDeviceBrightness(controlMeterView.getProgress());
        // 负载开关
        generalControlBean.setLoadSwitch(getLoadSwitchValue());
        // 休眠打开关闭 0x01: 进入休眠 0x00: 退出休眠
        generalControlBean.setSleepOpen(swDeviceSleep.isChecked() ? 1 : 0);
        // 亮度时长
        generalControlBean.setBrightnessDuration(65535);
        // 亮灯时长
        generalControlBean.setMorningHours(65535);
        Gson gson = new Gson();
        generalControlBean.setDelayTimeOfSwitchLight(delayTimeOfSwitchingLight.getCurrentValue());
        Log.v(TAG, "开关灯时长：" + generalControlBean.getDelayTimeOfSwitchLight());
        SharedPreferencesUtil.putString("commonControlBean_Device", gson.toJson(generalControlBean));

        ApplicationKey appKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        VendorModelCustomeWriteSet commonwrite;
        if (isSingleMessage)
            commonwrite = new VendorModelCustomeWriteSet(appKey, generalControlBean, ObjType.DEVICE);
        else
            commonwrite = new VendorModelCustomeWriteSet(appKey, generalControlBean, ObjType.GROUP);
        return new VendorModelMessageUnacked(appKey,
                commonwrite.getOpCode(), commonwrite.getParameters());
    }

    /**
     * The result is the checked button's position inside the group. With nothing checked, the id
     * is -1, findViewById returns null and indexOfChild gives -1, so -1 is stored.
     */
    private int getLoadSwitchValue() {
        return rgLoadSwitch.indexOfChild(rootView.findViewById(rgLoadSwitch.getCheckedRadioButtonId()));
    }

    public void setReceivedMessage(final byte[] accessPayload) {
        messageContainer.setVisibility(View.VISIBLE);
        Log.v(TAG, "接收消息：" + MeshParserUtils.bytesToHex(accessPayload, false));
        receivedMessage.setText(MeshParserUtils.bytesToHex(accessPayload, false));
    }

    /**
     * Nothing is sent unless connectivity passes and a non-empty OLD_PHONE_CODE is stored. While a
     * send is in progress the mode toggle is hidden, and each early exit makes it visible again.
     */
    public void sendVendorModelMessage() {
        Log.e(TAG, "常用控制写");
        if (!checkConnectivity()) return;
        String oldPhoneCode = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        if ("".equals(oldPhoneCode)) {
            //未设置主动号码
            ToastUtils.show(this.getContext(), getString(R.string.no_setting_code));
            return;
        }
        if (isSingleMessage) {
            Log.e(TAG, "isSingleMessage is true：");
            ibtnToggleDeviceGroup.setVisibility(View.GONE);
            ExtendedBluetoothDevice extendedBluetoothDevice =
                    mViewModel.getConnectedMeshNode().getValue();
            if (extendedBluetoothDevice == null) {
                ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
                checkConnectivity();
                return;
            }
            int elementAddress = extendedBluetoothDevice.getUnicaseAddress();
            Log.v(TAG, "onActivityResult().elementAddress： " + elementAddress);
            // The message is built, and so saved to preferences, before the address check. A zero
            // address therefore still overwrites the stored settings, even though nothing goes
            // out.
            MeshMessage writeMessage = getWriteMessage();
            if (elementAddress == 0) {
                //单播地址为空
                ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
                Log.v(TAG, "onActivityResult().elementAddress 单播地址为空 未连接设备");
            } else {
                Log.v(TAG, "下发常用控制写  单发");
                sendMessage(elementAddress, writeMessage);
                // The header shows its progress bar with the timed-out text. The write button
                // stays disabled until sendTimeout, updateMeshMessage or the group-mode observer
                // resets it.
                myHeader.showProgressBar(20000, getString(R.string.operation_timed_out));
                setBtnWriteSending();
            }
        } else {
            Log.v(TAG, "当前数值：" + controlMeterView.getProgress());
            // If no mesh network is loaded, group mode does nothing and gives no message.
            if (mViewModel.getNetworkLiveData().getMeshNetwork() != null) {
                {
                    ibtnToggleDeviceGroup.setVisibility(View.GONE);
                    sendMessageAll(getWriteMessage());
                    myHeader.showProgressBar(20000, getString(R.string.operation_timed_out));
                    setBtnWriteSending();
                }
            }
        }
    }

    /**
     * The argument is ignored and every control is enabled. Each radio button is enabled one by
     * one, because enabling a RadioGroup does not carry over to its children.
     */
    private void setReadWriteModel(OptType optType) {
        controlMeterView.setEnabled(true);
        swDeviceSleep.setEnabled(true);
        delayTimeOfSwitchingLight.setEnabled(true);
        rgLoadSwitch.setEnabled(true);
        rootView.findViewById(R.id.radioButton1).setEnabled(true);
        rootView.findViewById(R.id.radioButton2).setEnabled(true);
        rootView.findViewById(R.id.radioButton3).setEnabled(true);
    }

    @Override
    public void onClick(final View v) {
        // The toggle only flips the mode and the label. The read button has no case here, so its
        // click falls to default.
        switch (v.getId()) {
            case R.id.ibtn_toggle_device_group:
                isSingleMessage = !isSingleMessage;
                btnWrite.setText(isSingleMessage ? R.string.param_send_single : R.string.param_send_all);
                break;
            case R.id.btn_send:
                sendVendorModelMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whenever the fragment is resumed while visible, this reuses the onHiddenChanged(false)
        // path. That clears any sending state left from before.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 页面显示逻辑
        if (!hidden) {
            myHeader.showBack(false);
            sendTimeout();
        }
    }

    /**
     * Clears the isSending flag, shows the toggle again and restores the write button. It does not
     * hide the header progress bar.
     */
    public void sendTimeout() {
        Log.v(TAG, "操作超时 sendTimeout");
        SharedPreferencesUtil.putBoolean("isSending", false);
        ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
        resetBtnWrite();
    }

    /**
     * Meter changes are not tracked as they happen. The value is read with getProgress when the
     * message is built.
     */
    @Override
    public void onValueChange(int progress) {
    }

    private void setBtnReadSending() {
        btnRead.setEnabled(false);
        btnRead.setText(getString(R.string.reading));
    }

    private void setBtnWriteSending() {
        btnWrite.setEnabled(false);
        btnWrite.setText(getString(R.string.sending));
    }

    /**
     * The label is reset from isSingleMessage, so it shows the current mode even if the mode
     * changed during a send.
     */
    private void resetBtnWrite() {
        btnWrite.setEnabled(true);
        btnWrite.setText(isSingleMessage ? R.string.param_send_single : R.string.param_send_all);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header lives in the activity, so its progress bar is hidden here to keep it from
        // staying shown after this fragment is destroyed.
        myHeader.hideProgressBar();
    }
}
