/*
 * Declares the Dagger component tree Hilt uses to inject this app. A @Singleton root has service
 * and activity-retained children. Activity and ViewModel components sit under the retained one,
 * with fragment, view and view-with-fragment components further down. Each subcomponent is
 * attached to its parent by a small builder module: its subcomponents attribute names the child,
 * and its @Binds method exposes the child's Builder as Hilt's generic builder type. The injector
 * and entry-point interfaces a component implements decide which classes it can inject and what
 * Hilt's runtime managers can fetch from it. A child sees its ancestors' bindings, so a parent
 * must exist before its child is built.
 */
package com.sollanor.pnphub.screens;

import com.sollanor.pnphub.di.DatabaseModule;
import com.sollanor.pnphub.di.NetworkModule;
import com.sollanor.pnphub.di.RepositoryModule;
import com.sollanor.pnphub.screens.activities.AccessCodeActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.BaseActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.DebugBaseUrlSwitcherActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.DebugLogsActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel_HiltModules;
import com.sollanor.pnphub.screens.activities.LaunchActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.LaunchViewModel_HiltModules;
import com.sollanor.pnphub.screens.activities.LinkExpiredActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.LinkSentActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.LoginActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.LoginDisabledActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.LoginViewModel_HiltModules;
import com.sollanor.pnphub.screens.activities.MainScreenActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.ResetPasswordActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.SplashActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.WebviewActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.activities.WelcomeActivity_GeneratedInjector;
import com.sollanor.pnphub.screens.appRatings.AppRatingViewModel_HiltModules;
import com.sollanor.pnphub.screens.devices.DevicesViewModel_HiltModules;
import com.sollanor.pnphub.screens.fcm.HomeMessagingService_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.BaseFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.AccountFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.account.help.FaqsFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.help.HelpViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.account.language.ChangeLanguage_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.monitoringNotices.MonitoringNoticesListing_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.notification.ManageNotificationViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesDetail_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesListing_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.account.password.AccountEmailSentFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.password.AccountPasswordFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.password.AccountResetPasswordFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.account.timeZone.TimeZoneListing_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivitiesViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivityFeedFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIDetailFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIListingFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI.ConversationalAIViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.pause.PauseFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.pause.PauseViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.rules.RulesCategoriesFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.rules.RulesDeviceSelectionFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.rules.RulesSitesFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.rules.RulesViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.stories.StoriesFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel_HiltModules;
import com.sollanor.pnphub.screens.fragments.timeOff.CreateTimeOffFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffListingFragment_GeneratedInjector;
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel_HiltModules;
import com.sollanor.pnphub.screens.logs.LogsViewModel_HiltModules;
import com.sollanor.pnphub.screens.proTips.ProTipsViewModel_HiltModules;
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel_HiltModules;
import com.sollanor.pnphub.screens.utils.RebootReceiver_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only nested types; the annotations on them define the component tree, and nothing here
 * runs on its own.
 */
public final class AppGlobalConfig_HiltComponents {
  /**
   * The private constructor stops any instance of the holder from being created; only its nested
   * types are used.
   */
  private AppGlobalConfig_HiltComponents() {
  }

