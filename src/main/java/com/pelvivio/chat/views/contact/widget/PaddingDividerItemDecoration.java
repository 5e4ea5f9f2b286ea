/*
 * Draws a horizontal divider under each visible RecyclerView child. The divider comes from the
 * theme's listDivider attribute or from a given drawable resource. It is drawn in onDraw, beneath
 * the item views, and no space is reserved for it.
 */
package com.pelvivio.chat.views.contact.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that draws a padding divider for each
 * list item in a {@link RecyclerView}.
 */
public class PaddingDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    public PaddingDividerItemDecoration(Context context) {
        // The TypedArray must be recycled once the drawable has been read. Index 0 is the single
        // listDivider attribute in ATTRS.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }


    public PaddingDividerItemDecoration(Context context, @DrawableRes int id) {
        divider = ContextCompat.getDrawable(context, id);
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int left = child.getPaddingStart();
            final int right = parent.getWidth() - child.getPaddingEnd();
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
