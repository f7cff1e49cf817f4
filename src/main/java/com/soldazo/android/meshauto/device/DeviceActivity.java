/*
 * Lists the provisioned mesh nodes, newest timestamp first, and lets the user open a node's
 * configuration, select its vendor model, or send it an unacknowledged find message. It also opens
 * the scanner to add or connect devices. State arrives through GroupControlsViewModel LiveData:
 * node updates re-sort the list and toggle the empty view, proxy connection updates set
 * mIsConnected and rebuild the menu, and any incoming mesh message stops the progress spinner.
 * Outgoing messages pass a DeviceBase connectivity check first and are then sent through
 * DeviceBase. A Handler runnable is handed to DeviceBase's RSSI scan start in onStart and stop in
 * onPause, and is removed in onDestroy.
 */
package com.soldazo.android.meshauto.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.ble.BleMeshManager;
import com.soldazo.android.meshauto.ble.ScannerActivity;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.node.adapter.NodeAdapter;
import com.soldazo.android.meshauto.node.dialog.DialogFragmentResetNode;
import com.soldazo.android.meshauto.utils.Utils;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.viewmodels.ScannerLiveData;
import com.soldazo.android.meshauto.widget.MyProgress;
import com.soldazo.android.meshauto.widget.MySearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.transport.ConfigNodeReset;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * Activity listing the provisioned mesh nodes.
 */
