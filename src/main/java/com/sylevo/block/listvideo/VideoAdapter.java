/*
 * Feeds a RecyclerView of video rows. Each row is inflated from item_video, given its own
 * TxVideoPlayerController, and filled from the VideoBean at its position through
 * VideoViewHolder.bindData. Taps on the controller's center start button go to the listener set
 * through setOnItemClickListener. The listener receives the row's current position and its
 * NiceVideoPlayer, so the caller, not this adapter, decides what happens on play.
 */
package com.sylevo.block.listvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.block.R;
import com.sylevo.block.listvideo.holder.VideoViewHolder;
import com.sylevo.block.mobileapi.beans.VideoDataBean.VideoBean;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    private List<VideoBean> mVideoList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public VideoAdapter(Context context, List<VideoBean> videoList) {
        // Keeps the caller's list reference rather than a copy. Later changes to that list show up
        // once the caller notifies the adapter.
        this.mVideoList=videoList;
        this.mContext=context;

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        //创建普通item
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.item_video,parent,false);
        final VideoViewHolder holder=new VideoViewHolder(itemView,mContext);
        // A new controller is made per created holder, not per bind, so a recycled row keeps the
        // controller it was built with.
        final TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        holder.setController(controller);//将Controller传进去

        final NiceVideoPlayer niceVideoPlayer = (NiceVideoPlayer) holder.itemView.findViewById(R.id.nice_video_player);
        controller.mCenterStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getLayoutPosition is read at tap time, so the reported position is the row the
                // holder shows now, not the one it was created for.
                onItemClickListener.onClick(holder.getLayoutPosition(),niceVideoPlayer);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        //把VideoBean通过VideoViewHolder绑定到ViewHolder上
        VideoBean video=mVideoList.get(position);
        holder.bindData(video);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public VideoBean getItem(int positon){
        // Same indexing as onBindViewHolder; a position outside 0 to size-1 throws from the list.
        return mVideoList.get(positon);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, NiceVideoPlayer player);
    }
}
