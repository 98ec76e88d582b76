/*
 * Holds a video row's NiceVideoPlayer. setController attaches a controller to it, and bindData
 * then fills that controller with one VideoBean's title and length and loads the cover image into
 * it through Glide.
 */
package com.sylevo.block.listvideo.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sylevo.block.R;
import com.sylevo.block.mobileapi.beans.VideoDataBean.VideoBean;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * One video row: the player, and the controller that shows the title, cover and length.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    private final Context mContext;
    private final NiceVideoPlayer mVideoPlayer;
    private TxVideoPlayerController mController;

    public VideoViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mVideoPlayer = (NiceVideoPlayer) itemView.findViewById(R.id.nice_video_player);
    }

    /**
     * Must run before bindData, which uses mController without a check.
     */
    public void setController(TxVideoPlayerController controller) {
        mController = controller;
        mVideoPlayer.setController(controller);
    }

    /**
     * video_duration is in seconds.
     */
    public void bindData(VideoBean video) {
        mController.setTitle(video.getTitle());
        // A duration of "125" becomes 125000 ms; a non-numeric or null value makes parseLong throw
        // NumberFormatException.
        mController.setLenght(Long.parseLong(video.getVideo_duration()) * 1000);
        Glide.with(mContext).load(video.getImgurl()).into(mController.imageView());
    }
}
