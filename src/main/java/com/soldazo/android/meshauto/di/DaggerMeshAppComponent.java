/*
 * Builds and holds the app's object graph and hands each screen what it needs. The Builder takes a
 * ContextModule and pairs it with a new BleMeshManagerModule, and the constructor's initialize()
 * then assigns every provider field once. The application context, the MeshManagerApi, the
 * NrfMeshRepository and the ViewModelProvider.Factory are each kept as one instance per component.
 * The BLE manager and the scanner repository are requested again at each use.
 * inject(MeshApplication) gives the application a dispatching injector built over a class-keyed
 * map of 33 per-screen factories. A screen's sub-component, when it injects anything, sets only
 * the shared view-model factory, whose sub-component builds view models over the single
 * NrfMeshRepository.
 */
package com.soldazo.android.meshauto.di;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.soldazo.android.meshauto.CodeActivity;
import com.soldazo.android.meshauto.CodeActivity_MembersInjector;
import com.soldazo.android.meshauto.CommonConfigurationReadFragment;
import com.soldazo.android.meshauto.CommonConfigurationWriteFragment;
import com.soldazo.android.meshauto.DeviceScannerActivity;
import com.soldazo.android.meshauto.DeviceScannerActivity_MembersInjector;
import com.soldazo.android.meshauto.IndexActivity;
import com.soldazo.android.meshauto.IndexActivity_MembersInjector;
import com.soldazo.android.meshauto.NetworkSettingProvisionerActivity;
import com.soldazo.android.meshauto.ParameterControlReadActivity;
import com.soldazo.android.meshauto.ParameterControlWriteActivity;
import com.soldazo.android.meshauto.PhyProvisioningActivity;
import com.soldazo.android.meshauto.PhyProvisioningActivity_MembersInjector;
import com.soldazo.android.meshauto.ProvisioningActivity;
import com.soldazo.android.meshauto.ProvisioningActivity_MembersInjector;
import com.soldazo.android.meshauto.RealTimeParamActivity;
import com.soldazo.android.meshauto.RealTimeParamActivity_MembersInjector;
import com.soldazo.android.meshauto.SplashScreenActivity;
import com.soldazo.android.meshauto.ble.BleMeshManager;
import com.soldazo.android.meshauto.ble.OTAsScanActivity;
import com.soldazo.android.meshauto.ble.OTAsScanActivity_MembersInjector;
import com.soldazo.android.meshauto.ble.ReconnectActivity;
import com.soldazo.android.meshauto.ble.ReconnectActivity_MembersInjector;
import com.soldazo.android.meshauto.ble.ScannerActivity;
import com.soldazo.android.meshauto.ble.ScannerActivity_MembersInjector;
import com.soldazo.android.meshauto.device.DeviceActivity;
import com.soldazo.android.meshauto.device.DeviceActivity_MembersInjector;
import com.soldazo.android.meshauto.device.DeviceConfigActivity;
import com.soldazo.android.meshauto.device.DeviceConfigActivity_MembersInjector;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeAddAppKeyActivity.AddAppKeyActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeAddAppKeysActivity.AddAppKeysActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeAddNetKeyActivity.AddNetKeyActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeAddNetKeysActivity.AddNetKeysActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeAddProvisionersActivity.AddProvisionerActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeAppKeysActivity.AppKeysActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeCodeActivity.CodeActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeCommonConfigurationReadActivity.CommonConfigurationReadFragmentSubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeCommonConfigurationWriteActivity.CommonConfigurationWriteFragmentSubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeDeviceScannerActivity.DeviceScannerActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeEditAppKeyActivity.EditAppKeyActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeEditNetKeyActivity.EditNetKeyActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeEditProvisionersActivity.EditProvisionerActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeElementConfigurationActivity.DeviceConfigActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeGroupActivity.GroupActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeGroupControlsActivity.GroupDetailActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeIndexActivity.IndexActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeMeshPhyProvisionerActivity.PhyProvisioningActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeMeshProvisionerActivity.ProvisioningActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeNetKeysActivity.NetKeysActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeNetworkActivity.DeviceActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeNetworkSettingProvisionerActivity.NetworkSettingProvisionerActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeNodeDetailsActivity.NodeDetailsActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeOTAsScanActivity.OTAsScanActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeParameterControlReadActivity.ParameterControlReadActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeParameterControlWriteActivity.ParameterControlWriteActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeProvisionersActivity.ProvisionersActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributePublicationSettingsActivity.PublicationSettingsActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeRangesActivity.RangesActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeRealTimeParamActivity.RealTimeParamActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeReconnectActivity.ReconnectActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeScannerActivity.ScannerActivitySubcomponent;
import com.soldazo.android.meshauto.di.ActivitiesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent;
import com.soldazo.android.meshauto.group.GroupActivity;
import com.soldazo.android.meshauto.group.GroupActivity_MembersInjector;
import com.soldazo.android.meshauto.group.GroupDetailActivity;
import com.soldazo.android.meshauto.group.GroupDetailActivity_MembersInjector;
import com.soldazo.android.meshauto.keys.AddAppKeyActivity;
import com.soldazo.android.meshauto.keys.AddAppKeyActivity_MembersInjector;
import com.soldazo.android.meshauto.keys.AddAppKeysActivity;
import com.soldazo.android.meshauto.keys.AddKeysActivity_MembersInjector;
import com.soldazo.android.meshauto.keys.AddNetKeyActivity;
import com.soldazo.android.meshauto.keys.AddNetKeyActivity_MembersInjector;
import com.soldazo.android.meshauto.keys.AddNetKeysActivity;
import com.soldazo.android.meshauto.keys.AppKeysActivity;
import com.soldazo.android.meshauto.keys.AppKeysActivity_MembersInjector;
import com.soldazo.android.meshauto.keys.EditAppKeyActivity;
import com.soldazo.android.meshauto.keys.EditAppKeyActivity_MembersInjector;
import com.soldazo.android.meshauto.keys.EditNetKeyActivity;
import com.soldazo.android.meshauto.keys.EditNetKeyActivity_MembersInjector;
import com.soldazo.android.meshauto.keys.NetKeysActivity;
import com.soldazo.android.meshauto.keys.NetKeysActivity_MembersInjector;
import com.soldazo.android.meshauto.node.NodeDetailsActivity;
import com.soldazo.android.meshauto.node.NodeDetailsActivity_MembersInjector;
import com.soldazo.android.meshauto.node.PublicationSettingsActivity;
import com.soldazo.android.meshauto.node.PublicationSettingsActivity_MembersInjector;
import com.soldazo.android.meshauto.provisioners.AddProvisionerActivity;
import com.soldazo.android.meshauto.provisioners.AddProvisionerActivity_MembersInjector;
import com.soldazo.android.meshauto.provisioners.EditProvisionerActivity;
import com.soldazo.android.meshauto.provisioners.EditProvisionerActivity_MembersInjector;
import com.soldazo.android.meshauto.provisioners.ProvisionersActivity;
import com.soldazo.android.meshauto.provisioners.ProvisionersActivity_MembersInjector;
import com.soldazo.android.meshauto.provisioners.RangesActivity;
import com.soldazo.android.meshauto.provisioners.RangesActivity_MembersInjector;
import com.soldazo.android.meshauto.viewmodels.AddAppKeyViewModel;
import com.soldazo.android.meshauto.viewmodels.AddAppKeyViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.AddKeysViewModel;
import com.soldazo.android.meshauto.viewmodels.AddKeysViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.AddNetKeyViewModel;
import com.soldazo.android.meshauto.viewmodels.AddNetKeyViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.AddProvisionerViewModel;
import com.soldazo.android.meshauto.viewmodels.AddProvisionerViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.AppKeysViewModel;
import com.soldazo.android.meshauto.viewmodels.AppKeysViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.EditAppKeyViewModel;
import com.soldazo.android.meshauto.viewmodels.EditAppKeyViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.EditNetKeyViewModel;
import com.soldazo.android.meshauto.viewmodels.EditNetKeyViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.EditProvisionerViewModel;
import com.soldazo.android.meshauto.viewmodels.EditProvisionerViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel;
import com.soldazo.android.meshauto.viewmodels.GroupControlsViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.ModelConfigurationViewModel;
import com.soldazo.android.meshauto.viewmodels.ModelConfigurationViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.NetKeysViewModel;
import com.soldazo.android.meshauto.viewmodels.NetKeysViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.NodeConfigurationViewModel;
import com.soldazo.android.meshauto.viewmodels.NodeConfigurationViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.NodeDetailsViewModel;
import com.soldazo.android.meshauto.viewmodels.NodeDetailsViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.NrfMeshRepository;
import com.soldazo.android.meshauto.viewmodels.ProvisionersViewModel;
import com.soldazo.android.meshauto.viewmodels.ProvisionersViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.ProvisioningViewModel;
import com.soldazo.android.meshauto.viewmodels.ProvisioningViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.PublicationViewModel;
import com.soldazo.android.meshauto.viewmodels.PublicationViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.RangesViewModel;
import com.soldazo.android.meshauto.viewmodels.RangesViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.ReconnectViewModel;
import com.soldazo.android.meshauto.viewmodels.ReconnectViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.ScannerRepository;
import com.soldazo.android.meshauto.viewmodels.ScannerViewModel;
import com.soldazo.android.meshauto.viewmodels.ScannerViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.SharedViewModel;
import com.soldazo.android.meshauto.viewmodels.SharedViewModel_Factory;
import com.soldazo.android.meshauto.viewmodels.SplashViewModel;
import com.soldazo.android.meshauto.viewmodels.SplashViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import no.nordicsemi.android.meshprovisioner.MeshManagerApi;

