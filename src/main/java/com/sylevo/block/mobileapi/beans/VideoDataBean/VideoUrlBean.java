/*
 * Gson target for a reply nested as body, then data, then video_url. A level missing from the JSON
 * leaves its field null, so getBody() and getData() need checking before the address is read.
 */
package com.sylevo.block.mobileapi.beans.VideoDataBean;

import com.google.gson.annotations.SerializedName;

public class VideoUrlBean {

    @SerializedName("body")
    VideoUrlData body;

    public VideoUrlData getBody() {
        return body;
    }

    public void setBody(VideoUrlData body) {
        this.body = body;
    }

    public  static class VideoUrl {

        /**
         * Has no SerializedName, so Gson matches the JSON key video_url by the field name itself.
         */
        private String video_url;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    public static class VideoUrlData {
        @SerializedName("data")
        VideoUrl data;

        public VideoUrl getData() {
            return data;
        }

        public void setData(VideoUrl data) {
            this.data = data;
        }
    }


}
