/*
 * Checked Throwable with optional message; extending Throwable directly means catch (Exception)
 * does not catch it.
 */
package com.sylevo.block.network.exception;

public class ServerErrorThrowable extends Throwable {

    public ServerErrorThrowable() {

    }

    public ServerErrorThrowable(String detailMessage) {
        super(detailMessage);
    }
}
