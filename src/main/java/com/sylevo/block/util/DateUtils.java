package com.sylevo.block.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The day of an epoch-millisecond time in the default time zone, e.g. "2026年12月17日".
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(time));
    }
}
