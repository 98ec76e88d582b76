package com.sylevo.block.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String FILE_NAME = "sp_config";
    private static final String KEY_FIRST_RUN = "isFirstRun";

    /**
     * True on the first call after install only; the call itself records that the app has run.
     */
    public static boolean isFirstRun(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        boolean firstRun = sp.getBoolean(KEY_FIRST_RUN, true);
        if (firstRun) {
            sp.edit().putBoolean(KEY_FIRST_RUN, false).apply();
        }
        return firstRun;
    }
}
