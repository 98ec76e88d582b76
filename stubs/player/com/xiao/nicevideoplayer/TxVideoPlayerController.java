// Stand-in for the NiceVideoPlayer library's controller (not served by the registry): the cover,
// the title, the length and the start button over a player.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends FrameLayout {
    /**
     * Here a public text view that tests click directly; in the library this field is a private
     * image view.
     */
    public final TextView mCenterStart;
    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mLength;

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mLength = new TextView(context);
        mLength.setTextColor(Color.WHITE);
        addView(mLength, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mCenterStart = new TextView(context);
        mCenterStart.setText("播放");
        mCenterStart.setTextColor(Color.WHITE);
        mCenterStart.setBackgroundColor(0x80000000);
        mCenterStart.setPadding(24, 12, 24, 12);
        addView(mCenterStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows a length in milliseconds as mm:ss.
     */
    public void setLenght(long length) {
        long seconds = length / 1000;
        mLength.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public ImageView imageView() {
        return mImage;
    }
}
