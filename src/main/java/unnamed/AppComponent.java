/*
 * Wires the app's dependencies with Dagger Hilt. The Builder takes an ApplicationContextModule and
 * yields AppComponentImpl. It holds ten app-wide objects, and each one is built lazily through an
 * id-switching provider wrapped in DoubleCheck. Builders pass the parent implementations down the
 * chain to child components for activity-retained scope, activities, fragments, views, view models
 * and services. Every child can reach the app-wide providers through that chain. Hilt finds view
 * models by class-name key: ActivityCImpl gives Hilt's factory the key set and a
 * ViewModelCBuilder, and ViewModelCImpl maps each key to an app-wide provider or to one that
 * builds a new instance on each call.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.vellanix.app.MainActivity;
import com.vellanix.app.VellaNixApp;
import com.vellanix.app.VellaNixApp_MembersInjector;
import com.vellanix.app.dao.ServerDao;
import com.vellanix.app.database.ServerDatabase;
import com.vellanix.app.ui.viewModel.BillingViewModel;
import com.vellanix.app.ui.viewModel.ModeViewModel;
import com.vellanix.app.ui.viewModel.OnboardingViewModel;
import com.vellanix.app.ui.viewModel.PaymentViewModel;
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel;
import com.vellanix.app.ui.viewModel.SettingsViewModel;
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import io.apivpn.android.apivpn.ApiVpn;

import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own. It only groups the entry Builder and the nested component and builder
 * classes, none of which extend it.
 */
public abstract class AppComponent {
  /**
   * Creates a new instance of the Dagger Component builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationModule is called; build rejects a builder that is still in that
     * state.
     */
    public ApplicationContextModule applicationModule;

    public Builder() {
    }