/**
 * The first two suppressions cover the raw (Provider) casts in activityInjectorFactories() and the
 * unchecked generic assignments in initialize(). Without them every map entry would raise a
 * compiler warning.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMeshAppComponent implements MeshAppComponent {
  // Supplies ViewModelSubComponent builders to the view-model factory provider created in
  // initialize(). Each get() returns a new builder object, so nothing is shared through this field
  // except access to the outer component's providers.
  private Provider<ViewModelSubComponent.Builder> viewModelSubComponentBuilderProvider;

  // One field per screen follows, 33 in all. Each holds a Provider of that screen's sub-component
  // factory. All of them are assigned in initialize() before any other method runs, and
  // activityInjectorFactories() is the only place that reads them.
  private Provider<SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

  private Provider<IndexActivitySubcomponent.Factory> indexActivitySubcomponentFactoryProvider;

  private Provider<ProvisionersActivitySubcomponent.Factory> provisionersActivitySubcomponentFactoryProvider;

  private Provider<AddProvisionerActivitySubcomponent.Factory> addProvisionerActivitySubcomponentFactoryProvider;

  private Provider<EditProvisionerActivitySubcomponent.Factory> editProvisionerActivitySubcomponentFactoryProvider;

  private Provider<NetworkSettingProvisionerActivitySubcomponent.Factory> networkSettingProvisionerActivitySubcomponentFactoryProvider;

  private Provider<RangesActivitySubcomponent.Factory> rangesActivitySubcomponentFactoryProvider;

  private Provider<NetKeysActivitySubcomponent.Factory> netKeysActivitySubcomponentFactoryProvider;

  private Provider<AddNetKeyActivitySubcomponent.Factory> addNetKeyActivitySubcomponentFactoryProvider;

  private Provider<EditNetKeyActivitySubcomponent.Factory> editNetKeyActivitySubcomponentFactoryProvider;

  private Provider<AppKeysActivitySubcomponent.Factory> appKeysActivitySubcomponentFactoryProvider;

  private Provider<AddAppKeyActivitySubcomponent.Factory> addAppKeyActivitySubcomponentFactoryProvider;

  private Provider<EditAppKeyActivitySubcomponent.Factory> editAppKeyActivitySubcomponentFactoryProvider;

  // Provisioning and PhyProvisioning screens have separate factories and separate map keys, yet
  // their sub-components inject the same shared view-model factory.
  private Provider<ProvisioningActivitySubcomponent.Factory> provisioningActivitySubcomponentFactoryProvider;

  private Provider<PhyProvisioningActivitySubcomponent.Factory> phyProvisioningActivitySubcomponentFactoryProvider;

  private Provider<OTAsScanActivitySubcomponent.Factory> oTAsScanActivitySubcomponentFactoryProvider;

  private Provider<DeviceConfigActivitySubcomponent.Factory> deviceConfigActivitySubcomponentFactoryProvider;

  private Provider<AddAppKeysActivitySubcomponent.Factory> addAppKeysActivitySubcomponentFactoryProvider;

  private Provider<AddNetKeysActivitySubcomponent.Factory> addNetKeysActivitySubcomponentFactoryProvider;

  // ScannerActivity sits in the ble package and DeviceScannerActivity in the root package. They
  // are distinct map keys with distinct factories, so one scanner screen can change without
  // touching the other.
  private Provider<ScannerActivitySubcomponent.Factory> scannerActivitySubcomponentFactoryProvider;

  private Provider<DeviceScannerActivitySubcomponent.Factory> deviceScannerActivitySubcomponentFactoryProvider;

  private Provider<ReconnectActivitySubcomponent.Factory> reconnectActivitySubcomponentFactoryProvider;

  private Provider<NodeDetailsActivitySubcomponent.Factory> nodeDetailsActivitySubcomponentFactoryProvider;

  private Provider<GroupDetailActivitySubcomponent.Factory> groupDetailActivitySubcomponentFactoryProvider;

  private Provider<PublicationSettingsActivitySubcomponent.Factory> publicationSettingsActivitySubcomponentFactoryProvider;

  // Although these two providers serve fragments, their factories go into the same class-keyed map
  // as the activities. The dispatching injector therefore finds them the same way, by the
  // fragment's class.
  private Provider<CommonConfigurationReadFragmentSubcomponent.Factory> commonConfigurationReadFragmentSubcomponentFactoryProvider;

  private Provider<CommonConfigurationWriteFragmentSubcomponent.Factory> commonConfigurationWriteFragmentSubcomponentFactoryProvider;

  private Provider<CodeActivitySubcomponent.Factory> codeActivitySubcomponentFactoryProvider;

  private Provider<ParameterControlReadActivitySubcomponent.Factory> parameterControlReadActivitySubcomponentFactoryProvider;

  private Provider<ParameterControlWriteActivitySubcomponent.Factory> parameterControlWriteActivitySubcomponentFactoryProvider;

  // RealTimeParamActivity receives the view-model factory. The two ParameterControl screens
  // declared just above it receive nothing.
  private Provider<RealTimeParamActivitySubcomponent.Factory> realTimeParamActivitySubcomponentFactoryProvider;

  // DeviceActivity's sub-component type is nested in ActivitiesModule_ContributeNetworkActivity,
  // and DeviceConfigActivity's in ActivitiesModule_ContributeElementConfigurationActivity. When
  // tracing a screen, search by sub-component type rather than by module name.
  private Provider<DeviceActivitySubcomponent.Factory> deviceActivitySubcomponentFactoryProvider;

  private Provider<GroupActivitySubcomponent.Factory> groupActivitySubcomponentFactoryProvider;

  // Cached through DoubleCheck, so every screen that injects receives the same
  // ViewModelProvider.Factory instance for the life of this component.
  private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

  // Cached application Context taken from the ContextModule passed to the Builder. It must be
  // assigned before the mesh providers in initialize(), because they receive this field's value
  // when they are created.
  private Provider<Context> provideApplicationContextProvider;

  // One MeshManagerApi per component, built from the BleMeshManagerModule and the cached context.
  // It feeds both the NrfMeshRepository and every getScannerRepository() call, so those objects
  // see the same instance.
  private Provider<MeshManagerApi> provideMeshManagerApiProvider;

  // Not wrapped in DoubleCheck, so each get() asks the module factory again. In this class it is
  // passed only to the NrfMeshRepository factory, whose result is cached. That single consumer
  // therefore reads it at most once per component.
  private Provider<BleMeshManager> provideBleMeshManagerProvider;

  // One NrfMeshRepository per component. Every view-model method in ViewModelSubComponentImpl
  // passes this same instance to the view model it builds.
  private Provider<NrfMeshRepository> provideNrfMeshRepositoryProvider;

  // Private, so only Builder.build() creates components. initialize() assigns every provider field
  // before the constructor returns, so no provider is null when an inject method is later called.
  private DaggerMeshAppComponent(ContextModule contextModuleParam,
      BleMeshManagerModule bleMeshManagerModuleParam) {

    initialize(contextModuleParam, bleMeshManagerModuleParam);

  }

  // Each call returns a new, empty Builder. Every component it builds has its own cached
  // singletons, independent of any other component.
  public static MeshAppComponent.Builder builder() {
    return new Builder();
  }

  // Nothing here caches the result. Each call invokes the module's static provider method with the
  // cached context and MeshManagerApi, so SharedViewModel, ScannerViewModel and
  // GroupControlsViewModel each trigger a separate call per view model built. The first call here
  // can also be what first creates the context and MeshManagerApi.
  private ScannerRepository getScannerRepository() {
    return ViewModelModule_ProvideScannerRepositoryFactory.provideScannerRepository(provideApplicationContextProvider.get(), provideMeshManagerApiProvider.get());
  }

  // Builds a fresh map on every call. The expected size 33 only pre-sizes the map and matches the
  // number of put calls below, so a new screen needs its own put line and a matching count. The
  // raw (Provider) cast is needed because a Provider of a specific sub-component Factory is not a
  // subtype of Provider<AndroidInjector.Factory<?>> under Java generics.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(33)
        .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
        .put(IndexActivity.class, (Provider) indexActivitySubcomponentFactoryProvider)
        .put(ProvisionersActivity.class, (Provider) provisionersActivitySubcomponentFactoryProvider)
        .put(AddProvisionerActivity.class, (Provider) addProvisionerActivitySubcomponentFactoryProvider)
        .put(EditProvisionerActivity.class, (Provider) editProvisionerActivitySubcomponentFactoryProvider)
        .put(NetworkSettingProvisionerActivity.class, (Provider) networkSettingProvisionerActivitySubcomponentFactoryProvider)
        .put(RangesActivity.class, (Provider) rangesActivitySubcomponentFactoryProvider)
        .put(NetKeysActivity.class, (Provider) netKeysActivitySubcomponentFactoryProvider)
        .put(AddNetKeyActivity.class, (Provider) addNetKeyActivitySubcomponentFactoryProvider)
        .put(EditNetKeyActivity.class, (Provider) editNetKeyActivitySubcomponentFactoryProvider)
        .put(AppKeysActivity.class, (Provider) appKeysActivitySubcomponentFactoryProvider)
        .put(AddAppKeyActivity.class, (Provider) addAppKeyActivitySubcomponentFactoryProvider)
        .put(EditAppKeyActivity.class, (Provider) editAppKeyActivitySubcomponentFactoryProvider)
        .put(ProvisioningActivity.class, (Provider) provisioningActivitySubcomponentFactoryProvider)
        .put(PhyProvisioningActivity.class, (Provider) phyProvisioningActivitySubcomponentFactoryProvider)
        .put(OTAsScanActivity.class, (Provider) oTAsScanActivitySubcomponentFactoryProvider)
        .put(DeviceConfigActivity.class, (Provider) deviceConfigActivitySubcomponentFactoryProvider)
        .put(AddAppKeysActivity.class, (Provider) addAppKeysActivitySubcomponentFactoryProvider)
        .put(AddNetKeysActivity.class, (Provider) addNetKeysActivitySubcomponentFactoryProvider)
        .put(ScannerActivity.class, (Provider) scannerActivitySubcomponentFactoryProvider)
        .put(DeviceScannerActivity.class, (Provider) deviceScannerActivitySubcomponentFactoryProvider)
        .put(ReconnectActivity.class, (Provider) reconnectActivitySubcomponentFactoryProvider)
        .put(NodeDetailsActivity.class, (Provider) nodeDetailsActivitySubcomponentFactoryProvider)
        .put(GroupDetailActivity.class, (Provider) groupDetailActivitySubcomponentFactoryProvider)
        .put(PublicationSettingsActivity.class, (Provider) publicationSettingsActivitySubcomponentFactoryProvider)
        .put(CommonConfigurationReadFragment.class, (Provider) commonConfigurationReadFragmentSubcomponentFactoryProvider)
        .put(CommonConfigurationWriteFragment.class, (Provider) commonConfigurationWriteFragmentSubcomponentFactoryProvider)
        .put(CodeActivity.class, (Provider) codeActivitySubcomponentFactoryProvider)
        .put(ParameterControlReadActivity.class, (Provider) parameterControlReadActivitySubcomponentFactoryProvider)
        .put(ParameterControlWriteActivity.class, (Provider) parameterControlWriteActivitySubcomponentFactoryProvider)
        .put(RealTimeParamActivity.class, (Provider) realTimeParamActivitySubcomponentFactoryProvider)
        .put(DeviceActivity.class, (Provider) deviceActivitySubcomponentFactoryProvider)
        .put(GroupActivity.class, (Provider) groupActivitySubcomponentFactoryProvider)
        .build();
  }

  // Pairs the class-keyed map with an empty string-keyed map, so lookups depend only on the
  // injected object's class. Each call produces a new injector over a new map.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.<Object>newInstance(activityInjectorFactories(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // The order of steps matters. The 33 screen providers and the view-model builder provider depend
  // on nothing. Each mesh provider, however, must be created after the fields it reads, because
  // its create() receives the field's current value. For example, creating
  // provideMeshManagerApiProvider before provideApplicationContextProvider would hand its factory
  // a null context provider.
  @SuppressWarnings("unchecked")
  private void initialize(final ContextModule contextModuleParam,
      final BleMeshManagerModule bleMeshManagerModuleParam) {
    // Each get() returns a new ViewModelSubComponentBuilder. The builder has no state of its own
    // and reaches the outer component's providers through the inner-class link.
    this.viewModelSubComponentBuilderProvider = new Provider<ViewModelSubComponent.Builder>() {
      @Override
      public ViewModelSubComponent.Builder get() {
        return new ViewModelSubComponentBuilder();
      }
    };
    // This provider and the following ones through groupActivitySubcomponentFactoryProvider share
    // one shape: a get() that returns a new, stateless factory object. Two lookups for the same
    // screen therefore yield two factory instances that behave identically.
    this.splashScreenActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory get(
          ) {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    this.indexActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeIndexActivity.IndexActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeIndexActivity.IndexActivitySubcomponent.Factory get() {
        return new IndexActivitySubcomponentFactory();
      }
    };
    this.provisionersActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeProvisionersActivity.ProvisionersActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeProvisionersActivity.ProvisionersActivitySubcomponent.Factory get(
          ) {
        return new ProvisionersActivitySubcomponentFactory();
      }
    };
    this.addProvisionerActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAddProvisionersActivity.AddProvisionerActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAddProvisionersActivity.AddProvisionerActivitySubcomponent.Factory get(
          ) {
        return new AddProvisionerActivitySubcomponentFactory();
      }
    };
    this.editProvisionerActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeEditProvisionersActivity.EditProvisionerActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeEditProvisionersActivity.EditProvisionerActivitySubcomponent.Factory get(
          ) {
        return new EditProvisionerActivitySubcomponentFactory();
      }
    };
    // The factory this returns builds a sub-component whose inject() is empty. Registering it
    // still lets the dispatching injector find the screen by class.
    this.networkSettingProvisionerActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeNetworkSettingProvisionerActivity.NetworkSettingProvisionerActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeNetworkSettingProvisionerActivity.NetworkSettingProvisionerActivitySubcomponent.Factory get(
          ) {
        return new NetworkSettingProvisionerActivitySubcomponentFactory();
      }
    };
    this.rangesActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeRangesActivity.RangesActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeRangesActivity.RangesActivitySubcomponent.Factory get() {
        return new RangesActivitySubcomponentFactory();
      }
    };
    this.netKeysActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeNetKeysActivity.NetKeysActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeNetKeysActivity.NetKeysActivitySubcomponent.Factory get(
          ) {
        return new NetKeysActivitySubcomponentFactory();
      }
    };
    this.addNetKeyActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAddNetKeyActivity.AddNetKeyActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAddNetKeyActivity.AddNetKeyActivitySubcomponent.Factory get(
          ) {
        return new AddNetKeyActivitySubcomponentFactory();
      }
    };
    this.editNetKeyActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeEditNetKeyActivity.EditNetKeyActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeEditNetKeyActivity.EditNetKeyActivitySubcomponent.Factory get(
          ) {
        return new EditNetKeyActivitySubcomponentFactory();
      }
    };
    this.appKeysActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAppKeysActivity.AppKeysActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAppKeysActivity.AppKeysActivitySubcomponent.Factory get() {
        return new AppKeysActivitySubcomponentFactory();
      }
    };
    this.addAppKeyActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAddAppKeyActivity.AddAppKeyActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAddAppKeyActivity.AddAppKeyActivitySubcomponent.Factory get(
          ) {
        return new AddAppKeyActivitySubcomponentFactory();
      }
    };
    this.editAppKeyActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeEditAppKeyActivity.EditAppKeyActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeEditAppKeyActivity.EditAppKeyActivitySubcomponent.Factory get(
          ) {
        return new EditAppKeyActivitySubcomponentFactory();
      }
    };
    this.provisioningActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeMeshProvisionerActivity.ProvisioningActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeMeshProvisionerActivity.ProvisioningActivitySubcomponent.Factory get(
          ) {
        return new ProvisioningActivitySubcomponentFactory();
      }
    };
    this.phyProvisioningActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeMeshPhyProvisionerActivity.PhyProvisioningActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeMeshPhyProvisionerActivity.PhyProvisioningActivitySubcomponent.Factory get(
          ) {
        return new PhyProvisioningActivitySubcomponentFactory();
      }
    };
    this.oTAsScanActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeOTAsScanActivity.OTAsScanActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeOTAsScanActivity.OTAsScanActivitySubcomponent.Factory get(
          ) {
        return new OTAsScanActivitySubcomponentFactory();
      }
    };
    this.deviceConfigActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeElementConfigurationActivity.DeviceConfigActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeElementConfigurationActivity.DeviceConfigActivitySubcomponent.Factory get(
          ) {
        return new DeviceConfigActivitySubcomponentFactory();
      }
    };
    this.addAppKeysActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAddAppKeysActivity.AddAppKeysActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAddAppKeysActivity.AddAppKeysActivitySubcomponent.Factory get(
          ) {
        return new AddAppKeysActivitySubcomponentFactory();
      }
    };
    this.addNetKeysActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeAddNetKeysActivity.AddNetKeysActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeAddNetKeysActivity.AddNetKeysActivitySubcomponent.Factory get(
          ) {
        return new AddNetKeysActivitySubcomponentFactory();
      }
    };
    this.scannerActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeScannerActivity.ScannerActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeScannerActivity.ScannerActivitySubcomponent.Factory get(
          ) {
        return new ScannerActivitySubcomponentFactory();
      }
    };
    this.deviceScannerActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeDeviceScannerActivity.DeviceScannerActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeDeviceScannerActivity.DeviceScannerActivitySubcomponent.Factory get(
          ) {
        return new DeviceScannerActivitySubcomponentFactory();
      }
    };
    this.reconnectActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeReconnectActivity.ReconnectActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeReconnectActivity.ReconnectActivitySubcomponent.Factory get(
          ) {
        return new ReconnectActivitySubcomponentFactory();
      }
    };
    this.nodeDetailsActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeNodeDetailsActivity.NodeDetailsActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeNodeDetailsActivity.NodeDetailsActivitySubcomponent.Factory get(
          ) {
        return new NodeDetailsActivitySubcomponentFactory();
      }
    };
    this.groupDetailActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeGroupControlsActivity.GroupDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeGroupControlsActivity.GroupDetailActivitySubcomponent.Factory get(
          ) {
        return new GroupDetailActivitySubcomponentFactory();
      }
    };
    this.publicationSettingsActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributePublicationSettingsActivity.PublicationSettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributePublicationSettingsActivity.PublicationSettingsActivitySubcomponent.Factory get(
          ) {
        return new PublicationSettingsActivitySubcomponentFactory();
      }
    };
    // The Read and Write fragment providers are wired exactly like the activity providers. Nothing
    // in their shape marks them as fragments.
    this.commonConfigurationReadFragmentSubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeCommonConfigurationReadActivity.CommonConfigurationReadFragmentSubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeCommonConfigurationReadActivity.CommonConfigurationReadFragmentSubcomponent.Factory get(
          ) {
        return new CommonConfigurationReadFragmentSubcomponentFactory();
      }
    };
    this.commonConfigurationWriteFragmentSubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeCommonConfigurationWriteActivity.CommonConfigurationWriteFragmentSubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeCommonConfigurationWriteActivity.CommonConfigurationWriteFragmentSubcomponent.Factory get(
          ) {
        return new CommonConfigurationWriteFragmentSubcomponentFactory();
      }
    };
    this.codeActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeCodeActivity.CodeActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeCodeActivity.CodeActivitySubcomponent.Factory get() {
        return new CodeActivitySubcomponentFactory();
      }
    };
    this.parameterControlReadActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeParameterControlReadActivity.ParameterControlReadActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeParameterControlReadActivity.ParameterControlReadActivitySubcomponent.Factory get(
          ) {
        return new ParameterControlReadActivitySubcomponentFactory();
      }
    };
    this.parameterControlWriteActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeParameterControlWriteActivity.ParameterControlWriteActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeParameterControlWriteActivity.ParameterControlWriteActivitySubcomponent.Factory get(
          ) {
        return new ParameterControlWriteActivitySubcomponentFactory();
      }
    };
    this.realTimeParamActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeRealTimeParamActivity.RealTimeParamActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeRealTimeParamActivity.RealTimeParamActivitySubcomponent.Factory get(
          ) {
        return new RealTimeParamActivitySubcomponentFactory();
      }
    };
    this.deviceActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeNetworkActivity.DeviceActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeNetworkActivity.DeviceActivitySubcomponent.Factory get() {
        return new DeviceActivitySubcomponentFactory();
      }
    };
    this.groupActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeGroupActivity.GroupActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeGroupActivity.GroupActivitySubcomponent.Factory get() {
        return new GroupActivitySubcomponentFactory();
      }
    };
    // DoubleCheck.provider makes the first get() build the value and every later get() return that
    // same object, with locking for concurrent callers. Here that makes the view-model factory
    // component-wide, and it is built lazily when the first screen injects.
    this.provideViewModelFactoryProvider = DoubleCheck.provider(ViewModelModule_ProvideViewModelFactoryFactory.create(viewModelSubComponentBuilderProvider));
    // Wraps the ContextModule the Builder required. The context is cached the same way and fetched
    // only on first use.
    this.provideApplicationContextProvider = DoubleCheck.provider(ContextModule_ProvideApplicationContextFactory.create(contextModuleParam));
    // Reads the context provider assigned just above, which is why this line comes after it. Being
    // cached, it gives the scanner repository and the mesh repository one shared MeshManagerApi.
    this.provideMeshManagerApiProvider = DoubleCheck.provider(BleMeshManagerModule_ProvideMeshManagerApiFactory.create(bleMeshManagerModuleParam, provideApplicationContextProvider));
    // Left uncached. The field comment explains why the shown code still builds at most one BLE
    // manager per component.
    this.provideBleMeshManagerProvider = BleMeshManagerModule_ProvideBleMeshManagerFactory.create(bleMeshManagerModuleParam, provideApplicationContextProvider);
    // Created last because it takes both the MeshManagerApi and the BLE manager providers. Its
    // cached value is the repository every view model receives.
    this.provideNrfMeshRepositoryProvider = DoubleCheck.provider(ViewModelModule_ProvideNrfMeshRepositoryFactory.create(provideMeshManagerApiProvider, provideBleMeshManagerProvider));
  }

  // Entry point for the application object. The application's dispatching injector is set by this
  // call, so screens looked up through that injector depend on it having run.
  @Override
  public void inject(MeshApplication meshApplication) {
    injectMeshApplication(meshApplication);
  }

  // Sets a new DispatchingAndroidInjector on the instance and returns that same instance. A second
  // inject call replaces it with an equivalent injector built over a fresh map of the same
  // providers.
  private MeshApplication injectMeshApplication(MeshApplication instance) {
    MeshApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjector());
    return instance;
  }

  // Callers set only the ContextModule. build() creates BleMeshManagerModule with its no-argument
  // constructor, so this Builder offers no way to pass in a different one.
  private static final class Builder implements MeshAppComponent.Builder {
    /**
     * Null until contextModule(...) is called. build() refuses to proceed while it is still null.
     */
    private ContextModule contextModule;

    /**
     * Passing null throws at once from checkNotNull rather than later in build(). A second call
     * replaces the module set by the first.
     */
    @Override
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Without a ContextModule, checkBuilderRequirement throws an IllegalStateException naming
     * ContextModule. Otherwise each call constructs a new component, and with it a new cached
     * context, MeshManagerApi, repository and view-model factory. The same Builder can be used
     * again this way.
     */
    @Override
    public MeshAppComponent build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      return new DaggerMeshAppComponent(contextModule, new BleMeshManagerModule());
    }
  }

  // Declared as an inner class so the sub-component it builds can read the outer component's
  // providers. Each build() returns a fresh ViewModelSubComponentImpl, which is equally stateless.
  private final class ViewModelSubComponentBuilder implements ViewModelSubComponent.Builder {
    @Override
    public ViewModelSubComponent build() {
      return new ViewModelSubComponentImpl();
    }
  }

  // Like every screen factory here, it rejects a null screen through checkNotNull and then builds
  // a sub-component that ignores the instance given. The object to fill is passed again later to
  // inject().
  private final class SplashScreenActivitySubcomponentFactory implements SplashScreenActivitySubcomponent.Factory {
    @Override
    public SplashScreenActivitySubcomponent create(SplashScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashScreenActivitySubcomponentImpl(instance);
    }
  }

  // Same null check and construction as the other factories. IndexActivity's sub-component is one
  // of those that sets the view-model factory.
  private final class IndexActivitySubcomponentFactory implements IndexActivitySubcomponent.Factory {
    @Override
    public IndexActivitySubcomponent create(IndexActivity instance) {
      Preconditions.checkNotNull(instance);
      return new IndexActivitySubcomponentImpl(instance);
    }
  }

  private final class ProvisionersActivitySubcomponentFactory implements ProvisionersActivitySubcomponent.Factory {
    @Override
    public ProvisionersActivitySubcomponent create(ProvisionersActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProvisionersActivitySubcomponentImpl(instance);
    }
  }

  private final class AddProvisionerActivitySubcomponentFactory implements AddProvisionerActivitySubcomponent.Factory {
    @Override
    public AddProvisionerActivitySubcomponent create(AddProvisionerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddProvisionerActivitySubcomponentImpl(instance);
    }
  }

  private final class EditProvisionerActivitySubcomponentFactory implements EditProvisionerActivitySubcomponent.Factory {
    @Override
    public EditProvisionerActivitySubcomponent create(EditProvisionerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditProvisionerActivitySubcomponentImpl(instance);
    }
  }

  // Its sub-component injects nothing. This screen therefore gets no field from the graph even
  // though it has an entry in the class-keyed map.
  private final class NetworkSettingProvisionerActivitySubcomponentFactory implements NetworkSettingProvisionerActivitySubcomponent.Factory {
    @Override
    public NetworkSettingProvisionerActivitySubcomponent create(
        NetworkSettingProvisionerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NetworkSettingProvisionerActivitySubcomponentImpl(instance);
    }
  }

  private final class RangesActivitySubcomponentFactory implements RangesActivitySubcomponent.Factory {
    @Override
    public RangesActivitySubcomponent create(RangesActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RangesActivitySubcomponentImpl(instance);
    }
  }

  private final class NetKeysActivitySubcomponentFactory implements NetKeysActivitySubcomponent.Factory {
    @Override
    public NetKeysActivitySubcomponent create(NetKeysActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NetKeysActivitySubcomponentImpl(instance);
    }
  }

  private final class AddNetKeyActivitySubcomponentFactory implements AddNetKeyActivitySubcomponent.Factory {
    @Override
    public AddNetKeyActivitySubcomponent create(AddNetKeyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddNetKeyActivitySubcomponentImpl(instance);
    }
  }

  private final class EditNetKeyActivitySubcomponentFactory implements EditNetKeyActivitySubcomponent.Factory {
    @Override
    public EditNetKeyActivitySubcomponent create(EditNetKeyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditNetKeyActivitySubcomponentImpl(instance);
    }
  }

  private final class AppKeysActivitySubcomponentFactory implements AppKeysActivitySubcomponent.Factory {
    @Override
    public AppKeysActivitySubcomponent create(AppKeysActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AppKeysActivitySubcomponentImpl(instance);
    }
  }

  private final class AddAppKeyActivitySubcomponentFactory implements AddAppKeyActivitySubcomponent.Factory {
    @Override
    public AddAppKeyActivitySubcomponent create(AddAppKeyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddAppKeyActivitySubcomponentImpl(instance);
    }
  }

  private final class EditAppKeyActivitySubcomponentFactory implements EditAppKeyActivitySubcomponent.Factory {
    @Override
    public EditAppKeyActivitySubcomponent create(EditAppKeyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditAppKeyActivitySubcomponentImpl(instance);
    }
  }

  // Builds the sub-component for ProvisioningActivity, which is keyed separately from
  // PhyProvisioningActivity although both receive the same injected object.
  private final class ProvisioningActivitySubcomponentFactory implements ProvisioningActivitySubcomponent.Factory {
    @Override
    public ProvisioningActivitySubcomponent create(ProvisioningActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProvisioningActivitySubcomponentImpl(instance);
    }
  }

  private final class PhyProvisioningActivitySubcomponentFactory implements PhyProvisioningActivitySubcomponent.Factory {
    @Override
    public PhyProvisioningActivitySubcomponent create(PhyProvisioningActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PhyProvisioningActivitySubcomponentImpl(instance);
    }
  }

  private final class OTAsScanActivitySubcomponentFactory implements OTAsScanActivitySubcomponent.Factory {
    @Override
    public OTAsScanActivitySubcomponent create(OTAsScanActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OTAsScanActivitySubcomponentImpl(instance);
    }
  }

  private final class DeviceConfigActivitySubcomponentFactory implements DeviceConfigActivitySubcomponent.Factory {
    @Override
    public DeviceConfigActivitySubcomponent create(DeviceConfigActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DeviceConfigActivitySubcomponentImpl(instance);
    }
  }

  // AddAppKeysActivity, and AddNetKeysActivity in the next factory, are injected through the same
  // AddKeysActivity_MembersInjector. A change to that injector affects both screens.
  private final class AddAppKeysActivitySubcomponentFactory implements AddAppKeysActivitySubcomponent.Factory {
    @Override
    public AddAppKeysActivitySubcomponent create(AddAppKeysActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddAppKeysActivitySubcomponentImpl(instance);
    }
  }

  private final class AddNetKeysActivitySubcomponentFactory implements AddNetKeysActivitySubcomponent.Factory {
    @Override
    public AddNetKeysActivitySubcomponent create(AddNetKeysActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddNetKeysActivitySubcomponentImpl(instance);
    }
  }

  private final class ScannerActivitySubcomponentFactory implements ScannerActivitySubcomponent.Factory {
    @Override
    public ScannerActivitySubcomponent create(ScannerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ScannerActivitySubcomponentImpl(instance);
    }
  }

  private final class DeviceScannerActivitySubcomponentFactory implements DeviceScannerActivitySubcomponent.Factory {
    @Override
    public DeviceScannerActivitySubcomponent create(DeviceScannerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DeviceScannerActivitySubcomponentImpl(instance);
    }
  }

  private final class ReconnectActivitySubcomponentFactory implements ReconnectActivitySubcomponent.Factory {
    @Override
    public ReconnectActivitySubcomponent create(ReconnectActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReconnectActivitySubcomponentImpl(instance);
    }
  }

  private final class NodeDetailsActivitySubcomponentFactory implements NodeDetailsActivitySubcomponent.Factory {
    @Override
    public NodeDetailsActivitySubcomponent create(NodeDetailsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NodeDetailsActivitySubcomponentImpl(instance);
    }
  }

  private final class GroupDetailActivitySubcomponentFactory implements GroupDetailActivitySubcomponent.Factory {
    @Override
    public GroupDetailActivitySubcomponent create(GroupDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GroupDetailActivitySubcomponentImpl(instance);
    }
  }

  private final class PublicationSettingsActivitySubcomponentFactory implements PublicationSettingsActivitySubcomponent.Factory {
    @Override
    public PublicationSettingsActivitySubcomponent create(PublicationSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PublicationSettingsActivitySubcomponentImpl(instance);
    }
  }

  // Fragment sub-components come from the same kind of factory as activity ones. Both this
  // factory's sub-component and the write fragment's have empty inject() bodies.
  private final class CommonConfigurationReadFragmentSubcomponentFactory implements CommonConfigurationReadFragmentSubcomponent.Factory {
    @Override
    public CommonConfigurationReadFragmentSubcomponent create(CommonConfigurationReadFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CommonConfigurationReadFragmentSubcomponentImpl(instance);
    }
  }

  private final class CommonConfigurationWriteFragmentSubcomponentFactory implements CommonConfigurationWriteFragmentSubcomponent.Factory {
    @Override
    public CommonConfigurationWriteFragmentSubcomponent create(
        CommonConfigurationWriteFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CommonConfigurationWriteFragmentSubcomponentImpl(instance);
    }
  }

  private final class CodeActivitySubcomponentFactory implements CodeActivitySubcomponent.Factory {
    @Override
    public CodeActivitySubcomponent create(CodeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CodeActivitySubcomponentImpl(instance);
    }
  }

  // Both parameter-control factories build sub-components with empty inject() bodies. Like the
  // splash screen, these screens have map entries but no injected fields.
  private final class ParameterControlReadActivitySubcomponentFactory implements ParameterControlReadActivitySubcomponent.Factory {
    @Override
    public ParameterControlReadActivitySubcomponent create(
        ParameterControlReadActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ParameterControlReadActivitySubcomponentImpl(instance);
    }
  }

  private final class ParameterControlWriteActivitySubcomponentFactory implements ParameterControlWriteActivitySubcomponent.Factory {
    @Override
    public ParameterControlWriteActivitySubcomponent create(
        ParameterControlWriteActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ParameterControlWriteActivitySubcomponentImpl(instance);
    }
  }

  private final class RealTimeParamActivitySubcomponentFactory implements RealTimeParamActivitySubcomponent.Factory {
    @Override
    public RealTimeParamActivitySubcomponent create(RealTimeParamActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RealTimeParamActivitySubcomponentImpl(instance);
    }
  }

  private final class DeviceActivitySubcomponentFactory implements DeviceActivitySubcomponent.Factory {
    @Override
    public DeviceActivitySubcomponent create(DeviceActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DeviceActivitySubcomponentImpl(instance);
    }
  }

  private final class GroupActivitySubcomponentFactory implements GroupActivitySubcomponent.Factory {
    @Override
    public GroupActivitySubcomponent create(GroupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GroupActivitySubcomponentImpl(instance);
    }
  }

  // Each method builds a new view model per call, and all 21 pass the component's cached
  // NrfMeshRepository. Three of them also take a scanner repository.
  private final class ViewModelSubComponentImpl implements ViewModelSubComponent {
    @Override
    public SplashViewModel splashViewModel() {
      // Nothing calls get() during initialize(). The first view-model request, or the first
      // getScannerRepository() call, is therefore what builds the repository and the objects it
      // depends on.
      return SplashViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    /**
     * The method name differs from the type it returns; the factory built from this
     * sub-component finds the method by that type. It takes a scanner repository from a
     * fresh getScannerRepository() call.
     */
    @Override
    public SharedViewModel commonViewModel() {
      return SharedViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get(), getScannerRepository());
    }

    @Override
    public ScannerViewModel scannerViewModel() {
      // This call to getScannerRepository() is separate from the one made for SharedViewModel or
      // GroupControlsViewModel. Nothing in this class makes those view models share one scanner
      // repository.
      return ScannerViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get(), getScannerRepository());
    }

    @Override
    public GroupControlsViewModel groupControlsViewModel() {
      // Group controls is the third and last view model here that takes a scanner repository
      // besides the mesh repository.
      return GroupControlsViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get(), getScannerRepository());
    }

    @Override
    public ProvisionersViewModel provisionersViewModel() {
      return ProvisionersViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public AddProvisionerViewModel addProvisionerViewModel() {
      return AddProvisionerViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public EditProvisionerViewModel editProvisionerViewModel() {
      return EditProvisionerViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public RangesViewModel rangesViewModel() {
      return RangesViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public NetKeysViewModel netKeysViewModel() {
      return NetKeysViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public AddNetKeyViewModel addNetKeyViewModel() {
      return AddNetKeyViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public EditNetKeyViewModel editNetKeyViewModel() {
      return EditNetKeyViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public AppKeysViewModel appKeysViewModel() {
      return AppKeysViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public AddAppKeyViewModel addAppKeyViewModel() {
      return AddAppKeyViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public EditAppKeyViewModel editAppKeyViewModel() {
      return EditAppKeyViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    /**
     * The method name and the returned type differ: meshProvisionerViewModel builds a
     * ProvisioningViewModel. Search by return type when tracing which view model a screen gets.
     */
    @Override
    public ProvisioningViewModel meshProvisionerViewModel() {
      return ProvisioningViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public NodeConfigurationViewModel nodeConfigurationViewModel() {
      return NodeConfigurationViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public AddKeysViewModel addKeysViewModel() {
      return AddKeysViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public NodeDetailsViewModel nodeDetailsViewModel() {
      return NodeDetailsViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public ModelConfigurationViewModel modelConfigurationViewModel() {
      return ModelConfigurationViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public PublicationViewModel publicationViewModel() {
      return PublicationViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }

    @Override
    public ReconnectViewModel reconnectViewModel() {
      // Like every method in this sub-component, it creates a new instance per call. Nothing in
      // this class keeps view models between calls.
      return ReconnectViewModel_Factory.newInstance(provideNrfMeshRepositoryProvider.get());
    }
  }

  // The splash screen's sub-component injects nothing. Both its constructor argument and the
  // instance passed to inject() go unused.
  private final class SplashScreenActivitySubcomponentImpl implements SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity instanceParam) {
    }

    @Override
    public void inject(SplashScreenActivity instance) {
    }
  }

  // This shape repeats for every injecting screen: inject() delegates to a private helper. That
  // helper sets the view-model factory field through the screen's members injector and returns the
  // same instance.
  private final class IndexActivitySubcomponentImpl implements IndexActivitySubcomponent {
    private IndexActivitySubcomponentImpl(IndexActivity instanceParam) {
    }

    /**
     * Receives the screen itself. The instance given at construction is not stored, so this call
     * is the only point where the screen meets the sub-component.
     */
    @Override
    public void inject(IndexActivity instance) {
      injectIndexActivity(instance);
    }

    private IndexActivity injectIndexActivity(IndexActivity instance) {
      // provideViewModelFactoryProvider.get() returns the component-wide cached factory. This
      // screen and every other injected screen therefore hold the same object, and whichever
      // screen is injected first causes it to be created.
      IndexActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProvisionersActivitySubcomponentImpl implements ProvisionersActivitySubcomponent {
    private ProvisionersActivitySubcomponentImpl(ProvisionersActivity instanceParam) {
    }

    @Override
    public void inject(ProvisionersActivity instance) {
      injectProvisionersActivity(instance);
    }

    private ProvisionersActivity injectProvisionersActivity(ProvisionersActivity instance) {
      // Same cached view-model factory as every other screen; only the members injector class
      // differs.
      ProvisionersActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AddProvisionerActivitySubcomponentImpl implements AddProvisionerActivitySubcomponent {
    private AddProvisionerActivitySubcomponentImpl(AddProvisionerActivity instanceParam) {
    }

    @Override
    public void inject(AddProvisionerActivity instance) {
      injectAddProvisionerActivity(instance);
    }

    private AddProvisionerActivity injectAddProvisionerActivity(AddProvisionerActivity instance) {
      AddProvisionerActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditProvisionerActivitySubcomponentImpl implements EditProvisionerActivitySubcomponent {
    private EditProvisionerActivitySubcomponentImpl(EditProvisionerActivity instanceParam) {
    }

    @Override
    public void inject(EditProvisionerActivity instance) {
      injectEditProvisionerActivity(instance);
    }

    private EditProvisionerActivity injectEditProvisionerActivity(EditProvisionerActivity instance) {
      EditProvisionerActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Its inject() body is empty, matching the splash screen: no fields are set on this screen.
  private final class NetworkSettingProvisionerActivitySubcomponentImpl implements NetworkSettingProvisionerActivitySubcomponent {
    private NetworkSettingProvisionerActivitySubcomponentImpl(
        NetworkSettingProvisionerActivity instanceParam) {
    }

    @Override
    public void inject(NetworkSettingProvisionerActivity instance) {
    }
  }

  private final class RangesActivitySubcomponentImpl implements RangesActivitySubcomponent {
    private RangesActivitySubcomponentImpl(RangesActivity instanceParam) {
    }

    @Override
    public void inject(RangesActivity instance) {
      injectRangesActivity(instance);
    }

    /**
     * The ranges screen receives the same shared view-model factory as the provisioner screens.
     */
    private RangesActivity injectRangesActivity(RangesActivity instance) {
      RangesActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class NetKeysActivitySubcomponentImpl implements NetKeysActivitySubcomponent {
    private NetKeysActivitySubcomponentImpl(NetKeysActivity instanceParam) {
    }

    @Override
    public void inject(NetKeysActivity instance) {
      injectNetKeysActivity(instance);
    }

    private NetKeysActivity injectNetKeysActivity(NetKeysActivity instance) {
      NetKeysActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AddNetKeyActivitySubcomponentImpl implements AddNetKeyActivitySubcomponent {
    private AddNetKeyActivitySubcomponentImpl(AddNetKeyActivity instanceParam) {
    }

    @Override
    public void inject(AddNetKeyActivity instance) {
      injectAddNetKeyActivity(instance);
    }

    private AddNetKeyActivity injectAddNetKeyActivity(AddNetKeyActivity instance) {
      AddNetKeyActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditNetKeyActivitySubcomponentImpl implements EditNetKeyActivitySubcomponent {
    private EditNetKeyActivitySubcomponentImpl(EditNetKeyActivity instanceParam) {
    }

    @Override
    public void inject(EditNetKeyActivity instance) {
      injectEditNetKeyActivity(instance);
    }

    private EditNetKeyActivity injectEditNetKeyActivity(EditNetKeyActivity instance) {
      EditNetKeyActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AppKeysActivitySubcomponentImpl implements AppKeysActivitySubcomponent {
    private AppKeysActivitySubcomponentImpl(AppKeysActivity instanceParam) {
    }

    @Override
    public void inject(AppKeysActivity instance) {
      injectAppKeysActivity(instance);
    }

    private AppKeysActivity injectAppKeysActivity(AppKeysActivity instance) {
      AppKeysActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AddAppKeyActivitySubcomponentImpl implements AddAppKeyActivitySubcomponent {
    private AddAppKeyActivitySubcomponentImpl(AddAppKeyActivity instanceParam) {
    }

    @Override
    public void inject(AddAppKeyActivity instance) {
      injectAddAppKeyActivity(instance);
    }

    private AddAppKeyActivity injectAddAppKeyActivity(AddAppKeyActivity instance) {
      AddAppKeyActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditAppKeyActivitySubcomponentImpl implements EditAppKeyActivitySubcomponent {
    private EditAppKeyActivitySubcomponentImpl(EditAppKeyActivity instanceParam) {
    }

    @Override
    public void inject(EditAppKeyActivity instance) {
      injectEditAppKeyActivity(instance);
    }

    private EditAppKeyActivity injectEditAppKeyActivity(EditAppKeyActivity instance) {
      EditAppKeyActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProvisioningActivitySubcomponentImpl implements ProvisioningActivitySubcomponent {
    private ProvisioningActivitySubcomponentImpl(ProvisioningActivity instanceParam) {
    }

    @Override
    public void inject(ProvisioningActivity instance) {
      injectProvisioningActivity(instance);
    }

    private ProvisioningActivity injectProvisioningActivity(ProvisioningActivity instance) {
      // ProvisioningActivity gets its factory through its own members injector. The instance it
      // receives is the same one every other injected screen gets.
      ProvisioningActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class PhyProvisioningActivitySubcomponentImpl implements PhyProvisioningActivitySubcomponent {
    private PhyProvisioningActivitySubcomponentImpl(PhyProvisioningActivity instanceParam) {
    }

    @Override
    public void inject(PhyProvisioningActivity instance) {
      injectPhyProvisioningActivity(instance);
    }

    /**
     * Injects exactly like ProvisioningActivity above, through its own members injector, with the
     * same shared factory.
     */
    private PhyProvisioningActivity injectPhyProvisioningActivity(PhyProvisioningActivity instance) {
      PhyProvisioningActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class OTAsScanActivitySubcomponentImpl implements OTAsScanActivitySubcomponent {
    private OTAsScanActivitySubcomponentImpl(OTAsScanActivity instanceParam) {
    }

    @Override
    public void inject(OTAsScanActivity instance) {
      injectOTAsScanActivity(instance);
    }

    /**
     * OTAsScanActivity lives in the ble package, but its injection matches the root-package
     * screens.
     */
    private OTAsScanActivity injectOTAsScanActivity(OTAsScanActivity instance) {
      OTAsScanActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DeviceConfigActivitySubcomponentImpl implements DeviceConfigActivitySubcomponent {
    private DeviceConfigActivitySubcomponentImpl(DeviceConfigActivity instanceParam) {
    }

    @Override
    public void inject(DeviceConfigActivity instance) {
      injectDeviceConfigActivity(instance);
    }

    /**
     * DeviceConfigActivity receives the shared factory. Its sub-component type comes from the
     * element-configuration contribution noted at the field.
     */
    private DeviceConfigActivity injectDeviceConfigActivity(DeviceConfigActivity instance) {
      DeviceConfigActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AddAppKeysActivitySubcomponentImpl implements AddAppKeysActivitySubcomponent {
    private AddAppKeysActivitySubcomponentImpl(AddAppKeysActivity instanceParam) {
    }

    @Override
    public void inject(AddAppKeysActivity instance) {
      injectAddAppKeysActivity(instance);
    }

    private AddAppKeysActivity injectAddAppKeysActivity(AddAppKeysActivity instance) {
      // Uses AddKeysActivity_MembersInjector rather than a per-class injector, as
      // AddNetKeysActivity does below.
      AddKeysActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class AddNetKeysActivitySubcomponentImpl implements AddNetKeysActivitySubcomponent {
    private AddNetKeysActivitySubcomponentImpl(AddNetKeysActivity instanceParam) {
    }

    @Override
    public void inject(AddNetKeysActivity instance) {
      injectAddNetKeysActivity(instance);
    }

    private AddNetKeysActivity injectAddNetKeysActivity(AddNetKeysActivity instance) {
      // The same members injector as AddAppKeysActivity. Both screens end up with the one cached
      // view-model factory.
      AddKeysActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ScannerActivitySubcomponentImpl implements ScannerActivitySubcomponent {
    private ScannerActivitySubcomponentImpl(ScannerActivity instanceParam) {
    }

    @Override
    public void inject(ScannerActivity instance) {
      injectScannerActivity(instance);
    }

    private ScannerActivity injectScannerActivity(ScannerActivity instance) {
      ScannerActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DeviceScannerActivitySubcomponentImpl implements DeviceScannerActivitySubcomponent {
    private DeviceScannerActivitySubcomponentImpl(DeviceScannerActivity instanceParam) {
    }

    @Override
    public void inject(DeviceScannerActivity instance) {
      injectDeviceScannerActivity(instance);
    }

    private DeviceScannerActivity injectDeviceScannerActivity(DeviceScannerActivity instance) {
      // DeviceScannerActivity gets the same factory instance as ScannerActivity. Its separate
      // members injector only sets the field on this class.
      DeviceScannerActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ReconnectActivitySubcomponentImpl implements ReconnectActivitySubcomponent {
    private ReconnectActivitySubcomponentImpl(ReconnectActivity instanceParam) {
    }

    @Override
    public void inject(ReconnectActivity instance) {
      injectReconnectActivity(instance);
    }

    private ReconnectActivity injectReconnectActivity(ReconnectActivity instance) {
      ReconnectActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class NodeDetailsActivitySubcomponentImpl implements NodeDetailsActivitySubcomponent {
    private NodeDetailsActivitySubcomponentImpl(NodeDetailsActivity instanceParam) {
    }

    @Override
    public void inject(NodeDetailsActivity instance) {
      injectNodeDetailsActivity(instance);
    }

    private NodeDetailsActivity injectNodeDetailsActivity(NodeDetailsActivity instance) {
      NodeDetailsActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class GroupDetailActivitySubcomponentImpl implements GroupDetailActivitySubcomponent {
    private GroupDetailActivitySubcomponentImpl(GroupDetailActivity instanceParam) {
    }

    @Override
    public void inject(GroupDetailActivity instance) {
      injectGroupDetailActivity(instance);
    }

    private GroupDetailActivity injectGroupDetailActivity(GroupDetailActivity instance) {
      GroupDetailActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class PublicationSettingsActivitySubcomponentImpl implements PublicationSettingsActivitySubcomponent {
    private PublicationSettingsActivitySubcomponentImpl(PublicationSettingsActivity instanceParam) {
    }

    @Override
    public void inject(PublicationSettingsActivity instance) {
      injectPublicationSettingsActivity(instance);
    }

    private PublicationSettingsActivity injectPublicationSettingsActivity(
        PublicationSettingsActivity instance) {
      PublicationSettingsActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Fragment sub-component whose inject() does nothing. The fragment's entry in the map only lets
  // the lookup by class succeed.
  private final class CommonConfigurationReadFragmentSubcomponentImpl implements CommonConfigurationReadFragmentSubcomponent {
    private CommonConfigurationReadFragmentSubcomponentImpl(
        CommonConfigurationReadFragment instanceParam) {
    }

    @Override
    public void inject(CommonConfigurationReadFragment instance) {
    }
  }

  // Matches the read fragment's sub-component: constructor argument unused, inject() empty.
  private final class CommonConfigurationWriteFragmentSubcomponentImpl implements CommonConfigurationWriteFragmentSubcomponent {
    private CommonConfigurationWriteFragmentSubcomponentImpl(
        CommonConfigurationWriteFragment instanceParam) {
    }

    @Override
    public void inject(CommonConfigurationWriteFragment instance) {
    }
  }

  private final class CodeActivitySubcomponentImpl implements CodeActivitySubcomponent {
    private CodeActivitySubcomponentImpl(CodeActivity instanceParam) {
    }

    @Override
    public void inject(CodeActivity instance) {
      injectCodeActivity(instance);
    }

    private CodeActivity injectCodeActivity(CodeActivity instance) {
      CodeActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  // The parameter-control read screen gets nothing from its inject(). The write screen below
  // behaves the same way.
  private final class ParameterControlReadActivitySubcomponentImpl implements ParameterControlReadActivitySubcomponent {
    private ParameterControlReadActivitySubcomponentImpl(
        ParameterControlReadActivity instanceParam) {
    }

    @Override
    public void inject(ParameterControlReadActivity instance) {
    }
  }

  // Empty inject(), like the read counterpart above. No field on this screen is set by the graph.
  private final class ParameterControlWriteActivitySubcomponentImpl implements ParameterControlWriteActivitySubcomponent {
    private ParameterControlWriteActivitySubcomponentImpl(
        ParameterControlWriteActivity instanceParam) {
    }

    @Override
    public void inject(ParameterControlWriteActivity instance) {
    }
  }

  private final class RealTimeParamActivitySubcomponentImpl implements RealTimeParamActivitySubcomponent {
    private RealTimeParamActivitySubcomponentImpl(RealTimeParamActivity instanceParam) {
    }

    @Override
    public void inject(RealTimeParamActivity instance) {
      injectRealTimeParamActivity(instance);
    }

    private RealTimeParamActivity injectRealTimeParamActivity(RealTimeParamActivity instance) {
      RealTimeParamActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class DeviceActivitySubcomponentImpl implements DeviceActivitySubcomponent {
    private DeviceActivitySubcomponentImpl(DeviceActivity instanceParam) {
    }

    @Override
    public void inject(DeviceActivity instance) {
      injectDeviceActivity(instance);
    }

    private DeviceActivity injectDeviceActivity(DeviceActivity instance) {
      // Although DeviceActivity's sub-component is named after the network-activity contribution,
      // its injection is the same single factory field as the others.
      DeviceActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Last of the 33 sub-components. 27 of them set the view-model factory, and six (splash, network
  // settings, both configuration fragments and both parameter-control screens) have empty inject()
  // bodies.
  private final class GroupActivitySubcomponentImpl implements GroupActivitySubcomponent {
    private GroupActivitySubcomponentImpl(GroupActivity instanceParam) {
    }

    @Override
    public void inject(GroupActivity instance) {
      injectGroupActivity(instance);
    }

    private GroupActivity injectGroupActivity(GroupActivity instance) {
      GroupActivity_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }
  }
}
