package com.pelvivio.chat.views.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Paged list view used to render the members of a group.
 */
public class GroupMemberPagedListView extends ListView {
    public GroupMemberPagedListView(Context context) {
        super(context);
    }

    public GroupMemberPagedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupMemberPagedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a practically unbounded height so that every row is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
