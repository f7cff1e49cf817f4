/*
 * Shows and edits the configuration of the mesh node selected in ModelConfigurationViewModel: its
 * name, unicast address, timestamp, MAC, default TTL, proxy state, device type, elements and the
 * group subscription of the selected model. Button clicks and dialog callbacks build config
 * messages and pass them to the mesh manager through one of two sendMessage overloads, which
 * disable the action buttons and start a 20-second timeout. Replies come back through the view
 * model's mesh-message LiveData into updateMeshMessage, which hides the progress bar, updates
 * local or node state, and may send the next queued message. The connection flag from the view
 * model is cached in mIsConnected, and checkConnectivity gates every send on it. mMesgType records
 * whether the last subscription message was an add or a delete, so the status handler knows which
 * way to update the node's stored subscription address.
 */
package com.soldazo.android.meshauto.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldazo.android.meshauto.BaseActivity;
import com.soldazo.android.meshauto.R;
import com.soldazo.android.meshauto.adapter.GroupAddressAdapter;
import com.soldazo.android.meshauto.adapter.SubNodeAdapter;
import com.soldazo.android.meshauto.di.Injectable;
import com.soldazo.android.meshauto.dialog.DialogFragmentConfigStatus;
import com.soldazo.android.meshauto.dialog.DialogFragmentConfigurationComplete;
import com.soldazo.android.meshauto.dialog.DialogFragmentDeleteNode;
import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.dialog.DialogFragmentProxySet;
import com.soldazo.android.meshauto.dialog.DialogFragmentTransactionStatus;
import com.soldazo.android.meshauto.group.DialogFragmentCreateGroup;
import com.soldazo.android.meshauto.group.GroupCallbacks;
import com.soldazo.android.meshauto.node.NodeDetailsActivity;
import com.soldazo.android.meshauto.node.adapter.ElementAdapter;
import com.soldazo.android.meshauto.node.dialog.DialogFragmentElementName;
import com.soldazo.android.meshauto.node.dialog.DialogFragmentNodeName;
import com.soldazo.android.meshauto.node.dialog.DialogFragmentResetNode;
import com.soldazo.android.meshauto.provisioners.dialogs.DialogFragmentTtl;
import com.soldazo.android.meshauto.utils.UIUtil;
import com.soldazo.android.meshauto.viewmodels.ModelConfigurationViewModel;
import com.soldazo.android.meshauto.widget.ItemTouchHelperAdapter;
import com.soldazo.android.meshauto.widget.RemovableItemTouchHelperCallback;
import com.soldazo.android.meshauto.widget.RemovableViewHolder;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import no.nordicsemi.android.meshprovisioner.Group;
import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.models.VendorModel;
import no.nordicsemi.android.meshprovisioner.transport.ConfigCompositionDataGet;
import no.nordicsemi.android.meshprovisioner.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigDefaultTtlGet;
import no.nordicsemi.android.meshprovisioner.transport.ConfigDefaultTtlSet;
import no.nordicsemi.android.meshprovisioner.transport.ConfigDefaultTtlStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigMessage;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelSubscriptionAdd;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelSubscriptionDelete;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelSubscriptionStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelSubscriptionVirtualAddressAdd;
import no.nordicsemi.android.meshprovisioner.transport.ConfigModelSubscriptionVirtualAddressDelete;
import no.nordicsemi.android.meshprovisioner.transport.ConfigNodeReset;
import no.nordicsemi.android.meshprovisioner.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.meshprovisioner.transport.ConfigProxyGet;
import no.nordicsemi.android.meshprovisioner.transport.ConfigProxySet;
import no.nordicsemi.android.meshprovisioner.transport.ConfigProxyStatus;
import no.nordicsemi.android.meshprovisioner.transport.Element;
import no.nordicsemi.android.meshprovisioner.transport.MeshMessage;
import no.nordicsemi.android.meshprovisioner.transport.MeshModel;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;
import no.nordicsemi.android.meshprovisioner.utils.MeshParserUtils;

