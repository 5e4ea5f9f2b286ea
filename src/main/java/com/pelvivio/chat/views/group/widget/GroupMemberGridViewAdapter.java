/*
 * Fills a grid with group members, each cell showing an avatar, a display name and a red cross
 * icon that asks the listener to remove that member by user id. setMemberList must run before the
 * grid asks for a count, because memberList starts as null. Recycled cells are reused, but their
 * child views are looked up and rebound on every call.
 */
package com.pelvivio.chat.views.group.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import app.dialog.IconGlyph;
import com.joanzapata.iconify.IconDrawable;

import java.util.List;

public class GroupMemberGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private GroupMemberGridViewListener listener;
    private List<ContactItem> memberList;

    public GroupMemberGridViewAdapter(Context context, GroupMemberGridViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setMemberList(List<ContactItem> memberList) {
        // Keeps the caller's list itself rather than a copy, so the caller's later changes appear
        // on the next refresh.
        this.memberList = memberList;
    }

    @Override
    public int getCount() {
        // Throws if setMemberList has not been called yet, since memberList starts as null.
        return memberList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the root layout params from the item layout are dropped.
            convertView = inflater.inflate(R.layout.group_member_grid_item, null);
        }
        ContactItem contact = memberList.get(position);

        AvatarImageView avatarImageView = convertView.findViewById(R.id.group_member_avatar);
        TextView nameTv = convertView.findViewById(R.id.group_member_name);
        ImageView closeIv = convertView.findViewById(R.id.group_member_remove);
        // The cross icon drawable is rebuilt on every bind: 20 dp and coloured red.
        closeIv.setImageDrawable(new IconDrawable(context, IconGlyph.ic_cross_r).colorRes(R.color.red).sizeDp(20));
        // The click handler is set again on every bind so that a recycled cell removes its current
        // contact, not the one it showed before.
        addClickListener(closeIv, contact.getUserId());

        avatarImageView.setImage(contact.getDisplayName(), contact.getHeadshotUrl());
        nameTv.setText(contact.getDisplayName());

        return convertView;
    }

    /**
     * The user id is captured when the cell is bound and is sent to the listener unchanged on each
     * tap.
     */
    private void addClickListener(View view, final Long userId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMemberRemoved(userId);
            }
        });
    }
}
