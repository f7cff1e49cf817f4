/*
 * Abstract base for the mesh control screens. It watches the scanner state to start a proxy scan
 * or send the user to the scanner screen, and it auto-connects to the first listed device whose
 * RSSI is above -100, switching away when the connected device falls below that. Connection
 * updates set mIsConnected and mIsConnecting, rebuild the options menu and add the proxy device to
 * the mesh network. Outgoing messages pass checkConnectivity before createMeshPdu. Every incoming
 * message clears isSending, and successful config replies send the next queued message. The drawer
 * menu keeps its checked item under the NAV_INDEX preference, and picking a different item
 * finishes this screen.
 */
package com.soldazo.android.meshauto;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.ble.BleMeshManager;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.dialog.DialogFragmentConfigStatus;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.utils.Utils;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.viewmodels.ScannerLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.Provisioner;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelAppStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelPublicationStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelSubscriptionStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigSigModelAppList;
import no.nordicsemi.android.meshprovisioner.transport.ConfigSigModelSubscriptionList;
import no.nordicsemi.android.meshprovisioner.transport.ConfigVendorModelAppList;
import no.nordicsemi.android.meshprovisioner.transport.ConfigVendorModelSubscriptionList;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;

/**
 * Base activity for the control screens: keeps the proxy connection alive, drives the navigation menu
 * and sends mesh messages.
 */
