/*
 * Fills the AppClient field of a BaseIntentService from a provider, either through an injector
 * instance or through the static helper.
 */
package com.sylevo.block.service;

import com.sylevo.block.network.AppClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseIntentService_MembersInjector implements MembersInjector<BaseIntentService> {
  private final Provider<AppClient> mAppClientProvider;

  public BaseIntentService_MembersInjector(Provider<AppClient> mAppClientProvider) {  
    // The assert runs only when assertions are enabled.
    assert mAppClientProvider != null;
    this.mAppClientProvider = mAppClientProvider;
  }

  public static MembersInjector<BaseIntentService> create(Provider<AppClient> mAppClientProvider) {  
      return new BaseIntentService_MembersInjector(mAppClientProvider);
  }

  @Override
  public void injectMembers(BaseIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether services share one AppClient depends on
    // the provider.
    instance.mAppClient = mAppClientProvider.get();
  }

  public static void injectMAppClient(BaseIntentService instance, Provider<AppClient> mAppClientProvider) {
    instance.mAppClient = mAppClientProvider.get();
  }
}
