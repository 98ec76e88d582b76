/*
 * Creates AccountManager instances for dependency injection. Each get call builds a new
 * AccountManager from the provider's current Context, which also loads the map and registers an
 * observer.
 */
package com.sylevo.block.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManager_Factory implements Factory<AccountManager> {
  private final Provider<Context> contextProvider;

  public AccountManager_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {  
    return new AccountManager(contextProvider.get());
  }

  public static Factory<AccountManager> create(Provider<Context> contextProvider) {  
    return new AccountManager_Factory(contextProvider);
  }
}
