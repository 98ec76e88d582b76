/*
 * Checked Throwable with optional message; not an Exception, so catch (Exception) never catches
 * it.
 */
package com.sylevo.block.network.exception;

public class SecurityThrowable extends Throwable {
    public SecurityThrowable() {

    }

    public SecurityThrowable(String detailMessage) {
        super(detailMessage);
    }
}
