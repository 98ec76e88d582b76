/*
 * Wraps android.util.Log with one method per level, and each of them does nothing unless the
 * static isDebug flag, false at start, is set. The methods taking a Class build the tag from the
 * caller's simple class name, a colon, then the given tag, or TAG when the given tag is null or
 * empty. d(String, String) leaves out the class name and uses the tag, or TAG, followed by a
 * colon. Each message is joined with an empty string, so a null message is logged as "null" rather
 * than passed as null.
 */
package com.sylevo.block.util;

import android.text.TextUtils;
import android.util.Log;

public class LG {
    public static boolean isDebug = false;
    /**
     * Fallback tag shared by all methods, taken from FilePathUtil.PATH and changeable at run time.
     */
    public static String TAG = FilePathUtil.PATH;

    public static void e(Class<?> c, String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag)) {
                // Example: c = StringUtil.class with an empty tag logs under
                // "StringUtil:RentPiano".
                Log.e(c.getSimpleName() + ":" + TAG, msg + "");
            } else {
                Log.e(c.getSimpleName() + ":" + tag, msg + "");
            }
        }
    }

    public static void i(Class<?> c, String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag)) {
                Log.i(c.getSimpleName() + ":" + TAG, msg + "");
            } else {
                Log.i(c.getSimpleName() + ":" + tag, msg + "");
            }
        }
    }

    public static void w(Class<?> c, String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag)) {
                Log.w(c.getSimpleName() + ":" + TAG, msg + "");
            } else {
                Log.w(c.getSimpleName() + ":" + tag, msg + "");
            }
        }
    }

    public static void d(Class<?> c, String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag)) {
                Log.d(c.getSimpleName() + ":" + TAG, msg + "");
            } else {
                Log.d(c.getSimpleName() + ":" + tag, msg + "");
            }
        }
    }

    /**
     * The only method with no class part in its tag, e.g. tag "net" logs under "net:".
     */
    public static void d(String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag)) {
                Log.d(TAG + ":", msg + "");
            } else {
                Log.d(tag + ":", msg + "");
            }
        }

    }

    public static void v(Class<?> c, String tag, String msg) {
        if (isDebug) {
            if (TextUtils.isEmpty(tag)) {
                Log.v(c.getSimpleName() + ":" + TAG, msg + "");
            } else {
                Log.v(c.getSimpleName() + ":" + tag, msg + "");
            }
        }
    }
}
