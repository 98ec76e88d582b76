/*
 * Draws horizontal dividers between RecyclerView items and reserves space for them, either as a
 * line coloured from a resource id or as a Drawable. The setters fill shared fields that
 * getItemOffsets reads to size the gaps and onDrawOver reads to paint into them; -1 in an int
 * field means unset. Nothing is painted until a colour id or a Drawable is supplied, and the
 * Drawable is drawn when both are set.
 */
package com.valrovo.corelib.util.recyclerutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * {@link RecyclerView.ItemDecoration} implementation that can be used for
 * drawing dividers in a linear list.
 *  <p>
 * <ol>
 *  <li>当设置了分割线高度, 分割线颜色, 则按照该设置画分隔线</li>
 *  <li>当设置了分割线Drawable, 则画出该Drawable</li>
 *  <li>设置分割线颜色后的分割线高度默认为屏幕的density</li>
 *  <li>顶部分割线在第一条数据上方</li>
 *  </ol>
 *
 */
public class DividerDecoration extends RecyclerView.ItemDecoration  {

    Drawable mDrawable;
    Paint mPaint;

    /**
     * Read only in getItemOffsets, and only for the item at position 0 outside a grid.
     */
    public  boolean showTopDivider = true;
    public  int count = 0;

    Context context;

    private  boolean mIsGridLayout = false;

    /**
     * When this stays -1 and no Drawable is set, onDrawOver paints nothing.
     */
    int dividerColorId = -1;
    int dividerLeftMargin = -1;
    int divideRightMargin = -1;

    /**
     * Also used as the Paint stroke width; the height constructor, setDividerHeight and
     * setDividerColorId keep the two in step.
     */
    int dividerHeight = -1;

    public DividerDecoration(Context context){
        this.context = context;
    }

    public DividerDecoration(Context context, int dividerHeight) {
        this.context = context;
        this.dividerHeight = dividerHeight;
        getmPaint().setStrokeWidth(dividerHeight);
    }

    public int getDividerLeftMargin() {
        return dividerLeftMargin;
    }

    public void setDividerLeftMargin(int dividerLeftMargin) {
        this.dividerLeftMargin = dividerLeftMargin;
    }

    public int getDivideRightMargin() {
        return divideRightMargin;
    }

    public void setDivideRightMargin(int divideRightMargin) {
        this.divideRightMargin = divideRightMargin;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        getmPaint().setStrokeWidth(dividerHeight);
    }

    public void setDividerColorId(int dividerColorId) {
        this.dividerColorId = dividerColorId;
        getmPaint().setColor(context.getResources().getColor(dividerColorId));
        // Gives a colour line a default thickness of one dp rounded to whole pixels: density 2.0
        // gives (int)(2.0+0.5) = 2, and density 1.5 gives (int)2.0 = 2.
        if(dividerHeight == -1){
            dividerHeight = (int)(1 * context.getResources().getDisplayMetrics().density + 0.5f);
            getmPaint().setStrokeWidth(dividerHeight);
        }
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public Paint getmPaint() {
        if(mPaint == null){
            mPaint = new Paint();
        }
        return mPaint;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (mDrawable != null ||
                dividerColorId  != -1) {
            // Lines span the list width inside its padding, shortened by any margins that were
            // set.
            final int left = parent.getPaddingLeft() + (dividerLeftMargin != -1? dividerLeftMargin : 0);
            final int right = parent.getWidth() - parent.getPaddingRight() -  (divideRightMargin != -1? divideRightMargin : 0);
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                // The line sits half a divider below the child, in the middle of the gap: with
                // height 4 and a child bottom at 100, top is 102, and a stroke of width 4 centred
                // there covers 100 to 104.
                final int top = child.getBottom() + params.bottomMargin +
                        (dividerHeight != -1 ?  dividerHeight/2: 0);
                int bottom = top + (dividerHeight != -1 ?  dividerHeight: 0);
                if(mDrawable != null){
                    bottom = top + mDrawable.getIntrinsicHeight();
                }
                // Skips the item at the last adapter position, so no divider is drawn below the
                // end of the list.
                if(parent.getChildLayoutPosition(child) != state.getItemCount() - 1){
                    if (mDrawable != null) {
                        mDrawable.setBounds(left, top, right, bottom);
                        mDrawable.draw(c);
                    } else if(dividerColorId  != -1){
                        c.drawLine(left, top, right, top, getmPaint());
                    }
                }

            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Recomputed on every call, so in a grid the first and last items get half gaps like all
        // the others.
        mIsGridLayout = ((parent.getLayoutManager()) instanceof GridLayoutManager);
        if(dividerHeight != -1){
            if(parent.getChildLayoutPosition(view) == 0  && !mIsGridLayout){
                if(showTopDivider){
                    outRect.top = dividerHeight;
                }else{
                    outRect.top = 0;
                }
            }else{
                // Neighbouring items each give half the height, so with height 4 the gap between
                // them is 2 + 2 = 4, while the outer edges of the first and last items get the
                // full height.
                outRect.top = dividerHeight/2;
            }
            if(parent.getChildLayoutPosition(view) == state.getItemCount() - 1 && !mIsGridLayout){
                outRect.bottom = dividerHeight;
            }else{
                outRect.bottom = dividerHeight/2;
            }
        }else{
            // Drawable-only dividers reserve just their intrinsic height below each item,
            // including the last one.
            if (mDrawable != null) {
                outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
            }
        }
    }
}
