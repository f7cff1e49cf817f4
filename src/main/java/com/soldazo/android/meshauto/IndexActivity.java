/*
 * Hosts a fixed set of screens as fragments in one container and switches between them through a
 * side navigation panel that the toolbar's "more" item toggles. At creation it observes three
 * view-model streams. Incoming mesh messages are forwarded to the current screen. Scanner-state
 * updates either start a proxy-filtered scan or open the scanner screen. They also drive automatic
 * connection to the first device heard above -100 dBm, or a switch away when the connected proxy
 * drops below -100. Proxy connection changes update the menu and the stored connected device. The
 * previous and current screens are kept in fields that switchFragment maintains, and back
 * handling, menus, message routing and timeouts all read them, so the first switch in onCreate
 * must happen before any of those run.
 */
package com.soldazo.android.meshauto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.ble.BleMeshManager;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.node.BaseConfigurationFragment;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.utils.Utils;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.viewmodels.ScannerLiveData;
import com.soldazo.android.meshauto.widget.MyHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.Provisioner;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageStatus;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * Implements the navigation-panel listener, the header's timeout callback and the
 * fragment-switching contract, so child screens call back into this activity for switching, going
 * back and receiving replies.
 */
public class IndexActivity extends BaseActivity implements Injectable, NavigationView.OnNavigationItemSelectedListener, MyHeader.TimeoutListener, BaseConfigurationFragment.SwitchFragmentI {
    private static final String DIALOG_FRAGMENT_CONFIGURATION_STATUS = "DIALOG_FRAGMENT_CONFIGURATION_STATUS";
    private final static String TAG = "IndexActivity";
    /**
     * Created in onCreate; its pending callbacks are cleared only in onStop when the activity is
     * finishing.
     */
    protected Handler mHandler;
    /**
     * Local copy of the proxy connection state, kept in step by the connection observer and read
     * by checkConnectivity and the auto-connect observer.
     */
    protected boolean mIsConnected;
    protected DrawerLayout drawer;
    protected NavigationView navigationView;
    /**
     * Holds the node reported by the view model while a proxy is connected, and null after a
     * disconnect.
     */
    protected ExtendedBluetoothDevice connectedDevice;
    protected GroupControlsViewModel mViewModel;
    @BindView(R.id.container)
    protected CoordinatorLayout mContainer;
    /**
     * Time of the last back press that only showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private long mPressedTime = 0;
    /**
     * The screen instances are built once in onCreate and reused, so switchFragment shows an
     * already added instance instead of adding a new one; the verification-code screen is the
     * exception and is rebuilt on each navigation tap.
     */
    private CommonConfigurationWriteFragment commonConfigurationWriteFragment;
    private ParameterControlReadActivity parameterControlReadActivity;
    private ParameterControlWriteActivity parameterControlWriteActivity;
    /**
     * The screen that was current before the last switch, written by switchFragment and read by
     * popBackStack; it stays null until a second switch happens.
     */
    private Fragment fromFragment;
    /**
     * The screen last passed to switchFragment; message routing, timeouts, menu creation and back
     * handling all dispatch on its class simple name.
     */
    private Fragment currentFragment;
    /**
     * Toolbar menu captured in onCreateOptionsMenu so that switchFragment can toggle its items; it
     * is null until the menu is first inflated.
     */
    private Menu menus;
    // 添加传输超时判断
    private MyHeader myHeader;
    private CodeActivity codeActivity;
    private AppCodeActivity appCodeActivity;
    private NetworkSettingProvisionerActivity networkSettingProvisionerActivity;
    private DeviceScannerActivity deviceScannerActivity;
    /**
     * Built lazily by checkConnectivity and reused afterwards; dismissed on connection, finish and
     * destroy.
     */
    private Snackbar mSnackbar;
    @Inject
    ViewModelProvider.Factory mViewModelFactory;
    private RealTimeParamActivity realTimeParamActivity;

