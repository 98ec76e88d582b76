package com.sylevo.block.util;

public class Constants {
    /**
     * Base address for API requests, given without a trailing slash.
     */
    public static final String API_BASE_URL = "https://api.piano-app.example";

    /**
     * Base address of the video list and video address requests, with its trailing slash.
     */
    public static final String VIDEO_BASE_URL = "https://video.piano-app.example/";


    public static final String webTeacherEnterUrl = "http://www.piano-app.example/page/fwxy.shtml";
    public static final String webTeacherEnterName = "示例应用教师合作协议";
}
