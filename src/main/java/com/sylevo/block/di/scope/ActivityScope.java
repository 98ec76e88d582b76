package com.sylevo.block.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 *  标注组件的使用范围
 *  比如：AppComponent中的一般对象（CaiboApp对象），其是跟随应用生命周期存在的，是全局的
 *       ActivityComponent中的一切对象都是跟随Activity生命周期存在的，不同Activity应该使用不同的对象
 *
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
