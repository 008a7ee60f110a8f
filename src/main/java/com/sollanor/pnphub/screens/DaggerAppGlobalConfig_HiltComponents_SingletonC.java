/*
 * Wires the app's object graph for Hilt: a singleton component, built from an
 * ApplicationContextModule, holds memoized providers for the AuthManager, the ApiInterfaceManager
 * over two Retrofit-backed ApiInterface providers, the Room database, its DAOs and the
 * repositories built on them. Child components for retained activities, activities, fragments,
 * views, views inside fragments, ViewModels and services are made by builders, and each child
 * keeps references to its parents so it reads shared objects through singletonCImpl. Activities
 * and RebootReceiver get fields set from the singleton providers, while ViewModels are built on
 * demand by an integer-keyed SwitchingProvider and exposed in a map keyed by class name. Only
 * builder() can start the chain, and the module must be set before build().
 */
package com.sollanor.pnphub.screens;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.sollanor.pnphub.auth.AuthManager;
import com.sollanor.pnphub.di.ApiInterfaceManager;
import com.sollanor.pnphub.di.DatabaseModule_ProvideAIChatActivitySnapshotDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideAIChatDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideActivityFeedDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideDevicesDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideHomeRoomDatabaseFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideLogsDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideMonitoringNoticesDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideParentResourcesDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideProTipsDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideProfilesDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideStoriesDaoFactory;
import com.sollanor.pnphub.di.DatabaseModule_ProvideTimeOffDaoFactory;
import com.sollanor.pnphub.di.NetworkModule_ProvideApiInterfaceManagerFactory;
import com.sollanor.pnphub.di.NetworkModule_ProvideAuthManagerFactory;
import com.sollanor.pnphub.di.NetworkModule_ProvideDefaultApiInterfaceFactory;
import com.sollanor.pnphub.di.NetworkModule_ProvideDefaultRetrofitInterfaceFactory;
import com.sollanor.pnphub.di.NetworkModule_ProvideGoApiInterfaceFactory;
import com.sollanor.pnphub.di.NetworkModule_ProvideGoRetrofitInterfaceFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideAccountRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideActivityFeedRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideConversationalAIRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideDevicesRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideHomeScreenRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideLogsRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideParentResourcesRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideProTipsRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideProfilesRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideStoriesRepositoryFactory;
import com.sollanor.pnphub.di.RepositoryModule_ProvideTimeOffRepositoryFactory;
import com.sollanor.pnphub.screens.activities.AccessCodeActivity;
import com.sollanor.pnphub.screens.activities.BaseActivity;
import com.sollanor.pnphub.screens.activities.BaseActivity_MembersInjector;
import com.sollanor.pnphub.screens.activities.DebugBaseUrlSwitcherActivity;
import com.sollanor.pnphub.screens.activities.DebugLogsActivity;
import com.sollanor.pnphub.screens.activities.HomeScreenRepository;
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel;
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.activities.LaunchActivity;
import com.sollanor.pnphub.screens.activities.LaunchViewModel;
import com.sollanor.pnphub.screens.activities.LaunchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.activities.LinkExpiredActivity;
import com.sollanor.pnphub.screens.activities.LinkSentActivity;
import com.sollanor.pnphub.screens.activities.LoginActivity;
import com.sollanor.pnphub.screens.activities.LoginDisabledActivity;
import com.sollanor.pnphub.screens.activities.LoginViewModel;
import com.sollanor.pnphub.screens.activities.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.activities.MainScreenActivity;
import com.sollanor.pnphub.screens.activities.MainScreenActivity_MembersInjector;
import com.sollanor.pnphub.screens.activities.ResetPasswordActivity;
import com.sollanor.pnphub.screens.activities.SplashActivity;
import com.sollanor.pnphub.screens.activities.WebviewActivity;
import com.sollanor.pnphub.screens.activities.WelcomeActivity;
import com.sollanor.pnphub.screens.appRatings.AppRatingViewModel;
import com.sollanor.pnphub.screens.appRatings.AppRatingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.database.HomeRoomDatabase;
import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedDao;
import com.sollanor.pnphub.screens.database.aiChat.AIChatDao;
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotDao;
import com.sollanor.pnphub.screens.database.devices.DevicesDao;
import com.sollanor.pnphub.screens.database.logs.LogsDao;
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesDao;
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesDao;
import com.sollanor.pnphub.screens.database.proTips.ProTipsDao;
import com.sollanor.pnphub.screens.database.profiles.ProfilesDao;
import com.sollanor.pnphub.screens.database.stories.StoriesDao;
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsDao;
import com.sollanor.pnphub.screens.devices.DevicesRepository;
import com.sollanor.pnphub.screens.devices.DevicesViewModel;
import com.sollanor.pnphub.screens.devices.DevicesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fcm.HomeMessagingService;
import com.sollanor.pnphub.screens.fragments.BaseFragment;
import com.sollanor.pnphub.screens.fragments.account.AccountFragment;
import com.sollanor.pnphub.screens.fragments.account.AccountRepository;
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel;
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.account.help.FaqsFragment;
import com.sollanor.pnphub.screens.fragments.account.help.HelpViewModel;
import com.sollanor.pnphub.screens.fragments.account.help.HelpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.account.language.ChangeLanguage;
import com.sollanor.pnphub.screens.fragments.account.monitoringNotices.MonitoringNoticesListing;
import com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel;
import com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesDetail;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesListing;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesViewModel;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.account.password.AccountEmailSentFragment;
import com.sollanor.pnphub.screens.fragments.account.password.AccountPasswordFragment;
import com.sollanor.pnphub.screens.fragments.account.password.AccountResetPasswordFragment;
import com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel;
import com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.account.timeZone.TimeZoneListing;
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel;
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivityFeedFragment;
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivityFeedRepository;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIDetailFragment;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIListingFragment;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIRepository;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIViewModel;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.pause.PauseFragment;
import com.sollanor.pnphub.screens.fragments.pause.PauseViewModel;
import com.sollanor.pnphub.screens.fragments.pause.PauseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.rules.RulesCategoriesFragment;
import com.sollanor.pnphub.screens.fragments.rules.RulesDeviceSelectionFragment;
import com.sollanor.pnphub.screens.fragments.rules.RulesSitesFragment;
import com.sollanor.pnphub.screens.fragments.rules.RulesViewModel;
import com.sollanor.pnphub.screens.fragments.rules.RulesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.stories.StoriesFragment;
import com.sollanor.pnphub.screens.fragments.stories.StoriesReminderScheduler;
import com.sollanor.pnphub.screens.fragments.stories.StoriesRepository;
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel;
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.fragments.timeOff.CreateTimeOffFragment;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffListingFragment;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffRepository;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.logs.LogsRepository;
import com.sollanor.pnphub.screens.logs.LogsViewModel;
import com.sollanor.pnphub.screens.logs.LogsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.proTips.ProTipsRepository;
import com.sollanor.pnphub.screens.proTips.ProTipsViewModel;
import com.sollanor.pnphub.screens.proTips.ProTipsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.profiles.ProfilesRepository;
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel;
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sollanor.pnphub.screens.utils.ApiInterface;
import com.sollanor.pnphub.screens.utils.RebootReceiver;
import com.sollanor.pnphub.screens.utils.RebootReceiver_MembersInjector;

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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Entry point to the graph, with no state of its own. The warnings are suppressed because typed
 * providers are cast to raw Provider and back to T throughout the nested classes.
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast", "deprecation"})
public final class DaggerAppGlobalConfig_HiltComponents_SingletonC {
  // Private so the only way in is builder(); all state lives in the nested component classes.
  private DaggerAppGlobalConfig_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder, so two builds give two independent graphs, each with its
  // own database, AuthManager and ApiInterfaceManager instances held by its own memoizing
  // providers.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The only required input; stays null until applicationContextModule(...) is called, and
     * build() refuses to proceed while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once on a null module, so the failure points
      // at this call rather than at build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppGlobalConfig_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if the module was never set. On success the SingletonCImpl
      // constructor only creates providers; no database, Retrofit or AuthManager exists until the
      // first get() on their provider.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Made only by FragmentCImpl.viewWithFragmentComponentBuilder, which passes its whole parent
  // chain; the caller must supply a View before build().
  private static final class ViewWithFragmentCBuilder implements AppGlobalConfig_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View fails here with NullPointerException rather than later inside the component.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppGlobalConfig_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view(...) was skipped; the View itself is passed on but
      // not stored by the component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Made by ActivityCImpl.viewComponentBuilder with the activity's parent chain; like the fragment
  // variant it needs only a non-null View before build().
  private static final class ViewCBuilder implements AppGlobalConfig_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppGlobalConfig_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The new view component shares the same singleton, retained and activity components as the
      // activity that created this builder.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Made by ActivityRetainedCImpl.activityComponentBuilder, so every activity component is tied to
  // the retained component that produced it; ViewModel builders made later by that activity reuse
  // the same retained parent.
  private static final class ActivityCBuilder implements AppGlobalConfig_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppGlobalConfig_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The Activity is checked for null and presence, then handed to ActivityCImpl, which keeps
      // only the parent references.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Made by ActivityCImpl.fragmentComponentBuilder; a fragment component always sits under the
  // activity component that created its builder.
  private static final class FragmentCBuilder implements AppGlobalConfig_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppGlobalConfig_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment component inherits the activity's ViewModel factory through
      // getHiltInternalFactoryFactory.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Needs both a SavedStateHandle and a ViewModelLifecycle; it has no activity parent, only the
  // singleton and retained components.
  private static final class ViewModelCBuilder implements AppGlobalConfig_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are rejected here with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppGlobalConfig_HiltComponents.ViewModelC build() {
      // The checks run in this order, so when both inputs are missing the IllegalStateException
      // names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build yields a new ViewModelCImpl with its own nineteen providers, all reading the
      // shared singleton objects.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components hang directly off the singleton, with no retained or activity parent, so a
  // service can reach only singleton bindings.
  private static final class ServiceCBuilder implements AppGlobalConfig_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppGlobalConfig_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Requires service(...) first; otherwise IllegalStateException.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds only its parent chain and declares no bindings of its own.
  private static final class ViewWithFragmentCImpl extends AppGlobalConfig_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference so code in this class can name the current component the same way it names
     * its parents.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Same shape as the view-with-fragment component but without a fragment parent; it declares no
  // bindings.
  private static final class ViewCImpl extends AppGlobalConfig_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Sets fields on activities: each public inject method hands the instance to a private helper
  // ending in 2 that performs the assignments and returns the same instance.
  private static final class ActivityCImpl extends AppGlobalConfig_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to FragmentCBuilder and ViewCBuilder so children point back at this
     * exact activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      // All the activity helpers below inject ApiInterfaceManager through
      // BaseActivity_MembersInjector, so each activity listed needs that field inherited from
      // BaseActivity.
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectAccessCodeActivity(AccessCodeActivity accessCodeActivity) {
      injectAccessCodeActivity2(accessCodeActivity);
    }