    public Builder applicationModule(ApplicationContextModule applicationModule) {
      // checkNotNull throws NullPointerException right away, so a null module fails here rather
      // than later in build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public AppComponentBase build() {
      // Throws IllegalStateException when the module was never set. Each successful build creates
      // a separate AppComponentImpl with its own set of singletons.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationModule);
    }
  }

  public static final class AppComponentImpl extends AppComponentBase {
    public final ApplicationContextModule applicationModule;

    /**
     * Self-reference handed to switching providers and child builders so they can reach this
     * component's providers.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Each of the ten provider fields is set once in initialize and wrapped in DoubleCheck. The
     * first get builds the object, and every later get returns that same instance for as long as
     * this component lives.
     */
    public Provider apiVpnProvider;

    public Provider billingProvider;

    public Provider serverSelectionProvider;

    public Provider vpnConnectionProvider;

    public Provider dataStoreProvider;

    public Provider serverDatabaseProvider;

    public Provider serverDaoProvider;

    public Provider firebaseMainProvider;

    public Provider settingsStoreProvider;

    public Provider supportRequestProvider;

    public AppComponentImpl(ApplicationContextModule applicationModuleParam) {

      this.applicationModule = applicationModuleParam;
      // initialize has to run here, before any provider is used, because switching providers read
      // these fields only when get is called; a field left null would throw on first use.
      initialize(applicationModuleParam);

    }
    public final SearchPromoCodeUseCase createSearchPromoCodeUseCase() {
      // Nothing is cached. Every call builds a new use case around a fresh ServerRepository and a
      // new result from createAppPreferences.
      return new SearchPromoCodeUseCase(serverRepository(), createAppPreferences());
    }

    public final AppPreferences createAppPreferences() {
      // The context comes from the application module on every call; nothing at this level
      // remembers the result of AppPreferencesFactory.
      return AppPreferencesFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    public final VpnWorkerFactory createWorkerFactory() {
      // Resolves the VPN connection singleton right away, which builds its whole dependency chain
      // if nothing has built it before.
      return new VpnWorkerFactory((VpnConnectionViewModel) vpnConnectionProvider.get(), createAppPreferences());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationModuleParam) {
      // The order of these assignments does not matter because nothing is resolved yet. The ids do
      // not follow field order, and each id must match its case in SwitchingProvider.get, or the
      // field would build the wrong type.
      this.apiVpnProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      this.billingProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      this.serverSelectionProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      this.vpnConnectionProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      this.serverDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      this.serverDaoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      this.firebaseMainProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      this.settingsStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      this.supportRequestProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
    }

    public final SoonSubStopWorkerFactory createSoonSubStopWorkerFactory() {
      return new SoonSubStopWorkerFactory(createAppPreferences());
    }

    @Override
    public void injectVellaNixApp(VellaNixApp vellaNixApp) {
      // Delegates to injectMembers, which sets the worker factories on the application instance.
      injectMembers(vellaNixApp);
    }

    public final VellaNixApp injectMembers(VellaNixApp instance) {
      // The stop-worker factory only needs preferences. The next line resolves the VPN connection
      // singleton, so injecting the application already builds the API client, server selection,
      // billing, DataStore, database, DAO and FirebaseMain singletons.
      VellaNixApp_MembersInjector.injectSoonSubStopWorkerFactory(instance, createSoonSubStopWorkerFactory());
      VellaNixApp_MembersInjector.injectWorkerFactory(instance, createWorkerFactory());
      return instance;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no value is contributed for this Hilt option, so Hilt uses its default
      // fragment context behaviour.
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder bound to this component, so every retained component built
      // from it shares these app-wide singletons.
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Like the retained builder, each call returns a fresh builder tied to this component.
      return new ServiceCBuilder(appComponentImpl);
    }

    @Override
    public ServerRepository serverRepository() {
      // A new repository is built on each call, but its DataStore, DAO and FirebaseMain come from
      // singleton providers, so all repositories share them.
      return new ServerRepository((DataStore) dataStoreProvider.get(), (ServerDao) serverDaoProvider.get(), (FirebaseMain) firebaseMainProvider.get());
    }

    // Creates the singleton binding selected by id.
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      /**
       * Picks the case in get. Only 0 to 9 are handled, and any other value throws AssertionError
       * when get is called, not when the provider is constructed.
       */
      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Example: the first get for id 0 evaluates its arguments left to right. It resolves id 1,
        // calls serverRepository(), then resolves id 2. Id 2 calls serverRepository() and resolves
        // id 3, whose use case calls serverRepository() a third time. So three repositories are
        // built, all on the same DataStore, DAO and FirebaseMain singletons.
        switch (id) {
          case 0: { // com.vellanix.app.ui.viewModel.VpnConnectionViewModel
          return VpnConnectionProviderFactory.create((ApiVpn) appComponentImpl.apiVpnProvider.get(), appComponentImpl.serverRepository(), (ServerSelectionViewModel) appComponentImpl.serverSelectionProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
          }

          case 1: { // io.apivpn.android.apivpn.ApiVpn
          return UtilProviderFactory.create();
          }

          case 2: { // com.vellanix.app.ui.viewModel.ServerSelectionViewModel
          // Needs the billing singleton first, so resolving id 2 always resolves id 3 if it has
          // not been built yet.
          return ServerSelectionProviderFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), appComponentImpl.serverRepository(), (BillingViewModel) appComponentImpl.billingProvider.get());
          }

          case 3: { // com.vellanix.app.ui.viewModel.BillingViewModel
          // The use case is built fresh here, but it is created only once, because this case runs
          // under DoubleCheck.
          return BillingProviderFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), appComponentImpl.createSearchPromoCodeUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
          }

          case 4: { // androidx.datastore.core.DataStore
          return AppProviderFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));
          }

          case 5: { // com.vellanix.app.dao.ServerDao
          // Resolving id 5 resolves id 6 first, so a single database instance is built and shared
          // by the DAO.
          return ServerDaoProviderFactory.create((ServerDatabase) appComponentImpl.serverDatabaseProvider.get());
          }

          case 6: { // com.vellanix.app.database.ServerDatabase
          return DatabaseProviderFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
          }

          case 7: { // FirebaseMain
          return FirebaseMainProviderFactory.create();
          }

          case 8: { // SettingsRepository
          // Uses the same DataStore singleton from id 4 that ServerRepository and ModeViewModel
          // receive.
          return SettingsStoreProviderFactory.create((DataStore) appComponentImpl.dataStoreProvider.get());
          }

          case 9: { // com.vellanix.app.ui.viewModel.SupportRequestViewModel
          return SupportRequestProviderFactory.create();
          }

          // Reached only for an id that is not handled above.
          default: throw new AssertionError(id);
        }
      }
    }

  }
  /**
   * Builds the activity-retained component. Its one required input is a SavedStateHandleHolder,
   * and build throws IllegalStateException if it was never set.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build gives a new retained component with its own lifecycle provider, while app-wide
      // singletons stay shared.
      return new ActivityRetainedCImpl(appComponentImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds a service component from a required Service instance; the result declares no bindings
   * of its own.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public Service service;

    public ServiceCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(appComponentImpl, service);
    }
  }

  /**
   * Carries all four enclosing components so the view built inside a fragment can reach every
   * outer scope.
   */
  public static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds an activity component under a given retained component, so activities created from the
   * same retained component share it.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Throws IllegalStateException above if no activity was set; otherwise it links the new
      // component to both parents.
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  public static final class ActivityCImpl extends ActivityComponentBase {
    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final AppComponentImpl appComponentImpl;

    /**
     * Self-reference passed to fragment and view builders so they can point back at this activity
     * component.
     */
    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call wraps a new ViewModelCBuilder. Hilt's factory uses the key set to decide which
      // view models to build through a new ViewModelCImpl and which to leave to the default
      // factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The six leading keys plus the two-element array give eight keys, one for each entry in
      // ViewModelCImpl's map. A new view model has to be added to both, or Hilt will not route it
      // here.
      return ImmutableSet.of(BillingViewModelKeyModule.provide(), ModeViewModelKeyModule.provide(), OnboardingViewModelKeyModule.provide(), PaymentViewModelKeyModule.provide(), ServerSelectionViewModelKeyModule.provide(), SettingsViewModelKeyModule.provide(), new String[]{SupportRequestViewModelKeyModule.provide(), VpnConnectionViewModelKeyModule.provide()});
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Stays null until fragment is called, and build rejects that state.
     */
    public Fragment fragment;

    public FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  public static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentBase {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  public static final class FragmentCImpl extends FragmentComponentBase {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the host activity, so a fragment sees the same key set and view-model
      // providers as its activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call carries this fragment together with its activity and retained
      // parents.
      return new ViewWithFragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  public static final class ViewCBuilder implements ViewComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  public static final class ViewCImpl extends ViewComponentBase {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Self-reference, as in the other components; this component declares no bindings of its own.
     */
    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Builds a view-model component that needs both a SavedStateHandle and a ViewModelLifecycle.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      // Both inputs are checked only here, so the two setters may be called in either order; a
      // missing one throws IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  public static final class ViewModelCImpl extends ViewModelComponentBase {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * Unlike the app-wide fields, these four providers are not wrapped in DoubleCheck, so every
     * get builds a new view model.
     */
    public Provider modeProvider;

    public Provider onboardingProvider;

    public Provider paymentProvider;

    public Provider settingsProvider;

    public ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Providers are set in the constructor because getHiltViewModelMap hands them out and would
      // otherwise expose null entries.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.modeProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.onboardingProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.paymentProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.settingsProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
    }

    @Override
    public Map getHiltViewModelMap() {
      // There are eight entries keyed by fully qualified class name. Billing, server selection,
      // support request and VPN connection point at app-wide singleton providers, so every
      // activity receives the same instance of those. Mode, onboarding, payment and settings use
      // this component's providers and are built anew each time.
      return ImmutableMap.builderWithExpectedSize(8).put("com.vellanix.app.ui.viewModel.BillingViewModel", appComponentImpl.billingProvider).put("com.vellanix.app.ui.viewModel.ModeViewModel", modeProvider).put("com.vellanix.app.ui.viewModel.OnboardingViewModel", onboardingProvider).put("com.vellanix.app.ui.viewModel.PaymentViewModel", paymentProvider).put("com.vellanix.app.ui.viewModel.ServerSelectionViewModel", appComponentImpl.serverSelectionProvider).put("com.vellanix.app.ui.viewModel.SettingsViewModel", settingsProvider).put("com.vellanix.app.ui.viewModel.SupportRequestViewModel", appComponentImpl.supportRequestProvider).put("com.vellanix.app.ui.viewModel.VpnConnectionViewModel", appComponentImpl.vpnConnectionProvider).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // No view model is bound for assisted injection, so this map has no entries.
      return ImmutableMap.of();
    }

    // Creates the view model selected by id.
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Only 0 to 3 are handled in get; any other value throws AssertionError.
       */
      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: { // com.vellanix.app.ui.viewModel.ModeViewModel
          // Takes the singleton DataStore and VPN connection view model, so the first
          // ModeViewModel also builds the VPN singleton chain if it does not exist yet.
          return new ModeViewModel(ModeProviderFactory.create(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), (DataStore) appComponentImpl.dataStoreProvider.get(), (VpnConnectionViewModel) appComponentImpl.vpnConnectionProvider.get());
          }

          case 1: { // com.vellanix.app.ui.viewModel.OnboardingViewModel
          // Reads the settings singleton, which in turn resolves the shared DataStore.
          return new OnboardingViewModel((SettingsRepository) appComponentImpl.settingsStoreProvider.get());
          }

          case 2: { // com.vellanix.app.ui.viewModel.PaymentViewModel
          return new PaymentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));
          }

          case 3: { // com.vellanix.app.ui.viewModel.SettingsViewModel
          return new SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
          }

          // Reached only for an id outside 0 to 3.
          default: throw new AssertionError(id);
        }
      }
    }

  }
  /**
   * Holds only the application component; it declares no bindings for services.
   */
  public static final class ServiceCImpl extends ServiceComponentBase {
    public final AppComponentImpl appComponentImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;


    }
  }

  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Set once in initialize; getActivityRetainedLifecycle reads it on each call.
     */
    public Provider lifecycleProvider;

    public ActivityRetainedCImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so repeated
      // getActivityRetainedLifecycle calls return the same object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here shares this retained component and its lifecycle.
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    // Creates the activity-retained binding selected by id.
    public static final class SwitchingProvider implements Provider {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Only id 0 is handled; any other id throws AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }

  }

}
