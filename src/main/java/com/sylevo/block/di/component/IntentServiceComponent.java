/*
 * Declares the injector that fills BaseIntentService fields from the parent AppComponent.
 * DaggerIntentServiceComponent implements it and takes AppClient from that parent.
 */
package com.sylevo.block.di.component;

import com.sylevo.block.di.module.IntentServiceModule;
import com.sylevo.block.di.scope.ActivityScope;
import com.sylevo.block.service.BaseIntentService;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {IntentServiceModule.class})
public interface IntentServiceComponent {
    void inject(BaseIntentService intentService);
}
