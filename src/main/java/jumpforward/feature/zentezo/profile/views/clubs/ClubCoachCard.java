/*
 * Shows a club's head coach as a card of six fixed rows: name, mobile, home and office phones,
 * email, and the assistant count. updateClubCoach builds a private item model for each row, wraps
 * it in a ClubCoachObject, and appends the rows to the card's list adapter. When called from a
 * profile with a nonzero recruit ID, it also stores the coach's phone numbers that are not yet in
 * the local database, in encrypted form. setupChildView binds each row, showing either the contact
 * layout or the info layout. Each row's click listener picks a call, an email chooser, or no
 * action from its contactType.
 */
package jumpforward.feature.zentezo.profile.views.clubs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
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
import jumpforward.foundation.database.dao.Phone;
import jumpforward.foundation.database.encrypt.JFEncryptHelper;
import jumpforward.foundation.database.helper.JFDBHelper;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.lang3.StringUtils;

public class ClubCoachCard extends CardWithList {
    private int mRecruitId;
    private boolean isFromProfile;

    public ClubCoachCard(Context context) {
        super(context);
    }

    /**
     * A null header means the card draws no header.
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
     * Starts with no children; rows come only from updateClubCoach through the adapter.
     */
    @Override
    protected List<ListObject> initChildren() {
        return null;
    }

    /**
     * convertView must already be inflated from getChildLayoutId, since every lookup below expects
     * those ids to be present.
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

        final ClubCoachObject clubObject = ((ClubCoachObject) object);
        // Both layouts exist in every row; isContactItem shows one and hides the other, so the
        // texts of the hidden layout can be set without effect.
        boolean isContact = clubObject.mClubItem.isContactItem;

        if (isContact) {
            rl_contactLayout.setVisibility(View.VISIBLE);
            rl_infoLayout.setVisibility(View.GONE);
        } else {
            rl_contactLayout.setVisibility(View.GONE);
            rl_infoLayout.setVisibility(View.VISIBLE);
        }
        // contactType 0 picks the phone icon and any other value picks the mail icon; for info
        // rows (type 2) the icon sits in the hidden contact layout.
        aiv_contactIcon.setIcon(clubObject.mClubItem.contactType == 0 ? R.string.ic_phone : R.string.ic_mail);
        // The SMS action is only offered for mobile phone entries
        aiv_actionIcon.setVisibility(clubObject.mClubItem.itemType == 3 && clubObject.mClubItem.contactType == 0 ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind because row views are reused, and it must
        // capture this row's number.
        aiv_actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(android.content.Intent.ACTION_SENDTO);
                i.setData(Uri.parse("smsto:" + Uri.encode(clubObject.mClubItem.contactItem)));
                getContext().startActivity(i);
            }
        });
        // All four texts are set on every bind so that a reused view never keeps a previous row's
        // values.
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
     * headCoachInfo and assistantCoaches must be non-null, since both are dereferenced without
     * checks. Each call appends six rows to whatever the adapter already holds.
     */
    public void updateClubCoach(ClubProfileModels.ClubProfileDataModel clubProfileDataModel, boolean isFromProfile, int recruitID) {
        this.isFromProfile = isFromProfile;
        this.mRecruitId = recruitID;
        final List<ListObject> list = new ArrayList<>();
        ClubCoachItemModel coachMainItem = new ClubCoachItemModel();
        ClubCoachItemModel coachMobileItem = new ClubCoachItemModel();
        ClubCoachItemModel coachHomeItem = new ClubCoachItemModel();
        ClubCoachItemModel coachOfficeItem = new ClubCoachItemModel();
        ClubCoachItemModel coachEmailItem = new ClubCoachItemModel();
        ClubCoachItemModel coachAssistantItem = new ClubCoachItemModel();

        // contactType 2 marks a plain label/value row: it shows the info layout and has no click
        // action.
        coachMainItem.isContactItem = false;
        coachMainItem.contactType = 2;
        coachMainItem.itemKey = "Head Coach";
        // String.format prints a null first or last name as the text "null".
        coachMainItem.itemValue = String.format("%s %s", clubProfileDataModel.headCoachInfo.coachFirstName, clubProfileDataModel.headCoachInfo.coachLastName);

        coachMobileItem.isContactItem = true;
        coachMobileItem.contactType = 0;
        coachMobileItem.contactItem = clubProfileDataModel.headCoachInfo.coachMobilePhone;
        coachMobileItem.contactTypeDescription = "Mobile";
        // itemType 3 is set only on the mobile row, so this row alone shows the SMS action icon.
        coachMobileItem.itemType = 3;

        coachHomeItem.isContactItem = true;
        coachHomeItem.contactType = 0;
        coachHomeItem.contactItem = clubProfileDataModel.headCoachInfo.coachHomePhone;
        coachHomeItem.contactTypeDescription = "Home";
        coachHomeItem.itemType = 0;

        coachOfficeItem.isContactItem = true;
        coachOfficeItem.contactType = 0;
        coachOfficeItem.contactItem = clubProfileDataModel.headCoachInfo.coachOfficePhone;
        coachOfficeItem.contactTypeDescription = "Office";
        coachOfficeItem.itemType = 0;

        // The phone import runs only for profile use with a nonzero recruit ID; the display rows
        // are built the same way either way.
        if (isFromProfile && recruitID != 0) {

            final TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            List<Phone> phoneList = new ArrayList<>();

            // Each phone type ID comes from an integer resource and is turned into a String
            // because the Phone record takes the type as text.
            String mobileTypeID = String.valueOf(getContext().getResources().getInteger(R.integer.phone_type_mobile));
            Phone mobilePhone = getPhone(clubProfileDataModel.headCoachInfo.coachMobilePhone, mobileTypeID, recruitID, tm);
            if (mobilePhone != null)
                phoneList.add(mobilePhone);

            String homeTypeID = String.valueOf(getContext().getResources().getInteger(R.integer.phone_type_home));
            Phone homePhone = getPhone(clubProfileDataModel.headCoachInfo.coachHomePhone, homeTypeID, recruitID, tm);
            // getPhone checks only the database, so duplicates inside this batch are caught here:
            // if home and mobile are both "555", only the mobile record is kept.
            // StringUtils.equals treats two nulls as equal, but a null number has already made
            // getPhone return null.
            if (homePhone != null && !StringUtils.equals(clubProfileDataModel.headCoachInfo.coachHomePhone, clubProfileDataModel.headCoachInfo.coachMobilePhone))
                phoneList.add(homePhone);

            String officeTypeID = String.valueOf(getContext().getResources().getInteger(R.integer.phone_type_office));
            Phone officePhone = getPhone(clubProfileDataModel.headCoachInfo.coachOfficePhone, officeTypeID, recruitID, tm);
            // The office number is skipped when it equals either the mobile or the home number, so
            // one distinct number is stored once.
            if (officePhone != null && !StringUtils.equalsAny(clubProfileDataModel.headCoachInfo.coachOfficePhone, clubProfileDataModel.headCoachInfo.coachMobilePhone, clubProfileDataModel.headCoachInfo.coachHomePhone))
                phoneList.add(officePhone);

            // The DAO insert runs only when at least one new number remains.
            if (phoneList.size() > 0)
                JFDBHelper.INSTANCE.getPhoneDao(getContext()).insertInTx(phoneList);
        }

        coachEmailItem.isContactItem = true;
        coachEmailItem.contactType = 1;
        coachEmailItem.contactItem = clubProfileDataModel.headCoachInfo.coachEmail;
        coachEmailItem.contactTypeDescription = "Email";
        coachEmailItem.itemType = 0;

        coachAssistantItem.isContactItem = false;
        coachAssistantItem.contactType = 2;
        coachAssistantItem.itemKey = "Assistants";
        // The row shows the assistant count as text, e.g. 2 coaches give "2", and an empty list
        // gives "None".
        coachAssistantItem.itemValue = clubProfileDataModel.assistantCoaches.size() > 0 ? String.valueOf(clubProfileDataModel.assistantCoaches.size()) : "None";


        // Insertion order fixes the display order: name, mobile, home, office, email, assistants.
        list.add(new ClubCoachObject(this, coachMainItem));
        list.add(new ClubCoachObject(this, coachMobileItem));
        list.add(new ClubCoachObject(this, coachHomeItem));
        list.add(new ClubCoachObject(this, coachOfficeItem));
        list.add(new ClubCoachObject(this, coachEmailItem));
        list.add(new ClubCoachObject(this, coachAssistantItem));

        // notifyDataSetChanged redraws the card after the new rows are appended.
        getLinearListAdapter().addAll(list);
        notifyDataSetChanged();
    }