    /**
     * Set to true by goScannerActivity and never reset in this class, so the automatic redirect to
     * the scanner screen happens at most once per activity instance.
     */
    private boolean mIsStartScannerActivity = false;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // The view model is shared by every observer below and by connectDeviceAuto, so it is
        // obtained before anything else reads it.
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(GroupControlsViewModel.class);
        // 绑定视图
        ButterKnife.bind(this);
        mHandler = new Handler();
        final Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // 返回箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // 获取自定义的标题栏视图
        myHeader = findViewById(R.id.header);
        myHeader.setOnTimeoutListener(this);
        // All screens are created up front so their state survives being hidden and shown again.
        commonConfigurationWriteFragment = new CommonConfigurationWriteFragment();
        parameterControlReadActivity = new ParameterControlReadActivity();
        parameterControlWriteActivity = new ParameterControlWriteActivity();
        realTimeParamActivity = new RealTimeParamActivity();
        codeActivity = new CodeActivity();
        appCodeActivity = new AppCodeActivity();
        networkSettingProvisionerActivity = new NetworkSettingProvisionerActivity();
        deviceScannerActivity = new DeviceScannerActivity();

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint keeps the navigation icons in their own colors.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // Restores the checked navigation item from the stored index before the first screen
        // appears.
        setNavigationMenu();
        // 显示主页
        switchFragment(commonConfigurationWriteFragment, new Bundle(), 0);

        Log.d(TAG, "liulj debug,start mViewModel.getMeshMessage().observe. 观察接收消息");
        // Every incoming mesh message goes through updateMeshMessage, which hides the progress bar
        // and routes the message to the current screen.
        mViewModel.getMeshMessage().observe(this, this::updateMeshMessage);
        Log.v(TAG, "开始执行扫描程序： ");
        // 开启设备扫描
        mViewModel.getScannerRepository().getScannerState().observe(this, this::startScan);
        // 观察该 IndexActivity 连接的设备，一般仅指Proxy设备;
        mViewModel.isConnectedToProxy().observe(this, isConnected -> {
            //连接状态非空时才处理
            if (null != isConnected) {
                // The change is mirrored locally and the options menu is rebuilt, so
                // onCreateOptionsMenu can pick the connect or disconnect menu.
                mIsConnected = isConnected;// IndexActivity 成员变量赋值（是否连接上Proxy)
                this.invalidateOptionsMenu();// 刷新选项菜单
                Log.e(TAG, "连接状态变化：" + isConnected);
                if (isConnected) {
                    //如果连接状态为已连接，则保存返回的已连接设备
                    connectedDevice = mViewModel.getConnectedMeshNode().getValue();
                    Log.e(TAG, "已连接状态设备：" + connectedDevice.getAddress());
                    mViewModel.setIsConnecting(false);
                    if (null != mSnackbar) mSnackbar.dismiss();//一经连接就清除弹框
                    //将扫描到的设备加加入到network列表中
                    mViewModel.getMeshManagerApi().getMeshNetwork().addNode(connectedDevice,false);
                } else {
                    //如果没连接上Proxy，则清空已连接设备
                    connectedDevice = null;
                }
            }
        });