@SuppressWarnings("ConstantConditions")
public class DeviceConfigActivity extends BaseActivity implements Injectable, DialogFragmentNodeName.DialogFragmentNodeNameListener,
        DialogFragmentElementName.DialogFragmentElementNameListener,
        DialogFragmentTtl.DialogFragmentTtlListener,
        DialogFragmentProxySet.DialogFragmentProxySetListener,
        ElementAdapter.OnItemClickListener,
        ItemTouchHelperAdapter,
        GroupCallbacks,
        DialogFragmentDeleteNode.DialogFragmentDeleteNodeListener,
        DialogFragmentResetNode.DialogFragmentNodeResetListener, SubNodeAdapter.OnItemClickListener,
        DialogFragmentConfigurationComplete.ConfigurationCompleteListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate: whether a request was
     * in flight, the last reported proxy state and the last requested proxy state.
     */
    private static final String PROGRESS_BAR_STATE = "PROGRESS_BAR_STATE";
    private static final String PROXY_STATE = "PROXY_STATE";
    private static final String REQUESTED_PROXY_STATE = "REQUESTED_PROXY_STATE";
    private static final String TAG = DeviceConfigActivity.class.getSimpleName();
    /**
     * Fragment tag under which displayStatusDialogFragment shows subscription failure dialogs.
     */
    private static final String DIALOG_FRAGMENT_CONFIGURATION_STATUS = "DIALOG_FRAGMENT_CONFIGURATION_STATUS";
    // Opcodes of the config model subscription add / delete messages
    private static final int MESSAGE_TYPE_CONFIG_MODEL_SUBSCRIPTION_ADD = 0x801B;
    private static final int MESSAGE_TYPE_CONFIG_MODEL_SUBSCRIPTION_DELETE = 0x801C;
    /**
     * updateClickableViews passes this id to isModelExists; when a configured node lacks this
     * model, the action buttons are disabled.
     */
    private static final int CONFIGURATION_SERVER_MODEL_ID = 0x0000;

    /**
     * onCreate hands this factory to ViewModelProvider, so injection has to be complete before
     * super.onCreate returns.
     */
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * ButterKnife fills these views in onCreate. Restoring the progress state calls
     * enable/disableClickableViews, which touch these buttons, so binding has to come first.
     */
    @BindView(R.id.container)
    CoordinatorLayout mContainer;
    @BindView(R.id.recycler_view_elements)
    RecyclerView mRecyclerViewElements;
    @BindView(R.id.configuration_progress_bar)
    ProgressBar mProgressbar;
    @BindView(R.id.action_get_composition_data)
    Button actionGetCompositionData;
    @BindView(R.id.action_get_default_ttl)
    Button actionGetDefaultTtl;
    @BindView(R.id.action_set_default_ttl)
    Button actionSetDefaultTtl;
    @BindView(R.id.action_get_proxy_state)
    Button actionGetProxyState;
    @BindView(R.id.action_set_proxy_state)
    Button actionSetProxyState;
    @BindView(R.id.action_reset_node)
    Button actionResetNode;
    @BindView(R.id.proxy_state_summary)
    TextView mProxyStateRationaleSummary;
    @BindView(R.id.subscribe_hint)
    TextView mSubscribeHint;
    @BindView(R.id.action_subscribe_address)
    Button mActionSubscribe;
    @BindView(R.id.node_proxy_state_card)
    View mProxyStateCard;
    @BindView(R.id.subscribe_addresses)
    TextView mSubscribeAddressView;

    @BindView(R.id.tv_mac_address)
    TextView tvMacAddress;

    private ModelConfigurationViewModel mViewModel;
    /**
     * Set to the ADD opcode by subscribe and to the DELETE opcode by deleteSubscription just
     * before sending. updateMeshMessage reads it when a successful ConfigModelSubscriptionStatus
     * arrives to decide whether the node's physical subscription address is added or removed.
     */
    protected int mMesgType;
    /**
     * Created in onCreate on the main looper. It carries only mOperationTimeout: showProgressbar
     * posts it, hideProgressBar removes it, and onStop clears everything when the activity is
     * finishing.
     */
    private Handler mHandler;
    /**
     * Last proxy state reported by a ConfigProxyStatus, or restored from the Bundle (default
     * true). It picks the proxy button text and the dialog message, and the dialog is offered its
     * opposite.
     */
    private boolean mProxyState;
    /**
     * Proxy state asked for in onProxySet: true when state is 0x01. It is saved and restored
     * across recreation.
     */
    private boolean mRequestedState = true;
    /**
     * Replaced on every emission of the selected node, so it is null until the first emission.
     * Both the subscribe click and deleteSubscription call getItemCount on it.
     */
    protected GroupAddressAdapter mSubscriptionAdapter;
    private RecyclerView recyclerViewAddresses;
    private Spinner spDeviceType;
    /**
     * Spinner labels and the values stored in the node's deviceType line up by index, so position
     * 2 maps to value 2. The node observer uses deviceType directly as a spinner position, so it
     * has to be 0 to 2.
     */
    private String[] deviceTypeItems = new String[]{"设备类型", "控制器", "一体机"};
    private int[] deviceTypeItemValues = new int[]{0,1,2};
    /**
     * True until the first onItemSelected callback. The selection the spinner reports while it is
     * being set up is therefore never written back to the node.
     */
    private boolean isInit = true;
    /**
     * Last node emitted by getSelectedMeshNode. The spinner listener, onSubNodeItemClick,
     * deleteSubscription and onNodeDeleteConfirmed work on this copy rather than reading the
     * LiveData again.
     */
    private ProvisionedMeshNode nodeMeshNode;

    /**
     * Fires 20 seconds after showProgressbar unless hideProgressBar removes it first. Clearing the
     * message queue means a late subscription status finds nothing for handleStatuses to resend.
     * The failure dialog appears only while the visibility flag set in onStart and cleared in
     * onStop is on.
     */
    private final Runnable mOperationTimeout = () -> {
        hideProgressBar();
        mViewModel.getMessageQueue().clear();
        if (mViewModel.isActivityVisibile()) {
            Log.d(TAG, "mOperationTimeout 事务处理失败");
            DialogFragmentTransactionStatus.newInstance(getString(R.string.title_transaction_failed),
                    getString(R.string.operation_timed_out)).show(getSupportFragmentManager(), null);
        }
    };

    /**
     * Cached from isConnectedToProxy, both at the end of onCreate and in its observer.
     * checkConnectivity and onCreateOptionsMenu read it.
     */
    private boolean mIsConnected;

    /**
     * Order matters here. LiveData observers registered with this activity receive values only
     * once it is started, so initView (which assigns spDeviceType) runs at the end of onCreate and
     * still comes before the node observer calls setSelection on it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node_configuration);
        ButterKnife.bind(this);
        mViewModel = new ViewModelProvider(this, mViewModelFactory).get(ModelConfigurationViewModel.class);
        if (savedInstanceState != null) {
            // A request was in flight when the state was saved, so the buttons stay disabled until
            // a reply, a transaction failure or a connection change calls hideProgressBar.
            if (savedInstanceState.getBoolean(PROGRESS_BAR_STATE)) {
                mProgressbar.setVisibility(View.VISIBLE);
                disableClickableViews();
            } else {
                mProgressbar.setVisibility(View.INVISIBLE);
                enableClickableViews();
            }

            // Both values default to true when the Bundle lacks the keys.
            mRequestedState = savedInstanceState.getBoolean(REQUESTED_PROXY_STATE, true);
            mProxyState = savedInstanceState.getBoolean(PROXY_STATE, true);
        }

        mHandler = new Handler();

        // Ensure a node was selected
        final ProvisionedMeshNode node = mViewModel.getSelectedMeshNode().getValue();
        if (node == null) {
            finish();
        }
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_node_configuration);

        final View containerNodeName = findViewById(R.id.container_node_name);
        containerNodeName.findViewById(R.id.image).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_label_black_alpha_24dp));
        final TextView nodeNameTextView = containerNodeName.findViewById(R.id.title);
        nodeNameTextView.setText(R.string.title_node_name);
        final TextView nodeName = containerNodeName.findViewById(R.id.text);
        nodeName.setVisibility(View.VISIBLE);
        // The rename dialog is prefilled with the name currently shown. The new name comes back
        // through onNodeNameUpdated.
        containerNodeName.setOnClickListener(v -> DialogFragmentNodeName.newInstance(nodeName.getText().toString())
                .show(getSupportFragmentManager(), null));

        final Button btnNodeDetails = findViewById(R.id.action_show_details);
        btnNodeDetails.setOnClickListener(v -> {
            final Intent intent = new Intent(this, NodeDetailsActivity.class);
            startActivity(intent);
        });

        final TextView noCompositionData = findViewById(R.id.no_elements);
        final View nodeComposition = findViewById(R.id.composition_action_container);

        mRecyclerViewElements.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the node LiveData itself. Element and model taps come back to
        // onElementClicked and onModelClicked.
        final ElementAdapter adapter = new ElementAdapter(this, mViewModel.getSelectedMeshNode());
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(this);
        mRecyclerViewElements.setAdapter(adapter);

        recyclerViewAddresses = findViewById(R.id.recycler_view_addresses);
        recyclerViewAddresses.setLayoutManager(new LinearLayoutManager(this));
        // Swipes on the subscription address rows go through this callback to onItemDismiss or
        // onItemDismissFailed of this activity, since it implements ItemTouchHelperAdapter.
        final RemovableItemTouchHelperCallback callback = new RemovableItemTouchHelperCallback(this);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerViewAddresses);

        // Set up recyclerview
        final RecyclerView recyclerViewNodeModels = findViewById(R.id.recycler_view_node_models);
        recyclerViewNodeModels.setLayoutManager(new LinearLayoutManager(this));
        // Row clicks reach onSubNodeItemClick. onNodeDeleteCancelled rebinds a row of this
        // adapter.
        nodeAdapter = new SubNodeAdapter(this);
        nodeAdapter.setOnItemClickListener(this);
        recyclerViewNodeModels.setAdapter(nodeAdapter);

        final View containerTTlSettings = findViewById(R.id.container_ttl);
        containerTTlSettings.findViewById(R.id.image).setBackground(ContextCompat.getDrawable(this, R.drawable.ic_numeric));
        final TextView title = containerTTlSettings.findViewById(R.id.title);
        title.setText(R.string.title_ttl);
        final TextView ttlTextView = containerTTlSettings.findViewById(R.id.text);
        ttlTextView.setVisibility(View.VISIBLE);

        // Refuses when any subscription is already listed, then checks the link and the
        // subscription limit. The group is then created in the dialog, and onGroupAdded
        // subscribes the model to it.
        mActionSubscribe.setOnClickListener(v -> {
            Log.d(TAG, "点击订阅");
            if (mSubscriptionAdapter.getItemCount() > 0) {
                mViewModel.displaySnackBar(this, mContainer, getString(R.string.subscribe_address_cancel), Snackbar.LENGTH_LONG);
                return;
            }
            if (!checkConnectivity()) return;
            if (!checkPhySubsLimt()) return;
            DialogFragmentCreateGroup.newInstance(this).show(getSupportFragmentManager(), null);
        });
        // Keeps the subscription views in step with the selected model.
        mViewModel.getSelectedModel().observe(this, model -> {
            if (model != null) {
                updateSubscriptionUi(model);
            }
        });

        // Runs on every node emission. It refreshes the spinner, the address adapter and every
        // summary row, then re-applies updateClickableViews, which can only disable buttons.
        mViewModel.getSelectedMeshNode().observe(this, meshNode -> {
            if (meshNode == null) return;
            spDeviceType.setSelection(meshNode.deviceType);
            nodeMeshNode = meshNode;
            // The adapter is rebuilt from the node's single subscription address, the network and
            // the selected-model LiveData, so the list always reflects the latest node object.
            mSubscriptionAdapter = new GroupAddressAdapter(this, meshNode.getSubscriptionAddresses(), mViewModel.getNetworkLiveData().getMeshNetwork(), mViewModel.getSelectedModel());
            recyclerViewAddresses.setAdapter(mSubscriptionAdapter);

            nodeName.setText(meshNode.getNodeName());
            Log.d(TAG, "设备名称：" + meshNode.getNodeName());

            // The timestamp is always formatted as a short date and time in the zh-CN locale,
            // whatever the device locale is.
            final Locale locale = new Locale("zh", "CN");

            final View timeStamp = findViewById(R.id.container_timestamp);
            timeStamp.setClickable(false);
            final TextView timestampTV = timeStamp.findViewById(R.id.text);
            final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
            timestampTV.setText(format.format(meshNode.getTimeStamp()));

            final View supportedAlgorithm = findViewById(R.id.container_supported_algorithm);
            supportedAlgorithm.setClickable(false);
            final TextView supportedAlgorithTV = supportedAlgorithm.findViewById(R.id.text);
            // This row shows the unicast address as hex digits without a prefix. For example,
            // address 0x0002 becomes the two bytes 00 02 and then the text "0002".
            supportedAlgorithTV.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(meshNode.getUnicastAddress()), false));

            Log.d(TAG, " meshNode.getMeshUuid();" + meshNode.getMeshUuid());
            Log.d(TAG, " meshNode.getUuid();" + meshNode.getUuid());

            tvMacAddress.setText(meshNode.getMac());
            final Map<Integer, Element> elements = meshNode.getElements();

            final View containerGroup = findViewById(R.id.container_group);
            // The group row is shown only when the node has elements, and it formats the node's
            // subscription address.
            if (!elements.isEmpty()) {
                containerGroup.setVisibility(View.VISIBLE);
                containerGroup.setClickable(false);
                final TextView groupTv = containerGroup.findViewById(R.id.text);
                groupTv.setText(MeshAddress.formatAddress(meshNode.getSubscriptionAddresses(), true));
            } else {
                containerGroup.setVisibility(View.GONE);
            }
            updateClickableViews();

            // With elements, the element list is shown and the composition-fetch prompt is hidden.
            // With none, the prompt and the get-composition button are shown instead.
            if (!meshNode.getElements().isEmpty()) {
                nodeComposition.setVisibility(View.GONE);
                noCompositionData.setVisibility(View.INVISIBLE);
                mRecyclerViewElements.setVisibility(View.VISIBLE);
            } else {
                noCompositionData.setVisibility(View.VISIBLE);
                nodeComposition.setVisibility(View.VISIBLE);
                mRecyclerViewElements.setVisibility(View.INVISIBLE);
            }
            // A null TTL means it has not been read yet, so the row shows the unknown text.
            if (meshNode.getTtl() != null) {
                ttlTextView.setText(String.valueOf(meshNode.getTtl()));
            } else {
                ttlTextView.setText(R.string.unknown);
            }
        });
        // Each get action checks the link and then sends to the node's unicast address through the
        // one-argument sendMessage.
        actionGetCompositionData.setOnClickListener(v -> {
            if (!checkConnectivity()) return;
            sendMessage(new ConfigCompositionDataGet());
        });
        actionGetDefaultTtl.setOnClickListener(v -> {
            if (!checkConnectivity()) return;
            sendMessage(new ConfigDefaultTtlGet());
        });
        // Opens without a connectivity check, because the send in setDefaultTtl checks it. An
        // unknown TTL is passed as -1.
        actionSetDefaultTtl.setOnClickListener(v -> {
            final ProvisionedMeshNode meshNode = mViewModel.getSelectedMeshNode().getValue();
            if (meshNode != null) {
                final int ttl = meshNode.getTtl() == null ? -1 : meshNode.getTtl();
                DialogFragmentTtl.newInstance(ttl).show(getSupportFragmentManager(), null);
            }
        });
        actionGetProxyState.setOnClickListener(v -> {
            if (!checkConnectivity()) return;
            sendMessage(new ConfigProxyGet());
        });
        // The dialog proposes the opposite of mProxyState. For example, with the proxy on it
        // offers to turn it off, with the off rationale, and the choice returns through
        // onProxySet.
        actionSetProxyState.setOnClickListener(v -> {
            final String message = mProxyState ? getString(R.string.proxy_set_off_rationale_summary) : getString(R.string.proxy_set_on_rationale_summary);
            DialogFragmentProxySet.newInstance(getString(R.string.title_proxy_state_settings), message, !mProxyState)
                    .show(getSupportFragmentManager(), null);
        });

        // Checks the link, then asks for confirmation; ConfigNodeReset is sent from onNodeReset.
        actionResetNode.setOnClickListener(v -> {
            if (!checkConnectivity()) return;
            DialogFragmentResetNode.newInstance(getString(R.string.action_reset_node), getString(R.string.reset_node_rationale_summary))
                    .show(getSupportFragmentManager(), null);
        });

        // On a reported transaction failure, the progress bar is hidden (which also cancels the
        // pending timeout). The message depends on whether the incomplete-segment timer expired.
        mViewModel.getTransactionStatus().observe(this, transactionFailedLiveData -> {
            if (transactionFailedLiveData != null) {
                hideProgressBar();
                final String message;
                if (transactionFailedLiveData.isIncompleteTimerExpired()) {
                    message = getString(R.string.segments_not_received_timed_out);
                } else {
                    message = getString(R.string.operation_timed_out);
                }
                Log.d(TAG, "getTransactionStatus 事务处理失败");
                DialogFragmentTransactionStatus.newInstance(getString(R.string.title_transaction_failed), message)
                        .show(getSupportFragmentManager(), null);
            }
        });
        // A connection change abandons any pending request by hiding the progress bar.
        // updateClickableViews then runs after the re-enable so it can disable the buttons again,
        // and the menu is rebuilt so it shows connect or disconnect to match.
        mViewModel.isConnectedToProxy().observe(this, isConnected -> {
            if (isConnected != null) {
                mIsConnected = isConnected;
                hideProgressBar();
            }
            updateClickableViews();
            invalidateOptionsMenu();
        });
        // Every reply from the node is routed to updateMeshMessage.
        mViewModel.getMeshMessage().observe(this, this::updateMeshMessage);

        updateProxySettingsCardUi();

        // Reading the current value directly gives the first menu build the right state before the
        // observer delivers anything.
        final Boolean isConnected = mViewModel.isConnectedToProxy().getValue();
        if (isConnected != null) {
            mIsConnected = isConnected;
        }
        invalidateOptionsMenu();
        initView();
        initData();
        setEvent();
    }

    private void initView() {
        spDeviceType = findViewById(R.id.sp_device_type);
    }

    /**
     * Spinner positions equal indices into deviceTypeItemValues, which the selection listener
     * relies on.
     */
    private void initData() {
        ArrayAdapter<String> deviceTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, deviceTypeItems);
        deviceTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDeviceType.setAdapter(deviceTypeAdapter);
    }

    private void setEvent() {
        spDeviceType.setOnItemSelectedListener(islDeviceType);
    }

    /**
     * The visibility flag set here is checked by mOperationTimeout and displayStatusDialogFragment
     * before they show dialogs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mViewModel.setActivityVisible(true);
    }

    /**
     * Which menu is inflated depends on mIsConnected. The connection observer calls
     * invalidateOptionsMenu to rebuild it after a change.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (mIsConnected) {
            getMenuInflater().inflate(R.menu.disconnect, menu);
        } else {
            getMenuInflater().inflate(R.menu.connect, menu);
        }
        return true;
    }
    private SubNodeAdapter nodeAdapter;
    /**
     * After set-up, each selection passes deviceTypeItemValues and the spinner to
     * UIUtil.getValueBySpinner, stores the result in the node's deviceType, and persists the node
     * through updateNode.
     */
    private AdapterView.OnItemSelectedListener islDeviceType = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
           // The first selection comes from initialising the spinner, not from the user
           if(!isInit){
               nodeMeshNode.deviceType = UIUtil.getValueBySpinner(deviceTypeItemValues, spDeviceType);
               mViewModel.getMeshManagerApi().updateNode(nodeMeshNode);
           }
           isInit = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    /**
     * Walks elements and models in map iteration order and stops at the first VendorModel, which
     * becomes the selected node, element and model. Values 1 to 5 then only gate on the link, and
     * any other value throws IllegalStateException. When the node has no VendorModel, nothing is
     * selected.
     */
    @Override
    public void onSubNodeItemClick(final short controlValue) {

        Log.d(TAG, "controlValue：" + controlValue);
        for (Element element : nodeMeshNode.getElements().values()) {
            for (MeshModel meshModel : element.getMeshModels().values()) {
                if (meshModel instanceof VendorModel) {
                    mViewModel.setSelectedMeshNode(nodeMeshNode);
                    mViewModel.setSelectedElement(element);
                    mViewModel.setSelectedModel(meshModel);

                    switch (controlValue){
                        case 1:
                            if(!checkConnectivity()) return;
                            break;
                        case 2:
                            if(!checkConnectivity()) return;
                            break;
                        case 3:
                            if(!checkConnectivity()) return;
                            break;
                        case 4:
                            if(!checkConnectivity()) return;
                            break;
                        case 5:
                            if(!checkConnectivity()) return;
                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + controlValue);
                    }

                    return;
                }
            }
        }
    }

    /**
     * Connect opens the scanner with the arguments shown, disconnect goes through the view model,
     * and Up acts as back. Any other item returns false so the default handling applies.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_connect:
                mViewModel.navigateToScannerActivity(this, false, 2113, false);
                return true;
            case R.id.action_disconnect:
                Log.i("TAG","alexm.debug 关闭网络连接21");
                mViewModel.disconnect();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * When finishing, every pending timeout is dropped so mOperationTimeout cannot run against a
     * finished activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mViewModel.setActivityVisible(false);
        if (isFinishing())
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same three keys that onCreate restores.
        outState.putBoolean(PROGRESS_BAR_STATE, mProgressbar.getVisibility() == View.VISIBLE);
        outState.putBoolean(PROXY_STATE, mProxyState);
        outState.putBoolean(REQUESTED_PROXY_STATE, mRequestedState);
    }

    /**
     * Element taps open the rename dialog, whose result arrives in onElementNameUpdated.
     */
    @Override
    public void onElementClicked(final Element element) {
        DialogFragmentElementName.newInstance(element).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onModelClicked(final ProvisionedMeshNode meshNode, final Element element, final MeshModel meshModel) {
        // The element and model are stored in the view model before navigating, so the model
        // screen reads them from there.
        mViewModel.setSelectedElement(element);
        mViewModel.setSelectedModel(meshModel);
        mViewModel.navigateToModelActivity(this, meshModel);
    }

    @Override
    public void onNodeReset() {
        Log.d(TAG, "重置节点");
        // Sent only after the confirmation dialog. The ConfigNodeResetStatus reply closes this
        // activity in updateMeshMessage.
        sendMessage(new ConfigNodeReset());
    }

    @Override
    public void onConfigurationCompleted() {
        Log.d(TAG, "onConfigurationCompleted");
    }

    @Override
    public boolean onNodeNameUpdated(final String nodeName) {
        final MeshNetwork meshNetwork = mViewModel.getNetworkLiveData().getMeshNetwork();
        final ProvisionedMeshNode provisionedMeshNode = mViewModel.getSelectedMeshNode().getValue();
        if (provisionedMeshNode != null) {
            provisionedMeshNode.setNodeName(nodeName);
            return meshNetwork.updateNodeName(provisionedMeshNode, nodeName);
        }
        return false;
    }

    @Override
    public boolean onElementNameUpdated(final Element element, final String name) {
        final MeshNetwork meshNetwork = mViewModel.getNetworkLiveData().getMeshNetwork();
        if (meshNetwork != null) meshNetwork.updateElementName(element, name);
        return true;
    }


    /**
     * The card is made visible only when the node's features are known and include proxy support.
     * Runs in onCreate and after every ConfigProxyStatus.
     */
    private void updateProxySettingsCardUi() {
        final ProvisionedMeshNode node = mViewModel.getSelectedMeshNode().getValue();
        if (node != null) {
            if (node.getNodeFeatures() != null) {
                final boolean isProxyCapable = node.getNodeFeatures().isProxyFeatureSupported();
                if (isProxyCapable) {
                    mProxyStateCard.setVisibility(View.VISIBLE);
                    updateProxySettingsButtonUi();
                }
            }
        }
    }

    /**
     * The text names the action the button would take: with the proxy on, it offers turning it
     * off.
     */
    private void updateProxySettingsButtonUi() {
        if (mProxyState) {
            mProxyStateRationaleSummary.setText(R.string.proxy_set_off_rationale);
            actionSetProxyState.setText(R.string.action_proxy_state_set_off);
        } else {
            mProxyStateRationaleSummary.setText(R.string.proxy_set_on_rationale);
            actionSetProxyState.setText(R.string.action_proxy_state_set_on);
        }
    }

    private void showProgressbar() {
        // Every send posts another copy of the timeout. Handler.removeCallbacks in hideProgressBar
        // removes all pending copies, so a single reply cancels them all.
        mHandler.postDelayed(mOperationTimeout, 20000);
        disableClickableViews();
        mProgressbar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        // Besides hiding the bar, this re-enables the six action buttons and cancels the timeout.
        // It is used for replies, failures, errors and connection changes alike.
        enableClickableViews();
        mProgressbar.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacks(mOperationTimeout);
    }

    /**
     * Covers only the six node action buttons. The subscribe button and the rows stay enabled.
     */
    private void enableClickableViews() {
        actionGetCompositionData.setEnabled(true);
        actionGetDefaultTtl.setEnabled(true);
        actionSetDefaultTtl.setEnabled(true);
        actionGetProxyState.setEnabled(true);
        actionSetProxyState.setEnabled(true);
        actionResetNode.setEnabled(true);
    }

    private void disableClickableViews() {
        actionGetCompositionData.setEnabled(false);
        actionGetDefaultTtl.setEnabled(false);
        actionSetDefaultTtl.setEnabled(false);
        actionGetProxyState.setEnabled(false);
        actionSetProxyState.setEnabled(false);
        actionResetNode.setEnabled(false);
    }

    /**
     * ProxyConfigFilterStatus is checked in a separate if, so it only hides the progress bar, and
     * the else-if chain below matches at most one reply type.
     */
    private void updateMeshMessage(final MeshMessage meshMessage) {
        Log.d(TAG, "bertk:DeviceConfigActivity->updateMeshMessage");
        if (meshMessage instanceof ProxyConfigFilterStatus) {
            Log.d(TAG, "bertk:ProxyConfigFilterStatus");
            hideProgressBar();
        }
        if (meshMessage instanceof ConfigCompositionDataStatus) {
            Log.d(TAG, "bertk:DeviceConfigActivity->ConfigCompositionDataStatus");
            hideProgressBar();
        } else if (meshMessage instanceof ConfigDefaultTtlStatus) {
            Log.d(TAG, "bertk:DeviceConfigActivity->ConfigDefaultTtlStatus");
            hideProgressBar();
        } else if (meshMessage instanceof ConfigNodeResetStatus) {
            hideProgressBar();
            Log.d(TAG, "alexm debug 重置节点上传网络配置");
            finish();
        } else if (meshMessage instanceof ConfigProxyStatus) {
            Log.d(TAG, "bertk:DeviceConfigActivity->ConfigProxyStatus");
            final ConfigProxyStatus status = (ConfigProxyStatus) meshMessage;
            mProxyState = status.isProxyFeatureEnabled();
            updateProxySettingsCardUi();
            hideProgressBar();
        } else if (meshMessage instanceof ConfigModelSubscriptionStatus) {
            hideProgressBar();
            Log.d(TAG, "bertk:DeviceConfigActivity->ConfigModelSubscriptionStatus");
            final ConfigModelSubscriptionStatus status = (ConfigModelSubscriptionStatus) meshMessage;
            // The head of the message queue is dropped before handleStatuses peeks, so the peek
            // sees the next pending message, if any.
            mViewModel.removeMessage();
            final String message;
            if (status.isSuccessful()) {
                // True means another queued message was just sent. The node is then left unchanged
                // until the last status arrives.
                final boolean cancel = handleStatuses();
                if (cancel) return;

                final ProvisionedMeshNode node = mViewModel.getSelectedMeshNode().getValue();
                final MeshModel meshModel = mViewModel.getSelectedModel().getValue();

                // For example, after subscribe sets the ADD type and a successful status carries
                // address A for a VendorModel with model id 0x05040000, the node records A through
                // addSubsAddrPhy. Other models only get the success snackbar.
                if (MESSAGE_TYPE_CONFIG_MODEL_SUBSCRIPTION_ADD == mMesgType) {
                    if (meshModel instanceof VendorModel && (0x05040000 == meshModel.getModelId())) {
                        node.addSubsAddrPhy(status.getSubscriptionAddress());
                    }
                } else if (MESSAGE_TYPE_CONFIG_MODEL_SUBSCRIPTION_DELETE == mMesgType) {
                    if (meshModel instanceof VendorModel && (0x05040000 == meshModel.getModelId())) {
                        node.rmvSubsAddrPhy(status.getSubscriptionAddress());
                    }
                }

            } else {
                // A failed status shows its status code name in a dialog, and the node keeps its
                // stored address.
                message = status.getStatusCodeName();
                displayStatusDialogFragment(getString(R.string.title_subscription_status), message);
            }
        }
    }

    /**
     * Uses peek, not poll, so the message stays queued until its own status arrives and
     * updateMeshMessage removes it. Returns true when a send was started; otherwise it shows the
     * success snackbar and returns false.
     */
    private boolean handleStatuses() {
        final MeshMessage message = mViewModel.getMessageQueue().peek();
        if (message != null) {
            sendMessage(message);
            return true;
        } else {
            mViewModel.displaySnackBar(this, mContainer, getString(R.string.operation_success), Snackbar.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * Shown only while the activity is visible. Otherwise the status is not shown.
     */
    private void displayStatusDialogFragment(final String title, final String message) {
        if (mViewModel.isActivityVisibile()) {
            DialogFragmentConfigStatus.newInstance(title, message).show(getSupportFragmentManager(), DIALOG_FRAGMENT_CONFIGURATION_STATUS);
        }
    }

    @Override
    public Group createGroup(final String name) {
        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        return network.createGroup(network.getSelectedProvisioner(), name);
    }

    @Override
    public Group createGroup(final UUID uuid, final String name) {
        return mViewModel.getNetworkLiveData().getMeshNetwork().createGroup(uuid, null, name);
    }

    @Override
    public boolean onGroupAdded(final String name, final int address) {
        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        final Group group = network.createGroup(network.getSelectedProvisioner(), address, name);

        if (group != null) {
            if (network.addGroup(group)) {
                subscribe(group, 0);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onGroupAdded(final Group group) {
        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        if (network.addGroup(group)) {
            subscribe(group, 0);
            return true;
        }
        return false;
    }

    @Override
    public void subscribe(final Group group, final int position) {
        final ProvisionedMeshNode provisionedMeshNode = mViewModel.getSelectedMeshNode().getValue();
        if (provisionedMeshNode != null) {
            final Element element = mViewModel.getSelectedElement().getValue();
            if (element != null) {
                final int elementAddress = element.getElementAddress();
                final MeshModel model = mViewModel.getSelectedModel().getValue();
                if (model != null) {
                    final int modelId = model.getModelId();
                    ConfigMessage configMessage;
                    mMesgType = MESSAGE_TYPE_CONFIG_MODEL_SUBSCRIPTION_ADD;
                    final Integer companyIdentifier = provisionedMeshNode.getCompanyIdentifier();
                    final Integer productIdentifier = provisionedMeshNode.getProductIdentifier();
                    if (companyIdentifier != null && productIdentifier != null &&
                            1284 == companyIdentifier && 25106 == productIdentifier) {
                        if (group.getAddressLabel() == null) {
                            Log.d(TAG, "alexm debug 订阅群组1");
                            configMessage = new ConfigModelSubscriptionAdd(provisionedMeshNode.getUnicastAddress(), group.getAddress(), modelId);
                        } else {
                            Log.d(TAG, "alexm debug 订阅群组2");
                            configMessage = new ConfigModelSubscriptionVirtualAddressAdd(provisionedMeshNode.getUnicastAddress(), group.getAddressLabel(), modelId);
                        }
                    } else {
                        if (group.getAddressLabel() == null) {
                            Log.d(TAG, "alexm debug 订阅群组3");
                            configMessage = new ConfigModelSubscriptionAdd(elementAddress, group.getAddress(), modelId);
                        } else {
                            Log.d(TAG, "alexm debug 订阅群组4");
                            configMessage = new ConfigModelSubscriptionVirtualAddressAdd(elementAddress, group.getAddressLabel(), modelId);
                        }
                    }
                    Log.d(TAG, "subscribe_1." + "meshNode.getUnicastAddress()：" + provisionedMeshNode.getUnicastAddress());
                    sendMessage(provisionedMeshNode.getUnicastAddress(), configMessage);
                }
            }
        }
    }

    /**
     * Deletes the address the swiped row shows: the node's subscription address, which the
     * adapter was built from.
     */
    private void deleteSubscription(final int position) {
        // An empty list has no address to delete.
        if (mSubscriptionAdapter.getItemCount() == 0) return;

        // Offline, the swiped row is rebound so it reappears instead of staying dismissed.
        if (!checkConnectivity()) {
            mSubscriptionAdapter.notifyItemChanged(position);
            return;
        }

        final int subscriptionAddress = nodeMeshNode.getSubscriptionAddresses();
        final ProvisionedMeshNode provisionedMeshNode = mViewModel.getSelectedMeshNode().getValue();
        if (provisionedMeshNode != null) {
            final Element element = mViewModel.getSelectedElement().getValue();
            if (element != null) {
                final MeshModel model = mViewModel.getSelectedModel().getValue();
                if (model != null) {
                    ConfigMessage configMessage = null;
                    mMesgType = MESSAGE_TYPE_CONFIG_MODEL_SUBSCRIPTION_DELETE;
                    final Integer companyIdentifier = provisionedMeshNode.getCompanyIdentifier();
                    final Integer productIdentifier = provisionedMeshNode.getProductIdentifier();
                    // Uses the same identifier pair as subscribe to choose between the node's
                    // unicast address and the element address as the target.
                    if (companyIdentifier != null && productIdentifier != null &&
                            1284 == companyIdentifier && 25106 == productIdentifier) {
                        // A group address uses the plain delete. Anything else is treated as a
                        // virtual address: its label UUID is looked up on the model, and when
                        // there is none, no message is built and nothing is sent.
                        if (MeshAddress.isValidGroupAddress(subscriptionAddress)) {
                            configMessage = new ConfigModelSubscriptionDelete(provisionedMeshNode.getUnicastAddress(), subscriptionAddress, model.getModelId());
                        } else {
                            final UUID labelUUID = model.getLabelUUID(subscriptionAddress);
                            if (labelUUID != null) {
                                configMessage = new ConfigModelSubscriptionVirtualAddressDelete(provisionedMeshNode.getUnicastAddress(), labelUUID, model.getModelId());
                            }
                        }
                    } else {
                        if (MeshAddress.isValidGroupAddress(subscriptionAddress)) {
                            configMessage = new ConfigModelSubscriptionDelete(element.getElementAddress(), subscriptionAddress, model.getModelId());
                        } else {
                            final UUID labelUUID = model.getLabelUUID(subscriptionAddress);
                            if (labelUUID != null) {
                                configMessage = new ConfigModelSubscriptionVirtualAddressDelete(element.getElementAddress(), labelUUID, model.getModelId());
                            }
                        }
                    }
                    if (configMessage != null) {
                        sendMessage(provisionedMeshNode.getUnicastAddress(), configMessage);
                    }
                }
            }
        }
    }

    @Override
    public void onItemDismiss(final RemovableViewHolder item) {
        final int position = item.getAdapterPosition();
        if (item instanceof GroupAddressAdapter.ViewHolder) {
            deleteSubscription(position);
        }
    }

    @Override
    public void onItemDismissFailed(final RemovableViewHolder item) {
        // Do nothing
    }

    @Override
    public void onNodeDeleteConfirmed(final int position) {
        Log.d(TAG, "删除群组");
        final MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        if (network.deleteNode(nodeMeshNode)) {
            mViewModel.displaySnackBar(this, mContainer, getString(R.string.node_deleted), Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onNodeDeleteCancelled(final int position) {
        Log.d(TAG, "取消删除群组");
        // Rebinds the swiped row so it slides back into place.
        nodeAdapter.notifyItemChanged(position);
    }

    private void updateSubscriptionUi(final MeshModel meshModel) {
        // With subscriptions, the hint and list are shown. With none, the placeholder text is
        // shown instead.
        final List<Integer> subscribedAddresses = meshModel.getSubscribedAddresses();

        if (!subscribedAddresses.isEmpty()) {
            mSubscribeHint.setVisibility(View.VISIBLE);
            mSubscribeAddressView.setVisibility(View.GONE);
            recyclerViewAddresses.setVisibility(View.VISIBLE);
        } else {
            mSubscribeHint.setVisibility(View.GONE);
            mSubscribeAddressView.setVisibility(View.VISIBLE);
            recyclerViewAddresses.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the disconnected snackbar and returns false when there is no proxy link. Every send
     * path calls it first.
     */
    protected final boolean checkConnectivity() {
        if (!mIsConnected) {
            mViewModel.displayDisconnectedSnackBar(this, mContainer);
            return false;
        }
        return true;
    }

    /**
     * For company id 1284, at most five subscriptions are allowed. With 4 listed a new one passes;
     * with 5 it is refused. With no model selected nothing is listed.
     */
    protected final boolean checkPhySubsLimt() {
        final ProvisionedMeshNode provisionedMeshNode = mViewModel.getSelectedMeshNode().getValue();
        final MeshModel model = mViewModel.getSelectedModel().getValue();
        final List<Integer> subscribedAddresses = model != null ? model.getSubscribedAddresses() : null;
        if (null != provisionedMeshNode) {
            final Integer companyIdentifier = provisionedMeshNode.getCompanyIdentifier();
            if (null != companyIdentifier) {
                if (1284 == companyIdentifier) {
                    if (null != subscribedAddresses && 5 <= subscribedAddresses.size()) {
                        mViewModel.displaySnackBar(this, mContainer, getString(R.string.exceed_subs_limit_rationale), Snackbar.LENGTH_LONG);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    protected void sendMessage(final int dst, final MeshMessage meshMessage) {
        // The order is: check the link, build the PDU, then start the progress and timeout. If
        // createMeshPdu throws IllegalArgumentException, showProgressbar never runs, and the error
        // dialog shows the exception message.
        try {
            if (!checkConnectivity()) return;
            Log.d(TAG, "获取发送消息接口MeshManagerApi ：sendMessage->" + "mViewModel.getMeshManagerApi()");
            mViewModel.getMeshManagerApi().createMeshPdu(dst, meshMessage);
            showProgressbar();
        } catch (IllegalArgumentException ex) {
            hideProgressBar();
            DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage()).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Updates action button states
     */
    private void updateClickableViews() {
        final ProvisionedMeshNode provisionedMeshNode = mViewModel.getSelectedMeshNode().getValue();
        // Only ever disables the buttons. Re-enabling happens through hideProgressBar or the
        // restored state, so this has to run after those calls.
        if (provisionedMeshNode != null && provisionedMeshNode.isConfigured() && !mViewModel.isModelExists(CONFIGURATION_SERVER_MODEL_ID)) {
            disableClickableViews();
        }
    }

    private void sendMessage(final MeshMessage meshMessage) {
        // The destination is always the selected node's unicast address. With no node selected,
        // nothing is sent and no progress is shown.
        try {
            if (!checkConnectivity()) return;
            final ProvisionedMeshNode provisionedMeshNode = mViewModel.getSelectedMeshNode().getValue();
            if (provisionedMeshNode != null) {
                mViewModel.getMeshManagerApi().createMeshPdu(provisionedMeshNode.getUnicastAddress(), meshMessage);
                showProgressbar();
            }
        } catch (IllegalArgumentException ex) {
            hideProgressBar();
            DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage()).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public boolean setDefaultTtl(final int ttl) {
        sendMessage(new ConfigDefaultTtlSet(ttl));
        return true;
    }

    @Override
    public void onProxySet(final int state) {
        sendMessage(new ConfigProxySet(state));
        mRequestedState = state == 0x01;
    }
}
