/*
 * Collects parameter settings from three tab pages into a ParameterControlBean and writes them
 * over the mesh, either to the connected node as a chain of packets or to the whole group in one
 * unacknowledged message. A tap on the send button validates the identification codes, fills the
 * bean from the tabs, stores it as JSON and starts either the device or the group send. For device
 * writes, each status reply reaches updateMeshMessage; it either finishes the write with a toast
 * or sends the next packet from the same VendorModelParamsWriteSet. The write set, the change-code
 * flag and the MAC address are kept in fields between sending and that reply. The preference flag
 * "isSending" is cleared when a write ends or the page is shown again.
 */
package com.soldazo.android.meshauto;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.bean.CodeBean;
import com.soldazo.android.meshauto.dao.UserCodeDao;
import com.soldazo.android.meshauto.enm.ObjType;
import com.soldazo.android.meshauto.enm.OptType;
import com.soldazo.android.meshauto.node.BaseConfigurationFragment;
import com.soldazo.android.meshauto.setup.DialogFragmentTemplateName;
import com.soldazo.android.meshauto.setup.DialogFragmentTemplateSelect;
import com.soldazo.android.meshauto.setup.SectionsPagerWriteAdapter;
import com.soldazo.android.meshauto.setup.SetupBatteryWriteFragment;
import com.soldazo.android.meshauto.setup.SetupElseFragment;
import com.soldazo.android.meshauto.setup.SetupLoadFragment;
import com.soldazo.android.meshauto.setup.bean.ParameterControlBean;
import com.soldazo.android.meshauto.transport.VendorModelParamsWriteSet;
import com.soldazo.android.meshauto.utils.CodeUtil;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.utils.UIUtil;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.widget.MyHeader;
import com.soldazo.android.meshauto.widget.MyViewPager;

import java.text.DateFormat;
import java.util.Locale;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageStatus;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

public class ParameterControlWriteActivity extends BaseConfigurationFragment implements View.OnClickListener {
    private static final String TAG = ParameterControlWriteActivity.class.getSimpleName();

    private SectionsPagerWriteAdapter sectionsPagerAdapter;
    private MyViewPager viewPager;

    /**
     * Fixed to WRITE here; setReadWriteModel passes it on to the tab fragments, and sendMsgWrite
     * sets it again.
     */
    private OptType optType = OptType.WRITE;
    /**
     * True sends to the connected node alone, false sends to the group; the toggle button flips it
     * and the send button label follows it.
     */
    private boolean isSingleMessage = true;

    private Button btnWrite, btnRead;
    private ImageButton ibtnToggleDeviceGroup;


    private View rootView;
    private MyHeader myHeader;

    /**
     * Built by sendMsgDevice and reused by sendMsgDevice_UnPack, so every later packet of one
     * device write comes from the same instance.
     */
    private VendorModelParamsWriteSet vendorModelParamsWriteSet;

