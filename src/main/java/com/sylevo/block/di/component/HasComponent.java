/*
 * BaseActivity implements this with C bound to ActivityComponent.
 */
package com.sylevo.block.di.component;

/**
 *  所有拥有组件的Activity及Fragment接口
 *  通过这个暴露的方法，我们可以拿到任意Activity或者Fragment的Component
 *  OO思想中的迪米特法则
 */

public interface HasComponent<C> {
    C getComponent();
}
