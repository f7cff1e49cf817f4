/*
 * Fragment screen that shows the selected mesh provisioner's unicast address and global TTL, and
 * lets the user edit both through dialogs. onCreateView builds two rows, gets the activity-scoped
 * GroupControlsViewModel and observes its selected provisioner; each non-null emission is stored
 * in mProvisioner and rendered by updateUi. A tap on a row opens the address or TTL dialog, which
 * calls back into setAddress, getNextProvisionerUnicastAddress or setDefaultTtl. Those callbacks
 * write through save(Provisioner) into the current MeshNetwork and refresh the row only when the
 * update succeeds. The header bar belongs to the host IndexActivity and is also driven by other
 * screens.
 */
package com.soldazo.android.meshauto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.dialog.DialogFragmentError;
import com.soldazo.android.meshauto.node.BaseConfigurationFragment;
import com.soldazo.android.meshauto.provisioners.dialogs.DialogFragmentProvisionerAddress;
import com.soldazo.android.meshauto.provisioners.dialogs.DialogFragmentTtl;
import com.soldazo.android.meshauto.utils.ToastUtils;
import com.soldazo.android.meshauto.utils.UIUtil;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.widget.MyHeader;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;
import no.nordicsemi.android.meshprovisioner.Provisioner;
import no.nordicsemi.android.meshprovisioner.utils.MeshAddress;