    @Override
    public void injectDebugBaseUrlSwitcherActivity(
        DebugBaseUrlSwitcherActivity debugBaseUrlSwitcherActivity) {
      injectDebugBaseUrlSwitcherActivity2(debugBaseUrlSwitcherActivity);
    }

    @Override
    public void injectDebugLogsActivity(DebugLogsActivity debugLogsActivity) {
      injectDebugLogsActivity2(debugLogsActivity);
    }

    @Override
    public void injectLaunchActivity(LaunchActivity launchActivity) {
      injectLaunchActivity2(launchActivity);
    }

    @Override
    public void injectLinkExpiredActivity(LinkExpiredActivity linkExpiredActivity) {
      injectLinkExpiredActivity2(linkExpiredActivity);
    }

    @Override
    public void injectLinkSentActivity(LinkSentActivity linkSentActivity) {
      injectLinkSentActivity2(linkSentActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectLoginDisabledActivity(LoginDisabledActivity loginDisabledActivity) {
      injectLoginDisabledActivity2(loginDisabledActivity);
    }

    @Override
    public void injectMainScreenActivity(MainScreenActivity mainScreenActivity) {
      injectMainScreenActivity2(mainScreenActivity);
    }

    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity) {
      injectResetPasswordActivity2(resetPasswordActivity);
    }

    @Override
    public void injectWebviewActivity(WebviewActivity webviewActivity) {
      injectWebviewActivity2(webviewActivity);
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity2(welcomeActivity);
    }

    /**
     * Empty body: this component sets no fields on SplashActivity.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the ViewModel key set with a fresh ViewModelCBuilder bound to this activity's
      // retained component; each call rebuilds the set and creates a new builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Nineteen keys, one per ViewModel that ViewModelCImpl can build; adding a ViewModel means
      // adding its key here, a map entry in getHiltViewModelMap, a provider field, an initialize
      // line and a switch case. ImmutableSet.of drops duplicates silently.
      return ImmutableSet.<String>of(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppRatingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConversationalAIViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DevicesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HelpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LaunchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LogsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManageNotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ParentResourcesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PauseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProTipsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfilesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RulesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StoriesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TimeOffViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder per call; callers still have to supply the handle and lifecycle
      // before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment builder carries this activity component, so fragments share its ViewModel
      // factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components made here have no fragment parent; views inside fragments use the
      // fragment's builder instead.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      // The manager comes from a DoubleCheck provider, so every activity in this graph receives
      // the same ApiInterfaceManager instance, also shared with the ViewModels and repositories.
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private AccessCodeActivity injectAccessCodeActivity2(AccessCodeActivity instance) {
      // Same single field as BaseActivity: AccessCodeActivity gets nothing beyond the inherited
      // ApiInterfaceManager.
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private DebugBaseUrlSwitcherActivity injectDebugBaseUrlSwitcherActivity2(
        DebugBaseUrlSwitcherActivity instance) {
      // The debug URL switcher receives the same shared manager as every other activity.
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private DebugLogsActivity injectDebugLogsActivity2(DebugLogsActivity instance) {
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private LaunchActivity injectLaunchActivity2(LaunchActivity instance) {
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private LinkExpiredActivity injectLinkExpiredActivity2(LinkExpiredActivity instance) {
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private LinkSentActivity injectLinkSentActivity2(LinkSentActivity instance) {
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private LoginDisabledActivity injectLoginDisabledActivity2(LoginDisabledActivity instance) {
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private MainScreenActivity injectMainScreenActivity2(MainScreenActivity instance) {
      // MainScreenActivity is the only activity with extra fields. All three providers are
      // memoized, so the ParentResourcesRepository set here is the same object AccountViewModel
      // and ParentResourcesViewModel receive, and the AuthManager is the one used by both Retrofit
      // builders.
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      MainScreenActivity_MembersInjector.injectAuthManager(instance, singletonCImpl.provideAuthManagerProvider.get());
      MainScreenActivity_MembersInjector.injectParentRepository(instance, singletonCImpl.provideParentResourcesRepositoryProvider.get());
      return instance;
    }

    private ResetPasswordActivity injectResetPasswordActivity2(ResetPasswordActivity instance) {
      // Only the inherited manager field is set.
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private WebviewActivity injectWebviewActivity2(WebviewActivity instance) {
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }

    private WelcomeActivity injectWelcomeActivity2(WelcomeActivity instance) {
      BaseActivity_MembersInjector.injectApiInterfaceManager(instance, singletonCImpl.provideApiInterfaceManagerProvider.get());
      return instance;
    }
  }

  // Fragment component: supplies the ViewModel factory and child view builders; its per-fragment
  // inject methods set no fields.
  private static final class FragmentCImpl extends AppGlobalConfig_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference handed to ViewWithFragmentCBuilder so child views link back to this fragment
     * component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the parent activity, so a fragment gets the same key set and a
      // ViewModelCBuilder tied to the same retained component as its activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Views created inside a fragment get all four parents, including this fragment component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectParentResourcesListing(ParentResourcesListing parentResourcesListing) {
    }

    @Override
    public void injectActivityFeedFragment(ActivityFeedFragment activityFeedFragment) {
    }

    @Override
    public void injectAccountEmailSentFragment(AccountEmailSentFragment accountEmailSentFragment) {
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
    }

    @Override
    public void injectFaqsFragment(FaqsFragment faqsFragment) {
    }

    @Override
    public void injectChangeLanguage(ChangeLanguage changeLanguage) {
    }

    @Override
    public void injectTimeZoneListing(TimeZoneListing timeZoneListing) {
    }

    @Override
    public void injectMonitoringNoticesListing(MonitoringNoticesListing monitoringNoticesListing) {
    }

    @Override
    public void injectParentResourcesDetail(ParentResourcesDetail parentResourcesDetail) {
    }

    @Override
    public void injectAccountPasswordFragment(AccountPasswordFragment accountPasswordFragment) {
    }

    @Override
    public void injectAccountResetPasswordFragment(
        AccountResetPasswordFragment accountResetPasswordFragment) {
    }

    @Override
    public void injectPauseFragment(PauseFragment pauseFragment) {
    }

    @Override
    public void injectRulesCategoriesFragment(RulesCategoriesFragment rulesCategoriesFragment) {
    }

    @Override
    public void injectRulesDeviceSelectionFragment(
        RulesDeviceSelectionFragment rulesDeviceSelectionFragment) {
    }

    @Override
    public void injectRulesSitesFragment(RulesSitesFragment rulesSitesFragment) {
    }

    @Override
    public void injectStoriesFragment(StoriesFragment storiesFragment) {
    }

    @Override
    public void injectCreateTimeOffFragment(CreateTimeOffFragment createTimeOffFragment) {
    }

    @Override
    public void injectTimeOffListingFragment(TimeOffListingFragment timeOffListingFragment) {
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
    }

    @Override
    public void injectConversationalAIListingFragment(
        ConversationalAIListingFragment conversationalAIListingFragment) {
    }

    @Override
    public void injectConversationalAIDetailFragment(
        ConversationalAIDetailFragment conversationalAIDetailFragment) {
    }
  }

  // Builds ViewModels: one provider per ViewModel type, none of them memoized, so every get()
  // constructs a new ViewModel, while the repositories and managers passed in are the shared
  // singleton instances.
  private static final class ViewModelCImpl extends AppGlobalConfig_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These nineteen provider fields are null until initialize runs in the constructor.
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<ActivitiesViewModel> activitiesViewModelProvider;

    private Provider<AppRatingViewModel> appRatingViewModelProvider;

    private Provider<ConversationalAIViewModel> conversationalAIViewModelProvider;

    private Provider<DevicesViewModel> devicesViewModelProvider;

    private Provider<HelpViewModel> helpViewModelProvider;

    private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

    private Provider<LaunchViewModel> launchViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<LogsViewModel> logsViewModelProvider;

    private Provider<ManageNotificationViewModel> manageNotificationViewModelProvider;

    private Provider<ParentResourcesViewModel> parentResourcesViewModelProvider;

    private Provider<PasswordViewModel> passwordViewModelProvider;

    private Provider<PauseViewModel> pauseViewModelProvider;

    private Provider<ProTipsViewModel> proTipsViewModelProvider;

    private Provider<ProfilesViewModel> profilesViewModelProvider;

    private Provider<RulesViewModel> rulesViewModelProvider;

    private Provider<StoriesViewModel> storiesViewModelProvider;

    private Provider<TimeOffViewModel> timeOffViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run before getHiltViewModelMap; an unset provider would be put into ImmutableMap as
      // null, which Guava rejects with NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 18 match the case labels in SwitchingProvider.get; for example
      // passwordViewModelProvider uses 12, so its get() runs case 12 and builds PasswordViewModel
      // from the AccountRepository and ApiInterfaceManager.
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.activitiesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.appRatingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.conversationalAIViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.devicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.helpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.launchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.logsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.manageNotificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.parentResourcesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.passwordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.pauseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.proTipsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.profilesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.rulesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.storiesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.timeOffViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names and values are the providers above, cast to raw
      // Provider because generics are invariant and Provider<AccountViewModel> cannot be stored as
      // Provider<ViewModel>. The expected size is 19; a repeated key would make build() throw
      // IllegalArgumentException.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(19).put("com.sollanor.pnphub.screens.fragments.account.AccountViewModel", ((Provider) accountViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel", ((Provider) activitiesViewModelProvider)).put("com.sollanor.pnphub.screens.appRatings.AppRatingViewModel", ((Provider) appRatingViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIViewModel", ((Provider) conversationalAIViewModelProvider)).put("com.sollanor.pnphub.screens.devices.DevicesViewModel", ((Provider) devicesViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.account.help.HelpViewModel", ((Provider) helpViewModelProvider)).put("com.sollanor.pnphub.screens.activities.HomeScreenViewModel", ((Provider) homeScreenViewModelProvider)).put("com.sollanor.pnphub.screens.activities.LaunchViewModel", ((Provider) launchViewModelProvider)).put("com.sollanor.pnphub.screens.activities.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.sollanor.pnphub.screens.logs.LogsViewModel", ((Provider) logsViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel", ((Provider) manageNotificationViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesViewModel", ((Provider) parentResourcesViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel", ((Provider) passwordViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.pause.PauseViewModel", ((Provider) pauseViewModelProvider)).put("com.sollanor.pnphub.screens.proTips.ProTipsViewModel", ((Provider) proTipsViewModelProvider)).put("com.sollanor.pnphub.screens.profiles.ProfilesViewModel", ((Provider) profilesViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.rules.RulesViewModel", ((Provider) rulesViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel", ((Provider) storiesViewModelProvider)).put("com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel", ((Provider) timeOffViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // No assisted-injection factories are registered, so every ViewModel comes from the map
      // above.
      return ImmutableMap.<String, Object>of();
    }

    /**
     * A single class serves all nineteen ViewModel bindings: the id chosen at construction selects
     * which constructor get() calls.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed per instance; valid values are 0 to 18.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are read from the singleton providers at call time, so two get() calls on
        // one provider give two ViewModels that share the same repositories.
        switch (id) {
          case 0: // com.sollanor.pnphub.screens.fragments.account.AccountViewModel 
          // AccountViewModel needs three singletons, one being the same ParentResourcesRepository
          // injected into MainScreenActivity.
          return (T) new AccountViewModel(singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.provideParentResourcesRepositoryProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 1: // com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel 
          // DevicesRepository is shared with DevicesViewModel, PauseViewModel, StoriesViewModel
          // and TimeOffViewModel through one memoized provider.
          return (T) new ActivitiesViewModel(singletonCImpl.provideActivityFeedRepositoryProvider.get(), singletonCImpl.provideDevicesRepositoryProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 2: // com.sollanor.pnphub.screens.appRatings.AppRatingViewModel 
          return (T) new AppRatingViewModel(singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 3: // com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIViewModel 
          return (T) new ConversationalAIViewModel(singletonCImpl.provideConversationalAIRepositoryProvider.get());

          case 4: // com.sollanor.pnphub.screens.devices.DevicesViewModel 
          return (T) new DevicesViewModel(singletonCImpl.provideDevicesRepositoryProvider.get());

          case 5: // com.sollanor.pnphub.screens.fragments.account.help.HelpViewModel 
          // The Context comes from the stored ApplicationContextModule rather than from any
          // Activity, so the ViewModel holds no reference to a screen.
          return (T) new HelpViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.sollanor.pnphub.screens.activities.HomeScreenViewModel 
          // HomeScreenViewModel takes the most inputs: application Context, its repository, the
          // shared ApiInterfaceManager and the shared AuthManager.
          return (T) new HomeScreenViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideHomeScreenRepositoryProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get(), singletonCImpl.provideAuthManagerProvider.get());

          case 7: // com.sollanor.pnphub.screens.activities.LaunchViewModel 
          return (T) new LaunchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.sollanor.pnphub.screens.activities.LoginViewModel 
          return (T) new LoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 9: // com.sollanor.pnphub.screens.logs.LogsViewModel 
          // LogsViewModel depends only on the LogsRepository, which in turn wraps the LogsDao from
          // the shared database.
          return (T) new LogsViewModel(singletonCImpl.provideLogsRepositoryProvider.get());

          case 10: // com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel 
          return (T) new ManageNotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 11: // com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesViewModel 
          return (T) new ParentResourcesViewModel(singletonCImpl.provideParentResourcesRepositoryProvider.get());

          case 12: // com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel 
          return (T) new PasswordViewModel(singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 13: // com.sollanor.pnphub.screens.fragments.pause.PauseViewModel 
          return (T) new PauseViewModel(singletonCImpl.provideDevicesRepositoryProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 14: // com.sollanor.pnphub.screens.proTips.ProTipsViewModel 
          return (T) new ProTipsViewModel(singletonCImpl.provideProTipsRepositoryProvider.get());

          case 15: // com.sollanor.pnphub.screens.profiles.ProfilesViewModel 
          return (T) new ProfilesViewModel(singletonCImpl.provideProfilesRepositoryProvider.get());

          case 16: // com.sollanor.pnphub.screens.fragments.rules.RulesViewModel 
          return (T) new RulesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 17: // com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel 
          // StoriesViewModel receives the same StoriesReminderScheduler instance that
          // RebootReceiver gets, since both read the memoized provider with id 0.
          return (T) new StoriesViewModel(singletonCImpl.provideStoriesRepositoryProvider.get(), singletonCImpl.provideDevicesRepositoryProvider.get(), singletonCImpl.provideProTipsRepositoryProvider.get(), singletonCImpl.storiesReminderSchedulerProvider.get());

          case 18: // com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel 
          // TimeOffViewModel gets the TimeOffRepository plus the shared devices repository and API
          // manager.
          return (T) new TimeOffViewModel(singletonCImpl.provideTimeOffRepositoryProvider.get(), singletonCImpl.provideDevicesRepositoryProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get());

          // Reached only if a provider is created with an id outside 0 to 18; the AssertionError
          // carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component: its only inject method has an empty body, so HomeMessagingService gets no
  // fields set here.
  private static final class ServiceCImpl extends AppGlobalConfig_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectHomeMessagingService(HomeMessagingService homeMessagingService) {
    }
  }

  // Retained component for one activity across configuration changes; it memoizes its lifecycle
  // object and creates activity builders that point back to it.
  private static final class ActivityRetainedCImpl extends AppGlobalConfig_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned in initialize; wrapped in DoubleCheck so the lifecycle object is created once per
     * retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first result, so repeated getActivityRetainedLifecycle calls on
      // this component return the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component, which is then
      // passed to ViewModelCBuilder.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Lazily creates the lifecycle object on the first call and returns the cached one
      // afterwards.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Holds a single binding, id 0; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle object comes from a no-argument factory, so nothing from the component
          // feeds into it.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root component: holds the application module and all app-wide providers, and every child
  // component reaches shared objects through it.
  private static final class SingletonCImpl extends AppGlobalConfig_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Shared with RebootReceiver and StoriesViewModel; memoized, created with no arguments.
     */
    private Provider<StoriesReminderScheduler> storiesReminderSchedulerProvider;

    private Provider<AuthManager> provideAuthManagerProvider;

    /**
     * The two ApiInterface providers share a type and are told apart only by field; neither is
     * memoized, and both are handed as providers to the ApiInterfaceManager factory.
     */
    private Provider<ApiInterface> provideDefaultApiInterfaceProvider;

    private Provider<ApiInterface> provideGoApiInterfaceProvider;

    /**
     * The single manager injected into activities, ViewModels and most repositories.
     */
    private Provider<ApiInterfaceManager> provideApiInterfaceManagerProvider;

    /**
     * Memoized so every DAO provider below draws from one database instance per graph.
     */
    private Provider<HomeRoomDatabase> provideHomeRoomDatabaseProvider;

    private Provider<ParentResourcesDao> provideParentResourcesDaoProvider;

    private Provider<ParentResourcesRepository> provideParentResourcesRepositoryProvider;

    private Provider<MonitoringNoticesDao> provideMonitoringNoticesDaoProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    private Provider<ActivityFeedDao> provideActivityFeedDaoProvider;

    private Provider<ActivityFeedRepository> provideActivityFeedRepositoryProvider;

    private Provider<DevicesDao> provideDevicesDaoProvider;

    private Provider<DevicesRepository> provideDevicesRepositoryProvider;

    private Provider<AIChatDao> provideAIChatDaoProvider;

    private Provider<ConversationalAIRepository> provideConversationalAIRepositoryProvider;

    private Provider<HomeScreenRepository> provideHomeScreenRepositoryProvider;

    private Provider<LogsDao> provideLogsDaoProvider;

    private Provider<LogsRepository> provideLogsRepositoryProvider;

    private Provider<ProTipsDao> provideProTipsDaoProvider;

    private Provider<ProTipsRepository> provideProTipsRepositoryProvider;

    private Provider<ProfilesDao> provideProfilesDaoProvider;

    private Provider<ProfilesRepository> provideProfilesRepositoryProvider;

    private Provider<StoriesDao> provideStoriesDaoProvider;

    /**
     * This provider uses the AIChatActivitySnapshot factory but is typed as
     * StoriesAIActivitySnapshotDao, and only StoriesRepository consumes it.
     */
    private Provider<StoriesAIActivitySnapshotDao> provideAIChatActivitySnapshotDaoProvider;

    private Provider<StoriesRepository> provideStoriesRepositoryProvider;

    private Provider<TimeOffsDao> provideTimeOffDaoProvider;

    private Provider<TimeOffRepository> provideTimeOffRepositoryProvider;

    /**
     * The module is stored before initialize runs; providers read it only when their get() is
     * called.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not memoized: each call builds a new Retrofit from the application Context and the single
     * AuthManager. Only switch case 2 calls it, so a new default Retrofit appears each time that
     * provider's get() runs.
     */
    private Retrofit defaultApiRetrofit() {
      return NetworkModule_ProvideDefaultRetrofitInterfaceFactory.provideDefaultRetrofitInterface(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAuthManagerProvider.get());
    }

    /**
     * Same pattern as defaultApiRetrofit but through the Go factory; only case 4 calls it.
     */
    private Retrofit goApiRetrofit() {
      return NetworkModule_ProvideGoRetrofitInterfaceFactory.provideGoRetrofitInterface(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAuthManagerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Assignment order differs from id order (AuthManager is id 3 but assigned second) and is
      // harmless because SwitchingProvider reads these fields only inside get(). The rule is that
      // every field is set before any get(), which holds since only the constructor calls this.
      this.storiesReminderSchedulerProvider = DoubleCheck.provider(new SwitchingProvider<StoriesReminderScheduler>(singletonCImpl, 0));
      this.provideAuthManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthManager>(singletonCImpl, 3));
      // Left unwrapped: each get() runs case 2 again and produces a fresh Retrofit and
      // ApiInterface.
      this.provideDefaultApiInterfaceProvider = new SwitchingProvider<>(singletonCImpl, 2);
      this.provideGoApiInterfaceProvider = new SwitchingProvider<>(singletonCImpl, 4);
      // Memoized manager built from the two unwrapped ApiInterface providers, not from instances
      // of them.
      this.provideApiInterfaceManagerProvider = DoubleCheck.provider(new SwitchingProvider<ApiInterfaceManager>(singletonCImpl, 1));
      // Example chain: the first provideParentResourcesRepositoryProvider.get() runs case 5, which
      // calls the DAO provider (case 6), which calls this provider (case 7) to open the database
      // once; later DAO requests reuse that instance.
      this.provideHomeRoomDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<HomeRoomDatabase>(singletonCImpl, 7));
      this.provideParentResourcesDaoProvider = DoubleCheck.provider(new SwitchingProvider<ParentResourcesDao>(singletonCImpl, 6));
      this.provideParentResourcesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ParentResourcesRepository>(singletonCImpl, 5));
      this.provideMonitoringNoticesDaoProvider = DoubleCheck.provider(new SwitchingProvider<MonitoringNoticesDao>(singletonCImpl, 9));
      this.provideAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, 8));
      this.provideActivityFeedDaoProvider = DoubleCheck.provider(new SwitchingProvider<ActivityFeedDao>(singletonCImpl, 11));
      this.provideActivityFeedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ActivityFeedRepository>(singletonCImpl, 10));
      this.provideDevicesDaoProvider = DoubleCheck.provider(new SwitchingProvider<DevicesDao>(singletonCImpl, 13));
      this.provideDevicesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DevicesRepository>(singletonCImpl, 12));
      this.provideAIChatDaoProvider = DoubleCheck.provider(new SwitchingProvider<AIChatDao>(singletonCImpl, 15));
      this.provideConversationalAIRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConversationalAIRepository>(singletonCImpl, 14));
      this.provideHomeScreenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeScreenRepository>(singletonCImpl, 16));
      this.provideLogsDaoProvider = DoubleCheck.provider(new SwitchingProvider<LogsDao>(singletonCImpl, 18));
      this.provideLogsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LogsRepository>(singletonCImpl, 17));
      this.provideProTipsDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProTipsDao>(singletonCImpl, 20));
      this.provideProTipsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProTipsRepository>(singletonCImpl, 19));
      this.provideProfilesDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProfilesDao>(singletonCImpl, 22));
      this.provideProfilesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfilesRepository>(singletonCImpl, 21));
      this.provideStoriesDaoProvider = DoubleCheck.provider(new SwitchingProvider<StoriesDao>(singletonCImpl, 24));
      this.provideAIChatActivitySnapshotDaoProvider = DoubleCheck.provider(new SwitchingProvider<StoriesAIActivitySnapshotDao>(singletonCImpl, 25));
      this.provideStoriesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StoriesRepository>(singletonCImpl, 23));
      this.provideTimeOffDaoProvider = DoubleCheck.provider(new SwitchingProvider<TimeOffsDao>(singletonCImpl, 27));
      this.provideTimeOffRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TimeOffRepository>(singletonCImpl, 26));
    }

    @Override
    public void injectRebootReceiver(RebootReceiver rebootReceiver) {
      // The public method delegates to a helper so the assignment logic matches the activity
      // pattern.
      injectRebootReceiver2(rebootReceiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set: no binding contributes a value to this flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new retained builder per call; the caller must set a SavedStateHandleHolder before
      // build().
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services receive builders tied only to this singleton.
      return new ServiceCBuilder(singletonCImpl);
    }

    private RebootReceiver injectRebootReceiver2(RebootReceiver instance) {
      // RebootReceiver gets the memoized scheduler, the same instance StoriesViewModel receives.
      RebootReceiver_MembersInjector.injectReminderScheduler(instance, storiesReminderSchedulerProvider.get());
      return instance;
    }

    @Override
    public void injectAppGlobalConfig(AppGlobalConfig appGlobalConfig) {
    }

    /**
     * One class for all twenty-eight singleton bindings, selected by id 0 to 27; most are wrapped
     * in DoubleCheck in initialize, and the two ApiInterface ids are not.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case pulls dependencies from sibling providers at call time, so the first request
        // for a repository may open the database, create its DAO and then the repository in one
        // call.
        switch (id) {
          case 0: // com.sollanor.pnphub.screens.fragments.stories.StoriesReminderScheduler 
          return (T) new StoriesReminderScheduler();

          case 1: // com.sollanor.pnphub.di.ApiInterfaceManager 
          // Passes the two providers themselves, so the manager decides when to obtain an
          // ApiInterface, and each get() it makes runs case 2 or case 4 afresh.
          return (T) NetworkModule_ProvideApiInterfaceManagerFactory.provideApiInterfaceManager(singletonCImpl.provideDefaultApiInterfaceProvider, singletonCImpl.provideGoApiInterfaceProvider);

          case 2: // com.sollanor.pnphub.screens.utils.ApiInterface 
          // Builds the default ApiInterface from the application Context and a Retrofit made just
          // for this call.
          return (T) NetworkModule_ProvideDefaultApiInterfaceFactory.provideDefaultApiInterface(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.defaultApiRetrofit());

          case 3: // com.sollanor.pnphub.auth.AuthManager 
          // Takes no arguments; DoubleCheck at assignment makes it the one AuthManager used by
          // both Retrofit builders, HomeScreenViewModel and MainScreenActivity.
          return (T) NetworkModule_ProvideAuthManagerFactory.provideAuthManager();

          case 4: // com.sollanor.pnphub.screens.utils.ApiInterface 
          // Go variant of case 2; it shares the ApiInterface type and so lives in its own provider
          // field.
          return (T) NetworkModule_ProvideGoApiInterfaceFactory.provideGoApiInterface(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.goApiRetrofit());

          case 5: // com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository 
          // Needs both the DAO and the shared manager; the DAO call may first open the database
          // through case 7.
          return (T) RepositoryModule_ProvideParentResourcesRepositoryFactory.provideParentResourcesRepository(singletonCImpl.provideParentResourcesDaoProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 6: // com.sollanor.pnphub.screens.database.parentResources.ParentResourcesDao 
          return (T) DatabaseModule_ProvideParentResourcesDaoFactory.provideParentResourcesDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 7: // com.sollanor.pnphub.screens.database.HomeRoomDatabase 
          // The only case that creates the database; it takes just the application Context from
          // the module.
          return (T) DatabaseModule_ProvideHomeRoomDatabaseFactory.provideHomeRoomDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.sollanor.pnphub.screens.fragments.account.AccountRepository 
          // AccountRepository depends only on the monitoring notices DAO, with no network manager.
          return (T) RepositoryModule_ProvideAccountRepositoryFactory.provideAccountRepository(singletonCImpl.provideMonitoringNoticesDaoProvider.get());

          case 9: // com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesDao 
          return (T) DatabaseModule_ProvideMonitoringNoticesDaoFactory.provideMonitoringNoticesDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 10: // com.sollanor.pnphub.screens.fragments.homeActivities.ActivityFeedRepository 
          // Activity feed repository combines its DAO with the shared ApiInterfaceManager.
          return (T) RepositoryModule_ProvideActivityFeedRepositoryFactory.provideActivityFeedRepository(singletonCImpl.provideActivityFeedDaoProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 11: // com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedDao 
          return (T) DatabaseModule_ProvideActivityFeedDaoFactory.provideActivityFeedDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 12: // com.sollanor.pnphub.screens.devices.DevicesRepository 
          // Devices repository is purely database-backed here, taking only its DAO.
          return (T) RepositoryModule_ProvideDevicesRepositoryFactory.provideDevicesRepository(singletonCImpl.provideDevicesDaoProvider.get());

          case 13: // com.sollanor.pnphub.screens.database.devices.DevicesDao 
          return (T) DatabaseModule_ProvideDevicesDaoFactory.provideDevicesDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 14: // com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIRepository 
          // Argument order is manager first, then DAO, unlike the parent resources and activity
          // feed repositories.
          return (T) RepositoryModule_ProvideConversationalAIRepositoryFactory.provideConversationalAIRepository(singletonCImpl.provideApiInterfaceManagerProvider.get(), singletonCImpl.provideAIChatDaoProvider.get());

          case 15: // com.sollanor.pnphub.screens.database.aiChat.AIChatDao 
          return (T) DatabaseModule_ProvideAIChatDaoFactory.provideAIChatDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 16: // com.sollanor.pnphub.screens.activities.HomeScreenRepository 
          // HomeScreenRepository takes no DAO, only the manager.
          return (T) RepositoryModule_ProvideHomeScreenRepositoryFactory.provideHomeScreenRepository(singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 17: // com.sollanor.pnphub.screens.logs.LogsRepository 
          return (T) RepositoryModule_ProvideLogsRepositoryFactory.provideLogsRepository(singletonCImpl.provideLogsDaoProvider.get());

          case 18: // com.sollanor.pnphub.screens.database.logs.LogsDao 
          return (T) DatabaseModule_ProvideLogsDaoFactory.provideLogsDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 19: // com.sollanor.pnphub.screens.proTips.ProTipsRepository 
          return (T) RepositoryModule_ProvideProTipsRepositoryFactory.provideProTipsRepository(singletonCImpl.provideProTipsDaoProvider.get());

          case 20: // com.sollanor.pnphub.screens.database.proTips.ProTipsDao 
          return (T) DatabaseModule_ProvideProTipsDaoFactory.provideProTipsDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 21: // com.sollanor.pnphub.screens.profiles.ProfilesRepository 
          return (T) RepositoryModule_ProvideProfilesRepositoryFactory.provideProfilesRepository(singletonCImpl.provideProfilesDaoProvider.get());

          case 22: // com.sollanor.pnphub.screens.database.profiles.ProfilesDao 
          return (T) DatabaseModule_ProvideProfilesDaoFactory.provideProfilesDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 23: // com.sollanor.pnphub.screens.fragments.stories.StoriesRepository 
          // StoriesRepository uses two DAOs from the same database plus the shared manager.
          return (T) RepositoryModule_ProvideStoriesRepositoryFactory.provideStoriesRepository(singletonCImpl.provideStoriesDaoProvider.get(), singletonCImpl.provideAIChatActivitySnapshotDaoProvider.get(), singletonCImpl.provideApiInterfaceManagerProvider.get());

          case 24: // com.sollanor.pnphub.screens.database.stories.StoriesDao 
          return (T) DatabaseModule_ProvideStoriesDaoFactory.provideStoriesDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 25: // com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotDao 
          return (T) DatabaseModule_ProvideAIChatActivitySnapshotDaoFactory.provideAIChatActivitySnapshotDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          case 26: // com.sollanor.pnphub.screens.fragments.timeOff.TimeOffRepository 
          // Time off repository takes only its DAO; the ViewModel adds the devices repository and
          // manager itself.
          return (T) RepositoryModule_ProvideTimeOffRepositoryFactory.provideTimeOffRepository(singletonCImpl.provideTimeOffDaoProvider.get());

          case 27: // com.sollanor.pnphub.screens.database.timeOffs.TimeOffsDao 
          return (T) DatabaseModule_ProvideTimeOffDaoFactory.provideTimeOffDao(singletonCImpl.provideHomeRoomDatabaseProvider.get());

          // Only reached for an id outside 0 to 27; the AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Made by SingletonCImpl.retainedComponentBuilder; needs a SavedStateHandleHolder before
  // build().
  private static final class ActivityRetainedCBuilder implements AppGlobalConfig_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null holders fail here with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AppGlobalConfig_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never set; otherwise the new retained
      // component starts with its lifecycle provider in place but not yet invoked.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
}
