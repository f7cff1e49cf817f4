/*
 * Lists nearby mesh proxy devices found by a shared scanner, lets the user connect to one, and
 * sends a vendor "find" message to a node once connected. onCreateView wires the adapter and three
 * LiveData observers. Scanner state drives startScan, which picks between the permission,
 * Bluetooth, location and scanning panels. Proxy connection state marks the connected row or fills
 * the separate connected-device card, and device updates set the signal image. A tap on a row goes
 * through onItemClick, which starts a connection guarded by a 20-second timeout, while a repeating
 * RSSI timer runs between onStart and onStop; scan and connection state live in the
 * activity-scoped GroupControlsViewModel.
 */
package com.soldazo.android.meshauto;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldazo.android.meshauto.adapter.ExtendedBluetoothDevice;
import com.soldazo.android.meshauto.ble.BleMeshManager;
import com.soldazo.android.meshauto.ble.adapter.DevicesAdapter;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.node.BaseConfigurationFragment;
import com.soldazo.android.meshauto.utils.SharedPreferencesUtil;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.utils.Utils;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.viewmodels.ScannerLiveData;
import com.soldazo.android.meshauto.widget.MyHeader;
import com.soldazo.android.meshauto.widget.SpaceItemDecoration;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageStatus;
import no.nordicsemi.android.meshprovisioner.transport.VendorModelMessageUnacked;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

/**
 * The type Scanner fragment.
 */
