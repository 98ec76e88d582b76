/*
 * Holds the application-wide object graph built from an AppModule. initialize wraps each factory
 * in DoubleCheck, so the application, Context, AppClient and AccountManager are each created at
 * most once per component and shared by inject and the accessor methods. DaggerActivityComponent
 * reaches application() and appClient() through this component.
 */
package com.sylevo.block.di.component;

import android.content.Context;

import com.sylevo.block.CaiboApp;
import com.sylevo.block.CaiboApp_MembersInjector;
import com.sylevo.block.di.module.AppModule;
import com.sylevo.block.di.module.AppModule_ProvideApplicationFactory;
import com.sylevo.block.di.module.AppModule_ProvideContextFactory;
import com.sylevo.block.network.AppClient;
import com.sylevo.block.network.AppClient_Factory;
import com.sylevo.block.util.AccountManager;
import com.sylevo.block.util.AccountManager_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the application graph; every binding is a singleton held by a DoubleCheck, so the
 * AccountManager is built once, on the first injection.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<CaiboApp> provideApplicationProvider;

  private Provider<AppClient> appClientProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AccountManager> accountManagerProvider;

  private MembersInjector<CaiboApp> caiboAppMembersInjector;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // AppClient needs no module method or dependency, so its factory takes no arguments.
    this.appClientProvider = DoubleCheck.provider(AppClient_Factory.create());
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    // Must come after provideContextProvider, whose provider the AccountManager factory takes; the
    // Context is therefore built when the AccountManager first is.
    this.accountManagerProvider =
        DoubleCheck.provider(AccountManager_Factory.create(provideContextProvider));
    // Injection into CaiboApp gets the same AccountManager and AppClient singletons that the
    // accessors below return.
    this.caiboAppMembersInjector =
        CaiboApp_MembersInjector.create(accountManagerProvider, appClientProvider);
  }

  @Override
  public void inject(CaiboApp app) {
    caiboAppMembersInjector.injectMembers(app);
  }

  @Override
  public CaiboApp application() {
    // AppModule.provideApplication runs only on the first call; later calls return the cached
    // result.
    return provideApplicationProvider.get();
  }

  @Override
  public AppClient appClient() {
    return appClientProvider.get();
  }

  @Override
  public AccountManager accountManager() {
    return accountManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Without an AppModule none of the module factories could run, so build refuses.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
