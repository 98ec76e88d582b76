/*
 * Shows one news article passed in as string extras. getNewIntent packs the title, time, image
 * URL, content and a bold fragment under fixed keys, and onCreate binds the views with ButterKnife
 * before initView reads the same keys back. initView hides the top title bar, loads the image with
 * Glide or hides its frame, and bolds the first occurrence of the fragment inside the content with
 * SearchStyleSpan. The back arrow closes the screen.
 */
package com.sylevo.block.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sylevo.block.R;
import com.sylevo.block.main.activity.BaseActivity;
import com.sylevo.block.util.StringUtil;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_top_center_title)
    TextView tvTopCenterTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_time_date)
    TextView tvTimeDate;
    @BindView(R.id.iv_news_image)
    ImageView ivNewsImage;
    @BindView(R.id.tv_news_content)
    TextView tvNewsContent;
    @BindView(R.id.view_top_head)
    View viewTopHead;

    /**
     * Copies of the intent extras, filled once in initView; any of them may be null if the caller
     * left the extra out.
     */
    private String strTitle;
    private String showTime;
    private String imageUrl;
    private String strContent;
    private String strBoldContent;
    @BindView(R.id.fl_image_area)
    FrameLayout flImageArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Binding must happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The extra keys here must stay identical to the ones initView reads; a mismatch yields null
     * extras rather than an error.
     */
    public static Intent getNewIntent(Context context, String strTitle,
                                      String showTime, String imageUrl,
                                      String strContent, String strBoldContent) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("title", strTitle);
        intent.putExtra("time", showTime);
        intent.putExtra("image", imageUrl);
        intent.putExtra("content", strContent);
        intent.putExtra("bold", strBoldContent);
        return intent;
    }

    private void initView() {
        // Hides the shared header's title and head view, which this screen does not use.
        tvTopCenterTitle.setVisibility(View.GONE);
        viewTopHead.setVisibility(View.GONE);
        Intent intent = getIntent();
        strTitle = intent.getStringExtra("title");
        showTime = intent.getStringExtra("time");
        imageUrl = intent.getStringExtra("image");
        strContent = intent.getStringExtra("content");
        strBoldContent = intent.getStringExtra("bold");
        // When checkNull(imageUrl) is false the image frame is shown and Glide shows the default
        // drawable while loading and on failure; otherwise the whole frame is removed from layout.
        if (!StringUtil.checkNull(imageUrl)) {
            flImageArea.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl).apply(new RequestOptions()
                    .error(R.drawable.home_news_detail_default)
                    .placeholder(R.drawable.home_news_detail_default))
                    .into(ivNewsImage);
        } else {
            flImageArea.setVisibility(View.GONE);
        }
        tvSubTitle.setText(strTitle);
        tvTimeDate.setText(showTime);
        tvNewsContent.setText(strContent);
        // The contains check guarantees indexOf below returns a non-negative start; only the first
        // occurrence is bolded. Example: content "Price rose today", bold "rose" gives start 6 and
        // a span over 6..10.
        if (!StringUtil.checkNull(strBoldContent)&&strContent!=null&&strContent.contains(strBoldContent)) {
            int start = strContent.indexOf(strBoldContent);
            SpannableStringBuilder ssb = new SpannableStringBuilder(strContent);
            // Typeface.NORMAL is passed on purpose; the bold look comes from fake bold in
            // SearchStyleSpan, not from the style value.
            SearchStyleSpan boldSpan = new SearchStyleSpan(Typeface.NORMAL);
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the fragment outside
            // the span.
            ssb.setSpan(boldSpan, start, strBoldContent.length() + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNewsContent.setText(ssb);
        } else {
            tvNewsContent.setText(strContent);
        }
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailActivity.this.finish();
            }
        });
    }

    /**
     * StyleSpan that forces fake bold on the paint; it is an inner class, so each instance holds a
     * reference to the activity.
     */
    @SuppressLint("ParcelCreator")
    public class SearchStyleSpan extends StyleSpan {
        public SearchStyleSpan(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);  //true为粗体，false为非粗体
            super.updateDrawState(ds);
        }

        /**
         * Setting fake bold during measuring as well keeps the measured width in step with the
         * bold glyphs that are drawn.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setFakeBoldText(true);
            super.updateMeasureState(paint);
        }
    }


}