        // 根据扫描结果自动连接设备，或在已连接设备信号太弱时切换到其他设备
        mViewModel.getScannerRepository().getScannerState().observe(this, devices -> {
            // The updated index and the connecting flag are read first; the index is non-null only
            // when a particular device entry changed.
            final Integer updatedDeviceIndex = devices.getUpdatedDeviceIndex();
            final boolean isConnecting = mViewModel.isConnecting();

            if (null != devices && !devices.isEmpty()){
                if (devices.getDevices().size() > 0) {
                    // When not connected and no attempt is in progress, the first device in list
                    // order above -100 dBm is chosen. For readings -105, -80, -60 it connects to
                    // the -80 entry and stops. connectDeviceAuto raises the connecting flag so
                    // later updates do not start a second attempt.
                    if (!mIsConnected) {
                        // 只有在未连接且设备不为空时才尝试连接
                        if (!isConnecting && devices != null && !devices.isEmpty()) {
                            // 未连接且未在尝试连接状态下，说明是第一次开启扫描和自动连接
                            for (int i = 0; i < devices.getDevices().size(); i++) {
                                if (devices.getDevices().get(i).getRssi() > -100) {// 判断是否满足自动连接条件（连接后从扫描回调列表经常消失)
                                    connectDeviceAuto(devices.getDevices().get(i));
                                    break;
                                }
                            }
                        }
                    } else {
                        // 已连接状态
                        if (updatedDeviceIndex != null && !isConnecting) {
                            // 网络中有设备更新
                            ExtendedBluetoothDevice scanResultOfNetwork = devices.getDevices().get( updatedDeviceIndex);//网络中发现的设备，用变量名标注下
                            // Re-read from the view model in case the connected node changed since
                            // the connection observer last ran.
                            connectedDevice = mViewModel.getConnectedMeshNode().getValue();
                            if (null != connectedDevice) {
                                //如果从扫描结果中获得的device与已经连接的Proxy设备一致，且信号<-100，则连接其他设备
                                if (scanResultOfNetwork.getAddress().equalsIgnoreCase(connectedDevice.getAddress()) && scanResultOfNetwork.getRssi() < -100) {
                                    Log.v(TAG, "连接设备信号太弱开始连接其他设备");
                                    for (int i = 0; i < devices.getDevices().size(); i++) {
                                        if (devices.getDevices().get(i).getRssi() > -100) {
                                            connectDeviceAuto(devices.getDevices().get(i));
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });

        // LiveData observers deliver only once the activity is started, so the current value is
        // copied here to make the first menu build reflect the real connection state.
        Boolean proxyStatus = this.mViewModel.isConnectedToProxy().getValue();
        if (null != proxyStatus) {
            this.mIsConnected = proxyStatus;
        }
        this.invalidateOptionsMenu();// 刷新选项菜单

    }


    /**
     * 子Fragment接收消息后刷新
     *
     * @param message 接收到的消息
     */
    @Override
    public void updateMeshMessage(final MeshMessage message) {
        // Called for every message from the view model. It clears the sending flag and the header
        // progress before the message is routed to a screen.
        Log.d(TAG, "liulj debug,updateMeshMessage method received meshMessage。 接收到消息");

        // Clearing this flag re-enables the "more" menu item, which refuses to open the panel
        // while a send is marked in progress.
        SharedPreferencesUtil.putBoolean("isSending", false);

        myHeader.hideProgressBar();
        // Each message is read as a vendor model status. Its access payload becomes a hex string
        // with two characters per byte.
        byte[] accessPayload = ((VendorModelMessageStatus) message).getAccessPayload();
        String hex = MeshParserUtils.bytesToHex(accessPayload, false);
        Log.v(TAG, "tyj debug: 常用参数控制下发 ->消息回复retCode:" + hex);

        // The first six hex characters, the first three payload bytes, are logged as the opcode.
        // The payload therefore needs at least three bytes, or substring throws.
        String opcodeStr = hex.substring(0,6);
        Log.v(TAG, "tyj debug: 常用参数控制下发 ->消息回复 opcode:" + opcodeStr);
        // Routing compares class simple names. Screens outside this list, such as the code and
        // network-setting screens, receive no message.
        String simpleName = currentFragment.getClass().getSimpleName();
        if (simpleName.equalsIgnoreCase(CommonConfigurationWriteFragment.class.getSimpleName())) {
            ((CommonConfigurationWriteFragment) currentFragment).updateMeshMessage(message);
        } else if (simpleName.equalsIgnoreCase(ParameterControlReadActivity.class.getSimpleName())) {
            ((ParameterControlReadActivity) currentFragment).updateMeshMessage(message);
        } else if (simpleName.equalsIgnoreCase(ParameterControlWriteActivity.class.getSimpleName())) {
            ((ParameterControlWriteActivity) currentFragment).updateMeshMessage(message);
        } else if (simpleName.equalsIgnoreCase(RealTimeParamActivity.class.getSimpleName())) {
            ((RealTimeParamActivity) currentFragment).updateMeshMessage(message);
        } else if (simpleName.equalsIgnoreCase(CommonConfigurationReadFragment.class.getSimpleName())) {
            ((CommonConfigurationReadFragment) currentFragment).updateMeshMessage(message);
        } else if (simpleName.equalsIgnoreCase(DeviceScannerActivity.class.getSimpleName())) {
            ((DeviceScannerActivity) currentFragment).updateMeshMessage(message);
        }
    }

    @Override
    public void popBackStack() {
        // 处理页面回退
        String fromFragmentName = fromFragment.getClass().getSimpleName();
        Bundle bundle = new Bundle();
        Log.e(TAG,"popBackStack fromFragment: "+fromFragment);
        // This test stands apart from the chain below, and the chain has no scanner branch.
        // Leaving the scanner therefore always lands on the common write screen rather than on the
        // screen that opened it.
        if (fromFragmentName.equalsIgnoreCase(DeviceScannerActivity.class.getSimpleName())) {
            myHeader.init(getResources().getString(R.string.common_control_write));
            Log.d(TAG,"popBackStack "+"common_control_write");
            switchFragment(commonConfigurationWriteFragment, bundle, 0);
        }
        // Each branch re-shows the recorded previous screen with its header title. Because
        // switchFragment then records the screen being left as previous, the history is only one
        // level deep, and repeated back presses alternate between two screens.
        if (fromFragmentName.equalsIgnoreCase(CommonConfigurationWriteFragment.class.getSimpleName())) {
            myHeader.init(getResources().getString(R.string.common_control_write));
            Log.d(TAG,"popBackStack "+"common_control_write");
            switchFragment(commonConfigurationWriteFragment, bundle, 0);
        } else if (fromFragmentName.equalsIgnoreCase(ParameterControlReadActivity.class.getSimpleName())) {
            Log.d(TAG,"popBackStack "+"common_control_write");
            myHeader.init(getResources().getString(R.string.param_control_read));
            switchFragment(parameterControlReadActivity, bundle, 0);
        } else if (fromFragmentName.equalsIgnoreCase(ParameterControlWriteActivity.class.getSimpleName())) {
            myHeader.init(getResources().getString(R.string.param_control_write));
            Log.d(TAG,"popBackStack "+"common_control_write");
            switchFragment(parameterControlWriteActivity, bundle, 0);
        } else if (fromFragmentName.equalsIgnoreCase(RealTimeParamActivity.class.getSimpleName())) {
            myHeader.init(getResources().getString(R.string.realtime_data));
            switchFragment(realTimeParamActivity, bundle, 0);
        } else if (fromFragmentName.equalsIgnoreCase(CodeActivity.class.getSimpleName())) {
            myHeader.init(getResources().getString(R.string.verfirycode));
            switchFragment(codeActivity, bundle, 0);
        } else if (fromFragmentName.equalsIgnoreCase(NetworkSettingProvisionerActivity.class.getSimpleName())) {
            myHeader.init(getResources().getString(R.string.network_setting));
            switchFragment(networkSettingProvisionerActivity, bundle, 0);
        } else if (fromFragmentName.equalsIgnoreCase(AppCodeActivity.class.getSimpleName())) {
            myHeader.init(getResources().getString(R.string.change_verfirycode));
            switchFragment(appCodeActivity, bundle, 0);
        }
    }

    @Override
    public void switchFragment(final Fragment to, final Bundle bundle, final int requestCode) {
        // Screens are hidden and shown rather than replaced, so each keeps its view and state
        // while another is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The bundle replaces the target's arguments on every switch; callers in this class always
        // pass a new empty bundle.
        to.setArguments(bundle);
        /**如果有 fromFragment*/
        if (currentFragment != null) {
            // The outgoing screen is remembered for popBackStack before it is hidden.
            fromFragment = currentFragment;
            // 隐藏掉 fromFragment
            transaction.hide(currentFragment);
        }
        // 把 from 作为 target 的目标，这样在 toFragment 中可以使用： getTargetFragment()
        if (requestCode != 0 && currentFragment != null) {
            to.setTargetFragment(currentFragment, requestCode);
        }
        // 根据是否已经加载过 toFragment 来决定是添加还是显示
        if (!to.isAdded()) {
            // 如果未添加，则添加一个 addToBackStack()
            transaction.addToBackStack(null).add(R.id.fragment_layout, to);
            transaction.commit();
        } else {
            transaction.addToBackStack(null).show(to).commit();
        }
        currentFragment = to;
        String name = currentFragment.getClass().getSimpleName();
        // Mirrors the visibility rules in onCreateOptionsMenu, because a switch does not rebuild
        // the menu. The scanner screen shows only refresh, and every other screen shows "more" and
        // connect.
        if (menus != null && menus.findItem(R.id.action_more) != null) {
            if (!name.equalsIgnoreCase(DeviceScannerActivity.class.getSimpleName())) {
                menus.findItem(R.id.action_more).setVisible(true);
                menus.findItem(R.id.action_connect).setVisible(true);
                menus.findItem(R.id.action_refresh_device).setVisible(false);
            } else {
                menus.findItem(R.id.action_more).setVisible(false);
                menus.findItem(R.id.action_connect).setVisible(false);
                menus.findItem(R.id.action_refresh_device).setVisible(true);
            }
        } else {
            Log.e(TAG, "action_more 为空");
        }
        // 切换Fragment，隐藏左侧菜单栏
        navigationView.setVisibility(View.GONE);
    }


    /**
     * Returns the local connection state. When disconnected it also shows a snackbar whose action
     * opens the scanner screen. The snackbar is built once, so later calls reuse the same message
     * and action.
     */
    protected final boolean checkConnectivity() {
        if (!mIsConnected) {
            if (mSnackbar == null) {
                final String message = getString(R.string.disconnected_network_rationale);
                mSnackbar = Snackbar.make(mContainer, message, Snackbar.LENGTH_LONG)
                        .setActionTextColor(getResources().getColor(R.color.colorPrimaryDark))
                        .setAction(getString(R.string.action_connect), v -> {
                            // 如果没有网络连接，则去连接
                            navigateToScannerActivity();
                        });
            }
            mSnackbar.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Navigates to device scanning screen.
     */
    public void navigateToScannerActivity(){
        // Unlike goScannerActivity, this has no one-time guard, so the menu items and the snackbar
        // action can open the scanner screen any number of times.
        Bundle bundle = new Bundle();
        navigationView.setVisibility(View.GONE);
        myHeader.init(getResources().getString(R.string.add_connection_device));
        switchFragment(deviceScannerActivity, bundle, 0);
    }
    /**
     * 跳转到扫描页面
     */
    private void goScannerActivity() {
        // Used by startScan when permissions, Bluetooth or location block scanning, so the scanner
        // screen can ask the user to fix them; the guard limits this to once.
        Log.v(TAG, "mIsStartScannerActivity :" + mIsStartScannerActivity);
        if (!mIsStartScannerActivity) {
            mIsStartScannerActivity = true;
            Bundle bundle = new Bundle();
            // A navigation-menu group is hidden according to the current proxy state before the
            // scanner screen is shown.
            Boolean connectedToProxy = mViewModel.isConnectedToProxy().getValue();
            if (null != connectedToProxy && connectedToProxy) {
                navigationView.getMenu().setGroupVisible(R.menu.control_disconnect, false);
            } else {
                navigationView.getMenu().setGroupVisible(R.menu.control_connect, false);
            }
            myHeader.init(getResources().getString(R.string.add_connection_device));
            switchFragment(deviceScannerActivity, bundle, 0);
        }
    }

    // 根据SharedPreferences值设置
    private void setNavigationMenu() {
        // Every checked item is cleared before one is checked, so at most one appears selected.
        Menu menu = navigationView.getMenu();
        // 清空所有可能的选中项
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                menu.getItem(i).setChecked(false);
            }
        }
        // The stored value is a position in the menu, written by onNavigationItemSelected, with 0
        // as default. It must be below the menu size for getItem to succeed.
        int nav_index = SharedPreferencesUtil.getInt("NAV_INDEX", 0);
        navigationView.getMenu().getItem(nav_index).setChecked(true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu.
        this.menus = menu;
        Log.e(TAG, "onCreateOptionsMenu create");
        // Each invalidateOptionsMenu call from the connection observer re-runs this, so the
        // inflated menu follows the connection state.
        Boolean connectedToProxy = mViewModel.isConnectedToProxy().getValue();
        if (null != connectedToProxy && connectedToProxy) {
            getMenuInflater().inflate(R.menu.control_disconnect, menu);
        } else {
            getMenuInflater().inflate(R.menu.control_connect, menu);
        }
        // The connect item's title is recolored by spanning its whole length with the blue text
        // color.
        MenuItem toBlue = menu.findItem(R.id.action_connect);
        if (toBlue != null) {
            SpannableString spannableString = new SpannableString(toBlue.getTitle());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.textColorBlue));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
            toBlue.setTitle(spannableString);
        }
        // 控制Fragment页面和扫描设备页面显示
        String name = currentFragment.getClass().getSimpleName();
        if (!name.equalsIgnoreCase(DeviceScannerActivity.class.getSimpleName())) {
            menu.findItem(R.id.action_more).setVisible(true);
            menu.findItem(R.id.action_connect).setVisible(true);
            menu.findItem(R.id.action_refresh_device).setVisible(false);
        } else {
            menu.findItem(R.id.action_more).setVisible(false);
            menu.findItem(R.id.action_connect).setVisible(false);
            menu.findItem(R.id.action_refresh_device).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Log.v(TAG, "onOptionsItemSelected 点击菜单");
        // The connect and disconnect items both only open the scanner screen; no disconnect call
        // is made here.
        switch (item.getItemId()) {
            case R.id.action_disconnect:
            case R.id.action_disconnect_icon:
                Log.v(TAG, "点击菜单:action_disconnect");
                navigateToScannerActivity();
                return true;
            case R.id.action_connect:
            case R.id.action_connect_icon:
                Log.v(TAG, "点击菜单:action_connect");
                navigateToScannerActivity();
                return true;
            case R.id.action_more:
                Log.v(TAG, "点击菜单:action_more");
                // While a send is marked in progress, a wait message is shown and the panel stays
                // closed; updateMeshMessage clears the flag when a reply arrives.
                boolean isSending = SharedPreferencesUtil.getBoolean("isSending", false);
                if (isSending) {
                    ToastUtils.show(this, getString(R.string.sending_wait));
                    return false;
                }
                Log.v(TAG, "点击菜单:action_more 显示菜单");
                // 切换左侧菜单栏的显示和隐藏
                navigationView.setVisibility(navigationView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                return true;
            // The refresh item is visible only on the scanner screen, so currentFragment is that
            // screen when this branch runs; it then falls through to return false.
            case R.id.action_refresh_device:
                DeviceScannerActivity deviceScannerActivity = (DeviceScannerActivity) currentFragment;
                deviceScannerActivity.restartScan();
                break;
        }
        return false;
    }

    /**
     * 收起键盘
     */
    public static void hide(Activity activity) {
        // Does nothing when there is no input method manager or no focused view.
        InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE));
        if (imm != null) {
            View focusView = activity.getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 主导航栏选中
     *
     * @param item 子项
     * @return 是否选中
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The panel closes on every tap, even when the tapped item is the one already selected.
        navigationView.setVisibility(View.GONE);

        Menu menu = navigationView.getMenu();
        // 记录原先选中的菜单项ID和被点击的菜单项的索引
        int currentSelectedMenuItemId = 0;
        int selectedMenuItemIndex = 0;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                menu.getItem(i).setChecked(false);
                currentSelectedMenuItemId = menu.getItem(i).getItemId();
            }

            if(menu.getItem(i).getItemId() == item.getItemId()) {
                selectedMenuItemIndex = i;
            }
        }

        // Re-tapping the selected item re-checks it and returns without reloading or storing
        // anything.
        item.setChecked(true);
        if (currentSelectedMenuItemId == item.getItemId()) return false;
        myHeader.showBack(false);
        // The position is stored so setNavigationMenu can restore the selection on the next start
        // or creation.
        SharedPreferencesUtil.putInt("NAV_INDEX", selectedMenuItemIndex);

        // 隐藏输入法
        hide(this);
        // 点击菜单栏后加载更新页面
        Bundle bundle = new Bundle();
        switch (item.getItemId()) {
            // 节点配置写
            case R.id.nav_common_write:
                Log.d(TAG, "菜单 nav_common_write");
                myHeader.init(getResources().getString(R.string.common_control_write));
                switchFragment(commonConfigurationWriteFragment, bundle, 0);
                break;
            // 参数读取
            case R.id.nav_param_read:
                Log.d(TAG, "菜单 nav_param_read");
                myHeader.init(getResources().getString(R.string.param_control_read));
                switchFragment(parameterControlReadActivity, bundle, 0);
                break;
            // 参数写
            case R.id.nav_param_write:
                Log.d(TAG, "菜单 nav_param_write");
                myHeader.init(getResources().getString(R.string.param_control_write));
                switchFragment(parameterControlWriteActivity, bundle, 0);
                break;
            // 设置实时参数
            case R.id.nav_realtime_write:
                myHeader.init(getResources().getString(R.string.realtime_data));
                switchFragment(realTimeParamActivity, bundle, 0);
                break;
            // This screen is rebuilt on every tap so it starts empty; popBackStack later uses
            // whichever instance the field holds.
            case R.id.nav_pwdcode:
                myHeader.init(getResources().getString(R.string.verfirycode));
                codeActivity = new CodeActivity();
                switchFragment(codeActivity, bundle, 0);
                break;
            // With no mesh network loaded nothing is shown, although the index has already been
            // stored and the panel closed.
            case R.id.nav_networksetting:
                MeshNetwork meshNetwork = mViewModel.getNetworkLiveData().getMeshNetwork();
                if(null != meshNetwork) {
                    Provisioner currentSelectedProvisioner = meshNetwork.getSelectedProvisioner();
                    // The network's selected provisioner is pushed into the view model before the
                    // settings screen opens.
                    mViewModel.setSelectedProvisioner(currentSelectedProvisioner);
                    myHeader.init(getResources().getString(R.string.network_setting));
                    switchFragment(networkSettingProvisionerActivity, bundle, 0);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "返回页面结果");
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to whichever screen is current, whatever screen started the request.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动网络连接
     *
     * @param state 蓝牙扫描网络状态
     */
    private void startScan(final ScannerLiveData state) {
        //如果当前不是“扫描选择页面”
        if (!this.currentFragment.getClass().getSimpleName().equalsIgnoreCase(DeviceScannerActivity.class.getSimpleName())) {

            // Missing location permission, Bluetooth off, or location services required but off
            // all lead to the one-time scanner-screen redirect instead of a scan.
            if (Utils.isLocationPermissionsGranted(this)) {
                // 有位置权限的情况
                if (state.isBluetoothEnabled()) {
                    // 蓝牙开启的情况
                    if (Utils.isLocationRequired(this) && !Utils.isLocationEnabled(this)) {
                        // 需要位置但位置未开启的情况
                        Log.v(TAG, "跳转位置授权页面2，显示授权页面");
                        goScannerActivity();
                    } else {
                        //如果没找到已连接设备则继续重新扫描
                        if (!checkConnectivity()) {
                            List<UUID> uuidList =new ArrayList<>();
                            uuidList.add(BleMeshManager.MESH_PROXY_UUID);
                            mViewModel.getScannerRepository().startScan(uuidList);//service uuid
                        }
                    }
                } else {
                    // 蓝牙没有开启
                    Log.v(TAG, "打开蓝牙连接设备");
                    goScannerActivity();
                }
            } else {
                Log.v(TAG, "跳转位置授权页面1");
                goScannerActivity();
            }
        }
    }
    /**
     * Connect to peripheral.
     * 自动连接
     */
    public void connectDeviceAuto(final ExtendedBluetoothDevice device) {

        // The current link is dropped through disconnect_noclear first. The connecting flag is set
        // before connect so that scanner updates arriving meanwhile do not start another attempt;
        // the connection observer clears it after success.
        mViewModel.disconnect_noclear();
        mViewModel.setIsConnecting(true); //赶紧设置标志
        Log.e(TAG, "自动设备连接: " + device.getAddress());
        mViewModel.connect(this, device, true);
    }

    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            String currentFragmentName = currentFragment.getClass().getSimpleName();
            // The scanner and app-code screens go back through popBackStack. Elsewhere, a second
            // press within 2000 ms exits. A press at 10000 ms shows the hint, a press at 11500
            // exits, and one at 12500 would only show the hint again.
            if (!currentFragmentName.equalsIgnoreCase(DeviceScannerActivity.class.getSimpleName())
                    && !currentFragmentName.equalsIgnoreCase(AppCodeActivity.class.getSimpleName())) {
                long currentTime = System.currentTimeMillis();
                // 两次返回间隔超过2秒则只提示，否则退出
                if ((currentTime - mPressedTime) > 2000) {
                    ToastUtils.show(this, getString(R.string.exit_back));
                    mPressedTime = currentTime;
                } else {
                    Log.v(TAG, "finish 结束清除数据");
                    // The stored navigation position is removed before the process ends, so the
                    // next launch starts at the first item.
                    SharedPreferencesUtil.remove("NAV_INDEX");
                    finish();
                    System.exit(0);
                }
            } else {
                popBackStack();
            }
        } else {
            // Reached only when no screen is current; an empty back stack uses the same
            // double-press exit, and otherwise popBackStack runs.
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            // 检查回退栈的大小
            if (backStackEntryCount == 0) {
                Log.e(TAG," super.onBackPressed();");
                long currentTime = System.currentTimeMillis();
                // 两次返回间隔超过2秒则只提示，否则退出
                if ((currentTime - mPressedTime) > 2000) {
                    ToastUtils.show(this, getString(R.string.exit_back));
                    mPressedTime = currentTime;
                } else {
                    Log.v(TAG, "finish 结束清除数据");
                    SharedPreferencesUtil.remove("NAV_INDEX");
                    finish();
                    System.exit(0);
                }
            } else {
                popBackStack();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "tyj debug onStart 进入控制页面");
        // Returning to the activity starts with the panel closed and restarts scanning if it had
        // stopped.
        navigationView.setVisibility(View.GONE);
        // 开启蓝牙扫描
        if (!mViewModel.getScannerRepository().getScannerState().isScanning()) {
            Log.e(TAG, "tyj debug onStart 蓝牙扫描未开始，开始扫描");
            mViewModel.getScannerRepository().getScannerState().startScanning();
        }
        // Re-applies the stored navigation selection in case it changed while the activity was
        // stopped.
        setNavigationMenu();
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop");
        super.onStop();
        // Handler callbacks are cleared only when the activity is finishing, not on an ordinary
        // stop.
        if (isFinishing()) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override  //传输超时
    public void sendTimeout() {
        Log.v(TAG, "操作超时 sendTimeout");
        // The header reports a timeout, and it is routed by class simple name. This list includes
        // the network-setting screen but not the read-configuration or scanner screens, unlike
        // updateMeshMessage.
        String simpleName = currentFragment.getClass().getSimpleName();
        if (simpleName.equalsIgnoreCase(CommonConfigurationWriteFragment.class.getSimpleName())) {
            ((CommonConfigurationWriteFragment) currentFragment).sendTimeout();
        } else if (simpleName.equalsIgnoreCase(ParameterControlReadActivity.class.getSimpleName())) {
            ((ParameterControlReadActivity) currentFragment).sendTimeout();
        } else if (simpleName.equalsIgnoreCase(ParameterControlWriteActivity.class.getSimpleName())) {
            ((ParameterControlWriteActivity) currentFragment).sendTimeout();
        } else if (simpleName.equalsIgnoreCase(RealTimeParamActivity.class.getSimpleName())) {
            ((RealTimeParamActivity) currentFragment).sendTimeout();
        } else if (simpleName.equalsIgnoreCase(NetworkSettingProvisionerActivity.class.getSimpleName())) {
            ((NetworkSettingProvisionerActivity) currentFragment).sendTimeout();
        }

    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, "onDestroy");
        // The snackbar is tied to the activity's container, so it is dismissed before the activity
        // is destroyed.
        if (null != mSnackbar) {
            mSnackbar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        Log.v(TAG, "finish");
        //关掉snackbar
        if (null != mSnackbar) {
            mSnackbar.dismiss();
        }
        super.finish();
    }


}
