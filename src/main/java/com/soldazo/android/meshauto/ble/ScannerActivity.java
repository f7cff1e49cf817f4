/*
 * Scans for Bluetooth mesh devices, lists them, and provisions the one the user taps, ending with
 * a result that describes the new node. An intent extra picks the mode: by default the scan
 * targets devices advertising the provisioning service, and otherwise it targets proxy nodes. In
 * onCreate, LiveData observers are registered in a fixed order. Then onStart starts the scanner,
 * and each scanner-state change reruns startScan. A tap connects the device; the ready event
 * identifies it; the returned capabilities pick an OOB method; the provisioning observers show the
 * complete or failed dialog. Whether the unprovisioned-node observer is still attached tells
 * setResultIntent whether the flow is still in progress.
 */
package com.soldazo.android.meshauto.ble;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.ScanQRCodeActivity;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.ble.adapter.DevicesAdapter;
import com.soldazo.android.meshauto.device.DeviceBase;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.dialog.DialogFragmentConfigurationComplete;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.dialog.DialogFragmentProvisioningFailedError;
import com.soldazo.android.meshauto.dialog.DialogFragmentSelectOOBType;
import com.soldazo.android.meshauto.utils.UIUtil;
import com.soldazo.android.meshauto.utils.Utils;
import com.soldazo.android.meshauto.viewmodels.NrfMeshRepository;
import com.soldazo.android.meshauto.viewmodels.ScannerLiveData;
import com.soldazo.android.meshauto.viewmodels.ScannerViewModel;
import com.soldazo.android.meshauto.viewmodels.SharedViewModel;
import com.soldazo.android.meshauto.widget.MySearch;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.meshprovisioner.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.meshprovisioner.utils.InputOOBAction;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;
import no.nordicsemi.android.meshprovisioner.utils.OutputOOBAction;
import no.nordicsemi.android.meshprovisioner.utils.StaticOOBType;

/**
 * Acts as the listener for the OOB selection dialog, the provisioning-failed dialog and the
 * configuration-complete dialog, so each dialog's choice comes back through the callbacks further
 * down.
 */
