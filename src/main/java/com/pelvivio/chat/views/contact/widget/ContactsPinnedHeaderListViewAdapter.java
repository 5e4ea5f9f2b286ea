/*
 * Adapts sectioned contact data for a PinnedHeaderListView. The superclass holds the sections, the
 * data and the position lookups. This subclass inflates and binds each contact row and shows a
 * section header only on the first row of each section. It also binds the AlphabetListView index
 * to the list at construction, turning index letters into list positions through
 * alphabetPositionMap. Profile-icon clicks go to a ProfileClickedListener, and each row's
 * ViewHolder is stored as the view's tag, where ContactListHelper reads the checkbox on row
 * clicks.
 */
package com.pelvivio.chat.views.contact.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.thirdparty.external.AlphabetListView;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.pelvivio.chat.thirdparty.external.PinnedHeaderListViewAdapter;
import app.dialog.IconGlyph;
import com.joanzapata.iconify.IconDrawable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ContactsPinnedHeaderListViewAdapter<T> extends PinnedHeaderListViewAdapter<T> {
    private List<String> alphabets;
    private ProfileClickedListener listener;
    private Context mContext;

    public ContactsPinnedHeaderListViewAdapter(Context context,
                                               LinkedHashMap<String, List<T>> sections,
                                               ListView listView, AlphabetListView alphabetListView) {
        super(context, sections);
        // alphabetPositionListener is a field initializer, which Java runs right after super(), so
        // it is already set when it is passed here. initAlphabets reads the sections that the
        // super constructor received.
        alphabetListView.bindListView(listView, this, alphabetPositionListener, initAlphabets(0));
        mContext = context;
    }

    /**
     * Copies section headers from index start to the end into alphabets, which then serves as the
     * index letters. With start 0 and sections A, B, D, all three are copied. Null or empty
     * sections give an empty list.
     */
    private List<String> initAlphabets(int start) {
        alphabets = new ArrayList<String>();
        if (sections != null && sections.size() > 0) {
            int sectionsSize = sections.size();
            for (int i = start; i < sectionsSize; i++) {
                alphabets.add(sections.get(i));
            }
        }
        return alphabets;
    }

    /**
     * checkBox is public because ContactListHelper toggles it through the view's tag. The other
     * fields are used only by this adapter.
     */
    public class ViewHolder {
        private TextView header;
        private TextView contactName;
        private TextView contactDescription;
        public CheckBox checkBox;
        private ImageView profile;
        private AvatarImageView headshot;
    }

    @Override
    protected View getListView(int position, View convertView, ViewGroup parent) {
        View lview = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            lview = inflater.inflate(R.layout.contacts_item, null);

            holder.header = lview.findViewById(R.id.pinned_header_list_view_header);
            holder.contactName = lview.findViewById(R.id.contact_name);
            holder.contactDescription = lview.findViewById(R.id.contact_description);
            holder.checkBox = lview.findViewById(R.id.contact_selected);
            holder.profile = lview.findViewById(R.id.contact_profile);
            holder.headshot = lview.findViewById(R.id.contact_headshot);

            lview.setTag(holder);
        } else {
            holder = (ViewHolder) lview.getTag();
        }

        // Views are recycled, so the click listener is set again on every bind. That way it
        // reports the item at the row's current position and not the one it was first inflated
        // for.
        holder.profile.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null){
                            listener.contactProfileClicked((ContactItem)getItem(position));
                        }
                    }
                });

        IconDrawable profileIcon = new IconDrawable(mContext, IconGlyph.ic_info_o).colorRes(R.color.light_gray).sizeDp(20);
        holder.profile.setImageDrawable(profileIcon);

        if (data != null) {
            int section = getSectionForPosition(position);
            ContactItem Item = (ContactItem) getItem(position);
            if (Item == null) {
                return lview;
            }
            holder.headshot.setImage(Item.getDisplayName(), Item.getHeadshotUrl());
            holder.headshot.setTag(Item.getHeadshotUrl());

            // Shows the header only when this row is the first position of its section. For
            // example, if section B starts at position 5, row 5 shows "B" and rows 6 and 7 hide
            // the header.
            if (getPositionForSection(section) == position) {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(sections.get(section));
                holder.header.setBackgroundColor(Color.parseColor("#FFE9E9EB"));
            } else {
                holder.header.setVisibility(View.GONE);
            }
            String contactName = Item.getDisplayName();
            if (contactName != null) {
                holder.contactName.setText(contactName);
                holder.checkBox.setChecked(Item.isSelected());
                setCheckBoxImage(holder.checkBox, Item.isSelected());
            }

            String contactDescription = Item.getLocation();
            if (contactDescription != null) {
                holder.contactDescription.setText(contactDescription);
            }
        }
        return lview;
    }

    /**
     * Maps an index letter to its list position, falling back to 0, the top of the list, when the
     * map is null or has no entry for that letter.
     */
    AlphabetListView.AlphabetPositionListener alphabetPositionListener = new AlphabetListView.AlphabetPositionListener() {
        @Override
        public int positionForLetter(String alphabet) {
            return (alphabetPositionMap != null && alphabetPositionMap.containsKey(alphabet)) ? (Integer) alphabetPositionMap.get(alphabet)
                    : 0;
        }
    };

    @Override
    protected void setHeaderContent(View headerView, String header) {
        ((TextView) headerView.findViewById(R.id.pinned_header_list_view_header)).setText(header);
    }

    public void setProfileClickedListener(ProfileClickedListener mListener){
        listener = mListener;
    }

    /**
     * A selected contact gets a blue check glyph and an unselected one a gray circle, both drawn
     * at 18dp as the checkbox button.
     */
    private void setCheckBoxImage(CheckBox checkBox, boolean selected){
        if (selected){
            IconDrawable selectIcon = new IconDrawable(mContext, IconGlyph.ic_check_r).colorRes(R.color.defaultBlue).sizeDp(18);
            checkBox.setButtonDrawable(selectIcon);
        } else {
            IconDrawable selectIcon = new IconDrawable(mContext, IconGlyph.ic_circle).colorRes(R.color.light_gray).sizeDp(18);
            checkBox.setButtonDrawable(selectIcon);
        }
    }

    public interface ProfileClickedListener{
        void contactProfileClicked(ContactItem contact);
    }
}
