/*
 * Assigns NewsDetailActivity's view fields from the layout and clears them again on unbind. The
 * constructor first lets BaseActivity_ViewBinding bind the base fields, then looks up each view by
 * id. unbind runs the base unbind first and then nulls every field it set, so the activity no
 * longer references its views.
 */
package com.sylevo.block.news;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.sylevo.block.R;
import com.sylevo.block.main.activity.BaseActivity_ViewBinding;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> extends BaseActivity_ViewBinding<T> {
    public NewsDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType fails with an error naming the field if the id is absent or the
        // view has the wrong type.
        target.ivTopBack = finder.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        target.tvTopCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_top_center_title, "field 'tvTopCenterTitle'", TextView.class);
        target.tvRightText = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.tvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.tvTimeDate = finder.findRequiredViewAsType(source, R.id.tv_time_date, "field 'tvTimeDate'", TextView.class);
        target.ivNewsImage = finder.findRequiredViewAsType(source, R.id.iv_news_image, "field 'ivNewsImage'", ImageView.class);
        target.tvNewsContent = finder.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tvNewsContent'", TextView.class);
        // The field is a plain View, so findRequiredView is used without a type cast.
        target.viewTopHead = finder.findRequiredView(source, R.id.view_top_head, "field 'viewTopHead'");
        target.flImageArea = finder.findRequiredViewAsType(source, R.id.fl_image_area, "field 'flImageArea'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so the fields below are cleared
        // through that reference.
        T target = this.target;

        super.unbind();

        target.ivTopBack = null;
        target.tvTopCenterTitle = null;
        target.tvRightText = null;
        target.tvSubTitle = null;
        target.tvTimeDate = null;
        target.ivNewsImage = null;
        target.tvNewsContent = null;
        target.viewTopHead = null;
        target.flImageArea = null;
    }
}
