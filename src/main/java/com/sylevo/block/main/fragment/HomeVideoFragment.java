/*
 * Lists videos and plays one on tap, through a Retrofit VideoService built when the view is
 * created. onViewCreated sets up the RecyclerView and requests the list once; a successful reply
 * replaces videoList and refreshes the adapter. A row click hands the row's VideoBean and player
 * to playVideo, and when the address arrives it is set on that player, which then starts. Both
 * request failures show the same network toast.
 */
package com.sylevo.block.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.block.BuildConfig;
import com.sylevo.block.R;
import com.sylevo.block.listvideo.VideoAdapter;
import com.sylevo.block.mobileapi.api.VideoService;
import com.sylevo.block.mobileapi.beans.VideoDataBean.VideoBean;
import com.sylevo.block.mobileapi.beans.VideoDataBean.VideoDatabigBean;
import com.sylevo.block.mobileapi.beans.VideoDataBean.VideoUrlBean;
import com.sylevo.block.util.Constants;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描    述：首页tab 视频。The video list; a tap on a row's start asks for that video's address and
 * plays it in the row's player. The system property "video.base.url" replaces
 * Constants.VIDEO_BASE_URL.
 */
public class HomeVideoFragment extends BaseFragment {
    /**
     * PCODE and PLAT go with the app's version name into both requests.
     */
    private static final String PCODE = "block";
    private static final String PLAT = "android";
    /**
     * getVideoList runs once per view creation with this size, so at most one page of videos is
     * shown.
     */
    private static final int PAGE_SIZE = 20;

    private final List<VideoBean> videoList = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private VideoService videoService;

    public static HomeVideoFragment newInstance() {
        Bundle args = new Bundle();
        HomeVideoFragment fragment = new HomeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before the list request and before any click can happen, because both getVideoList
        // and playVideo use it.
        videoService = new Retrofit.Builder()
                .baseUrl(System.getProperty("video.base.url", Constants.VIDEO_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(VideoService.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdapter = new VideoAdapter(getActivity(), videoList);
        videoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, NiceVideoPlayer player) {
                playVideo(videoAdapter.getItem(position), player);
            }
        });
        mRecyclerView.setAdapter(videoAdapter);
        getVideoList();
    }

    private void getVideoList() {
        videoService.getVideoList(PCODE, BuildConfig.VERSION_NAME, null, PLAT, null, null, null, PAGE_SIZE)
                .enqueue(new Callback<VideoDatabigBean>() {
                    @Override
                    public void onResponse(Call<VideoDatabigBean> call, Response<VideoDatabigBean> response) {
                        // An HTTP error status gives a null body and is ignored here, as is a
                        // reply without data; the old list then stays.
                        if (response.body() != null && response.body().getData() != null) {
                            // Replaces rather than appends, so a repeated call never duplicates
                            // rows.
                            videoList.clear();
                            videoList.addAll(response.body().getData());
                            videoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoDatabigBean> call, Throwable t) {
                        // Only transport failures land here; HTTP error statuses go to onResponse.
                        showToast("请检查网络...");
                    }
                });
    }

    private void playVideo(VideoBean video, final NiceVideoPlayer player) {
        videoService.getVideoUrl(PCODE, BuildConfig.VERSION_NAME, null, PLAT, video.getAid(), null,
                String.valueOf(System.currentTimeMillis() / 1000)).enqueue(new Callback<VideoUrlBean>() {
            @Override
            public void onResponse(Call<VideoUrlBean> call, Response<VideoUrlBean> response) {
                VideoUrlBean body = response.body();
                // Any level of the reply may be missing; a null at any level skips playback
                // without a message.
                if (body != null && body.getBody() != null && body.getBody().getData() != null) {
                    // The player passed in belongs to the clicked row, so the video plays in that
                    // row.
                    player.setUp(body.getBody().getData().getVideo_url(), null);
                    player.start();
                }
            }

            @Override
            public void onFailure(Call<VideoUrlBean> call, Throwable t) {
                showToast("请检查网络...");
            }
        });
    }
}
