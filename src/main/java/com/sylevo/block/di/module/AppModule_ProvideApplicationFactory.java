/*
 * Supplies CaiboApp by calling AppModule.provideApplication on every get and turning a null result
 * into a NullPointerException; DaggerAppComponent wraps what create returns in DoubleCheck, so the
 * module method runs once.
 */
package com.sylevo.block.di.module;

import com.sylevo.block.CaiboApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<CaiboApp> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CaiboApp get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaiboApp> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
