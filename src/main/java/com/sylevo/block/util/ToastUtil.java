package com.sylevo.block.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One Toast for the whole app, so a new message replaces the one on screen.
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private Toast mToast;

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String message) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        }
        mToast.setText(message);
        mToast.show();
    }
}
