/*
 * Qualifier that tells the application Context binding apart from any other Context binding.
 */
package com.sylevo.block.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppclicationContext {
}
