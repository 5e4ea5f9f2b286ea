/*
 * Lists group members from a list supplied by the caller, showing an owner tag, the full name, a
 * description built from user type and sport, and an avatar. Each row is rebound in full on every
 * call, and a member without a user gets blank fields. Tapping a row reports its position to the
 * optional MemberActionDelegate.
 */
package com.pelvivio.chat.views.group.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

import java.util.List;

public class GroupMemberPagedListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<GroupMember> members;
    private MemberActionDelegate actionDelegate;

    private LayoutInflater inflater;

    public GroupMemberPagedListViewAdapter(Context context, List<GroupMember> members, MemberActionDelegate delegate) {
        mContext = context;
        // The list is shared with the caller, not copied, and must not be null because getCount
        // reads its size.
        this.members = members;
        this.actionDelegate = delegate;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_members_item, null);
        }

        GroupMember member = members.get(position);
        AvatarImageView headshotAvatarImageView = convertView.findViewById(R.id.group_members_headshot);
        TextView nameTv = convertView.findViewById(R.id.group_members_name);
        TextView descTv = convertView.findViewById(R.id.group_members_description);
        TextView roleTv = convertView.findViewById(R.id.group_members_role);

        // Only owners show the role label; for everyone else it is hidden, so a recycled row does
        // not keep an old tag.
        if (member.getIsOwner()) {
            roleTv.setText("Owner");
            roleTv.setVisibility(View.VISIBLE);
        } else {
            roleTv.setVisibility(View.GONE);
        }

        if (member.getUser() != null) {
            String fullname = member.getUser().getFirstName() + " " + member.getUser().getLastName();
            nameTv.setText(fullname);

            String userType = member.getUser().getUserType();
            String sport = member.getUser().getSport();
            // For example, user type "Coach" with sport "Tennis" gives "Coach, Tennis", while a
            // null or empty sport gives just "Coach".
            descTv.setText(String.format("%s%s", userType, sport != null && !sport.isEmpty() ? ", " + sport : ""));
            headshotAvatarImageView.setImage(fullname, member.getUser().getHeadshotUrl());
        } else {
            // Every field is blanked, so a recycled row shows nothing from the member it held
            // before.
            nameTv.setText("");
            descTv.setText("");
            headshotAvatarImageView.setImage("", "");
        }

        // The click handler is reset on each bind with the current position; when there is no
        // delegate, a tap does nothing.
        convertView.setOnClickListener(v -> {
            if (actionDelegate != null) {
                actionDelegate.onMemberSelected(position);
            }
        });

        return convertView;
    }

    public interface MemberActionDelegate {
        void onMemberSelected(int index);
    }
}
