/*
 * Paints a divider drawable under every attached RecyclerView child, drawn in onDraw so it sits
 * beneath item content. The drawable comes either from the theme's listDivider attribute or from a
 * resource id via ColorResolver.
 */
package app.contacts.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import annotation.NeverNull;
import compat.ColorResolver;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final static int[] DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    public DividerItemDecoration(Context context) {
        final TypedArray array = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = array.getDrawable(0);
        // The drawable has already been read, so the TypedArray can go back to the pool.
        array.recycle();
    }

    public DividerItemDecoration(Context context, int inConfig) {
        divider = ColorResolver.getDrawable(context, inConfig);
    }

    @Override
    public void onDraw(@NeverNull Canvas inCanvas, @NeverNull RecyclerView inRecyclerView, @NeverNull RecyclerView.State state) {
        int dividerLeft;
        int dividerRight;
        int dividerTop;
        int dividerBottom;

        int childCount = inRecyclerView.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = inRecyclerView.getChildAt(i);

            dividerLeft = child.getPaddingStart();
            // The horizontal span runs from the child's start padding to the parent's width minus
            // the child's end padding.
            dividerRight = inRecyclerView.getWidth() - child.getPaddingEnd();

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 200 and a bottom margin of 8 with a 2px-high divider give
            // top 208 and bottom 210.
            dividerTop = child.getBottom() + params.bottomMargin;
            dividerBottom = dividerTop + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(inCanvas);
        }
    }
}
