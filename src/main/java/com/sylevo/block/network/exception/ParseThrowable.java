/*
 * Checked Throwable with optional message; it sits outside Exception, so catch (Exception) skips
 * it.
 */
package com.sylevo.block.network.exception;

public class ParseThrowable extends Throwable{

    public ParseThrowable() {

    }

    public ParseThrowable(String detailMessage) {
        super(detailMessage);
    }
}
