/*
 * Shows a head coach's details as a card list: rows for name, mobile, home, office and email, plus
 * an assistant count when that list exists. Each row is either an info row (label and value) or a
 * contact row (icon, type and value). Tapping a phone row places a call, falling back to the
 * dialer; tapping the email row opens a mail chooser; the mobile row also shows an SMS icon. When
 * `updateSchoolCoach` is called from a profile with a nonzero recruit id, it also stores in the
 * local phone table each coach number not already found there. Those numbers are encrypted, linked
 * to the recruit and deduplicated among the three numbers. In the row model, `contactType` 0 means
 * phone, 1 email and 2 info only; `itemType` 3 marks the row that gets the SMS icon.
 */
package jumpforward.feature.zentezo.profile.views.schools;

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
import jumpforward.feature.zentezo.profile.data.SchoolProfileModels;
import jumpforward.foundation.database.dao.Phone;
import jumpforward.foundation.database.encrypt.JFEncryptHelper;
import jumpforward.foundation.database.helper.JFDBHelper;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.lang3.StringUtils;

public class SchoolCoachCard extends CardWithList {

    private boolean isFromProfile;
    private int mRecruitId;

    public SchoolCoachCard(Context context) {
        super(context);
    }

    @Override
    protected void initCard() {
        // Rows cannot be swiped away and no empty placeholder is shown.
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    protected CardHeader initCardHeader() {
        // Null header: the card shows no header.
        return null;
    }

    @Override
    protected List<ListObject> initChildren() {
        // Children are added later in updateSchoolCoach
        return null;
    }

    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {
        // `convertView` is inflated from `getChildLayoutId`, so both sub-layouts exist in every
        // row and exactly one is shown below.
        RelativeLayout contactLayout = convertView.findViewById(R.id.card_school_contact_layout);
        RelativeLayout infoLayout = convertView.findViewById(R.id.card_school_info_layout);
        TextView contactTypeText = convertView.findViewById(R.id.contact_type);
        TextView contactText = convertView.findViewById(R.id.contact_item);
        TextView infoLabel = convertView.findViewById(R.id.info_label);
        TextView infoValue = convertView.findViewById(R.id.info_value);
        ActiveIconView contactIcon = convertView.findViewById(R.id.contact_icon);
        ActiveIconView contactTextIcon = convertView.findViewById(R.id.contact_action_icon);

        final SchoolCoachObject schoolObject = (SchoolCoachObject) object;

        if (schoolObject.mSchoolItem.isContactItem) {
            contactLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        }

        // Info rows (`contactType` 2) also get the mail icon, but it is never seen because their
        // contact layout is hidden.
        contactIcon.setIcon(schoolObject.mSchoolItem.contactType == 0 ? R.string.ic_phone : R.string.ic_mail);
        // Only a phone row with `itemType` 3 (the mobile row) shows the SMS icon.
        contactTextIcon.setVisibility(schoolObject.mSchoolItem.itemType == 3 && schoolObject.mSchoolItem.contactType == 0 ? View.VISIBLE : View.GONE);
        contactTextIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // `isWhitespace` is false for null and true for "", and `isEmpty` is true for
                // both. Together they allow only non-null text that is not blank: null, "" and "
                // " all do nothing.
                if (!StringUtils.isWhitespace(schoolObject.mSchoolItem.contactItem) &&
                        !StringUtils.isEmpty(schoolObject.mSchoolItem.contactItem)) {
                    // Text
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                    // `Uri.encode` escapes characters such as spaces and '+' so the number
                    // survives inside the `smsto:` URI.
                    smsIntent.setData(Uri.parse("smsto:" + Uri.encode(schoolObject.mSchoolItem.contactItem)));
                    getContext().startActivity(smsIntent);
                }
            }

        });
        contactTypeText.setText(schoolObject.mSchoolItem.contactTypeDescription);
        contactText.setText(schoolObject.mSchoolItem.contactItem);

        infoLabel.setText(schoolObject.mSchoolItem.itemKey);
        infoValue.setText(schoolObject.mSchoolItem.itemValue);

        return convertView;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_school_profile_inner_main;
    }

    /*
     * Parses response from API call into viewable data
     */
    public void updateSchoolCoach(SchoolProfileModels.SchoolProfileDataModel mSchool, boolean isFromProfile, int recruitId) {
        // Stored on the card; the method body itself uses the parameters directly.
        this.isFromProfile = isFromProfile;
        this.mRecruitId = recruitId;

        List<ListObject> mListObjects = new ArrayList<>();
        SchoolCoachItemModel headCoachName = new SchoolCoachItemModel();
        SchoolCoachItemModel coachMobilePhone = new SchoolCoachItemModel();
        SchoolCoachItemModel coachHomePhone = new SchoolCoachItemModel();
        SchoolCoachItemModel coachOfficePhone = new SchoolCoachItemModel();
        SchoolCoachItemModel coachEmail = new SchoolCoachItemModel();
        SchoolCoachItemModel coachAssistants = new SchoolCoachItemModel();

        headCoachName.isContactItem = false;
        headCoachName.contactType = 2;
        headCoachName.itemKey = "Head Coach";
        // Produces "First Last"; a null name part is printed as "null" by `String.format`.
        headCoachName.itemValue = String.format("%s %s", mSchool.headCoachInfo.coachFirstName, mSchool.headCoachInfo.coachLastName);

        coachMobilePhone.isContactItem = true;
        coachMobilePhone.contactType = 0;
        coachMobilePhone.contactItem = mSchool.headCoachInfo.coachMobilePhone;
        coachMobilePhone.contactTypeDescription = "Mobile";
        // `itemType` 3 is what enables the SMS icon in `setupChildView`; the home and office rows
        // use 0.
        coachMobilePhone.itemType = 3;

        coachHomePhone.isContactItem = true;
        coachHomePhone.contactType = 0;
        coachHomePhone.contactItem = mSchool.headCoachInfo.coachHomePhone;
        coachHomePhone.contactTypeDescription = "Home";
        coachHomePhone.itemType = 0;

        coachOfficePhone.isContactItem = true;
        coachOfficePhone.contactType = 0;
        coachOfficePhone.contactItem = mSchool.headCoachInfo.coachOfficePhone;
        coachOfficePhone.contactTypeDescription = "Office";
        coachOfficePhone.itemType = 0;

        // Phones are persisted only when the card is built from a profile with a real recruit id
        // (nonzero).
        if (isFromProfile && recruitId != 0) {
            TelephonyManager tMgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            List<Phone> insertItems = new ArrayList<>();
            String inTypeText;
            Phone holder;

            // Create Mobile entry
            inTypeText = String.valueOf(getContext().getResources().getInteger(R.integer.phone_type_mobile));
            // The phone type is stored as the resource integer turned into text.
            holder = getPhone(mSchool.headCoachInfo.coachMobilePhone, inTypeText, recruitId, tMgr);
            if (holder != null) { insertItems.add(holder); }

            // Create Home entry
            inTypeText = String.valueOf(getContext().getResources().getInteger(R.integer.phone_type_home));
            holder = getPhone(mSchool.headCoachInfo.coachHomePhone, inTypeText, recruitId, tMgr);
            // `getPhone` checks only the database, not this batch. If home equals mobile (e.g.
            // both are a number not yet stored), both would yield a holder, so home is dropped to
            // avoid inserting the same number twice.
            if (holder != null && !StringUtils.equals(mSchool.headCoachInfo.coachHomePhone, mSchool.headCoachInfo.coachMobilePhone)) { insertItems.add(holder); }

            // Create Office entry
            inTypeText = String.valueOf(getContext().getResources().getInteger(R.integer.phone_type_office));
            holder = getPhone(mSchool.headCoachInfo.coachOfficePhone, inTypeText, recruitId, tMgr);
            // Office is dropped when it matches either the mobile or the home number, for the same
            // reason.
            if (holder != null && !StringUtils.equalsAny(mSchool.headCoachInfo.coachOfficePhone, mSchool.headCoachInfo.coachMobilePhone, mSchool.headCoachInfo.coachHomePhone)) { insertItems.add(holder); }

            // The insert runs only when at least one new number was collected, as one transaction.
            if (insertItems.size() > 0) {
                JFDBHelper.INSTANCE.getPhoneDao(getContext()).insertInTx(insertItems);
            }
        }

        coachEmail.isContactItem = true;
        coachEmail.contactType = 1;
        coachEmail.contactItem = mSchool.headCoachInfo.coachEmail;
        coachEmail.contactTypeDescription = "Email";
        coachEmail.itemType = 0;

        // The assistants row exists only when the list is non-null. An empty list shows "None";
        // three assistants show "3".
        if (mSchool.assistantCoaches != null) {
            coachAssistants.isContactItem = false;
            coachAssistants.contactType = 2;
            coachAssistants.itemKey = "Assistants";
            coachAssistants.itemValue = mSchool.assistantCoaches.size() > 0 ? String.valueOf(mSchool.assistantCoaches.size()) : "None";
        }

        mListObjects.add(new SchoolCoachObject(this, headCoachName));
        mListObjects.add(new SchoolCoachObject(this, coachMobilePhone));
        mListObjects.add(new SchoolCoachObject(this, coachHomePhone));
        mListObjects.add(new SchoolCoachObject(this, coachOfficePhone));
        mListObjects.add(new SchoolCoachObject(this, coachEmail));
        if (mSchool.assistantCoaches != null) {
            mListObjects.add(new SchoolCoachObject(this, coachAssistants));
        }

        getLinearListAdapter().addAll(mListObjects);
        //Notify card data changed
        this.notifyDataSetChanged();
    }

    /**
     * Returns null for a null, empty or blank number, or for one the local lookup already finds.
     * Otherwise it returns a new Phone holding the encrypted number, the type text and the recruit
     * id.
     */
    private Phone getPhone(String item, String type, int recruitId, TelephonyManager tMgr) {
        Phone holder = null;
        if (!StringUtils.isEmpty(item) && !StringUtils.isWhitespace(item)) {
            // The lookup uses the plain number, while new records store the encrypted form.
            List<Phone> localFetch = JFDBHelper.INSTANCE.getPhones(getContext(), item, tMgr);
            if (localFetch.isEmpty()) {
                String itemAdd = JFEncryptHelper.INSTANCE.encrypt(item);
                // Only numbers not yet stored locally are added, linked to the recruit
                holder = new Phone(null, itemAdd, type, (long) recruitId, 2);
            }
        }
        return holder;
    }

    /**
     * Data for one row. Contact rows use `contactItem`/`contactTypeDescription`; info rows use
     * `itemKey`/`itemValue`.
     */
    private class SchoolCoachItemModel {
        private boolean isContactItem;
        private int contactType;
        private String contactItem;
        private int itemType;
        private String contactTypeDescription;
        private String itemKey;
        private String itemValue;
    }

    /**
     * A list row wrapping one item model; its click behaviour is attached once in `init` at
     * construction.
     */
    public class SchoolCoachObject extends DefaultListObject {

        public SchoolCoachItemModel mSchoolItem;

        public SchoolCoachObject(Card parentCard, SchoolCoachItemModel mItem) {
            super(parentCard);
            mSchoolItem = mItem;
            init();
        }

        private void init() {

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, ListObject object) {
                    // Info rows never set `contactItem`, so it stays null and their clicks fall
                    // through this check and do nothing.
                    if (!StringUtils.isWhitespace(mSchoolItem.contactItem) &&
                            !StringUtils.isEmpty(mSchoolItem.contactItem)) {

                        switch (mSchoolItem.contactType) {
                            case 0:
                                // Call out
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(mSchoolItem.contactItem)));
                                // ACTION_CALL needs the call permission and throws
                                // SecurityException without it. The same intent is then resent as
                                // ACTION_DIAL, which opens the dialer with the number filled in.
                                try {
                                    getContext().startActivity(callIntent);
                                } catch (SecurityException e) {
                                    callIntent.setAction(Intent.ACTION_DIAL);
                                    getContext().startActivity(callIntent);
                                }
                                break;
                            case 1:
                                // Select Email
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                        "mailto", mSchoolItem.contactItem, null));
                                // The chooser lets the user pick which mail app sends to the
                                // coach's address.
                                getContext().startActivity(Intent.createChooser(intent, "Email Coach using..."));
                                break;
                            default:
                                // Do nothing
                        }
                    }
                }
            });

        }
    }

}