public abstract class BaseConfigurationActivity extends BaseActivity implements Injectable, NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = BaseConfigurationActivity.class.getSimpleName();
    /**
     * Fragment tag for the config status dialog shown by displayStatusDialogFragment.
     */
    private static final String DIALOG_FRAGMENT_CONFIGURATION_STATUS = "DIALOG_FRAGMENT_CONFIGURATION_STATUS";
    protected GroupControlsViewModel mViewModel;
    protected Handler mHandler;
    /**
     * Mirrors the proxy connection LiveData; checkConnectivity, connectDeviceAuto and the scanner
     * observer all branch on it.
     */
    protected boolean mIsConnected;
    /**
     * Set when an auto-connect starts and cleared on every connection update, so scanner updates
     * in between don't start a second connect.
     */
    protected boolean mIsConnecting;
    @BindView(R.id.container)
    protected CoordinatorLayout mContainer;
    /**
     * Built once, lazily, in checkConnectivity and reused; dismissed on connect, finish and
     * destroy.
     */
    private Snackbar mSnackbar;
    /**
     * Only ever set to true in the shown code, so goScannerActivity opens the scanner screen at
     * most once per instance.
     */
    private boolean mIsStartScannerActivity = false;
    /**
     * True from the moment a PDU is created until any mesh message arrives; while true, the drawer
     * menu can't be opened.
     */
    protected boolean isSending = false;
    @Inject
    ViewModelProvider.Factory mViewModelFactory;
    protected DrawerLayout drawer;
    protected NavigationView navigationView;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long mPressedTime = 0;
    protected ExtendedBluetoothDevice connectedDevice;

    /**
     * Exit needs two back presses within 2000 ms: a press at 10000 shows the toast and stores
     * 10000; one at 11500 differs by 1500 and exits, while one at 12500 differs by 2500, shows the
     * toast again and stores 12500.
     */
    @Override
    public void onBackPressed() {

        long mNowTime = System.currentTimeMillis();//获取第一次按键时间

        if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
            ToastUtils.show(this, getString(R.string.exit_back));
            mPressedTime = mNowTime;
        } else {
            Log.v(TAG, "finish 结束清除数据");
            // Clearing the saved drawer index makes setNavigationMenu fall back to index 0 on the
            // next launch.
            SharedPreferencesUtil.remove("NAV_INDEX");

            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // mViewModelFactory must already be injected here, because it builds the view model on the
        // next lines.
        super.onCreate(savedInstanceState);
        // Binds mContainer, which snackbars and checkConnectivity need.
        ButterKnife.bind(this);
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(GroupControlsViewModel.class);
        mHandler = new Handler();

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list shows drawer icons in their own colors.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        setNavigationMenu();
        Log.v(TAG, "开始执行扫描程序： ");
        // Every scanner state change re-runs startScan, which may start a scan or open the scanner
        // screen.
        mViewModel.getScannerRepository().getScannerState().observe(this, this::startScan);
        Log.d(TAG, "dev2 debug,start mViewModel.getMeshMessage().observe. 观察接收消息");

        mViewModel.getMeshMessage().observe(this, this::updateMeshMessage);

        // Null values are ignored; any real update ends the connecting phase and re-inflates the
        // connect/disconnect menu.
        mViewModel.isConnectedToProxy().observe(this, isConnected -> {
            if (isConnected != null) {
                connectedDevice = mViewModel.getConnectedMeshNode().getValue();
                mIsConnected = isConnected;
                mIsConnecting = false;
                invalidateOptionsMenu();
                Log.v(TAG, "连接状态变化：" + isConnected);
                if (!isConnected) {
                    Log.v(TAG, "断开连接 开始扫描新的设备信号");
                } else {
                    if (mSnackbar != null)
                        mSnackbar.dismiss();
                    // Once connected, the proxy device taken from the view model is added to the
                    // mesh network as a node.
                    mViewModel.getMeshManagerApi().getMeshNetwork().addNode(connectedDevice, false);
                }
            }
        });
        // Second scanner observer, which drives auto-connect and switching away from a weak link.
        mViewModel.getScannerRepository().getScannerState().observe(this, result -> {
            Integer index = result.getUpdatedDeviceIndex();
            if (result != null && !result.isEmpty() && result.getDevices().size() > 0) {


                // With no link and no attempt in progress, it connects to the first device in list
                // order with RSSI above -100, not the strongest: for RSSIs [-105, -80, -60] it
                // picks index 1.
                if (!mIsConnected && !mIsConnecting) {
                    if (result != null && !result.isEmpty()) {
                        for (int i = 0; i < result.getDevices().size(); i++) {
                            if (result.getDevices().get(i).getRssi() > -100) {

                                connectedDevice = result.getDevices().get(i);
                                mIsConnecting = true;
                                connectDeviceAuto(connectedDevice);
                                break;
                            }
                        }
                    }
                }

                // Only the device whose reading just changed is checked, and only when it is the
                // connected node.
                if (index != null) {

                    ExtendedBluetoothDevice actualDevice = result.getDevices().get(index);
                    connectedDevice = mViewModel.getConnectedMeshNode().getValue();

                    if (connectedDevice != null && actualDevice.getAddress().equalsIgnoreCase(connectedDevice.getAddress())) {
                        // If the connected node drops below -100, the first listed device above
                        // -100 is tried; with none, the weak link stays.
                        if (mIsConnected && (actualDevice.getRssi() < -100)) {
                            Log.v(TAG, "连接设备信号太弱开始连接其他设备");
                            for (int i = 0; i < result.getDevices().size(); i++) {

                                if (result.getDevices().get(i).getRssi() > -100) {
                                    connectedDevice = result.getDevices().get(i);
                                    // connectDeviceAuto drops the weak link; it connects only
                                    // while not connected.
                                    mIsConnected = false;
                                    mIsConnecting = true;
                                    connectDeviceAuto(connectedDevice);
                                    break;
                                }

                            }
                        }
                    }
                }

            }

        });
        // The LiveData is read directly so the flag and menu are set before the observer first
        // fires.
        final Boolean isConnected = mViewModel.isConnectedToProxy().getValue();
        if (isConnected != null)
            mIsConnected = isConnected;

        invalidateOptionsMenu();
    }

    /**
     * Connects to the selected device
     */
    public void connectDeviceAuto(final ExtendedBluetoothDevice device) {
        Log.d(TAG, "dev.debug onItemClick");
        if (mIsConnected) {
            Log.d(TAG, "dev.debug 网络已连接");
        } else {
            mViewModel.disconnect();
            Log.d(TAG, "自动设备连接");
            mViewModel.connect(this, device, true);
        }
    }

    /**
     * Checks in order: location permission, then Bluetooth, then scans only while not connected.
     * Missing permission or Bluetooth sends the user to the scanner screen.
     */
    private void startScan(final ScannerLiveData scannerState) {
        if (Utils.isLocationPermissionsGranted(this)) {
            if (scannerState.isBluetoothEnabled()) {
                // checkConnectivity also shows the disconnected snackbar when it returns false.
                if (!checkConnectivity()) {
                    final List<UUID> uuids = new ArrayList<>();
                    // Limits the scan to devices that advertise the mesh proxy service.
                    uuids.add(BleMeshManager.MESH_PROXY_UUID);
                    mViewModel.getScannerRepository().startScan(uuids);
                }
                // An empty result while location services are required but off means scanning
                // can't find devices, so the scanner screen is opened.
                if (scannerState.isEmpty()) {
                    if (Utils.isLocationRequired(this) && !Utils.isLocationEnabled(this)) {
                        Log.v(TAG, "跳转位置授权页面2，显示授权页面");
                        goScannerActivity();
                    }
                }
            } else {
                Log.v(TAG, "打开蓝牙连接设备");
                goScannerActivity();
            }
        } else {
            Log.v(TAG, "跳转位置授权页面1");
            goScannerActivity();
        }
    }

    /**
     * Opens the scanner screen with EXTRA_DATA_SEND_MESSAGE false; the flag check stops repeated
     * scanner updates from stacking screens.
     */
    private void goScannerActivity() {
        if (!mIsStartScannerActivity) {
            mIsStartScannerActivity = true;
            final Intent intent = new Intent(this, DeviceScannerActivity.class);
            intent.putExtra("EXTRA_DATA_SEND_MESSAGE", false);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Re-run after each invalidateOptionsMenu, so the connect or disconnect menu follows the
        // current LiveData value, with null counting as disconnected.
        final Boolean isConnected = mViewModel.isConnectedToProxy().getValue();
        MenuItem connectMenuItem;
        if (isConnected != null && isConnected) {
            getMenuInflater().inflate(R.menu.control_disconnect, menu);
            connectMenuItem = menu.findItem(R.id.action_disconnect);
        } else {
            getMenuInflater().inflate(R.menu.control_connect, menu);
            connectMenuItem = menu.findItem(R.id.action_connect);
        }
        if (connectMenuItem != null) {
            final SpannableString spanString = new SpannableString(connectMenuItem.getTitle());
            // The title is recolored only on API 23 and above, where Context.getColor exists;
            // older versions keep the default color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                spanString.setSpan(new ForegroundColorSpan(getColor(R.color.textColorBlue)), 0, spanString.length(), 0);
            }
            connectMenuItem.setTitle(spanString);
        }
        return true;
    }

    /**
     * 接收消息处理
     */
    protected void updateMeshMessage(final MeshMessage meshMessage) {
        isSending = false;
        SharedPreferencesUtil.putBoolean("isSending", false);

        if (meshMessage instanceof ConfigModelAppStatus) {
            final ConfigModelAppStatus status = (ConfigModelAppStatus) meshMessage;
            // An app key status only shows a snackbar and doesn't touch the message queue.
            if (status.isSuccessful()) {
                mViewModel.displaySnackBar(this, mContainer, getString(R.string.operation_success), Snackbar.LENGTH_SHORT);
            } else {
                displayStatusDialogFragment(getString(R.string.title_appkey_status), status.getStatusCodeName());
            }
        } else if (meshMessage instanceof ConfigSigModelAppList) {
            final ConfigSigModelAppList status = (ConfigSigModelAppList) meshMessage;
            mViewModel.removeMessage();
            if (status.isSuccessful()) {
                if (handleStatuses())
                    return;
            } else {
                displayStatusDialogFragment(getString(R.string.title_sig_model_app_list), status.getStatusCodeName());
            }
        } else if (meshMessage instanceof ConfigVendorModelAppList) {
            final ConfigVendorModelAppList status = (ConfigVendorModelAppList) meshMessage;
            mViewModel.removeMessage();
            if (status.isSuccessful()) {
                if (handleStatuses())
                    return;
            } else {
                displayStatusDialogFragment(getString(R.string.title_vendor_model_app_list), status.getStatusCodeName());
            }
        } else if (meshMessage instanceof ConfigModelPublicationStatus) {
            final ConfigModelPublicationStatus status = (ConfigModelPublicationStatus) meshMessage;
            mViewModel.removeMessage();
            if (status.isSuccessful()) {
                if (handleStatuses())
                    return;
            } else {
                displayStatusDialogFragment(getString(R.string.title_publication_status), status.getStatusCodeName());
            }
        } else if (meshMessage instanceof ConfigModelSubscriptionStatus) {
            final ConfigModelSubscriptionStatus status = (ConfigModelSubscriptionStatus) meshMessage;

            mViewModel.removeMessage();
            if (status.isSuccessful()) {
                if (handleStatuses())
                    return;
            } else {
                displayStatusDialogFragment(getString(R.string.title_subscription_status), status.getStatusCodeName());
            }
        } else if (meshMessage instanceof ConfigSigModelSubscriptionList) {
            final ConfigSigModelSubscriptionList status = (ConfigSigModelSubscriptionList) meshMessage;
            mViewModel.removeMessage();
            if (status.isSuccessful()) {
                if (handleStatuses())
                    return;
            } else {
                displayStatusDialogFragment(getString(R.string.title_sig_model_subscription_list), status.getStatusCodeName());
            }
        } else if (meshMessage instanceof ConfigVendorModelSubscriptionList) {
            final ConfigVendorModelSubscriptionList status = (ConfigVendorModelSubscriptionList) meshMessage;
            mViewModel.removeMessage();
            if (status.isSuccessful()) {
                if (handleStatuses())
                    return;
            } else {
                displayStatusDialogFragment(getString(R.string.title_vendor_model_subscription_list), status.getStatusCodeName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.e(TAG, "dev debug onStart 进入控制页面");
        // The drawer panel always starts hidden when the screen becomes visible.
        navigationView.setVisibility(View.GONE);
        // 判断子/父/品牌设备页面进入时扫描程序是否运行
        if (!mViewModel.getScannerRepository().getScannerState().isScanning()) {
            Log.e(TAG, "dev debug onStart 蓝牙扫描未开始，开始扫描");
            mViewModel.getScannerRepository().getScannerState().startScanning();
        }
        // 选中当前控制页面设置
        setNavigationMenu();


    }

    /**
     * 窗口恢复页面选中状态
     */
    @Override
    public void onResume() {
        Log.e(TAG, "dev debug onResume 进入控制页面");
        super.onResume();

        // Hidden again on resume so a panel left open on return isn't shown.
        navigationView.setVisibility(View.GONE);

        // 选中当前控制页面设置
        setNavigationMenu();
    }

    /**
     * 设置菜单栏选中
     */
    private void setNavigationMenu() {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                menu.getItem(i).setChecked(false);
            }
        }
        int checkedItemIndex = SharedPreferencesUtil.getInt("NAV_INDEX", 0);
        Log.v(TAG, "onResume checkedItemIndex： " + checkedItemIndex);

        navigationView.getMenu().getItem(checkedItemIndex).setChecked(true);
    }

    /**
     * Called when a menu item is selected
     *
     * @param item the menu item that was selected
     * @return true to consume the click, false to allow normal menu processing to proceed
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Log.v(TAG, "onOptionsItemSelected) 点击菜单");

        switch (item.getItemId()) {
            case R.id.action_connect:
            case R.id.action_connect_icon:
                mViewModel.navigateToScannerActivity(this, false, 2113, false);

                return true;

            case R.id.action_disconnect:
            case R.id.action_disconnect_icon:
                mViewModel.navigateToScannerActivity(this, false, 2113, false);

                return true;

            case R.id.action_more:
                Log.v(TAG, "点击菜单:action_more");
                if (isSending) {
                    ToastUtils.show(this, getString(R.string.sending_wait));
                    return false;
                }

                navigationView.setVisibility(navigationView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                return true;
        }

        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        navigationView.setVisibility(View.GONE);
        Menu menu = navigationView.getMenu();
        int checkedItemId = 0;
        int itemIndex = 0;
        for (int i = 0; i < menu.size(); i++) {

            if (menu.getItem(i).isChecked()) {

                menu.getItem(i).setChecked(false);
                checkedItemId = menu.getItem(i).getItemId();

            }
            if (menu.getItem(i).getItemId() == item.getItemId()) {
                itemIndex = i;
            }
        }
        item.setChecked(true);

        // checkedItemId stays 0 when nothing was checked, so any tap then counts as a change.
        if (checkedItemId == item.getItemId())
            return false;
        SharedPreferencesUtil.putInt("NAV_INDEX", itemIndex);
        finish();
        switch (item.getItemId()) {
            case R.id.nav_networksetting:

                // Network settings open only when a mesh network exists, after its selected
                // provisioner has been passed to the view model.
                MeshNetwork meshNetwork = mViewModel.getNetworkLiveData().getMeshNetwork();
                if (meshNetwork != null) {
                    Provisioner provisioner = meshNetwork.getSelectedProvisioner();
                    mViewModel.setSelectedProvisioner(provisioner);

                    startActivity(new Intent(this, NetworkSettingProvisionerActivity.class));
                }

                break;
            case R.id.nav_pwdcode:
                startActivity(new Intent(this, CodeActivity.class));

                break;

        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            // A null token removes every pending callback and message, so queued work can't run
            // after the screen finishes.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        if (mSnackbar != null) mSnackbar.dismiss();
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (mSnackbar != null) mSnackbar.dismiss();
        super.finish();
    }

    /**
     * Peeks the head of the view model's message queue and sends it to the selected element,
     * returning true. With an empty queue it shows a success snackbar and returns false.
     */
    private boolean handleStatuses() {
        final MeshMessage meshMessage = mViewModel.getMessageQueue().peek();
        if (meshMessage != null) {
            sendMessage(meshMessage);
            return true;
        } else {
            mViewModel.displaySnackBar(this, mContainer, getString(R.string.operation_success), Snackbar.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * Returns true when connected. Otherwise it shows the one cached long snackbar, whose action
     * opens the scanner screen, and returns false, so callers send nothing while disconnected.
     */
    protected final boolean checkConnectivity() {
        if (!mIsConnected) {
            if (mSnackbar == null) {
                mSnackbar = Snackbar.make(mContainer, getString(R.string.disconnected_network_rationale), Snackbar.LENGTH_LONG)
                        .setActionTextColor(getResources().getColor(R.color.colorPrimaryDark))
                        .setAction(getString(R.string.action_connect), v ->
                                navigateToScannerActivity(this, false, 2113, false));
            }
            mSnackbar.show();
            return false;
        }
        return true;
    }

    /**
     * returnResult picks startActivityForResult with requestCode over startActivity;
     * startProvisioning is passed as the EXTRA_DATA_PROVISIONING_SERVICE extra.
     */
    private void navigateToScannerActivity(final Activity context, final boolean returnResult,
                                           final int requestCode, final boolean startProvisioning) {
        final Intent intent = new Intent(context, DeviceScannerActivity.class);
        intent.putExtra("EXTRA_DATA_PROVISIONING_SERVICE", startProvisioning);
        if (returnResult)
            context.startActivityForResult(intent, requestCode);
        else {
            context.startActivity(intent);
        }
    }

    /**
     * Sends to an explicit address only when connected, marking isSending before the PDU is built;
     * an IllegalArgumentException from createMeshPdu is shown in an error dialog.
     */
    protected void sendMessage(final int address, final MeshMessage meshMessage) {
        try {

            if (checkConnectivity()) {
                isSending = true;
                Log.v(TAG, "获取发送消息接口MeshManagerApi ：sendMessage->mViewModel.getMeshManagerApi()");
                mViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
            } else {
                Log.v(TAG, "sendMessage() 单个下发 未连接设备 address: ");
            }

        } catch (IllegalArgumentException ex) {
            final DialogFragmentError error = DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage());
            error.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Same flow as the address overload, but it sends to the element address currently selected in
     * the view model.
     */
    protected void sendMessage(final MeshMessage meshMessage) {
        try {
            if (checkConnectivity()) {
                isSending = true;
                final int address = mViewModel.getSelectedElementAddress().getValue();
                Log.v(TAG, "获取发送消息接口MeshManagerApi ：sendMessage->mViewModel.getMeshManagerApi()");
                mViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
            } else {
                Log.v(TAG, "sendMessage() 单个下发 未连接设备 address: ");
            }

        } catch (IllegalArgumentException ex) {
            final DialogFragmentError error = DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage());
            error.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Same flow as sendMessage, with a fixed destination address.
     */
    protected void sendMessageAll(final MeshMessage meshMessage) {
        try {
            if (checkConnectivity()) {
                // all-nodes address
                final int address = 0xFFFF;
                isSending = true;
                Log.v(TAG, "获取发送消息接口MeshManagerApi ：sendMessage->mViewModel.getMeshManagerApi()");
                mViewModel.getMeshManagerApi().createMeshPdu(address, meshMessage);
            } else {
                Log.v(TAG, "sendMessage() 单个下发 未连接设备 address: ");
            }

        } catch (IllegalArgumentException ex) {
            final DialogFragmentError error = DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage());
            error.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * The dialog is shown only while the view model reports the activity as visible; otherwise the
     * status is just logged.
     */
    private void displayStatusDialogFragment(final String title, final String message) {
        if (mViewModel.isActivityVisibile()) {
            final DialogFragmentConfigStatus fragmentMessage = DialogFragmentConfigStatus.newInstance(title, message);
            fragmentMessage.show(getSupportFragmentManager(), DIALOG_FRAGMENT_CONFIGURATION_STATUS);
        } else {
            Log.v(TAG, "mViewModel.isActivityVisibile() is inVisibile");
        }
    }

}