    /**
     * The MAC of the node being written and whether that write changes the code (1) or not (0);
     * updateMeshMessage reads both when success is reported, to log the new code, then clears
     * them.
     */
    private String macAddress = "";
    private int isChangeCode = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_parameter_control, null);

        super.onViewCreated(rootView, savedInstanceState);

        // Scoped to the host activity, so this fragment shares the selected address, network and
        // send state with other fragments of that activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(GroupControlsViewModel.class);

        context = getActivity();

        sectionsPagerAdapter = new SectionsPagerWriteAdapter(context, getChildFragmentManager());
        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        // With three pages, a limit of two keeps all of them alive around any current page, so the
        // tab fragments read in makeBean_write and updateData are kept in the pager.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabs = rootView.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);


        // Handles group sends: when the shared send flag turns true while this page is visible and
        // in group mode, the progress bar, toggle button, "isSending" flag and send button are
        // reset. Device writes are finished in updateMeshMessage instead.
        mViewModel.isSendMessage().observe(getViewLifecycleOwner(), isSendMessage -> {
            boolean isShow = isVisible();
            Log.e(TAG, "isSendMessage visible： " + isShow);

            if (isSendMessage != null) {
                if (isSendMessage && isShow) {
                    if (!isSingleMessage) {
                        myHeader.hideProgressBar();
                        ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
                        SharedPreferencesUtil.putBoolean("isSending", false);
                        resetBtnWrite();
                        Log.v(TAG, "下发成功");
                        ToastUtils.show(context, getResources().getString(R.string.send_success));
                    }
                }
            }
        });

        initView();
        initData();
        setEvent();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed page that is visible is treated like one being unhidden, so its sending state
        // is reset the same way.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page is shown, any send left running is dropped: the button is enabled
        // again and the toggle is shown.
        if (!hidden) {
            myHeader.showBack(false);
            sendTimeout();
        }

    }

    private void initView() {
        // Requires the host to be IndexActivity; the header belongs to that activity, not to this
        // layout.
        myHeader = ((IndexActivity) getActivity()).findViewById(R.id.header);

        myHeader.showBack(false);

        btnWrite = rootView.findViewById(R.id.btn_send);
        btnRead = rootView.findViewById(R.id.btn_read);
        ibtnToggleDeviceGroup = rootView.findViewById(R.id.ibtn_toggle_device_group);

        btnWrite.setText(isSingleMessage ? R.string.param_send_single : R.string.param_send_all);
    }

    private void initData() {
        setReadWriteModel(optType);
    }

    private void setEvent() {
        btnWrite.setOnClickListener(this);
        btnRead.setOnClickListener(this);
        ibtnToggleDeviceGroup.setOnClickListener(this);
    }

    /**
     * Precondition: the message must be a VendorModelMessageStatus, since it is cast without a
     * check. Its first four bytes, as eight hex characters, choose the outcome: a success code
     * logs a code change if one was requested, three error codes and any unknown code show a
     * message, and each of these ends the write and resets the controls. A continuation code keeps
     * the write going.
     */
    protected void updateMeshMessage(final MeshMessage meshMessage) {
        Log.v(TAG, "ake:ParameterControlActivity -> updateMeshMessage");

        // Cleared before the reply code is looked at, so the flag is down for success, error and
        // continuation alike.
        SharedPreferencesUtil.putBoolean("isSending", false);

        byte[] data = ((VendorModelMessageStatus) meshMessage).getAccessPayload();
        String data_show = MeshParserUtils.bytesToHex(data, false);
        Log.v(TAG, "tyj debug 参数控制下发 ->消息回复retCode:" + data_show);

        String retCode = data_show.substring(0, 8);

        if (retCode.equalsIgnoreCase("D3040500")) {
            Log.v(TAG, "下发成功");
            Toast.makeText(context, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
            myHeader.hideProgressBar();
            ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);

            // Only a device write that turned the change-code switch on logs the new code; group
            // writes log it at send time in sendMsgWrite.
            if (isChangeCode == 1) {   //单播记录识别码
                String code = SharedPreferencesUtil.getString("PHONE_CODE", "");
                addCodeList(code, 1, macAddress);
                macAddress = "";
                isChangeCode = 0;
            }

            resetBtnWrite();
        } else if (retCode.equalsIgnoreCase("D30405FE")) {
            Toast.makeText(context, getResources().getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
            myHeader.hideProgressBar();
            ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);

            resetBtnWrite();
        } else if (retCode.equals("D30405FD")) {
            Toast.makeText(context, getResources().getString(R.string.package_error), Toast.LENGTH_SHORT).show();
            myHeader.hideProgressBar();
            ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);

            resetBtnWrite();
        } else if (retCode.equalsIgnoreCase("D30405FF")) {
            Toast.makeText(context, getResources().getString(R.string.package_error), Toast.LENGTH_SHORT).show();
            ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
            myHeader.hideProgressBar();

            resetBtnWrite();
        } else if (CodeUtil.checkIsUnpackMessage(retCode)) {
            // A continuation restarts the 20-second timeout and shows progress from byte 3: for
            // byte 3 equal to 3 the label reads the sending text plus 300 / 7 = 42 in integer
            // division, so "42%".
            myHeader.showProgressBar(20000, getString(R.string.operation_timed_out));
            btnWrite.setText(getResources().getString(R.string.sending) + (data[3] * 100) / 7 + "%");

            // Byte 3 is passed to the write set before the next packet is taken from it, so
            // getunpackParameter in sendMsgDevice_UnPack depends on this call coming first.
            vendorModelParamsWriteSet.setSendLeng(data[3]);
            sendMsgDevice_UnPack();
        } else {
            Toast.makeText(context, getResources().getString(R.string.fail_send) + retCode, Toast.LENGTH_SHORT).show();
            myHeader.hideProgressBar();
            ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);

            resetBtnWrite();
        }
    }

    /**
     * Fills the three tabs from a bean; positions 0, 1 and 2 are cast to the load, battery and
     * other-settings fragments, so the adapter's page order must match these casts.
     */
    private void updateData(ParameterControlBean parameterControlBean) {
        SetupLoadFragment setupLoadFragment = (SetupLoadFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
        SetupBatteryWriteFragment setupBatteryFragment = (SetupBatteryWriteFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
        SetupElseFragment setupElseFragment = (SetupElseFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);

        setupLoadFragment.updateData(parameterControlBean);
        setupBatteryFragment.updateData(parameterControlBean);
        setupElseFragment.updateData(parameterControlBean);
    }

    /**
     * Group write: the whole parameter set goes out as one unacked message with the GROUP object
     * type. No reply is handled here, so the progress bar shows the success text for three seconds
     * and the shared send flag resets the button.
     */
    public void sendMsgAll(ParameterControlBean parameterControlBean) {
        ApplicationKey applicationKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        VendorModelParamsWriteSet vendorModelParamsWriteSet = new VendorModelParamsWriteSet(applicationKey, parameterControlBean, ObjType.GROUP);

        if (mViewModel.getNetworkLiveData().getMeshNetwork() != null) {
            ibtnToggleDeviceGroup.setVisibility(View.GONE);
            sendMessageAll(new VendorModelMessageUnacked(applicationKey,
                    vendorModelParamsWriteSet.getOpCode(),
                    vendorModelParamsWriteSet.getParameters()));
            Log.v(TAG, "下发成功");
            myHeader.showProgressBar(3000, getString(R.string.send_success));
            setBtnWriteSending();
        }
    }

    /**
     * Starts a device write: a new write set with the DEVICE object type is stored in the field,
     * and only its first packet is sent here. Later packets are sent from updateMeshMessage, and a
     * 20-second progress bar covers the whole chain. Address 0 means no usable node and only shows
     * a message.
     */
    public void sendMsgDevice(final int elementAddress, final ParameterControlBean parameterControlBean) {
        if (mViewModel.getNetworkLiveData().getMeshNetwork() != null) {
            Log.v(TAG, "sendMsgDevice().elementAddress： " + elementAddress);
            if (elementAddress != 0) {
                ibtnToggleDeviceGroup.setVisibility(View.GONE);
                ApplicationKey applicationKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
                vendorModelParamsWriteSet = new VendorModelParamsWriteSet(applicationKey, parameterControlBean, ObjType.DEVICE);

                byte[] data = vendorModelParamsWriteSet.getunpackParameter();

                // 发送参数设置分包消息
                sendMessage(elementAddress,
                        new VendorModelMessageUnacked(applicationKey,
                                vendorModelParamsWriteSet.getOpCode(),
                                data));

                myHeader.showProgressBar(20000, getString(R.string.operation_timed_out));
                setBtnWriteSending();
            } else {
                ToastUtils.show(context, getString(R.string.msgs_devi_unavailable));
            }
        }
    }

    /**
     * Sends the next packet to the address saved by sendMsgWrite in the view model. It sends
     * nothing if that address is 0, if no write set exists, or if the write set returns a null
     * packet.
     */
    private void sendMsgDevice_UnPack() {
        int elementAddress = mViewModel.getSelectedElementAddress().getValue();
        Log.v(TAG, "发送拆包消息：sendMsgDevice_UnPack().elementAddress： " + elementAddress);

        if (elementAddress != 0) {
            ApplicationKey applicationKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);

            if (vendorModelParamsWriteSet != null) {
                byte[] data = vendorModelParamsWriteSet.getunpackParameter();
                if (data != null) {
                    // 发送参数设置分包消息
                    sendMessage(elementAddress,
                            new VendorModelMessageUnacked(applicationKey,
                                    vendorModelParamsWriteSet.getOpCode(),
                                    data));

                }
            }
        }
    }

    /**
     * Order of checks: connectivity, then a saved old code, then, if the change-code switch is on,
     * a new code of exactly four characters; "123" and "12345" are both refused. Any failed check
     * returns before anything is stored or sent.
     */
    private void sendMsgWrite() {
        if (!checkConnectivity()) return;

        optType = OptType.WRITE;

        UIUtil.hideKeyBoard(context);

        String oldcode = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        if ("".equals(oldcode)) {
            ToastUtils.show(context, getString(R.string.no_setting_code));
            return;
        }

        ParameterControlBean parameterControlBean = new ParameterControlBean(getResources());

        makeBean_write(parameterControlBean);

        String newcode = "";
        if (parameterControlBean.isChangeCode.getLightSwitch() == 1) {
            newcode = parameterControlBean.changeCodeBean.getchangeCode();
            if (newcode == null || newcode.isEmpty()) {
                ToastUtils.show(context, getString(R.string.enter_code));
                return;
            } else {
                if (newcode.length() != 4) {
                    ToastUtils.show(context, getString(R.string.input_4_code));
                    return;
                } else {
                    Log.v(TAG, "新本机识别码：" + newcode);
                }
            }
        }

        // Stored even when no code change is requested, in which case PHONE_CODE becomes empty.
        // updateMeshMessage reads this key when it logs a successful change.
        SharedPreferencesUtil.putString("PHONE_CODE", newcode);
        // Same key that finish() writes, so the last sent or last edited settings are what remain
        // stored.
        SharedPreferencesUtil.putString("parameterControlBean_Device", new Gson().toJson(parameterControlBean));

        if (isSingleMessage) {
            ibtnToggleDeviceGroup.setVisibility(View.GONE);

            // Without a connected node, checkConnectivity is called again, most likely so the user
            // is told, and nothing is sent.
            ExtendedBluetoothDevice selectedMeshNode = mViewModel.getConnectedMeshNode().getValue();
            if (selectedMeshNode == null) {
                checkConnectivity();
                return;
            }
            final int elementAddress = selectedMeshNode.getUnicaseAddress();
            macAddress = selectedMeshNode.getAddress();
            if (macAddress == null) {
                macAddress = "";
            }
            if (elementAddress != 0) {
                // Saved so that sendMsgDevice_UnPack, called later from a reply, can reach the
                // same node.
                mViewModel.setSelectedElementAddress(elementAddress);
                Log.v(TAG, "sendMsgDevice().elementAddress EXTRA_DATA_SEND_MESSAGE_PARAM_WRITE_SUCCESS： " + elementAddress);
                isChangeCode = parameterControlBean.isChangeCode.getLightSwitch();
                sendMsgDevice(elementAddress, parameterControlBean);
            } else {
                ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
                Log.v(TAG, "onActivityResult().elementAddress 单播地址为空 未连接设备");
            }
        } else {

            // A group send gets no per-node reply, so the code change is logged at once as type 2
            // with no MAC.
            if (parameterControlBean.isChangeCode.getLightSwitch() == 1) {   //广播记录识别码
                addCodeList(newcode, 2, "");
            }
            sendMsgAll(parameterControlBean);
        }
    }

    /**
     * Fills the bean from every tab's current input, in the same position order as updateData.
     */
    private void makeBean_write(ParameterControlBean parameterControlBean) {
        SetupLoadFragment setupLoadFragment = (SetupLoadFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
        SetupBatteryWriteFragment setupBatteryFragment = (SetupBatteryWriteFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
        SetupElseFragment setupElseFragment = (SetupElseFragment) viewPager.getAdapter().instantiateItem(viewPager, 2);

        setupLoadFragment.makeBean_write(parameterControlBean);
        setupBatteryFragment.makeBean_write(parameterControlBean);
        setupElseFragment.makeBean_write(parameterControlBean);
    }

    /**
     * Saves the current tab inputs as JSON under the same key as sendMsgWrite without sending
     * anything; the clBack listener calls it.
     */
    public void finish() {
        Gson gson = new Gson();
        ParameterControlBean parameterControlBean = new ParameterControlBean(getResources());

        makeBean_write(parameterControlBean);

        String value = gson.toJson(parameterControlBean);
        Log.v(TAG, "关闭页面 下发参数设置putString：" + value);
        SharedPreferencesUtil.putString("parameterControlBean_Device", value);
    }

    /**
     * Logs a code change in UserCodeDao: type 1 is a single node with its MAC, type 2 is a group
     * send with an empty MAC. The date uses zh_CN unless the LANGUAGE preference is "en", and the
     * id is the current time in milliseconds.
     */
    private void addCodeList(String newcode, int type, String mac) {
        String language = SharedPreferencesUtil.getString("LANGUAGE", "zh");
        Locale locale = new Locale("zh", "CN");
        if (language.equalsIgnoreCase("en")) {
            locale = Locale.ENGLISH;
        }
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
        String currDate = dateFormat.format(System.currentTimeMillis());

        UserCodeDao userCodeDao = new UserCodeDao();

        CodeBean codeBean = new CodeBean();
        codeBean.setId(System.currentTimeMillis());
        codeBean.setCode(newcode);
        String oldcode = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        codeBean.setOldcode(oldcode);
        codeBean.setType(type);
        codeBean.setMac(mac);

        Log.v(TAG, "修改识别码类型:" + type + "mac: " + mac + "识别码：" + oldcode + "修改为：" + newcode + "（" + currDate + "）");
        codeBean.setName(getString(R.string.code_log) + newcode + "（" + currDate + "）");

        userCodeDao.add(codeBean);
    }

    /**
     * The page is write-only, so the read button is always hidden.
     */
    private void setReadWriteModel(OptType optType) {
        btnRead.setVisibility(View.GONE);
        ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
        btnWrite.setVisibility(View.VISIBLE);

        myHeader.init(getResources().getString(R.string.param_control_write));

        // These are static fields, so the mode applies to every instance of those two fragment
        // classes.
        SetupElseFragment.optType = optType;
        SetupLoadFragment.optType = optType;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                Log.v(TAG, "参数下发");
                sendMsgWrite();
                break;
            case R.id.ibtn_toggle_device_group:
                // The toggle is hidden while a write runs, so the mode cannot change between a
                // device send and its replies.
                isSingleMessage = !isSingleMessage;
                btnWrite.setText(isSingleMessage ? R.string.param_send_single : R.string.param_send_all);
                break;
        }
    }

    /**
     * Disabling the button stops a second write until resetBtnWrite runs on completion, error or
     * timeout.
     */
    private void setBtnWriteSending() {
        btnWrite.setEnabled(false);
        btnWrite.setText(getResources().getString(R.string.sending));
    }

    public void sendTimeout() {
        SharedPreferencesUtil.putBoolean("isSending", false);
        ibtnToggleDeviceGroup.setVisibility(View.VISIBLE);
        resetBtnWrite();
    }

    private void resetBtnWrite() {
        btnWrite.setEnabled(true);
        btnWrite.setText(isSingleMessage ? R.string.param_send_single : R.string.param_send_all);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress bar lives in the activity's shared header, so it would keep showing after
        // this fragment is gone unless hidden here.
        myHeader.hideProgressBar();
    }


    private View.OnClickListener clBack = v -> finish();

    /**
     * The save action opens a dialog to name a template, and the select action opens a dialog to
     * pick one. Any other item returns false so that other handlers can deal with it.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.action_save: {
                DialogFragmentTemplateName dialogFragmentTemplate = DialogFragmentTemplateName.newInstance("");
                dialogFragmentTemplate.show(getChildFragmentManager(), null);
                break;
            }
            case R.id.action_select: {
                DialogFragmentTemplateSelect dialogFragmentTemplate = DialogFragmentTemplateSelect.newInstance();
                dialogFragmentTemplate.show(getChildFragmentManager(), null);
                break;
            }
            default:
                return false;
        }

        return true;
    }
}
