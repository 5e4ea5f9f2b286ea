package com.pelvivio.chat.views.group.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.List;

/**
 * Grid view used to render the members of a group.
 */
public class GroupMemberGridView extends GridView {
    private GroupMemberGridViewAdapter adapter;

    public GroupMemberGridView(Context context) {
        super(context);
    }

    public GroupMemberGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupMemberGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the members of this group and the delegate handed to the member adapter.
     *
     * @param delegate the delegate passed to the member adapter.
     * @param members the members of the group as {@link ContactItem}s.
     */
    public void setMembers(GroupMemberGridViewListener delegate,
                           List<ContactItem> members) {
        // A new adapter is built on every call and replaces any earlier one, so earlier items are
        // dropped.
        adapter = new GroupMemberGridViewAdapter(getContext(), delegate);
        adapter.setMemberList(members);
        setAdapter(adapter);
    }

    /**
     * Throws NullPointerException if called before setMembers, because the adapter is created
     * there.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a practically unbounded height so that every row is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
