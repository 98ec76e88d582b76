/*
 * Injects BaseActivity and BaseFragment from an AppComponent that build insists on. initialize
 * wraps that component's application() and appClient() methods in factories that call through on
 * every get, with no caching here. It passes them to the members injectors of BaseActivity, which
 * gets the application, and BaseFragment, which gets the AppClient. Whether the same instance
 * comes back each time rests wholly with the AppComponent.
 */
package com.sylevo.block.di.component;

import com.sylevo.block.CaiboApp;
import com.sylevo.block.di.module.ActivityModule;
import com.sylevo.block.main.activity.BaseActivity;
import com.sylevo.block.main.activity.BaseActivity_MembersInjector;
import com.sylevo.block.main.fragment.BaseFragment;
import com.sylevo.block.main.fragment.BaseFragment_MembersInjector;
import com.sylevo.block.network.AppClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ActivityComponent; the application and the AppClient are fetched from the
 * AppComponent every time one is requested.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<CaiboApp> applicationProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private Provider<AppClient> appClientProvider;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.applicationProvider =
        new Factory<CaiboApp>() {
          // Captured when initialize runs, so a later change to the builder does not reach this
          // component.
          private final AppComponent appComponent = builder.appComponent;
          @Override public CaiboApp get() {
            // A null from the AppComponent throws NullPointerException here instead of reaching
            // the activity.
            return Preconditions.checkNotNull(
                appComponent.application(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(applicationProvider);
    this.appClientProvider =
        new Factory<AppClient>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override public AppClient get() {
            return Preconditions.checkNotNull(
                appComponent.appClient(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(appClientProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * Returns the same fragment it was given, after its fields are set, so calls can be chained.
   */
  @Override
  public BaseFragment inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
    return fragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast if appComponent was never called; a null argument already fails inside
     * appComponent itself.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Still throws NullPointerException on a null module, although it does nothing else.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
