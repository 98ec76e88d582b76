package com.valrovo.corelib.util.callback;

/**
 * Told which button closed a dialog: 1 confirm, 2 cancel.
 */
public interface DialogCallBack {
    void callback(int code);
}
