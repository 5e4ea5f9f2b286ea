/*
 * Feeds a pinned-header list from an ordered map of section title to items, building on
 * PinnedHeaderListViewAdapter's section bookkeeping. The constructor binds an AlphabetListView to
 * the list with a letter-to-position lookup and the full list of section titles. getListView binds
 * each row's avatar, name, location and checkbox, taking the checkbox state from the item's marked
 * flag. It shows the section header only on a section's first row and forwards profile-icon taps
 * to the registered ContactClickListener.
 */
package app.contacts.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog.IconGlyph;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.thirdparty.external.AlphabetListView;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.joanzapata.iconify.IconDrawable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings({"UnusedReturnValue"})
public class SectionedContactsAdapter<T> extends com.pelvivio.chat.thirdparty.external.PinnedHeaderListViewAdapter<T> {
    @SuppressWarnings("unused")
    public class ContactViewHolder {
        private TextView descriptionView;
        private TextView nameView;
        private TextView sectionHeaderView;
        private AvatarImageView headshotView;
        private ImageView profileImage;
        public CheckBox selectedCheckBox;
    }

    public interface ContactClickListener {
        void onContactClick(ContactItem item);
    }

    private Context context;
    // Null until setClickListener is called; profile taps are ignored while it is null.
    private ContactClickListener clickListener;
    private List<String> sectionTitles;

    // Given a letter, returns its mapped list position, or 0 when the map is null or lacks the
    // letter.
    AlphabetListView.AlphabetPositionListener sectionIndexer;

    public SectionedContactsAdapter(Context inContext, LinkedHashMap<String, List<T>> sections, ListView inListView, AlphabetListView alphabetListView) {
        super(inContext, sections);

        sectionIndexer = new AlphabetListView.AlphabetPositionListener() {
            @Override
            public int positionForLetter(String inSelectedLetter) {
                if (alphabetPositionMap != null && alphabetPositionMap.containsKey(inSelectedLetter)) {
                    return (Integer) alphabetPositionMap.get(inSelectedLetter);
                }

                return 0;
            }
        };

        // Titles start at section 0, so the index gets every title.
        alphabetListView.bindListView(inListView, this, sectionIndexer, buildSectionTitles(0));
        this.context = inContext;
    }

    // Copies titles from the given section index to the end into a fresh list and stores it; for
    // example, titles A, B, C with index 1 give B, C, and no sections give an empty list.
    private List<String> buildSectionTitles(int inSectionCount) {
        sectionTitles = new ArrayList<>();

        if (sections != null && sections.size() > 0) {
            int sizeLl = sections.size();

            for (int i = inSectionCount; i < sizeLl; i++) {
                sectionTitles.add(sections.get(i));
            }
        }

        return sectionTitles;
    }

    // Checked rows get an 18dp blue check icon, unchecked ones an 18dp gray circle.
    private void updateCheckBox(CheckBox inCheckBox, boolean inChecked) {
        if (inChecked) {
            inCheckBox.setButtonDrawable(new IconDrawable(context, IconGlyph.ic_check_r)
                    .colorRes(R.color.defaultBlue)
                    .sizeDp(18));
        } else {
            inCheckBox.setButtonDrawable(new IconDrawable(context, IconGlyph.ic_circle)
                    .colorRes(R.color.light_gray)
                    .sizeDp(18));
        }

    }

    @Override
    protected View getListView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        ContactViewHolder holder;

        if (view == null) {
            holder = new ContactViewHolder();
            // Inflated without a parent, so the root's layout params from XML are not applied.
            view = inflater.inflate(R.layout.contacts_item, null);

            holder.sectionHeaderView = view.findViewById(R.id.pinned_header_list_view_header);
            holder.nameView = view.findViewById(R.id.contact_name);
            holder.descriptionView = view.findViewById(R.id.contact_description);
            holder.selectedCheckBox = view.findViewById(R.id.contact_selected);
            holder.profileImage = view.findViewById(R.id.contact_profile);
            holder.headshotView = view.findViewById(R.id.contact_headshot);

            view.setTag(holder);
        } else {
            // Recycled rows reuse the holder that was set as the tag when the row was first
            // inflated.
            holder = (ContactViewHolder) convertView.getTag();
        }

        // A new listener per bind captures this row's position; otherwise a recycled view would
        // report the position it was first bound to.
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    ContactItem contact = (ContactItem) getItem(position);
                    clickListener.onContactClick(contact);
                }
            }
        });

        IconDrawable profileDrawable = new IconDrawable(context, IconGlyph.ic_info_o)
                .colorRes(R.color.light_gray)
                .sizeDp(20);
        holder.profileImage.setImageDrawable(profileDrawable);

        if (sectionedData != null) {
            int section = getSectionForPosition(position);

            ContactItem item = (ContactItem) getItem(position);

            if (item != null) {

                holder.headshotView.setAvatar(item.getDisplayName(), item.getPhoneNumber());
                holder.headshotView.setTag(item.getPhoneNumber());

                // Example: if section 1 starts at position 3, row 3 shows that section's title and
                // the later rows in it hide the header.
                if (getPositionForSection(section) == position) { // first item of its section
                    holder.sectionHeaderView.setVisibility(View.VISIBLE);
                    holder.sectionHeaderView.setText(sections.get(section));
                    holder.sectionHeaderView.setBackgroundColor(Color.parseColor("#FFE9E9EB"));
                } else {
                    // Hiding is explicit because a recycled view may still show a header from its
                    // earlier row.
                    holder.sectionHeaderView.setVisibility(View.GONE);
                }

                String name = item.getDisplayName();

                if (name != null) {
                    holder.nameView.setText(name);
                    holder.selectedCheckBox.setChecked(item.isMarked());
                    updateCheckBox(holder.selectedCheckBox, item.isMarked());
                }

                String description = item.getLocation();

                if (description != null) holder.descriptionView.setText(description);
            }
        }

        return view;
    }

    @Override
    protected void setHeaderContent(View view, String headerText) {
        // Sets the header text through the same view id that rows use for their section header.
        TextView titleTextView = view.findViewById(R.id.pinned_header_list_view_header);
        titleTextView.setText(headerText);
    }

    public void setClickListener(ContactClickListener inClickListener) {
        clickListener = inClickListener;
    }
}
