/*
 * Base for background intent services that receive an AppClient through dependency injection.
 * onCreate builds a component from the application's component and a module bound to this service,
 * then injects the fields, so mAppClient is set before any intent is handled. onHandleIntent does
 * nothing here.
 */
package com.sylevo.block.service;

import android.app.IntentService;
import android.content.Intent;

import com.sylevo.block.CaiboApp;
import com.sylevo.block.di.component.DaggerIntentServiceComponent;
import com.sylevo.block.di.component.IntentServiceComponent;
import com.sylevo.block.di.module.IntentServiceModule;
import com.sylevo.block.network.AppClient;

import javax.inject.Inject;

public class BaseIntentService extends IntentService {
    IntentServiceComponent component;
    @Inject
    AppClient mAppClient;
    @Override
    public void onCreate() {
       super.onCreate();
        component = DaggerIntentServiceComponent.builder().appComponent(CaiboApp.getInstance().getComponent())
                .intentServiceModule(new IntentServiceModule(this)).build();
        component.inject(this);
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