  /**
   * Installed in SingletonC, this module makes ServiceC a direct child of the root, so services
   * see singleton bindings and nothing from the activity side.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Also installed in SingletonC, making ActivityRetainedC the root's other child and the parent
   * of everything activity-related.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The root hands this builder out through the retained-builder entry point SingletonC
     * implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than the root, so every ActivityC is a child of a
   * retained component and sees its retained-scoped bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC exposes this builder through ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC; ViewModels
   * cannot reach bindings that exist only in activity or fragment components.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets Hilt's ViewModel factory ask for the generic ViewModelComponentBuilder and get
     * ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Obtained from ActivityC through ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC a child of the activity component; a fragment
   * therefore sees activity, retained and singleton bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC exposes this builder through FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, which places ViewWithFragmentC below a fragment rather than directly
   * below an activity.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC exposes this builder through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AppGlobalConfig_GeneratedInjector,
      RebootReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Service child of the root with no modules of its own, so HomeMessagingService is injected only
   * from singleton bindings. It carries no scope, so it caches nothing itself.
   */
  @Subcomponent
  public abstract static class ServiceC implements HomeMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * This is the Builder bound in ServiceCBuilderModule and returned through
     * ServiceComponentBuilderEntryPoint on the root.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          ActivitiesViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AppRatingViewModel_HiltModules.KeyModule.class,
          ConversationalAIViewModel_HiltModules.KeyModule.class,
          DevicesViewModel_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeScreenViewModel_HiltModules.KeyModule.class,
          LaunchViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LogsViewModel_HiltModules.KeyModule.class,
          ManageNotificationViewModel_HiltModules.KeyModule.class,
          ParentResourcesViewModel_HiltModules.KeyModule.class,
          PasswordViewModel_HiltModules.KeyModule.class,
          PauseViewModel_HiltModules.KeyModule.class,
          ProTipsViewModel_HiltModules.KeyModule.class,
          ProfilesViewModel_HiltModules.KeyModule.class,
          RulesViewModel_HiltModules.KeyModule.class,
          StoriesViewModel_HiltModules.KeyModule.class,
          TimeOffViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound in ActivityRetainedCBuilderModule; since it comes from the root, SingletonC must exist
    // before any retained component is built.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component with no scope annotation, so it keeps no instances of its own between
   * requests. It injects the 14 activity classes listed and supplies the default ViewModel factory
   * through its ViewModel entry points. Its two builder modules make it the parent of FragmentC
   * and ViewC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements AccessCodeActivity_GeneratedInjector,
      BaseActivity_GeneratedInjector,
      DebugBaseUrlSwitcherActivity_GeneratedInjector,
      DebugLogsActivity_GeneratedInjector,
      LaunchActivity_GeneratedInjector,
      LinkExpiredActivity_GeneratedInjector,
      LinkSentActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      LoginDisabledActivity_GeneratedInjector,
      MainScreenActivity_GeneratedInjector,
      ResetPasswordActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      WebviewActivity_GeneratedInjector,
      WelcomeActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Fetched from ActivityRetainedC, so a retained component has to exist before an activity
    // component can be built from it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for plain views; it has no modules and no injectors, so it offers only what
   * the activity and its ancestors already bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * ActivityC returns this builder through ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-fragment component under ActivityC that injects the 21 fragment classes listed.
   * DefaultViewModelFactories.FragmentEntryPoint supplies the factory fragments use for their
   * ViewModels. ViewWithFragmentCBuilderModule makes it the parent of ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BaseFragment_GeneratedInjector,
      AccountFragment_GeneratedInjector,
      FaqsFragment_GeneratedInjector,
      ChangeLanguage_GeneratedInjector,
      MonitoringNoticesListing_GeneratedInjector,
      ParentResourcesDetail_GeneratedInjector,
      ParentResourcesListing_GeneratedInjector,
      AccountEmailSentFragment_GeneratedInjector,
      AccountPasswordFragment_GeneratedInjector,
      AccountResetPasswordFragment_GeneratedInjector,
      TimeZoneListing_GeneratedInjector,
      ActivityFeedFragment_GeneratedInjector,
      ConversationalAIDetailFragment_GeneratedInjector,
      ConversationalAIListingFragment_GeneratedInjector,
      PauseFragment_GeneratedInjector,
      RulesCategoriesFragment_GeneratedInjector,
      RulesDeviceSelectionFragment_GeneratedInjector,
      RulesSitesFragment_GeneratedInjector,
      StoriesFragment_GeneratedInjector,
      CreateTimeOffFragment_GeneratedInjector,
      TimeOffListingFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Built from ActivityC, so the owning activity's component must be created before any fragment
     * is injected.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC for views tied to a fragment; it adds no bindings, yet it can see
   * fragment-level bindings that ViewC, hanging off ActivityC, cannot.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * FragmentC exposes this builder through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-ViewModel component, a sibling of ActivityC under ActivityRetainedC, so ViewModels use
   * retained and singleton bindings only. Each BindsModule contributes one ViewModel to the
   * factory reached through ViewModelFactoriesEntryPoint. The list matches the KeyModule list in
   * ActivityRetainedC entry for entry.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          ActivitiesViewModel_HiltModules.BindsModule.class,
          AppRatingViewModel_HiltModules.BindsModule.class,
          ConversationalAIViewModel_HiltModules.BindsModule.class,
          DevicesViewModel_HiltModules.BindsModule.class,
          HelpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeScreenViewModel_HiltModules.BindsModule.class,
          LaunchViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          LogsViewModel_HiltModules.BindsModule.class,
          ManageNotificationViewModel_HiltModules.BindsModule.class,
          ParentResourcesViewModel_HiltModules.BindsModule.class,
          PasswordViewModel_HiltModules.BindsModule.class,
          PauseViewModel_HiltModules.BindsModule.class,
          ProTipsViewModel_HiltModules.BindsModule.class,
          ProfilesViewModel_HiltModules.BindsModule.class,
          RulesViewModel_HiltModules.BindsModule.class,
          StoriesViewModel_HiltModules.BindsModule.class,
          TimeOffViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound through ViewModelCBuilderModule in ActivityRetainedC, so a ViewModelC is built from
    // the retained component, never from an activity or fragment.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
