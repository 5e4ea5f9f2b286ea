/*
 * Shows a club's address and main phone as a two-row card. updateClubDetails builds one private
 * item model per row, wraps each in a ClubDetailsObject, and appends both to the card's list
 * adapter. setupChildView binds each row into either the info layout or the contact layout. Each
 * row's click listener dials the phone row, while the address row has no action.
 */
package jumpforward.feature.zentezo.profile.views.clubs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.prototypes.LinearListView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.profile.data.ClubProfileModels;
import jumpforward.foundation.resources.widget.ActiveIconView;

public class ClubDetailsCard extends CardWithList {

    public ClubDetailsCard(Context context) {
        super(context);
    }

    /**
     * Returning null leaves the card without a header.
     */
    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    protected void initCard() {
        // Set Swipeable
        setSwipeable(false);
        setUseEmptyView(false);
    }

    /**
     * No rows exist until updateClubDetails adds them through the adapter.
     */
    @Override
    protected List<ListObject> initChildren() {
        return null;
    }

    /**
     * convertView must be a view of getChildLayoutId's layout, since the ids looked up here come
     * from it.
     */
    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {
        RelativeLayout rl_contactLayout = convertView.findViewById(R.id.card_club_contact_layout);
        RelativeLayout rl_infoLayout = convertView.findViewById(R.id.card_club_info_layout);

        TextView tv_contactType = convertView.findViewById(R.id.contact_type);
        TextView tv_contactItem = convertView.findViewById(R.id.contact_item);
        TextView tv_infoLabel = convertView.findViewById(R.id.info_label);
        TextView tv_infoValue = convertView.findViewById(R.id.info_value);

        ActiveIconView aiv_contactIcon = convertView.findViewById(R.id.contact_icon);
        ActiveIconView aiv_actionIcon = convertView.findViewById(R.id.contact_action_icon);

        final ClubDetailsObject clubObject = ((ClubDetailsObject) object);
        boolean isContact = clubObject.mClubItem.isContactItem;

        if (isContact) {
            rl_contactLayout.setVisibility(View.VISIBLE);
            rl_infoLayout.setVisibility(View.GONE);
        } else {
            rl_contactLayout.setVisibility(View.GONE);
            rl_infoLayout.setVisibility(View.VISIBLE);
        }
        aiv_contactIcon.setIcon(clubObject.mClubItem.contactType == 0 ? R.string.ic_phone : R.string.ic_mail);
        // Neither row built by updateClubDetails has itemType 3, so the SMS action icon stays
        // hidden on this card.
        aiv_actionIcon.setVisibility(clubObject.mClubItem.itemType == 3 && clubObject.mClubItem.contactType == 0 ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind because reused row views must reach the current
        // row's number.
        aiv_actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(android.content.Intent.ACTION_SENDTO);
                i.setData(Uri.parse("smsto:" + Uri.encode(clubObject.mClubItem.contactItem)));
                getContext().startActivity(i);
            }
        });
        tv_contactType.setText(clubObject.mClubItem.contactTypeDescription);
        tv_contactItem.setText(clubObject.mClubItem.contactItem);
        tv_infoLabel.setText(clubObject.mClubItem.itemKey);
        tv_infoValue.setText(clubObject.mClubItem.itemValue);

        return convertView;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_club_profile_inner_main;
    }

    /**
     * clubProfileDataModel must be non-null; each call appends two rows to what the adapter
     * already holds.
     */
    public void updateClubDetails(ClubProfileModels.ClubProfileDataModel clubProfileDataModel) {
        final List<ListObject> list = new ArrayList<>();
        ClubDetailsItemModel addressItem = new ClubDetailsItemModel();
        ClubDetailsItemModel phoneItem = new ClubDetailsItemModel();
        addressItem.isContactItem = false;
        addressItem.itemKey = "Address";
        addressItem.itemValue = clubProfileDataModel.clubAddressLine;
        // contactType 2 marks an info row, which shows the label/value layout and has no click
        // action.
        addressItem.contactType = 2;

        phoneItem.isContactItem = true;
        phoneItem.contactType = 0;
        phoneItem.contactItem = clubProfileDataModel.clubMainPhone;
        phoneItem.contactTypeDescription = "Main";
        phoneItem.itemType = 0;

        // Order fixes the display: address first, then the main phone.
        list.add(new ClubDetailsObject(this, addressItem));
        list.add(new ClubDetailsObject(this, phoneItem));

        getLinearListAdapter().addAll(list);
        notifyDataSetChanged();
    }

    private class ClubDetailsItemModel {
        private String contactTypeDescription, contactItem, itemKey, itemValue;
        private int contactType, itemType;
        private boolean isContactItem;
    }

    public class ClubDetailsObject extends DefaultListObject {
        public ClubDetailsItemModel mClubItem;

        /**
         * init runs in the constructor, so each row has its click listener before it is added to
         * the adapter.
         */
        public ClubDetailsObject(Card parentCard, ClubDetailsItemModel clubItem) {
            super(parentCard);
            this.mClubItem = clubItem;
            init();
        }

        private void init() {
            //OnItem Click Listener
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, ListObject object) {
                    // Only contactType 0 and 1 act; the address row (type 2) ignores clicks.
                    switch (mClubItem.contactType) {
                        case 0:
                            Intent callintent = new Intent(Intent.ACTION_CALL);
                            callintent.setData(Uri.parse("tel:" + Uri.encode(mClubItem.contactItem)));
                            try {
                                getContext().startActivity(callintent);
                            } catch (SecurityException e) {
                                callintent.setAction(Intent.ACTION_DIAL);
                                getContext().startActivity(callintent);
                            }
                            break;
                        // No row built here uses contactType 1, so this email branch is never
                        // reached from this card's rows.
                        case 1:
                            Intent intent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.fromParts("mailto", mClubItem.contactItem, null));
                            getContext().startActivity(Intent.createChooser(intent, "Email Club using..."));
                            break;
                    }
                }
            });
        }
    }

}
