/*
 * Callback that reports a clicked view together with its item index.
 */
package com.sylevo.block.customview;

import android.view.View;

public interface RecyclerViewClickCallBack {
    void onclick(View view, int index);
}
