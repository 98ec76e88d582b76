/*
 * Checked Throwable with optional message; catch (Exception) won't catch it, as it bypasses
 * Exception.
 */
package com.sylevo.block.network.exception;

public class NetErrorThrowable extends Throwable {
    public NetErrorThrowable() {

    }

    public NetErrorThrowable(String detailMessage) {
        super(detailMessage);
    }
}