public class ScannerActivity extends BaseActivity implements Injectable,
        DialogFragmentSelectOOBType.DialogFragmentSelectOOBTypeListener,
        DialogFragmentProvisioningFailedError.DialogFragmentProvisioningFailedErrorListener,
        DialogFragmentConfigurationComplete.ConfigurationCompleteListener{

    /**
     * Fragment tag under which the provisioning-failed dialog is shown.
     */
    private static final String DIALOG_FRAGMENT_PROVISIONING_FAILED = "DIALOG_FRAGMENT_PROVISIONING_FAILED";

    private static final String DIALOG_FRAGMENT_AUTH_INPUT_TAG = "DIALOG_FRAGMENT_AUTH_INPUT_TAG";

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult match to route the
     * Bluetooth-enable and location-permission answers.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 1021;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 1022;

    /**
     * Device last tapped in the list. It stays null until a tap, which keeps the ready observer
     * from identifying a device this screen did not choose. It is also the progress dialog's title
     * source.
     */
    private ExtendedBluetoothDevice connect_device;

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_devices)
    View mEmptyView;

    @BindView(R.id.state_scanning)
    View mScanningView;

    @BindView(R.id.no_location_permission)
    View mNoLocationPermissionView;

    @BindView(R.id.action_grant_location_permission)
    Button mGrantPermissionButton;

    @BindView(R.id.action_permission_settings)
    Button mPermissionSettingsButton;

    @BindView(R.id.no_location)
    View mNoLocationView;

    @BindView(R.id.bluetooth_off)
    View mNoBluetoothView;
    @BindView(R.id.my_search)
    MySearch mMySearch;

    private final String TAG = ScannerActivity.class.getSimpleName();
    private static final String DIALOG_FRAGMENT_CONFIGURATION_STATUS = "DIALOG_FRAGMENT_CONFIGURATION_STATUS";

    protected int mMesgType;
    private ScannerViewModel mViewModel;
    /**
     * Mirrors isConnectedToProxy. It starts false, so checkConnectivity refuses every send until
     * the view model reports a proxy connection.
     */
    private boolean mIsConnected;
    private SharedViewModel mSharedViewModel;
    /**
     * True means the scan targets the provisioning service and tapped devices get provisioned;
     * false means proxy nodes are scanned and nothing is identified.
     */
    private boolean mScanWithProxyService;
    private boolean itemClickEnable = true;
    private boolean subscribeGroup;
    private Handler mHandler;
    private DeviceBase deviceBase;
    private List<ExtendedBluetoothDevice> devices;
    private Context context;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // ButterKnife.bind has to follow setContentView, because it looks up the bound views in
        // the layout just set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);

        // Get ViewModel
        mViewModel = new ViewModelProvider(this,mViewModelFactory).get(ScannerViewModel.class);
        //获取Activity关联的ViewModel对象
        mSharedViewModel = new ViewModelProvider(this,mViewModelFactory).get(SharedViewModel.class);
        mMySearch.init("", true,new MySearch.SearchListener() {
            @Override
            public void search(String keywords) {
            }
        });
        //Set toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar starts hidden (the scanner page inside IndexActivity shares it).
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(R.string.title_scanner);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The Handler's only other use is being cleared in onStop when the activity is finishing.
        mHandler = new Handler();
        if (getIntent() != null) {
            // A missing extra defaults to provisioning mode, and a missing subscribe-group extra
            // defaults to false.
            mScanWithProxyService = getIntent().getBooleanExtra("EXTRA_DATA_PROVISIONING_SERVICE", true);
            subscribeGroup = getIntent().getBooleanExtra("EXTRA_DATA_SUBSCRIBE_GROUP", false);
            Log.d(TAG, "devx debug 是否订阅群组："+subscribeGroup);
            if (mScanWithProxyService) {
                toolbar.setTitle(R.string.title_scanner_add);
                getSupportActionBar().setSubtitle(R.string.sub_title_scanning_nodes);
            } else {
                toolbar.setTitle(R.string.add_connection_device);
                getSupportActionBar().setSubtitle(R.string.sub_title_scanning_proxy_node);
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Turning off change animations stops a row that is rebound for each new advertisement of
        // the same device from cross-fading again and again.
        final SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }

        // The adapter and the startScan observer share the same ScannerLiveData, so the list and
        // the empty, Bluetooth and permission views always reflect one state.
        final ScannerLiveData scannerLiveData = mViewModel.getScannerRepository().getScannerState();
        final DevicesAdapter adapter = new DevicesAdapter(this, scannerLiveData);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DevicesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ExtendedBluetoothDevice device, final int position) {
                // The tapped device is connected (after dropping any current link); once its link is
                // ready, the isDeviceReady observer identifies it in provisioning mode.
                connect_device = device;
                mViewModel.disconnect();
                // The last argument is true only when scanning for proxy nodes, so the connection
                // is made in the mode this screen was opened for.
                mViewModel.connect(ScannerActivity.this, device, !mScanWithProxyService);
            }

            @Override
            public void onItemClickSendFindMessnage(final ExtendedBluetoothDevice device) {
                // The find message goes to the unicast address the list row holds for that device.
                sendFind_VendorModelMessage(device.getUnicaseAddress());
            }
        });

        Log.d(this.TAG,"devy debug,start mViewModel.getScannerRepository().getScannerState().observe.");
        // Every new scanner state runs startScan again, which rebuilds the status views and
        // restarts the scan with the mode's service UUID.
        scannerLiveData.observe(this, this::startScan);

        context = this;
        deviceBase = new DeviceBase();

        mViewModel.getConnectionState().observe(this, s -> {
            Log.d(TAG, "devx debug,mViewModel.getConnectionState().observe():"+s);
        });
        mViewModel.isDeviceReady().observe(this, isDeviceReady -> {
            Log.d(TAG, "devy debug,mViewModel.isDeviceReady().");
            // Identify only when the device is ready, the activity is in provisioning mode, a device
            // was tapped here (a ready event of an earlier link is not ours) and no unprovisioned
            // node exists yet. Once capabilities have produced a node, later ready events do not
            // identify again.
            if (mViewModel.getBleMeshManager().isDeviceReady() && mScanWithProxyService && connect_device != null && mViewModel.getUnprovisionedMeshNode().getValue() == null) {

                // The tapped device takes the network's pending node name before identification,
                // so the node that comes out of it carries that name.
                connect_device.setName(mViewModel.getNetworkLiveData().getNodeName());
                Log.d(TAG, "devy debug,start mViewModel.getNrfMeshRepository().identifyNode(device),device:"+mViewModel.getNetworkLiveData().getNodeName());
                mViewModel.getNrfMeshRepository().identifyNode(connect_device);
            }
        });

        // This is registered after the ready observer. From here until capabilities are handled,
        // its attached observer holds off setResultIntent.
        setUnprovisionedMeshNode();

        mViewModel.isReconnecting().observe(this, aBoolean -> {
            Log.d(TAG, "devy debug,mViewModel.isReconnecting().");
            // A reconnect means provisioning has moved on, so the unprovisioned-node observer is
            // dropped. A false or null value goes to setResultIntent, which returns early while
            // that observer or a reconnect is still in play.
            if (aBoolean != null && aBoolean) {
                mViewModel.getUnprovisionedMeshNode().removeObservers(this);
            } else {
                setResultIntent();
            }
        });

        mViewModel.isConnectedToProxy().observe(this, isConnectedToNetwork -> {
            // A null value is ignored, so the last known connection state remains.
            if (isConnectedToNetwork != null) {
                mIsConnected = isConnectedToNetwork;
            }
        });

    }



    private void setUnprovisionedMeshNode() {
        // Observe the unprovisioned node to start provisioning
        mViewModel.getUnprovisionedMeshNode().observe(this, meshNode -> {
            Log.d(TAG, "devx debug, 判断配网器节点是否能使用");
            // A null node leaves the observer attached, so it keeps waiting for a node that
            // carries data.
            if (meshNode != null) {
                Log.d(TAG, "devx debug, 判断配网器节点是否能使用 meshNode is not null");
                final ProvisioningCapabilities capabilities = meshNode.getProvisioningCapabilities();
                // Let's make sure the device supports provisioning
                if (capabilities != null) {
                    Log.d(TAG, "devx debug, 判断配网器节点是否能使用 capabilities is not null");

                    MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
                    if (network != null) {
                        Log.d(TAG, "devx debug, 判断配网器节点是否能使用 network is not null");
                        try {
                            // Asks for a free address range sized by the device's element count
                            // for the selected provisioner and reserves it. If that throws
                            // IllegalArgumentException, only an alert is shown, and the flow still
                            // goes on to OOB selection.
                            int unicastAddress = network.nextAvailableUnicastAddress
                                    (capabilities.getNumberOfElements(), network.getSelectedProvisioner());
                            network.assignUnicastAddress(unicastAddress);
                        } catch (IllegalArgumentException e) {
                            UIUtil.showAlert(context, "提醒", e.getMessage());
                        }
                    }
                    // When the device offers exactly one method and that method is no-OOB,
                    // provisioning starts right away. Any other set opens the selection dialog,
                    // which calls back one of the four on…Selected methods.
                    if (capabilities.getAvailableOOBTypes().size() == 1 &&
                            capabilities.getAvailableOOBTypes().get(0) == AuthenticationOOBMethods.NO_OOB_AUTHENTICATION) {
                        Log.d(TAG, "mViewModel.getUnprovisionedMeshNode().observe().onNoOOBSelected();");
                        onNoOOBSelected();
                    } else {
                        DialogFragmentSelectOOBType.
                                newInstance(meshNode.getProvisioningCapabilities())
                                .show(getSupportFragmentManager(), null);
                    }

                    // Removing the observer here keeps a later value of the same LiveData from
                    // starting a second provisioning. It also marks capabilities as handled, after
                    // which link events may end the screen.
                    mViewModel.getUnprovisionedMeshNode().removeObservers(this);
                }
            }
        });
    }

    /**
     * Created lazily by the first showProgressDialog call and reused afterwards; finish dismisses
     * it.
     */
    private ProgressDialog dialog;

    private void showProgressDialog(String message) {
        // The first call builds the dialog; later calls only retitle it, change its message and
        // show it again.
        if(dialog == null){
            // No dialog is built once the activity is destroyed, because a dialog cannot be
            // attached to a dead window.
            if(!isDestroyed())
                try {
                    // The dialog is not indeterminate and can be cancelled, and its title is the
                    // tapped device's address or empty. Any failure while building it is
                    // swallowed, so dialog stays null and the next call tries again.
                    dialog = ProgressDialog.show(context, connect_device != null ? connect_device.getAddress() : "", message, false, true);
                    //把progress放到底部
                    Window window = dialog.getWindow();

                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // The window is moved to the bottom of the screen so the device list above
                    // stays visible.
                    layoutParams.gravity = Gravity. BOTTOM;
                    window.setGravity(layoutParams.gravity);
                }catch (Exception e){}

        }else {
            dialog.setTitle(connect_device.getAddress());
            dialog.setMessage(message);
            dialog.show();
        }
    }

    private void hideProgressDialog() {
        if(dialog!=null) {
            // hide keeps the instance for reuse, unlike the dismiss in finish.
            dialog.hide();
        }
    }

    public void setupConnectedObservers(){
        // On disconnect, close activity
        mViewModel.isConnected().observe(this, isConnected -> {
            Log.d(TAG, "devx debug,mViewModel.isConnected():"+isConnected);
            if (isConnected != null && !isConnected) {
                Log.d(TAG, "devx debug,mViewModel.isConnected() connected:"+isConnected);
                finish();
            }
        });
    }

    public void setupProvisionerStateObservers(){
        Log.d(TAG, "devx.debug->setupProvisionerStateObservers 获取配网状态");
        // The node produced by provisioning shows the complete dialog, which reports back through
        // onConfigurationCompleted; meanwhile the repository reconnects to the node and configures
        // it, and the end of that (isReconnecting false) ends the screen with the result.
        final LiveData<ProvisionedMeshNode> provisionedMeshNode = mViewModel.getNrfMeshRepository().getProvisionedMeshNode();
        provisionedMeshNode.observe(this, meshNode -> {
            if (meshNode != null) {
                // The observer is removed on the first non-null node, so the complete dialog
                // appears only once for each registration.
                provisionedMeshNode.removeObservers(this);
                DialogFragmentConfigurationComplete.newInstance(getString(R.string.provisioning_status),
                        getString(R.string.provisioning_complete_message)).show(getSupportFragmentManager(), DIALOG_FRAGMENT_CONFIGURATION_STATUS);
            }
        });
        // A failure shows the failed dialog, which reports back through onProvisioningFailed.
        mViewModel.getNrfMeshRepository().getProvisioningFailed().observe(this, data ->
                DialogFragmentProvisioningFailedError.newInstance(getString(R.string.provisioning_status),
                        getString(R.string.provisioning_failed_message)).show(getSupportFragmentManager(), DIALOG_FRAGMENT_PROVISIONING_FAILED));
    }

    /**
     * Sends the mesh message to the connected node
     *
     * @param address address of the element
     * @param message message to be sent
     */

    protected void sendMessage(final int address, final MeshMessage message){
        // Returns early, showing the disconnected snackbar, when no proxy is connected. An
        // IllegalArgumentException from building the PDU becomes an error dialog instead of a
        // crash.
        try {
            if(!checkConnectivity()) {
                Log.d(TAG, "devx debug sendMessage订阅群组 未连接网络");
                return;
            }
            Log.d(TAG, "获取发送消息接口MeshManagerApi ：sendMessage->mViewModel.getMeshManagerApi()");
            mViewModel.getMeshManagerApi().createMeshPdu(address,message);
                    //提供从meshMessage对象中提取mesh pdu进行调用
        }catch (IllegalArgumentException e){
            DialogFragmentError.newInstance(getString(R.string.title_error), e.getMessage()).show(getSupportFragmentManager(),null);
        }
    }

    /**
     * Reads the cached mIsConnected rather than querying the link, so its answer is only as fresh
     * as the last isConnectedToProxy value.
     */
    protected final boolean checkConnectivity() {
        if(!mIsConnected){
            mViewModel.displayDisconnectedSnackBar(this,container);
            return false;
        }
        return true;
    }

    /**
     * On Android 6.0 and later without camera permission, the permissions are requested with code
     * 17, and onRequestPermissionsResult starts the QR scan if granted. In every other case, the
     * QR scan starts at once through ScanQRCodeActivity.
     */
    private void checkCameraPermission(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){ //判断Android版本
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) { //判断用户是否同意相机权限
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 17);
            } else { //拥有权限调用相机
                IntentIntegrator intentIntegrator = new IntentIntegrator(this);
                intentIntegrator.setCaptureActivity(ScanQRCodeActivity.class);
                intentIntegrator.initiateScan();
            }

        }else {
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.setCaptureActivity(ScanQRCodeActivity.class);
            intentIntegrator.initiateScan();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d(this.TAG,"devy debug,start mViewModel.getScannerRepository().getScannerState().startScanning().");
        // Each start triggers scanning on the scanner state, paired with stopScan in onStop, so
        // the scan runs only while the screen is visible.
        mViewModel.getScannerRepository().getScannerState().startScanning();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopScan();

        // Pending handler messages are cleared only when the activity is really finishing, not on
        // a plain stop.
        if (isFinishing()) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            case R.id.action_add_device:
                Log.d(TAG, "添加设备");
                return true;
            default:
                return false;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "devx.debug->onActivityResult:"+requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // IntentIntegrator yields a result only for the request code it starts its scan with;
        // every other code falls through to the branches below.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(scanResult != null)
        {
            // Null contents means the scan was cancelled or returned nothing, which is reported
            // with a toast.
            if (scanResult.getContents() == null)
            {
                Log.d(getClass().getName(),"Cancelled");
                Toast.makeText(ScannerActivity.this, "扫描结果为空",Toast.LENGTH_LONG).show();
            }
            else
            {
                Log.d(getClass().getName(),"Scanned: "+ scanResult.getContents());
                Toast.makeText(ScannerActivity.this, scanResult.getContents(), Toast.LENGTH_LONG).show();
            }
        }
        else if (requestCode == 1122)//配置完成返回时关闭界面
        {
            // The screen closes only for RESULT_OK with RESULT_KEY set to true; any other answer
            // leaves it open.
            if (resultCode == RESULT_OK && data.getBooleanExtra("RESULT_KEY", false))
            {
                finish();
            }
        } else if (requestCode == 2112) {

            Log.d(TAG, "devx.debug->添加设备成功:"+requestCode);
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "devx.debug:配网最后一步->收到应用程序密钥状态");

                // setResultIntent still applies its own guards, so this finishes the screen only
                // if the flow is not still running.
                setResultIntent();
            }
        } else if (requestCode == 2113) {
            Log.d(TAG, "devx.debug->设备连接成功:"+requestCode);

        } else if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "devy debug,startScan onActivityResult RESULT_OK.");
                // After the user turns Bluetooth on, startScan runs again with the current state
                // instead of waiting for the next state change.
                startScan(mViewModel.getScannerRepository().getScannerState());
            }
        }
    }


    public void sendFind_VendorModelMessage(int  elementAddress){
        // This check comes before the key lookup and message building, so nothing is built while
        // disconnected.
        if (!checkConnectivity()){
            Log.d(TAG, "devx debug sendMessage订阅群组 未连接网络");
            return;
        }

        // The opcode and parameters are parsed from hex strings.
        Integer opcode =Integer.parseInt("d1", 16);                  //将十六进制字符串转换成int
        byte[] parameters =  MeshParserUtils.toByteArray("00");    //将十六进制字符串转换成字节
        // Uses the network's application key at index 0; the network is expected to be loaded at
        // this point.
        ApplicationKey key = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        Log.d(TAG, "devy debug,ElementAddress:"+elementAddress);
        VendorModelMessageUnacked msg = new VendorModelMessageUnacked(key,0x05040000,0x0504,opcode, parameters);

        // The message goes through sendMessage, which repeats the connectivity check and shows an
        // error dialog if building the PDU fails. The sending snackbar is shown in either case.
        sendMessage(elementAddress, msg);
        displaySnackBar(getResources().getString(R.string.sending));
    }

    private void displaySnackBar(final String message) {
        Snackbar.make(container, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ACCESS_FINE_LOCATION) {
            // The scanner state is asked to refresh; startScan, as its observer, then shows the
            // list or the permission view that fits the answer.
            mViewModel.getScannerRepository().getScannerState().refresh();
        } else if (requestCode == 17) {
            // Only the first grant result is checked, which is CAMERA because it comes first in
            // the requested array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IntentIntegrator intentIntegrator = new IntentIntegrator(this);
                intentIntegrator.setCaptureActivity(ScanQRCodeActivity.class);
                intentIntegrator.initiateScan();
            } else {
                Toast.makeText(this, "您已拒绝使用相机,请在权限设置中打开!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.action_enable_location)
    public void onEnableLocationClicked() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @OnClick(R.id.action_enable_bluetooth)
    public void onEnableBluetoothClicked() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
    }

    @OnClick(R.id.action_grant_location_permission)
    public void onGrantLocationPermissionClicked() {
        // The request is recorded before asking, alongside the deniedForever check that startScan
        // uses to choose between the grant button and the settings button.
        Utils.markLocationPermissionRequested(this);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ACCESS_FINE_LOCATION);
    }

    @OnClick(R.id.action_permission_settings)
    public void onPermissionSettingsClicked() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Sets the status views from three cases: no location permission, permission granted with
     * Bluetooth off, or both available, in which case scanning starts.
     */
    private void startScan(final ScannerLiveData state) {
        final boolean permissionsGranted = Utils.isLocationPermissionsGranted(this);
        if (permissionsGranted) {
            mNoLocationPermissionView.setVisibility(View.GONE);

            // If Bluetooth is enabled, scanning will start immediately.
            if (state.isBluetoothEnabled()) {
                // Bluetooth is enabled
                mNoBluetoothView.setVisibility(View.GONE);

                // Scan for the provisioning or the proxy service advertised by mesh nodes
                final List<UUID> uuids = new ArrayList<>();
                // The provisioning UUID finds devices not yet in a network, and the proxy UUID
                // finds nodes that can relay for one. Only one of them is scanned at a time.
                if (mScanWithProxyService) {
                    uuids.add(BleMeshManager.MESH_PROVISIONING_UUID);
                    Log.d(this.TAG,"devy debug,startScan for MESH_PROVISIONING_UUID:"+ BleMeshManager.MESH_PROVISIONING_UUID);
                    mViewModel.getScannerRepository().startScan(uuids);
                } else {
                    uuids.add(BleMeshManager.MESH_PROXY_UUID);
                    mViewModel.getScannerRepository().startScan(uuids);
                }
                mScanningView.setVisibility(View.VISIBLE);
                //开始搜索

                // If there is at least one device on the list, hide the empty view
                if (state.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    if (Utils.isLocationRequired(this) && !Utils.isLocationEnabled(this)) {
                        mNoLocationView.setVisibility(View.VISIBLE);
                    } else {
                        mNoLocationView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                mNoBluetoothView.setVisibility(View.VISIBLE);
                // With Bluetooth off, only the Bluetooth prompt is visible; the scanning indicator
                // becomes INVISIBLE, so it still takes up its space.
                mScanningView.setVisibility(View.INVISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            mNoLocationPermissionView.setVisibility(View.VISIBLE);
            mNoBluetoothView.setVisibility(View.GONE);
            mScanningView.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.GONE);

            // If the permission was permanently denied, the system dialog can no longer appear, so
            // the app-settings button replaces the grant button.
            final boolean deniedForever = Utils.isLocationPermissionDeniedForever(this);
            mGrantPermissionButton.setVisibility(deniedForever ? View.GONE : View.VISIBLE);
            mPermissionSettingsButton.setVisibility(deniedForever ? View.VISIBLE : View.GONE);
        }
    }

    private void stopScan() {
        mViewModel.getScannerRepository().stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The progress dialog is dismissed before finishing, so its window does not outlive the
        // activity.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        super.finish();
    }

    @Override
    public void onNoOOBSelected() {
        // Does nothing if no unprovisioned node exists. The provisioning observers are registered
        // before provisioning starts, so the complete or failed outcome has somewhere to land.
        final UnprovisionedMeshNode unprovisionedMeshNode = mViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            try {
                unprovisionedMeshNode.setNodeName(mViewModel.getNetworkLiveData().getNodeName());
                // Each OOB callback registers its own provisioning observers, so calling more than
                // one of them adds observers again.
                setupProvisionerStateObservers();
                mViewModel.getMeshManagerApi().startProvisioning(unprovisionedMeshNode);
            } catch (IllegalArgumentException e) {
                UIUtil.showAlert(context, "提醒", e.getMessage());
            }
        }
    }

    @Override
    public void onStaticOOBSelected(final StaticOOBType staticOOBType) {
        // Same sequence as the no-OOB path, except that provisioning is started with static OOB
        // authentication.
        final UnprovisionedMeshNode unprovisionedMeshNode = mViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            try {
                unprovisionedMeshNode.setNodeName(mViewModel.getNetworkLiveData().getNodeName());
                setupProvisionerStateObservers();
                mViewModel.getMeshManagerApi().startProvisioningWithStaticOOB(unprovisionedMeshNode);
            } catch (IllegalArgumentException e) {
                UIUtil.showAlert(context, "提醒", e.getMessage());
            }
        }
    }

    @Override
    public void onOutputOOBActionSelected(final OutputOOBAction outputOOBAction) {
        // Same sequence, with the output action the user picked passed to the provisioning start.
        UnprovisionedMeshNode unprovisionedMeshNode = mViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            try {
                unprovisionedMeshNode.setNodeName(mViewModel.getNetworkLiveData().getNodeName());
                setupProvisionerStateObservers();
                mViewModel.getMeshManagerApi().startProvisioningWithOutputOOB(unprovisionedMeshNode,outputOOBAction);
            } catch (IllegalArgumentException e) {
                UIUtil.showAlert(context, "提醒", e.getMessage());
            }

        }
    }

    @Override
    public void onInputOOBActionSelected(final InputOOBAction inputOOBAction) {
        // Same sequence, with the input action the user picked passed to the provisioning start.
        UnprovisionedMeshNode unprovisionedMeshNode = mViewModel.getUnprovisionedMeshNode().getValue();
        if (unprovisionedMeshNode != null) {
            try {
                unprovisionedMeshNode.setNodeName(mViewModel.getNetworkLiveData().getNodeName());
                setupProvisionerStateObservers();
                mViewModel.getMeshManagerApi().startProvisioningWithInputOOB(unprovisionedMeshNode, inputOOBAction);
            } catch (IllegalArgumentException e) {
                UIUtil.showAlert(context, "提醒", e.getMessage());
            }
        }
    }

    @Override
    public void onConfigurationCompleted() {
        Log.d(TAG, "devx.debug->onConfigurationCompleted");
        setResultIntent();
    }

    @Override
    public void onProvisioningFailed() {
        Log.i("TAG","devx.debug 关闭网络连接14");
        disconnect();
        setResultIntent();
    }

    private void disconnect() {
        // The observer is removed before the link drops, so disconnect events that reach
        // setResultIntent are not held back by it.
        mViewModel.getUnprovisionedMeshNode().removeObservers(this);
        Log.i("TAG","devx.debug 关闭网络连接15");
        mViewModel.disconnect();
    }

    /**
     * Ends the screen once the provisioning flow is over: with RESULT_OK, PROVISIONING_COMPLETED,
     * the steps of the new node's configuration that succeeded and the new node as EXTRA_DATA when
     * a node was provisioned, otherwise (a failure, a dropped link) without a result. Link events
     * while the unprovisioned-node observer is still attached (before the device's capabilities
     * were handled) are part of the flow and change nothing; so is the complete dialog's OK while
     * the new node is still being configured (reconnecting): its end calls this again.
     */
    private void setResultIntent() {
        // Example: a link event that comes before capabilities are handled finds the observer
        // still attached and returns. The same happens after the complete dialog's OK while
        // isReconnecting is still true.
        if (mViewModel.getUnprovisionedMeshNode().hasObservers() || Boolean.TRUE.equals(mViewModel.isReconnecting().getValue())) {
            return;
        }
        final NrfMeshRepository repository = mViewModel.getNrfMeshRepository();
        final ProvisionedMeshNode node = repository.getProvisionedMeshNode().getValue();
        // With no provisioned node, no result is set, so the caller receives the default cancelled
        // result.
        if (node != null) {
            setResult(RESULT_OK, new Intent().putExtra("PROVISIONING_COMPLETED", true)
                    .putExtra("COMPOSITION_DATA_COMPLETED", repository.isCompositionDataReceived())
                    .putExtra("APP_KEY_ADD_COMPLETED", repository.isAppKeyAddCompleted())
                    .putExtra("NETWORK_TRANSMIT_SET_COMPLETED", repository.isNetworkRetransmitSetCompleted())
                    .putExtra("EXTRA_DATA", node));
        }
        finish();
    }

    public void subscribe() {
    }

}
