package com.pelvivio.chat.views.conversation.widget.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvivio.chat.R;

/**
 * A row of the messages list that slides sideways: the content (id content) moves left by the
 * swipe and uncovers the menu (id menu, the delete action) behind it. MessagesListView drives it
 * from the touch events.
 */
public class MessagesListItemView extends FrameLayout {
    private boolean menuOpen;

    public MessagesListItemView(Context context) {
        super(context);
    }

    public MessagesListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View content() {
        return findViewById(R.id.content);
    }

    private View menu() {
        return findViewById(R.id.menu);
    }

    /** Width of the menu behind the content, 0 while it has none. */
    public int getMenuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getWidth();
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    /** Moves the content by leftMargin pixels (negative: to the left, uncovering the menu). */
    public void setLeftMargin(int leftMargin) {
        View content = content();
        if (content == null) {
            return;
        }
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) params;
            margins.leftMargin = leftMargin;
            margins.rightMargin = -leftMargin;
            content.setLayoutParams(margins);
        }
    }

    public void openMenu() {
        setLeftMargin(-getMenuWidth());
        menuOpen = true;
    }

    public void closeMenu() {
        setLeftMargin(0);
        menuOpen = false;
    }
}
