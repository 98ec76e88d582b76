/*
 * Module that ActivityComponent's builder receives, carrying the BaseActivity it was created for.
 */
package com.sylevo.block.di.module;

import android.app.Activity;

import com.sylevo.block.main.activity.BaseActivity;

import dagger.Module;

@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(BaseActivity activiy) {
        activity = activiy;
    }
}
