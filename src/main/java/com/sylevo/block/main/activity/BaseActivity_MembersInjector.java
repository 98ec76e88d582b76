/*
 * Fills BaseActivity's injected mCaiboApp field. create wraps a Provider; injectMembers rejects a
 * null instance and then assigns the provider's current value. injectMCaiboApp does the same
 * assignment without the null check.
 */
package com.sylevo.block.main.activity;

import com.sylevo.block.CaiboApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<CaiboApp> mCaiboAppProvider;

  public BaseActivity_MembersInjector(Provider<CaiboApp> mCaiboAppProvider) {
    assert mCaiboAppProvider != null;
    this.mCaiboAppProvider = mCaiboAppProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<CaiboApp> mCaiboAppProvider) {
      return new BaseActivity_MembersInjector(mCaiboAppProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the BaseActivity field is set, and each call asks the provider again rather than
    // reusing an earlier value.
    instance.mCaiboApp = mCaiboAppProvider.get();
  }

  public static void injectMCaiboApp(BaseActivity instance, Provider<CaiboApp> mCaiboAppProvider) {
    instance.mCaiboApp = mCaiboAppProvider.get();
  }
}
