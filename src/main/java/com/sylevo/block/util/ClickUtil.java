/*
 * Throttles repeated actions with one shared timestamp that both overloads read and update.
 */
package com.sylevo.block.util;

public class ClickUtil {
    public static long lastClickTime = 0;

    /**
     * Returns true within 1500 ms of the last accepted click, and only a false result moves
     * lastClickTime. Example: a click accepted at 0, then one at 1000 is fast and one at 1600 is
     * accepted.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = true;
        if (time - lastClickTime < 1500) {
            isFast = true;
        } else {
            lastClickTime = time;
            isFast = false;

        }
        return isFast;
    }

    public static synchronized boolean isFastClick(int timeout) {
        long time = System.currentTimeMillis();
        boolean isFast = true;
        if (time - lastClickTime < timeout) {
            isFast = true;
        } else {
            lastClickTime = time;

            isFast = false;

        }
        return isFast;
    }
}
