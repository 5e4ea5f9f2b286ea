/*
 * Stand-in for the MaterialDesign library (com.gc.materialdesign), written from the app's calls:
 * new ProgressDialog(context, title, R.color.x), show(), dismiss(). A dialog showing the title
 * beside a turning ProgressBarCircularIndeterminate tinted with the given colour resource.
 */
package com.gc.materialdesign.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

/**
 * Builds its layout in code: a circular indeterminate progress bar, tinted by an SRC_IN colour
 * filter on its hardware layer, beside the title in the same colour, which is read as a colour
 * resource; it is never cancelable.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, String title, int colorRes) {
        super(context);
        int pad = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(pad, pad, pad, pad);

        int color = context.getColor(colorRes);
        ProgressBarCircularIndeterminate progress = new ProgressBarCircularIndeterminate(context);
        progress.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
        android.graphics.Paint tint = new android.graphics.Paint();
        tint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        progress.setLayerPaint(tint);
        content.addView(progress);

        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(color);
        text.setPadding(pad, 0, 0, 0);
        content.addView(text);

        setContentView(content);
        setCancelable(false);
    }
}
