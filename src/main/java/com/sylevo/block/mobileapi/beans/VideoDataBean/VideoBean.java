/*
 * Holds the display fields of one video item as strings: title, duration text, cover image address
 * and playback address. getImageUrl and setImageUrl are a second name for imgurl, so both accessor
 * pairs read and write the same field.
 */
package com.sylevo.block.mobileapi.beans.VideoDataBean;

public class VideoBean {
    private String aid;
    private String title;
    private String video_duration;
    private String imgurl;
    private String videoUrl;

    /**
     * Sets four of the five fields; aid stays null until setAid is called.
     */
    public VideoBean(String title, String video_duration, String imgurl, String videoUrl) {
        this.title = title;
        this.video_duration = video_duration;
        this.imgurl = imgurl;
        this.videoUrl = videoUrl;
    }
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }


    public String getImageUrl() {
        return imgurl;
    }

    public void setImageUrl(String imageUrl) {
        this.imgurl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
