/*
 * Supplies the one CaiboApp instance passed to the constructor to AppComponent. It is bound both
 * as CaiboApp and, under the AppclicationContext qualifier, as an Android Context, so both
 * providers return the same object.
 */
package com.sylevo.block.di.module;

import android.content.Context;

import com.sylevo.block.CaiboApp;
import com.sylevo.block.di.scope.AppclicationContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final CaiboApp caiboApp;

    public AppModule(CaiboApp caiboApp) {
        this.caiboApp = caiboApp;
    }

    @Provides
    @Singleton
    CaiboApp provideApplication() {
        return caiboApp;
    }

    @Provides
    @AppclicationContext
    @Singleton
    Context provideContext() {
        return caiboApp;
    }

}
