/*
 * Checked Throwable with an optional message; it extends Throwable directly, so catch (Exception)
 * misses it.
 */
package com.sylevo.block.network.exception;

public class ConversionThrowable extends Throwable {
    public ConversionThrowable() {

    }

    public ConversionThrowable(String detailMessage){
        super(detailMessage);
    }
}
