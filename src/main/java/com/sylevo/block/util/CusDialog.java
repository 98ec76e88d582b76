/*
 * Shows simple one-button alert dialogs from a builder created once for each instance.
 */
package com.sylevo.block.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CusDialog {
    private Context mContext;
    private AlertDialog.Builder builder;

    public CusDialog(Context context) {
        this.mContext = context;
        builder = new AlertDialog.Builder(context);
    }

    /**
     * The same builder is reused, so the title, message and button set here replace those of any
     * earlier call, and each call shows a new dialog.
     */
    public void noticeDialog(String title, String noticeInfo, String positiveButtonInfo) {
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext);
        }
        if (null != builder) {
            builder.setTitle(title)
                    .setMessage(noticeInfo)
                    .setPositiveButton(positiveButtonInfo, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    })

                    .show();
        }
    }

    /**
     * Unlike the first overload, the click is passed on to clickListener, which receives the
     * dialog and the button id; clickListener must be non-null or the click throws.
     */
    public void noticeDialog(String title, String noticeInfo, String positiveButtonInfo, final DialogInterface.OnClickListener clickListener) {
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext);
        }
        if (null != builder) {
            builder.setTitle(title)
                    .setMessage(noticeInfo)
                    .setPositiveButton(positiveButtonInfo, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            clickListener.onClick(dialog, which);
                        }
                    })
                    .show();
        }

    }
}
