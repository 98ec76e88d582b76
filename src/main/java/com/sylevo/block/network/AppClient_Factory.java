/*
 * Dagger factory whose single enum instance builds a new AppClient on every get().
 */
package com.sylevo.block.network;

import dagger.internal.Factory;

public enum AppClient_Factory implements Factory<AppClient> {
  INSTANCE;

  @Override
  public AppClient get() {
    return new AppClient();
  }

  public static Factory<AppClient> create() {
    return INSTANCE;
  }
}