public class DeviceActivity extends BaseActivity implements Injectable, NodeAdapter.OnItemClickListener,
        DialogFragmentResetNode.DialogFragmentNodeResetListener, MySearch.SearchListener {

    /**
     * Anchor view passed to every snackbar and connectivity check, so their messages appear on
     * this screen.
     */
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.recycler_view_provisioned_nodes)
    RecyclerView mRecyclerViewNodes;
    @BindView(R.id.connection_device_text)
    TextView connectionDeviceText;
    /**
     * Must be set before onCreate runs, because the view model is built from this factory there.
     * The members injector assigns it directly, so it cannot be private.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    private static final String TAG = "DeviceActivity";
    private boolean isAddDevice = false;
    /**
     * Matched in onRequestPermissionsResult to refresh the scanner state once the location
     * permission prompt returns.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 1022;

    /**
     * Holds the last non-null proxy connection value. It decides whether sends go out and whether
     * connectDeviceAuto tries to connect.
     */
    private boolean mIsConnected;
    private boolean mIsConnecting;

    private GroupControlsViewModel mViewModel;
    private List<ExtendedBluetoothDevice> mDevices;
    private ExtendedBluetoothDevice connectedDevice;
    private NodeAdapter mNodeAdapter;
    private int connectedDeviceIndex;
    private MyProgress myProgress;
    private MySearch mySearch;
    private DeviceBase deviceBase;
    private LiveData<List<ProvisionedMeshNode>> liveDataGroup = new LiveData<List<ProvisionedMeshNode>>(new ArrayList<ProvisionedMeshNode>() {}){};
    /**
     * Only the timeout listener and startScan set this to true. While it is false, the next mesh
     * message restarts scanning and sets it back.
     */
    private boolean isScan = true;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        ButterKnife.bind(this);
        // Scoping the provider to this activity returns the same view model instance for the
        // activity's lifetime.
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(GroupControlsViewModel.class);

        final View noNetworksView = findViewById(R.id.no_networks_configured);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.network_list));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // The adapter reads the nodes LiveData and the scanner state itself, so node rows can
        // reflect scan results without this activity copying them.
        mNodeAdapter = new NodeAdapter(this, mViewModel.getNodes(), mViewModel.getScannerRepository().getScannerState());
        mRecyclerViewNodes.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewNodes.setAdapter(mNodeAdapter);
        mNodeAdapter.notifyDataSetChanged();
        mNodeAdapter.setOnItemClickListener(this);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRecyclerViewNodes.addItemDecoration(mDividerItemDecoration);
        mRecyclerViewNodes.setAdapter(mNodeAdapter);

        mViewModel.getNodes().observe(this, nodes -> {
            //管理节点排序
            Collections.sort(nodes, new Comparator<ProvisionedMeshNode>() {
                @Override
                public int compare(ProvisionedMeshNode o1, ProvisionedMeshNode o2) {
                    // The sign of the difference decides the order, larger timestamp first. For
                    // example, with o1 at 200 and o2 at 100, n is 100 and -1 is returned, so o1
                    // comes first. Returning the sign avoids casting a long difference to int.
                    long n = o1.getTimeStamp() - o2.getTimeStamp();
                    if(n > 0){
                        return -1;
                    }else if(n < 0) {
                        return 1;
                    }else {
                        return 0;
                    }
                }
            });
            //Checking if there's any mesh networks configured and updating views
            if (nodes == null || nodes.isEmpty()) {
                noNetworksView.setVisibility(View.VISIBLE);
            } else {
                noNetworksView.setVisibility(View.GONE);
            }
            // Forces onCreateOptionsMenu to run again, so the connect or disconnect menu follows
            // the current node list.
            invalidateOptionsMenu();
        });

        mViewModel.isConnectedToProxy().observe(this, isConnected -> {
            // Null values are ignored, so a pending or cleared value does not reset the connection
            // state.
            if (isConnected != null) {
                connectedDevice = mViewModel.getConnectedMeshNode().getValue();
                mIsConnected = isConnected;
                mIsConnecting = false;
                invalidateOptionsMenu();
            }
        });
        // Every mesh message from the view model, whatever its type, goes to updateMeshMessage.
        mViewModel.getMeshMessage().observe(this, this::updateMeshMessage);

        myProgress = findViewById(R.id.my_progress);
        mySearch = findViewById(R.id.my_search);

        deviceBase = new DeviceBase();

        mySearch.init(getResources().getString(R.string.hint_device), true, this);

        // When the progress bar times out, the listener only sets isScan back to true.
        myProgress.setOnTimeoutListener(tlTimeout);

        connectionDeviceText.setOnClickListener(v -> {
            Log.d(TAG, "jdoe debug 新增设备1");
            Intent intent = new Intent(this, ScannerActivity.class);
            intent.putExtra("EXTRA_DATA_PROVISIONING_SERVICE", true);
            intent.putExtra("EXTRA_DATA_SUBSCRIBE_GROUP", true);
            // Request code 2112 is the one handleActivityResult inspects for provisioning results.
            startActivityForResult(intent, 2112);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // With no nodes, the connect menu is always shown; with nodes, the disconnect menu appears
        // only when the proxy value is exactly true.
        if (mViewModel.getNodes().getValue() == null || mViewModel.getNodes().getValue().isEmpty()) {
            getMenuInflater().inflate(R.menu.connect, menu);
        } else {
            final Boolean isConnectedToProxy = mViewModel.isConnectedToProxy().getValue();
            if (isConnectedToProxy != null && isConnectedToProxy) {
                getMenuInflater().inflate(R.menu.disconnect, menu);
            } else {
                getMenuInflater().inflate(R.menu.connect, menu);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return false;
            case R.id.action_connect:
            case R.id.action_connect_icon:
            case R.id.action_disconnect_icon:
            case R.id.action_disconnect:
            case R.id.action_disconnected:
                // Every connect and disconnect item opens the scanner with request code 2113.
                // handleActivityResult acts only on 2112, so it does nothing with this result.
                mViewModel.navigateToScannerActivity(this, false, 2113, false);
                return true;
        }
        return false;
    }

    @Override
    public void onUserClicked(View v, ProvisionedMeshNode node) {
        // The three checks are independent ifs, so a click runs only the branch whose hidden view
        // id matches.
        if(R.id.node_hide_1 == v.getId()){
            deviceBase.goDeviceConfig(node, mViewModel, this);
        }
        if(R.id.node_hide_2 == v.getId()){
            node_VendorModel_control(node);
            Log.d(TAG, "控制2");
        }
        if(R.id.node_hide_3 == v.getId()){
            lookingForLight(node);
        }
    }

    private void node_VendorModel_control(ProvisionedMeshNode node) {
        // Stops at the first VendorModel the iteration reaches and stores its node, element and
        // model as the selection. If no element has a vendor model, the selection is left
        // unchanged.
        for (Element element : node.getElements().values()) {
            for (MeshModel model : element.getMeshModels().values()) {
                if(model instanceof VendorModel){
                    mViewModel.setSelectedMeshNode(node);
                    mViewModel.setSelectedElement(element);
                    mViewModel.setSelectedModel(model);
                    return;
                }
            }
        }
    }

    private void lookingForLight(ProvisionedMeshNode node){
        for (Element element : node.getElements().values()) {
            for (MeshModel model : element.getMeshModels().values()) {
                if(model instanceof VendorModel){
                    mViewModel.setSelectedMeshNode(node);
                    mViewModel.setSelectedElement(element);
                    mViewModel.setSelectedModel(model);

                    // The selection is stored before sending, so later resets and controls target
                    // this same node.
                    sendFind_VendorModelMessage(node, (VendorModel)model, element);
                    return;
                }
            }
        }
    }
    /**
     * 蓝牙回调
     */
    protected void updateMeshMessage(final MeshMessage meshMessage) {
        Log.d(TAG, "ake:DeviceActivity -> updateMeshMessage");
        // Any incoming message counts as success here: it hides the spinner and shows the success
        // snackbar, whether or not it answers the find request.
        myProgress.hideProgressBar();
        mViewModel.displaySnackBar(this, container, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT);
        // Restarts scanning once after a reply if the flag was cleared, and sets the flag first so
        // later messages do not start it again.
        if(!isScan){
            isScan = true;
            mViewModel.getScannerRepository().getScannerState().startScanning();
        }
    }

    public void sendFind_VendorModelMessage(ProvisionedMeshNode node, VendorModel model, Element elem){
        // Returns without sending, and without showing progress, when DeviceBase reports no usable
        // connection.
        if(!deviceBase.checkConnectivity(mIsConnected, mViewModel, this, container)){
            return;
        }
        // Parses the hex text: "d1" is 13 × 16 + 1 = 209.
        Integer OpCode = Integer.parseInt("d1", 16);
        byte[] param = MeshParserUtils.toByteArray("00");
        // The model's first bound app key encrypts the message; without one nothing is sent.
        if (model.getBoundAppKeyIndexes().isEmpty()) {
            mViewModel.displaySnackBar(this, container, getString(R.string.no_app_key_bound), Toast.LENGTH_SHORT);
            return;
        }
        // Uses the first bound index; the network's key at that index encrypts the message.
        int appKeyIndex = model.getBoundAppKeyIndexes().get(0);
        ApplicationKey appKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(appKeyIndex);
        Log.d(TAG, "msmith debug,"+"ElementAddress:"+Integer.toString(elem.getElementAddress(),16)+";modelId:"+Integer.toString(model.getModelId(),16));
        VendorModelMessageUnacked message = new VendorModelMessageUnacked(appKey, model.getModelId() , model.getCompanyIdentifier(), OpCode, param);
        // The handler and RSSI runnable go with the message so DeviceBase can coordinate its
        // polling with the send.
        deviceBase.sendMessage(handler, runnable, elem.getElementAddress(), message, mIsConnected, mViewModel, this, container);
        // Waits 20000 ms for any mesh message to hide the bar; otherwise the timeout text appears
        // and the listener sets isScan.
        myProgress.showProgressBar(20000, getString(R.string.operation_timed_out));
        mViewModel.displaySnackBar(this, container, "发送中...", Toast.LENGTH_SHORT);

    }

    @Override
    public void onNodeReset() {
        // The reset goes to the node currently selected in the view model, as chosen by an earlier
        // click.
        sendMessage(new ConfigNodeReset());
    }

    private void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the provisioning scanner's request with RESULT_OK is handled here; other results
        // fall through untouched.
        if (requestCode == 2112 && resultCode == RESULT_OK) {
            final boolean isComplete = data.getBooleanExtra("PROVISIONING_COMPLETED", false);
            if (isComplete) {
                // The error checks run in a fixed order: an unassigned provisioner, then missing
                // composition data, then a missing app key, then a missing network transmit
                // setting. Only the first failure found gets a dialog.
                final boolean provisionerUnassigned = data.getBooleanExtra("PROVISIONER_UNASSIGNED", false);
                if (provisionerUnassigned) {
                    final DialogFragmentError dialogFragmentError = DialogFragmentError.newInstance(getString(R.string.title_init_config_error), getString(R.string.provisioner_unassigned_msg));
                    dialogFragmentError.show(getSupportFragmentManager(), null);
                } else {
                    final boolean isCompositionDataReceived = data.getBooleanExtra("COMPOSITION_DATA_COMPLETED", false);
                    final boolean isAppKeyAdded = data.getBooleanExtra("APP_KEY_ADD_COMPLETED", false);
                    final boolean isNetKeyAdded = data.getBooleanExtra("NETWORK_TRANSMIT_SET_COMPLETED", false);
                    if (isCompositionDataReceived) {
                        if (isAppKeyAdded) {
                            if (!isNetKeyAdded) {
                                final DialogFragmentError dialogFragmentError = DialogFragmentError.newInstance(getString(R.string.title_init_config_error), getString(R.string.init_config_error_net_transmit_msg));
                                dialogFragmentError.show(getSupportFragmentManager(), null);
                            } else {
                                // A successfully provisioned node is only logged here; the node
                                // list updates through the view model's LiveData.
                                final ProvisionedMeshNode node = data.getParcelableExtra("EXTRA_DATA");
                                if(node != null){
                                    Log.d(TAG, "添加节点成功");
                                }
                            }

                        } else {
                            final DialogFragmentError dialogFragmentError = DialogFragmentError.newInstance(getString(R.string.title_init_config_error), getString(R.string.init_config_error_app_key_msg));
                            dialogFragmentError.show(getSupportFragmentManager(), null);
                        }
                    } else {
                        final DialogFragmentError dialogFragmentError = DialogFragmentError.newInstance(getString(R.string.title_init_config_error), getString(R.string.init_config_error_all));
                        dialogFragmentError.show(getSupportFragmentManager(), null);
                    }
                }

            }
            // Refreshes the menu for every successful 2112 result, whether provisioning completed
            // or not.
            invalidateOptionsMenu();
        }
    }

    private void sendMessage(final MeshMessage meshMessage) {
        try {
            if (!deviceBase.checkConnectivity(mIsConnected, mViewModel, this, container)) {
                return;
            }
            final ProvisionedMeshNode node = mViewModel.getSelectedMeshNode().getValue();
            // Without a selected node, nothing is sent and no error is shown.
            if (node != null)
                mViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
        } catch (IllegalArgumentException ex) {
            // Address or message problems raised while building the PDU appear in an error dialog
            // instead of ending the activity.
            final DialogFragmentError message = DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage());
            message.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void search(String keywords) {
        // Filtering is left to DeviceBase, which receives the adapter, node data, scanner
        // repository and list so it can redraw the results.
        deviceBase.search(keywords, mNodeAdapter, this, mViewModel.getNodes(), mViewModel.getScannerRepository(), mRecyclerViewNodes, this);
    }

    private MyProgress.TimeoutListener tlTimeout = new MyProgress.TimeoutListener() {
        @Override
        public void sendTimeout() {
            isScan = true;
        }

    };
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ACCESS_FINE_LOCATION) {
            // Refreshes the scanner state whether or not the permission was granted, so the
            // scanner views reflect the new permission status.
            mViewModel.getScannerRepository().getScannerState().refresh();
        }
    }

    public void connectDeviceAuto(final ExtendedBluetoothDevice device){
        Log.d(TAG, "jd.debug onItemClick");
        // You may connect directly via mViewModel.connect(..) or via the Network Connection activity
        if (mIsConnected) {
            Log.d(TAG, "jd.debug 网络已连接");
            return;
        }
        // Drops any half-open link and stops scanning before connecting, so the connection attempt
        // does not overlap a running scan.
        mViewModel.disconnect();
        mViewModel.getScannerRepository().stopScan();
        Log.d(TAG, "点击设备连接");
        mViewModel.connect(this, device, true);
    }

    private final Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run only schedules the next one 3 × 1000 = 3000 ms later, so once posted it
            // repeats until its callbacks are removed.
            handler.postDelayed(this, 3 * 1000);
        }
    };

    private void startScan(final ScannerLiveData state) {
        isScan = true;
        if (Utils.isLocationPermissionsGranted(this)) {
            if (state.isBluetoothEnabled()) {
                // Limits the scan to devices advertising the mesh proxy service. It runs only when
                // location permission is granted and Bluetooth is on.
                final List<UUID> uuids = new ArrayList<>();
                uuids.add(BleMeshManager.MESH_PROXY_UUID);
                mViewModel.getScannerRepository().startScan(uuids);
            } else {
                Toast.makeText(this, "请开启蓝牙", Toast.LENGTH_SHORT).show();
            }
        }else{
            Log.d(TAG, "未开启蓝牙");
        }
    }

    /**
     * 反馈网关RSSI
     */
    @Override
    public void onUpdateNodeRSSI(int index, int rssi){
        // Returns null for a row that is not laid out, such as one scrolled off screen, so the
        // update is skipped.
        RecyclerView.ViewHolder viewHolder = mRecyclerViewNodes.findViewHolderForAdapterPosition(index);
        if(viewHolder != null && viewHolder instanceof NodeAdapter.ViewHolder) {
            ((NodeAdapter.ViewHolder) viewHolder).rssi.setImageLevel(rssi);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "jdoe debug 关闭扫描信号");
        // Hands the handler and runnable to DeviceBase to stop RSSI updates while the activity is
        // not in the foreground.
        deviceBase.stopRssiScan(handler, runnable);
        Log.d(TAG, "device Fragment onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scanning and RSSI updates start every time the activity becomes visible.
        mViewModel.getScannerRepository().getScannerState().startScanning();
        deviceBase.startRssiScan(handler, runnable);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending posts of the self-rescheduling runnable so it cannot run after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);//关闭定时扫描
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the base class handling first, then this screen's provisioning-result checks.
        handleActivityResult(requestCode, resultCode, data);
    }
}
