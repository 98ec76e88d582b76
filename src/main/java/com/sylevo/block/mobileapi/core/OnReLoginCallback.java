/*
 * Listener with one method for each outcome of a re-login attempt.
 */
package com.sylevo.block.mobileapi.core;

public interface OnReLoginCallback {
    void onReLoginSuccess();
    void onReLoginFailed();
}
