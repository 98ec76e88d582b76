/*
 * A Handler subclass that keeps the given Context and overrides nothing.
 */
package com.sylevo.block.util;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
	Context context;

	public CycleViewPagerHandler(Context context) {
		this.context = context;
	}
}