    // Builds an encrypted phone record only for numbers not already stored
    private Phone getPhone(String phone, String typeID, int recruitID, TelephonyManager tm) {
        Phone mobilePhone = null;
        // Null, empty and whitespace-only numbers return null with no database lookup.
        if (!StringUtils.isEmpty(phone) && !StringUtils.isWhitespace(phone)) {
            List<Phone> mobilePhones = JFDBHelper.INSTANCE.getPhones(getContext(), phone, tm);
            if (mobilePhones.isEmpty()) {
                String hashKey = JFEncryptHelper.INSTANCE.encrypt(phone);
                // The Phone record holds the encrypted form of the number from JFEncryptHelper,
                // and the recruit ID is widened to long.
                mobilePhone = new Phone(null, hashKey, typeID, (long) recruitID, 3);
            }
        }
        return mobilePhone;
    }

    /**
     * Per-row state read by setupChildView and the click listener: contactType 0 is phone, 1 is
     * email, 2 is info, and itemType 3 marks the mobile row.
     */
    private class ClubCoachItemModel {
        private String contactTypeDescription, contactItem, itemKey, itemValue;
        private int contactType, itemType;
        private boolean isContactItem;
    }

    /**
     * List entry that pairs one item model with this card and attaches its click behavior.
     */
    public class ClubCoachObject extends DefaultListObject {
        public ClubCoachItemModel mClubItem;

        public ClubCoachObject(Card parentCard, ClubCoachItemModel clubItem) {
            super(parentCard);
            this.mClubItem = clubItem;
            // init runs in the constructor, so every row has its click listener before it is added
            // to the adapter.
            init();
        }

        private void init() {
            //OnItem Click Listener
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, ListObject object) {
                    // Rows with contactType 2 match no case, so clicking them does nothing.
                    switch (mClubItem.contactType) {
                        case 0:
                            Intent callintent = new Intent(Intent.ACTION_CALL);
                            callintent.setData(Uri.parse("tel:" + Uri.encode(mClubItem.contactItem)));
                            // ACTION_CALL throws SecurityException when the app lacks call
                            // permission; the same intent is then resent as ACTION_DIAL, which
                            // only opens the dialer with the number filled in.
                            try {
                                getContext().startActivity(callintent);
                            } catch (SecurityException e) {
                                callintent.setAction(Intent.ACTION_DIAL);
                                getContext().startActivity(callintent);
                            }
                            break;
                        // Email rows open a chooser over a mailto URI, so the user picks the mail
                        // app.
                        case 1:
                            Intent intent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.fromParts("mailto", mClubItem.contactItem, null));
                            getContext().startActivity(Intent.createChooser(intent, "Email Coach using..."));
                            break;
                    }
                }
            });
        }
    }

}
