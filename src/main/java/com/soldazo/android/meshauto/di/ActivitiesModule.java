/*
 * Registers one Dagger-android injector per screen, so each listed activity and the two
 * configuration fragments can have their members injected at runtime. Each abstract
 * @ContributesAndroidInjector method stands for a subcomponent, and that subcomponent's factory is
 * put into a map keyed by class; the ActivitiesModule_Contribute... modules below have that shape.
 * Dagger never calls these methods; only the return type and the optional modules attribute
 * matter. Only IndexActivity's entry installs an extra module, so only its subcomponent gets
 * bindings beyond those of the parent component and the injected instance.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.CodeActivity;
import com.soldazo.android.meshauto.CommonConfigurationReadFragment;
import com.soldazo.android.meshauto.CommonConfigurationWriteFragment;
import com.soldazo.android.meshauto.DeviceScannerActivity;
import com.soldazo.android.meshauto.IndexActivity;
import com.soldazo.android.meshauto.NetworkSettingProvisionerActivity;
import com.soldazo.android.meshauto.ParameterControlReadActivity;
import com.soldazo.android.meshauto.ParameterControlWriteActivity;
import com.soldazo.android.meshauto.PhyProvisioningActivity;
import com.soldazo.android.meshauto.ProvisioningActivity;
import com.soldazo.android.meshauto.RealTimeParamActivity;
import com.soldazo.android.meshauto.SplashScreenActivity;
import com.soldazo.android.meshauto.ble.OTAsScanActivity;
import com.soldazo.android.meshauto.ble.ReconnectActivity;
import com.soldazo.android.meshauto.ble.ScannerActivity;
import com.soldazo.android.meshauto.device.DeviceActivity;
import com.soldazo.android.meshauto.device.DeviceConfigActivity;
import com.soldazo.android.meshauto.group.GroupActivity;
import com.soldazo.android.meshauto.group.GroupDetailActivity;
import com.soldazo.android.meshauto.keys.AddAppKeyActivity;
import com.soldazo.android.meshauto.keys.AddAppKeysActivity;
import com.soldazo.android.meshauto.keys.AddNetKeyActivity;
import com.soldazo.android.meshauto.keys.AddNetKeysActivity;
import com.soldazo.android.meshauto.keys.AppKeysActivity;
import com.soldazo.android.meshauto.keys.EditAppKeyActivity;
import com.soldazo.android.meshauto.keys.EditNetKeyActivity;
import com.soldazo.android.meshauto.keys.NetKeysActivity;
import com.soldazo.android.meshauto.node.NodeDetailsActivity;
import com.soldazo.android.meshauto.node.PublicationSettingsActivity;
import com.soldazo.android.meshauto.provisioners.AddProvisionerActivity;
import com.soldazo.android.meshauto.provisioners.EditProvisionerActivity;
import com.soldazo.android.meshauto.provisioners.ProvisionersActivity;
import com.soldazo.android.meshauto.provisioners.RangesActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Abstract and package-private: Dagger reads only the method signatures, so no instance is made,
 * and only components or modules in this di package can list it in their includes.
 */
@Module
abstract class ActivitiesModule {
    /**
     * Each such method must be abstract and take no parameters. The return type is the exact class
     * used as the map key, so a subclass of SplashScreenActivity would not find this injector. The
     * method name only sets the name of the matching ActivitiesModule_Contribute... module.
     */
    @ContributesAndroidInjector
    abstract SplashScreenActivity contributeSplashScreenActivity();

    @ContributesAndroidInjector
    abstract ReconnectActivity contributeReconnectActivity();

    /**
     * FragmentBuildersModule is installed only in IndexActivity's subcomponent, so what it binds
     * is visible to IndexActivity and the subcomponents beneath it, not to the other screens
     * listed here.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract IndexActivity contributeIndexActivity();

    /**
     * The injector is keyed by DeviceActivity, the return type; NetworkActivity in the method name
     * shows up only in the name of the matching module, as ElementConfiguration does for
     * DeviceConfigActivity further down.
     */
    @ContributesAndroidInjector
    abstract DeviceActivity contributeNetworkActivity();

    @ContributesAndroidInjector
    abstract GroupActivity contributeGroupActivity();

    @ContributesAndroidInjector
    abstract ScannerActivity contributeScannerActivity();

    @ContributesAndroidInjector
    abstract OTAsScanActivity contributeOTAsScanActivity();

    @ContributesAndroidInjector
    abstract GroupDetailActivity contributeGroupControlsActivity();

    @ContributesAndroidInjector
    abstract NodeDetailsActivity contributeNodeDetailsActivity();

    @ContributesAndroidInjector
    abstract DeviceConfigActivity contributeElementConfigurationActivity();

    @ContributesAndroidInjector
    abstract PublicationSettingsActivity contributePublicationSettingsActivity();

    @ContributesAndroidInjector
    abstract EditProvisionerActivity contributeEditProvisionersActivity();

    @ContributesAndroidInjector
    abstract RangesActivity contributeRangesActivity();

    @ContributesAndroidInjector
    abstract ProvisionersActivity contributeProvisionersActivity();

    @ContributesAndroidInjector
    abstract NetKeysActivity contributeNetKeysActivity();

    @ContributesAndroidInjector
    abstract AppKeysActivity contributeAppKeysActivity();

    @ContributesAndroidInjector
    abstract AddNetKeysActivity contributeAddNetKeysActivity();

    @ContributesAndroidInjector
    abstract AddAppKeysActivity contributeAddAppKeysActivity();

    @ContributesAndroidInjector
    abstract EditNetKeyActivity contributeEditNetKeyActivity();

    @ContributesAndroidInjector
    abstract EditAppKeyActivity contributeEditAppKeyActivity();

    @ContributesAndroidInjector
    abstract AddNetKeyActivity contributeAddNetKeyActivity();

    @ContributesAndroidInjector
    abstract AddAppKeyActivity contributeAddAppKeyActivity();

    @ContributesAndroidInjector
    abstract CodeActivity contributeCodeActivity();

    @ContributesAndroidInjector
    abstract PhyProvisioningActivity contributeMeshPhyProvisionerActivity();

    @ContributesAndroidInjector
    abstract DeviceScannerActivity contributeDeviceScannerActivity();

    @ContributesAndroidInjector
    abstract RealTimeParamActivity contributeRealTimeParamActivity();

    @ContributesAndroidInjector
    abstract NetworkSettingProvisionerActivity contributeNetworkSettingProvisionerActivity();

    @ContributesAndroidInjector
    abstract ProvisioningActivity contributeMeshProvisionerActivity();

    @ContributesAndroidInjector
    abstract AddProvisionerActivity contributeAddProvisionersActivity();

    /**
     * The return type is a fragment, so this subcomponent is keyed by
     * CommonConfigurationWriteFragment and sits beside the activity subcomponents rather than
     * under any of them; it sees the parent component's bindings, not FragmentBuildersModule's.
     */
    @ContributesAndroidInjector
    abstract CommonConfigurationWriteFragment contributeCommonConfigurationWriteActivity();

    /**
     * Same arrangement as the write fragment above: keyed by CommonConfigurationReadFragment and
     * installed at this level.
     */
    @ContributesAndroidInjector
    abstract CommonConfigurationReadFragment contributeCommonConfigurationReadActivity();

    @ContributesAndroidInjector
    abstract ParameterControlReadActivity contributeParameterControlReadActivity();

    @ContributesAndroidInjector
    abstract ParameterControlWriteActivity contributeParameterControlWriteActivity();
}
