/*
 * Draws a divider drawable under each visible RecyclerView child, taken either from the theme's
 * listDivider attribute or from a drawable resource id.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] DIVIDER_ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable divider;

    public DividerItemDecoration(Context context)  {

        // The TypedArray is recycled right after its one drawable is read; the divider stays null
        // when the theme defines none.
        final TypedArray styled = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = styled.getDrawable(0);
        styled.recycle();
    }

    public DividerItemDecoration(Context context, int id) {
        divider = ContextCompat.getDrawable(context, id);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only onDraw is overridden, so no space is reserved between items. Each divider starts at
        // the child's bottom edge plus its bottom margin and is as tall as the drawable's
        // intrinsic height. It spans from the child's start padding to the parent width minus the
        // child's end padding.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final int left_new = child.getPaddingStart();
            final int right_new = parent.getWidth() - child.getPaddingEnd();

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left_new, top, right_new, bottom);
            divider.draw(canvas);
        }
    }
}
