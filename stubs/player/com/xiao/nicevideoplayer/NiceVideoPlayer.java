// Stand-in for the NiceVideoPlayer library's player view (not served by the registry): it keeps
// the address it is set up with and its playing state, and decodes and shows no video.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private TxVideoPlayerController mController;
    private String mUrl;
    private boolean mPlaying;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(TxVideoPlayerController controller) {
        removeAllViews();
        mController = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mPlaying = false;
    }

    /**
     * Plays the address set up last; the controller hides its start button meanwhile.
     */
    public void start() {
        mPlaying = mUrl != null;
        if (mController != null) {
            mController.mCenterStart.setVisibility(mPlaying ? GONE : VISIBLE);
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getUrl() {
        return mUrl;
    }
}