public class DeviceScannerActivity extends BaseConfigurationFragment implements
        Injectable, DevicesAdapter.OnItemClickListener {

    /**
     * Request codes that tag the Bluetooth-enable and location-permission requests; only the
     * permission code is checked, in onRequestPermissionsResult.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 1021;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 1022;
    /**
     * Host activity context cached in onCreateView and used for toasts and dialogs; startScan
     * falls back to getActivity() if it is still null.
     */
    private Context context;
    private final String TAG = DeviceScannerActivity.class.getSimpleName();
    private final boolean mScanWithProxyService = false;
    private boolean mSendMessage = false;
    private GroupControlsViewModel mViewModel;
    private DevicesAdapter mAdapter;
    private boolean itemClickEnable = true;

    private boolean mIsConnected;
    /**
     * Adapter index of the row marked as connected, or -1 when no row is marked; onItemClick sets
     * it on tap, before the connection succeeds, so a later disconnect can unmark that row.
     */
    private int connectedDevicePosition = -1;
    /**
     * Carries only the delayed scan restart, so onDestroyView can drop everything queued on it at
     * once.
     */
    private Handler mHandler;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_location_permission)
    View mNoLocationPermissionView;
    @BindView(R.id.no_location)
    View mNoLocationView;
    @BindView(R.id.bluetooth_off)
    View mNoBluetoothView;
    @BindView(R.id.no_devices)
    View mEmptyView;
    @BindView(R.id.state_scanning)
    View mScanningView;
    @BindView(R.id.action_grant_location_permission)
    Button mGrantPermissionButton;
    @BindView(R.id.action_permission_settings)
    Button mPermissionSettingsButton;

    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    @BindView(R.id.device_connected_container)
    RelativeLayout deviceConnectedLayout;

    @BindView(R.id.connected_device_name)
    TextView connectedDeviceName;
    @BindView(R.id.connected_device_address)
    TextView connectedDeviceAddress;
    @BindView(R.id.connected_rssi)
    ImageView connectedDeviceRssi;
    @BindView(R.id.connected_device_type)
    TextView connectedDeviceType;
    @BindView(R.id.group_container_card)
    CardView findDeviceCard;

    /**
     * Device currently connected through the proxy, re-read from the view model on connect, on
     * becoming visible and on scan restart; the find card sends to its unicast address.
     */
    private ExtendedBluetoothDevice connectedDevice;
    /**
     * Carries only the 20-second connect timeout, so it can be cancelled on success or in onStop
     * without touching other callbacks.
     */
    private Handler mClickHandler;

    private MyHeader myHeader;
    /**
     * Instantiates a new instance of this fragment.
     */

    public DeviceScannerActivity() {
    }

    /**
     * Views must be bound before any of them are touched, and the view model is taken from the
     * activity scope so its scanner and connection state are shared with the host and outlive this
     * view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.activity_scanner, null);
        ButterKnife.bind(this, root);
        mViewModel = new ViewModelProvider(requireActivity()).get(GroupControlsViewModel.class);

        Log.v(TAG," deviceConnectedLayout.setVisibility(View.GONE);");
        deviceConnectedLayout.setVisibility(View.GONE);

        mClickHandler = new Handler();
        mHandler = new Handler();

        // The send-message flag comes from the fragment arguments; with no arguments it stays
        // false.
        if (getArguments() != null) {
            mSendMessage = getArguments().getBoolean("EXTRA_DATA_SEND_MESSAGE", false);
            if (mSendMessage) {
                Log.v(TAG, "单个设备发送消息");
            } else {
                Log.v(TAG, "不发送消息");
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(15));
        final ScannerLiveData scannerLiveData = mViewModel.getScannerRepository().getScannerState();


        // The adapter is built on the same scanner live data, so it reads the device list directly
        // from that state.
        mAdapter = new DevicesAdapter(getActivity(), scannerLiveData);
        mAdapter.setOnItemClickListener(this);

        // Change animations are turned off below so repeated row changes redraw in place without a
        // fade.
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        context = getActivity();
        // Each scanner state change re-runs startScan with the new state, so panel visibility
        // follows permission, Bluetooth and result changes.
        mViewModel.getScannerRepository().getScannerState().observe(getViewLifecycleOwner(), this::startScan);

        // The header lives in the host activity, so this cast requires the fragment to be hosted
        // by IndexActivity.
        myHeader = ((IndexActivity) getActivity()).findViewById(R.id.header);
        myHeader.showBack(true);
        myHeader.init(getResources().getString(R.string.add_connection_device));
        myHeader.setBackOnClickListener(clBack);

        // checkConnectivity shows a toast and stops the send when no proxy link is up.
        findDeviceCard.setOnClickListener(view -> {
            if (!checkConnectivity()) {
                return;
            }
            sendFind_VendorModelMessage(connectedDevice.getUnicaseAddress());
        });

        // On connect this cancels the tap timeout, clears the connecting flag and closes the
        // connect dialog, then looks for the connected device in the scan list by case-insensitive
        // address. On disconnect it unmarks the row and hides the card. A null value also
        // refreshes the scanner state.
        mViewModel.isConnectedToProxy().observe(getViewLifecycleOwner(), isConnected -> {
            Log.v(TAG, " mViewModel.isConnectedToProxy() : " + isConnected);
            if (isConnected != null) {
                mIsConnected = isConnected;
                if (mIsConnected) {
                    mClickHandler.removeCallbacks(clickConnectRun);
                    mViewModel.setIsConnecting(false);
                    if (dialogconnect != null) dialogconnect.dismiss();
                    connectedDevice = mViewModel.getConnectedMeshNode().getValue();
                    List<ExtendedBluetoothDevice> deviceList = scannerLiveData.getDevices();
                    // A device found in the list gets its row marked and the separate card hidden;
                    // a device not in the list is not shown here, only later by onHiddenChanged or
                    // restartScan.
                    if (connectedDevice != null && deviceList != null && !deviceList.isEmpty()) {
                        if (deviceList.size() > 0) {
                            for (int i = 0; i < deviceList.size(); i++) {
                                if (connectedDevice.getAddress().equalsIgnoreCase(deviceList.get(i).getAddress())) {
                                    hiddenConnectedDevice();
                                    connectedDevicePosition = i;
                                    mAdapter.setConnected(connectedDevicePosition);
                                    break;
                                }
                            }
                        }
                    }
                    if (connectedDevice != null) {
                        Log.d(TAG, "设备连接状态选中 设备下标：" + connectedDevicePosition + "，alexm debug 已连接设备:" + connectedDevice.getAddress());

                        // Registers the connected device in the mesh network with the flag false;
                        // sendFind_VendorModelMessage passes true for the same device.
                        mViewModel.getMeshManagerApi().getMeshNetwork().addNode(connectedDevice, false);
                    }
                } else {
                    if (connectedDevicePosition != -1) {
                        mAdapter.setDisconnected(connectedDevicePosition);
                    }
                    Log.d(TAG, "设备连接状态 断开连接");
                    hiddenConnectedDevice();
                    mScanningView.setVisibility(View.VISIBLE);
                }
            } else {
                mScanningView.setVisibility(View.VISIBLE);
                Log.e(TAG, "alexm debug, 断开设备连接");
                hiddenConnectedDevice();
                mViewModel.getScannerRepository().getScannerState().refresh();
            }
        });
        // 设备rssi更新
        mViewModel.getExtendedBluetoothDeviceLiveData().observe(getViewLifecycleOwner(), device -> {
            // Only updates for the connected device's address change the image. The RSSI is mapped
            // onto levels 0 to 100 as (rssi + 127) * 100 / 147, so -127 dBm gives 0 and 20 gives
            // 100; for example -60 gives 6700 / 147 = 45.6, truncated to 45.
            if (connectedDevice != null && connectedDevice.getAddress().equalsIgnoreCase(device.getAddress())) {
                int level = (int) (100 * (device.getRssi() + 127) / 147F);
                connectedDeviceRssi.setImageLevel(level);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onHiddenChanged fires only for hide/show transactions, so calling it here runs the same
        // re-sync on resume; a visible fragment passes hidden = false.
        onHiddenChanged(!isVisible());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, restores the header back action and re-syncs with the current connection. A
        // connected device found in the scan list gets its row marked, one not found is shown in
        // the card, and with no connection the card is hidden.
        if (!hidden) {
            myHeader.setBackOnClickListener(clBack);
            myHeader.showBack(true);
            ScannerLiveData scannerLiveData = mViewModel.getScannerRepository().getScannerState();
            connectedDevice = mViewModel.getConnectedMeshNode().getValue();
            List<ExtendedBluetoothDevice> deviceList = scannerLiveData.getDevices();
            if (connectedDevice != null) {
                Log.v(TAG, "connectedDevice != null :" + connectedDevice.getAddress());
                // Reset before searching so a stale index from an earlier list cannot suppress the
                // card.
                connectedDevicePosition = -1;
                if (deviceList != null && !deviceList.isEmpty()) {
                    if (deviceList.size() > 0) {
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (connectedDevice.getAddress().equalsIgnoreCase(deviceList.get(i).getAddress())) {
                                connectedDevicePosition = i;
                                Log.v(TAG, "connectedDevicePosition :" + connectedDevicePosition);
                                mAdapter.setConnected(connectedDevicePosition);
                                break;
                            }
                        }
                    }
                }
                if (connectedDevicePosition == -1) {
                    Log.v(TAG, "showConnectedDevice(connectedDevice);");
                    showConnectedDevice(connectedDevice);
                }
            } else {
                Log.v(TAG, "hiddenConnectedDevice(); 111");
                hiddenConnectedDevice();
            }
        }
    }

    /**
     * Scanning is stopped first and a cancelable refresh dialog is shown. After the delay,
     * scanning resumes through the scanner state and startScan re-checks permission, Bluetooth and
     * location.
     */
    public void restartScan() {
        stopScan();
        Log.v(TAG, "重新搜索");
        showProgressDialog(getString(R.string.refresh));

        // The scan restarts 2 s after stopScan, while the refresh dialog is shown (dropped with the
        // view, see onDestroyView). Both dialogs are dismissed before the connected-device card is
        // rebuilt.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (dialog != null) dialog.dismiss();
                if (dialogconnect != null) dialogconnect.dismiss();
                connectedDevice = mViewModel.getConnectedMeshNode().getValue();
                if (connectedDevice != null) {
                    Log.v(TAG, "showConnectedDevice(connectedDevice);2222");
                    showConnectedDevice(connectedDevice);
                } else {
                    Log.v(TAG, "hiddenConnectedDevice();2222");
                    hiddenConnectedDevice();
                }
                ScannerLiveData scannerLiveData = mViewModel.getScannerRepository().getScannerState();
                // startScanning updates the live state before startScan asks the repository to
                // scan again with the proxy filter.
                scannerLiveData.startScanning();
                startScan(mViewModel.getScannerRepository().getScannerState());
            }
        }, 2000);
    }

    private void stopScan() {
        mViewModel.getScannerRepository().stopScan();
    }


    /**
     * Cancelable refresh dialog, closed by the scan restart or when the view is destroyed.
     */
    private ProgressDialog dialog;

    private void showProgressDialog(String string) {
        try {
            // Exceptions are swallowed here, so the dialog field may stay null or keep an earlier
            // dialog. Callers check for null before dismissing.
            dialog = ProgressDialog.show(context, "", string, false, true);
        } catch (Exception e) {
        }
    }


    /**
     * The user cannot dismiss this connect dialog. It closes only on proxy connection, the
     * 20-second timeout, a scan restart or view destruction.
     */
    private ProgressDialog dialogconnect;

    /**
     * Same as showProgressDialog but not cancelable; an exception leaves dialogconnect unchanged.
     */
    private void showProgressDialogNo(String string) {
        try {
            dialogconnect = ProgressDialog.show(context, "", string, false, false);
        } catch (Exception e) {
        }
    }

    /**
     * Fills the connected-device card from the device; a null device leaves the card as it is.
     */
    private void showConnectedDevice(ExtendedBluetoothDevice connectedDevice) {
        if (connectedDevice == null) {
            return;
        }
        deviceConnectedLayout.setVisibility(View.VISIBLE);
        connectedDeviceName.setText(connectedDevice.getName());
        connectedDeviceAddress.setText(connectedDevice.getAddress());
        connectedDeviceType.setText(deviceGetType(connectedDevice));
    }

    /**
     * Derives a type label from the first character of the fourth address octet. For example
     * "11:22:33:C4:55:66" splits into six parts, part 3 is "C4", and its first character "C" gives
     * "12V/24V" plus the controller label. Letters A to F, in either case, pick one of six labels,
     * and any other character gives the unknown label.
     */
    private String deviceGetType(ExtendedBluetoothDevice bluetoothDevice) {
        if (bluetoothDevice.getAddress() != "" && bluetoothDevice.getAddress() != null) {
            String str = bluetoothDevice.getAddress();
            String[] arr = str.split(":");
            str = arr[3];
            str = str.substring(0, 1);
            if (str.equalsIgnoreCase("A")) {
                return "3.2V/6.4V" + getString(R.string.controller);
            } else if (str.equalsIgnoreCase("B")) {
                return "3.2V/6.4V" + getString(R.string.AIO);
            } else if (str.equalsIgnoreCase("C")) {
                return "12V/24V" + getString(R.string.controller);
            } else if (str.equalsIgnoreCase("D")) {
                return "12V/24V" + getString(R.string.AIO);
            } else if (str.equalsIgnoreCase("E")) {
                return getString(R.string.gateway);
            } else if (str.equalsIgnoreCase("F")) {
                return getString(R.string.remote_control);
            }
        }
        return getString(R.string.unknown);
    }

    /**
     * Hides the card and blanks its text and signal image, so a later showConnectedDevice never
     * shows stale values; the signal image is then set again only by the RSSI observer.
     */
    private void hiddenConnectedDevice() {
        Log.e(TAG, "hiddenConnectedDevice");
        deviceConnectedLayout.setVisibility(View.GONE);
        connectedDeviceName.setText("");
        connectedDeviceAddress.setText("");
        connectedDeviceType.setText("");
        connectedDeviceRssi.setImageLevel(0);
    }

    @Override
    protected boolean checkConnectivity() {
        if (!mIsConnected) {
            ToastUtils.show(context, context.getString(R.string.disconnected_network_rationale));
            return false;
        }
        return true;
    }

    /**
     * Re-enables item clicks and pops this fragment off the host's back stack; the back action
     * passes null and 0.
     */
    private void setResultIntent(final ExtendedBluetoothDevice device, final int uuid) {
        itemClickEnable = true;
        ((IndexActivity) getActivity()).popBackStack();
    }

    @Override
    public void onStop() {
        // Stops the RSSI timer and any pending connect timeout while the fragment is not started.
        super.onStop();
        handler.removeCallbacks(runnable);
        mClickHandler.removeCallbacks(clickConnectRun);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending scan restart would touch this view; the dialogs go with it.
        mHandler.removeCallbacksAndMessages(null);
        if (dialog != null) dialog.dismiss();
        if (dialogconnect != null) dialogconnect.dismiss();
    }

    /**
     * 设置定时器
     */
    private final Handler handler = new Handler();
    /**
     * Repeating RSSI poll: it blanks the signal image, asks the view model for a reading and
     * reposts itself every 2 s. The reading comes back through the device observer in
     * onCreateView. onStart posts it first after 3 s, and onStop removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            connectedDeviceRssi.setImageLevel(0);
            mViewModel.onReadRssi();
            handler.postDelayed(this, 2000);
        }
    };

    //点击连接
    private Runnable clickConnectRun = new Runnable() {
        @Override
        public void run() {
            // Fires 20 s after a tap that produced no proxy connection: it clears both connecting
            // flags and closes the connect dialog. The connection observer removes it as soon as a
            // link comes up.
            Log.d(TAG, "clickConnectRun()");
            mViewModel.setIsClickConnecting(false);
            mViewModel.setIsConnecting(false);
            if (dialogconnect != null) {
                dialogconnect.dismiss();
            }
        }
    };

    /**
     * Header back action: leaves the scanner by popping the back stack through setResultIntent.
     */
    private View.OnClickListener clBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "点击返回");
            setResultIntent(null, 0);
        }
    };

    /**
     * Builds a 3-byte find payload: a zero byte, then the stored code as a little-endian 16-bit
     * value. With code "1234" the short is 0x04D2, written as D2 then 04, so the data is 00 D2 04.
     * It goes out unacknowledged with opcode 0xD1 (209) and the network's application key at index
     * 0; a missing code or no proxy link stops before sending.
     */
    private void sendFind_VendorModelMessage(int unicastAddress) {
        String devicecode = SharedPreferencesUtil.getString("OLD_PHONE_CODE", "");
        // The empty default means no code has been stored; the user is told and nothing is sent.
        if ("".equals(devicecode)) {
            ToastUtils.show(getContext(), getString(R.string.no_setting_code));
            return;
        }

        if (!checkConnectivity()) {
            ToastUtils.show(getContext(), getString(R.string.connected_find_device));
            Log.d(TAG, "alexm debug sendMessage订阅群组 未连接网络");
            return;
        }
        // Registers the currently connected device with the flag true before sending, whichever
        // unicast address is the target.
        mViewModel.getMeshManagerApi().getMeshNetwork().addNode(connectedDevice,true);

        Integer opCode = Integer.parseInt("d1",16);
        ByteBuffer bb = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN);
        byte id1 = Integer.valueOf(0).byteValue();
        bb.put(id1);

        // Turns the stored decimal code into a 4-digit, zero-padded hex string. For example,
        // "1234" becomes "4d2", which pads to "04d2". Codes from 0 to 65535 fill the two bytes.
        String codeHex = String.format("%4s", Integer.toHexString(Integer.parseInt(devicecode))).replace(" ", "0");
        Log.d(TAG, "alexm debug 寻灯 识别码：" + codeHex);
        // Parsing the padded hex gives back the original number. The short cast keeps its low 16
        // bits, which putShort writes low byte first.
        Short code = (short) Integer.parseInt(codeHex, 16);
        bb.putShort(code);
        final byte[] data = bb.array();

        final ApplicationKey appKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        Log.d(TAG, "brianw debug,ElementAddress:" + unicastAddress);
        VendorModelMessageUnacked vendorModelMessageUnacked = new VendorModelMessageUnacked(appKey, opCode,data);
        // createMeshPdu can throw IllegalArgumentException, which is shown as an error dialog; the
        // "sending" toast follows either way.
        try {
            mViewModel.getMeshManagerApi().createMeshPdu(unicastAddress, vendorModelMessageUnacked);
        } catch (IllegalArgumentException ex) {
            DialogFragmentError message = DialogFragmentError.newInstance(
                    getString(R.string.title_error), ex.getMessage());
            message.show(getChildFragmentManager(), null);
        }
        ToastUtils.show(context, getResources().getString(R.string.sending));
    }

    @Override
    public void onItemClick(final ExtendedBluetoothDevice device, final int position) {
        Log.d(TAG, "alexm.debug onItemClick");
        if (connectedDevicePosition != -1) {//todo:点击连接
            mAdapter.setDisconnected(connectedDevicePosition);
        }
        mViewModel.setIsClickConnecting(true);
        mViewModel.disconnect_noclear();
        showProgressDialogNo(getString(R.string.add_connection_device) + ": " + device.getAddress());
        connectedDevicePosition = position;
        mViewModel.setIsConnecting(true);
        mClickHandler.postDelayed(clickConnectRun, 20000);
        Log.d(TAG, "点击设备连接 设备下标：" + position);
        mViewModel.connect(getContext(), device, true);
    }

    @Override
    public void onItemClickSendFindMessnage(final ExtendedBluetoothDevice device) {
        Log.d(TAG, "发送寻灯消息");

        if (mIsConnected) {
            int unicastAddress = device.getUnicaseAddress();
            if (unicastAddress == 0) {
                ToastUtils.show(getContext(), getString(R.string.error_unicast_address) + unicastAddress);
            } else {
                sendFind_VendorModelMessage(unicastAddress);
            }
        } else {
            ToastUtils.show(getContext(), getString(R.string.connected_find_device));
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // A location permission result refreshes the scanner state, which re-runs startScan
        // through the observer so the panels and the scan follow the new grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_ACCESS_FINE_LOCATION) {
            mViewModel.getScannerRepository().getScannerState().refresh();
        }
    }

    @OnClick(R.id.action_enable_location)
    public void onEnableLocationClicked() {
        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    @OnClick(R.id.action_enable_bluetooth)
    public void onEnableBluetoothClicked() {
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, REQUEST_ENABLE_BLUETOOTH);
    }

    @OnClick(R.id.action_grant_location_permission)
    public void onGrantLocationPermissionClicked() {
        Log.e(TAG, "点击打开位置授权");
        Utils.markLocationPermissionRequested(context);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ACCESS_FINE_LOCATION);
    }

    @OnClick(R.id.action_permission_settings)
    public void onPermissionSettingsClicked() {
        // Opens this app's system details page, where the permission can be enabled by hand; it
        // replaces the grant button once the permission is denied for good.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Checks the permission, then Bluetooth, then location, and each failing step shows its panel.
     * Scanning starts only when location services are on or not required, filtered to the mesh
     * proxy service UUID so only devices advertising it are listed. The empty view follows whether
     * the state holds any devices.
     */
    public void startScan(final ScannerLiveData scannerLiveData) {
        if (context == null) {
            context = getActivity();
        }
        final boolean granted = Utils.isLocationPermissionsGranted(context);
        if (granted) {
            mNoLocationPermissionView.setVisibility(View.GONE);

            if (scannerLiveData.isBluetoothEnabled()) {
                mNoBluetoothView.setVisibility(View.GONE);

                final boolean locationNeeded = Utils.isLocationRequired(getContext())
                        && !Utils.isLocationEnabled(getContext());

                // scanning starts only when location is not needed
                if (locationNeeded) {
                    mNoLocationView.setVisibility(View.VISIBLE);
                } else {
                    mNoLocationView.setVisibility(View.INVISIBLE);
                    final List<UUID> filterUuids = new ArrayList<>();
                    filterUuids.add(BleMeshManager.MESH_PROXY_UUID);
                    mViewModel.getScannerRepository().startScan(filterUuids);
                }

                mScanningView.setVisibility(View.VISIBLE);
                if (scannerLiveData.isEmpty()) {
                    Log.d(TAG, "mDevices.isEmpty()1111");
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, "未启动蓝牙");
                mNoBluetoothView.setVisibility(View.VISIBLE);
                mScanningView.setVisibility(View.INVISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            Log.d(TAG, "未打开位置授权信息");
            mNoLocationPermissionView.setVisibility(View.VISIBLE);
            mNoBluetoothView.setVisibility(View.GONE);
            mScanningView.setVisibility(View.INVISIBLE);
            mEmptyView.setVisibility(View.GONE);

            // After a permanent denial the grant button is swapped for the settings button,
            // because asking again would not show the system prompt.
            final boolean deniedForever = Utils.isLocationPermissionDeniedForever(getActivity());
            mGrantPermissionButton.setVisibility(deniedForever ? View.GONE : View.VISIBLE);
            mPermissionSettingsButton.setVisibility(deniedForever ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        // The first RSSI poll runs 3 s after start; the runnable then repeats it every 2 s.
        super.onStart();
        Log.d(TAG, "onStart");

        // start handler
        handler.postDelayed(runnable, 3000);
    }


    /**
     * Treats the message as a VendorModelMessageStatus and reads hex characters 8 to 9, the fifth
     * payload byte, as the result code. For example payload 01 02 03 04 00 gives "0102030400" and
     * code "00", shown as success. FE and FF each show their own error string, and any other code
     * shows the failure text with the full hex appended.
     */
    public void updateMeshMessage(final MeshMessage meshMessage) {
        Log.d(TAG, "brianw debug,updateMeshMessage method received meshMessage。 接收到消息");
        String mesMsg = MeshParserUtils.bytesToHex(((VendorModelMessageStatus) meshMessage).getAccessPayload(), false);

        String packageCode = mesMsg.substring(8, 10);
        // at last, display success
        if (packageCode.equalsIgnoreCase("00")) {
            Log.v(TAG, "下发成功");
            Toast.makeText(getContext(), getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
        } else {
            // display the error for the returned code
            if (packageCode.equalsIgnoreCase("FE")) {
                Toast.makeText(getContext(), getString(R.string.package_code_error), Toast.LENGTH_SHORT).show();
            } else if (packageCode.equalsIgnoreCase("FF")) {
                Toast.makeText(getContext(), getString(R.string.package_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getString(R.string.fail_send) + mesMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
