/*
 * Declares the singleton, application-wide injector built from AppModule. It injects CaiboApp and
 * exposes the app, AppClient and AccountManager to components that depend on it.
 */
package com.sylevo.block.di.component;

import com.sylevo.block.CaiboApp;
import com.sylevo.block.di.module.AppModule;
import com.sylevo.block.network.AppClient;
import com.sylevo.block.util.AccountManager;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = AppModule.class)
@Singleton
public interface AppComponent {

    // 注入CaiboApp （单例模式）
    void inject(CaiboApp app);

    // activity component can access these
    CaiboApp application();
    AppClient appClient();
    AccountManager accountManager();
}
