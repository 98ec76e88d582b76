/*
 * Implements IntentServiceComponent. The Builder collects the parent AppComponent, and build()
 * refuses to run without it. The constructor then wires a provider that asks that parent for
 * AppClient. inject passes a BaseIntentService to a members injector built around that provider.
 * Each injection therefore fetches AppClient from AppComponent at that moment rather than holding
 * one of its own.
 */
package com.sylevo.block.di.component;

import com.sylevo.block.di.module.IntentServiceModule;
import com.sylevo.block.network.AppClient;
import com.sylevo.block.service.BaseIntentService;
import com.sylevo.block.service.BaseIntentService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIntentServiceComponent implements IntentServiceComponent {
  private Provider<AppClient> appClientProvider;

  private MembersInjector<BaseIntentService> baseIntentServiceMembersInjector;

  private DaggerIntentServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The anonymous factory keeps the parent reference but calls appClient() on every get(). A
    // null result fails at once with NullPointerException carrying the message below.
    this.appClientProvider =
        new Factory<AppClient>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override public AppClient get() {
            return Preconditions.checkNotNull(
                appComponent.appClient(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.baseIntentServiceMembersInjector =
        BaseIntentService_MembersInjector.create(appClientProvider);
  }

  @Override
  public void inject(BaseIntentService baseIntentService) {
    baseIntentServiceMembersInjector.injectMembers(baseIntentService);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public IntentServiceComponent build() {
      // appComponent(...) must be called before build(); otherwise this throws
      // IllegalStateException naming the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntentServiceComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder intentServiceModule(IntentServiceModule intentServiceModule) {
      Preconditions.checkNotNull(intentServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here, so build() can only fail when this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
