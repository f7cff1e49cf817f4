/*
 * Dagger sub-component with one no-argument method for each view model the app creates through
 * ViewModelProvider. ViewModelModule builds it through the nested Builder, and its reflective
 * factory matches a requested class against these return types. Every return type must be
 * distinct, because the factory takes the first method whose return type equals the request. A
 * view model class missing from this list makes that factory throw IllegalArgumentException.
 */
package com.soldazo.android.meshauto.di;

import com.soldazo.android.meshauto.viewmodels.AddAppKeyViewModel;
import com.soldazo.android.meshauto.viewmodels.AddKeysViewModel;
import com.soldazo.android.meshauto.viewmodels.AddNetKeyViewModel;
import com.soldazo.android.meshauto.viewmodels.AddProvisionerViewModel;
import com.soldazo.android.meshauto.viewmodels.AppKeysViewModel;
import com.soldazo.android.meshauto.viewmodels.EditAppKeyViewModel;
import com.soldazo.android.meshauto.viewmodels.EditNetKeyViewModel;
import com.soldazo.android.meshauto.viewmodels.EditProvisionerViewModel;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.viewmodels.ModelConfigurationViewModel;
import com.soldazo.android.meshauto.viewmodels.NetKeysViewModel;
import com.soldazo.android.meshauto.viewmodels.NodeConfigurationViewModel;
import com.soldazo.android.meshauto.viewmodels.NodeDetailsViewModel;
import com.soldazo.android.meshauto.viewmodels.ProvisionersViewModel;
import com.soldazo.android.meshauto.viewmodels.ProvisioningViewModel;
import com.soldazo.android.meshauto.viewmodels.PublicationViewModel;
import com.soldazo.android.meshauto.viewmodels.RangesViewModel;
import com.soldazo.android.meshauto.viewmodels.ReconnectViewModel;
import com.soldazo.android.meshauto.viewmodels.ScannerViewModel;
import com.soldazo.android.meshauto.viewmodels.SharedViewModel;
import com.soldazo.android.meshauto.viewmodels.SplashViewModel;

import dagger.Subcomponent;

/**
 * Makes the view models. Each method returns a new instance; the ViewModelProvider.Factory built
 * from this sub-component (ViewModelModule) picks the method by its return type, so the method
 * names are free.
 */
@Subcomponent
public interface ViewModelSubComponent {

    /**
     * Declares no modules and takes no instances, so the view models' dependencies all come from
     * the parent graph, and build() is the only call.
     */
    @Subcomponent.Builder
    interface Builder {
        /**
         * Each call makes a new sub-component. ViewModelModule calls it once, inside its singleton
         * factory binding.
         */
        ViewModelSubComponent build();
    }

    /**
     * Adding a view model means adding a method here whose return type is exactly that class.
     */
    SplashViewModel splashViewModel();

    SharedViewModel commonViewModel();

    ScannerViewModel scannerViewModel();

    GroupControlsViewModel groupControlsViewModel();

    ProvisionersViewModel provisionersViewModel();

    AddProvisionerViewModel addProvisionerViewModel();

    EditProvisionerViewModel editProvisionerViewModel();

    RangesViewModel rangesViewModel();

    NetKeysViewModel netKeysViewModel();

    AddNetKeyViewModel addNetKeyViewModel();

    EditNetKeyViewModel editNetKeyViewModel();

    AppKeysViewModel appKeysViewModel();

    AddAppKeyViewModel addAppKeyViewModel();

    EditAppKeyViewModel editAppKeyViewModel();

    ProvisioningViewModel meshProvisionerViewModel();

    NodeConfigurationViewModel nodeConfigurationViewModel();

    AddKeysViewModel addKeysViewModel();

    NodeDetailsViewModel nodeDetailsViewModel();

    ModelConfigurationViewModel modelConfigurationViewModel();

    PublicationViewModel publicationViewModel();

    ReconnectViewModel reconnectViewModel();
}
