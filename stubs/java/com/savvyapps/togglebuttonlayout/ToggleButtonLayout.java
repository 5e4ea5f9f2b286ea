/*
 * Stand-in for togglebuttonlayout (com.savvyapps.togglebuttonlayout), written from the app's calls:
 * setOnToggledListener { toggle, isOn -> toggle.id ... } and setToggled(id, true).
 * A row of toggle buttons of which one is on at a time. The toggles come from the menu resource
 * named by app:menu (item id and title) and from child views declared in the layout. A tap turns
 * the tapped toggle on and the others off and tells the listener of each change; setToggled does
 * the same without telling the listener.
 */
package com.savvyapps.togglebuttonlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.savvyapps.togglebuttonlayout.R;

public class ToggleButtonLayout extends LinearLayout {

    private static final int ACCENT = 0xFF1E88E5;

    /** Told when a toggle is turned on or off by a tap. */
    public interface OnToggledListener {
        void onToggled(View toggle, boolean on);
    }

    private OnToggledListener listener;

    public ToggleButtonLayout(Context context) {
        this(context, null);
    }

    public ToggleButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonLayout);
        int menuRes = a.getResourceId(R.styleable.ToggleButtonLayout_menu, 0);
        a.recycle();
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new android.view.MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                TextView toggle = new TextView(context);
                toggle.setId(item.getItemId());
                toggle.setText(item.getTitle());
                toggle.setGravity(Gravity.CENTER);
                int pad = Math.round(8 * getResources().getDisplayMetrics().density);
                toggle.setPadding(pad, pad, pad, pad);
                addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setClickable(true);
        child.setOnClickListener(this::onTap);
        show(child, false);
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }

    /** Turns the toggle with this id on (and the others off) or off, without telling the listener. */
    public void setToggled(int id, boolean toggled) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == id) {
                show(child, toggled);
            } else if (toggled) {
                show(child, false);
            }
        }
    }

    private void onTap(View tapped) {
        if (tapped.isSelected()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != tapped && child.isSelected()) {
                show(child, false);
                if (listener != null) {
                    listener.onToggled(child, false);
                }
            }
        }
        show(tapped, true);
        if (listener != null) {
            listener.onToggled(tapped, true);
        }
    }

    private void show(View toggle, boolean on) {
        toggle.setSelected(on);
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), ACCENT);
        shape.setColor(on ? ACCENT : Color.TRANSPARENT);
        toggle.setBackground(shape);
        if (toggle instanceof TextView) {
            ((TextView) toggle).setTextColor(on ? Color.WHITE : ACCENT);
        }
    }
}
