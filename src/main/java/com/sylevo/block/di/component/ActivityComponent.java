/*
 * Declares the activity-scoped injector built on AppComponent and ActivityModule. It fills
 * BaseActivity fields and also takes on whatever BaseFragment.Injector declares.
 */
package com.sylevo.block.di.component;

import com.sylevo.block.di.module.ActivityModule;
import com.sylevo.block.di.scope.ActivityScope;
import com.sylevo.block.main.activity.BaseActivity;
import com.sylevo.block.main.fragment.BaseFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class})
public interface ActivityComponent extends BaseFragment.Injector {
    void inject(BaseActivity baseActivity);
}
