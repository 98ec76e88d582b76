/*
 * Dagger members injector for the application class. It holds one provider per injected field, and
 * injectMembers pulls a value from each provider straight into the fields, which therefore cannot
 * be private. The static helpers set a single field the same way.
 */
package com.sylevo.block;

import com.sylevo.block.network.AppClient;
import com.sylevo.block.util.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaiboApp_MembersInjector implements MembersInjector<CaiboApp> {
  private final Provider<AccountManager> mAccountManagerProvider;
  private final Provider<AppClient> mAppClientProvider;

  public CaiboApp_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AppClient> mAppClientProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at injection time.
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mAppClientProvider != null;
    this.mAppClientProvider = mAppClientProvider;
  }

  public static MembersInjector<CaiboApp> create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<AppClient> mAppClientProvider) {
    return new CaiboApp_MembersInjector(mAccountManagerProvider, mAppClientProvider);
  }

  @Override
  public void injectMembers(CaiboApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mAppClient = mAppClientProvider.get();
  }

  public static void injectMAccountManager(
      CaiboApp instance, Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMAppClient(
      CaiboApp instance, Provider<AppClient> mAppClientProvider) {
    instance.mAppClient = mAppClientProvider.get();
  }
}
