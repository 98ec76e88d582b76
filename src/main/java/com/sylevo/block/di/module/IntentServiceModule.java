/*
 * Module holding the IntentService given at construction; it declares no @Provides methods.
 */
package com.sylevo.block.di.module;

import android.app.IntentService;

import dagger.Module;

@Module
public class IntentServiceModule {

    private final IntentService mIntentService;

    public IntentServiceModule(IntentService intentService) {
        mIntentService = intentService;
    }

}