public class NetworkSettingProvisionerActivity extends BaseConfigurationFragment implements DialogFragmentTtl.DialogFragmentTtlListener,
        DialogFragmentProvisionerAddress.ProvisionerAddressListener {
    private static final String TAG = NetworkSettingProvisionerActivity.class.getSimpleName();

    private MyHeader myHeader;
    /**
     * Null until the view model first emits a provisioner; while it is null, the row taps and both
     * dialog callbacks do nothing.
     */
    private Provisioner mProvisioner;
    private TextView provisionerUnicast, provisionerTtl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_network_setting_provisioner, null);
        super.onViewCreated(rootView, savedInstanceState);
        // Scoped to the host activity, so this screen shares the view model and its selected
        // provisioner with the activity's other fragments.
        mViewModel = new ViewModelProvider(requireActivity()).get(GroupControlsViewModel.class);
        context = getActivity();
        // The cast requires the host to be IndexActivity; the header lives in the activity layout,
        // not in this fragment's view.
        myHeader = ((IndexActivity) getActivity()).findViewById(R.id.header);
        myHeader.init(getResources().getString(R.string.network_setting));

        final View provisionerUnicastContaier = rootView.findViewById(R.id.container_unicast);
        // setOnClickListener further down makes the row clickable again, so taps still reach the
        // listener.
        provisionerUnicastContaier.setClickable(false);
        ImageView ivProvisionerUnicast = provisionerUnicastContaier.findViewById(R.id.image);
        ivProvisionerUnicast.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_index));
        TextView provisionerUnicastTitle = provisionerUnicastContaier.findViewById(R.id.title);
        provisionerUnicastTitle.setText(R.string.title_unicast_address);

        provisionerUnicast = provisionerUnicastContaier.findViewById(R.id.text);
        provisionerUnicast.setVisibility(View.VISIBLE);

        final View provisionerTtlConatiner = rootView.findViewById(R.id.container_ttl);
        provisionerTtlConatiner.setClickable(false);
        ImageView provisionerTtlIV = provisionerTtlConatiner.findViewById(R.id.image);
        provisionerTtlIV.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_timer));
        TextView provisionerTtlTitle = provisionerTtlConatiner.findViewById(R.id.title);
        provisionerTtlTitle.setText(R.string.title_ttl);
        provisionerTtl = provisionerTtlConatiner.findViewById(R.id.text);
        provisionerTtl.setVisibility(View.VISIBLE);


        provisionerUnicastContaier.setOnClickListener(v -> {
            if (mProvisioner != null)
                DialogFragmentProvisionerAddress.newInstance(mProvisioner.getProvisionerAddress()).show(getChildFragmentManager(), null);
        });

        provisionerTtlConatiner.setOnClickListener(v -> {
            if (mProvisioner != null) {
                DialogFragmentTtl.newInstance(mProvisioner.getGlobalTtl()).show(getChildFragmentManager(), null);
            }
        });
        // Bound to the view lifecycle, so observation stops when the view is destroyed; null
        // values are ignored and the last provisioner stays in use.
        mViewModel.getSelectedProvisioner().observe(getViewLifecycleOwner(), provisioner -> {
            if (provisioner != null) {
                this.mProvisioner = provisioner;
                updateUi(provisioner);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the shown/hidden handling on resume as well, because onHiddenChanged itself only
        // fires when show/hide toggles the fragment.
        boolean hidden = !isVisible();//不可见，让hidden等于true，和父类同步
        onHiddenChanged(hidden);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //页面显示做的事
            myHeader.showBack(false);
        }
    }



    @Override
    public boolean setAddress(final int address) {
        if (mProvisioner != null) {
            if (mProvisioner.assignProvisionerAddress1(address)) {
                if (save(mProvisioner)) {
                    provisionerUnicast.setText(MeshAddress.formatAddress(address, true));
                    mViewModel.disconnect();
                    ToastUtils.show(context, getString(R.string.prover_edit_address));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getNextProvisionerUnicastAddress(final int srcAddress) {
        MeshNetwork network = mViewModel.getNetworkLiveData().getMeshNetwork();
        return network.nextAvailableProvisionerUnicastAddress(srcAddress, network.getSelectedProvisioner());
    }

    @Override
    public boolean setDefaultTtl(final int ttl) {
        if (mProvisioner != null) {
            mProvisioner.setGlobalTtl(ttl);
            if (save(mProvisioner)) {
                provisionerTtl.setText(String.valueOf(ttl));
            }
            return true;
        }
        return false;
    }


    private void updateUi(final Provisioner provisioner) {
        // A provisioner without an assigned address shows the unassigned text instead of a
        // formatted value.
        if (provisioner.getProvisionerAddress() == null) {
            provisionerUnicast.setText(R.string.unicast_address_unassigned);
        } else {
            provisionerUnicast.setText(MeshAddress.formatAddress(provisioner.getProvisionerAddress(), true));
        }
        // The TTL is only shown once the manager API holds a network.
        if (mViewModel.getMeshManagerApi().getMeshNetwork() != null) {
            String defaultTtl = String.valueOf(provisioner.getGlobalTtl());
            provisionerTtl.setText(defaultTtl);
        }
    }

    /**
     * Variant that works on the mProvisioner field. When updateProvisioner throws
     * IllegalArgumentException, it shows an error dialog with the exception message and returns
     * false; it also returns false when no network exists.
     */
    private boolean save() {
        final MeshNetwork network = mViewModel.getMeshManagerApi().getMeshNetwork();
        if (network != null) {
            try {
                return network.updateProvisioner(mProvisioner);
            } catch (IllegalArgumentException ex) {
                DialogFragmentError error = DialogFragmentError.newInstance(getString(R.string.title_error), ex.getMessage());
                error.show(getChildFragmentManager(), null);
            }
        }
        return false;
    }

    /**
     * Used by both dialog callbacks: it returns updateProvisioner's result, or false when no
     * network is loaded. Exceptions are not caught here.
     */
    private boolean save(final Provisioner provisioner) {
        final MeshNetwork network = mViewModel.getMeshManagerApi().getMeshNetwork();
        if (network != null) {
            return network.updateProvisioner(provisioner);
        }
        return false;
    }

    /**
     * A timeout occurred while sending a mesh message.
     */
    public void sendTimeout() {
        // Only shows an error toast; nothing in this screen's state is reset.
        UIUtil.showErrorToast(getString(R.string.data_update_failed));
    }

}
