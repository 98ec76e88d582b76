package com.sylevo.block.mobileapi.beans.VideoDataBean;

import java.util.List;

/**
 * The video list reply: {"data":[{aid, title, video_duration, imgurl}, ...]}.
 */
public class VideoDatabigBean {
    private List<VideoBean> data;

    public List<VideoBean> getData() {
        return data;
    }
}
