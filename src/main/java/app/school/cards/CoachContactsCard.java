/*
 * Builds a non-swipeable card that lists a head coach's contact details, one row per item, from a
 * SchoolInfo model. loadCoachContacts creates CoachContactData holders, fills each one through the
 * static setters, wraps each in a CoachContactItem and adds the list to the card's adapter.
 * setupChildView then reads each holder back through the static getters to bind one row of a
 * shared inner layout. Each row shows either the contact sub-layout (icon, type label and value)
 * or the info sub-layout (label and value), chosen by the isContact flag. Tapping a phone row
 * places a call, tapping a mail row opens an email chooser, and the SMS icon beside the mobile row
 * starts a text message.
 */
package app.school.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;


import it.gmariotti.cardslib.library.prototypes.LinearListView;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import recruiting.models.SchoolModels;

import org.apache.commons.lang3.StringUtils;

public class CoachContactsCard extends CardWithList {
    @Override
    protected CardHeader initCardHeader() {
        // Returning null leaves the card without a header, so the list rows start at the top of
        // the card.
        return null;
    }

    @Override
    public int getChildLayoutId() {
        // Every row, contact or info, inflates this one layout; setupChildView hides whichever of
        // its two sub-layouts does not apply.
        return R.layout.card_school_profile_inner_main;
    }

    @Override
    protected void initCard() {
        // Swiping is off and no empty view is used, so until loadCoachContacts runs the card
        // simply shows no rows.
        this.setSwipeable(false);
        this.setUseEmptyView(false);
    }

    public CoachContactsCard(Context context) {
        super(context);
    }

    @Override
    public View setupChildView(int position, CardWithList.ListObject b, View convertView, ViewGroup parent) {
        // The cast holds because loadCoachContacts adds only CoachContactItem objects to the
        // adapter.
        final CoachContactItem coachItem = (CoachContactItem)b;

        RelativeLayout contactLayout = convertView.findViewById(R.id.card_school_contact_layout);
        RelativeLayout infoLayout = convertView.findViewById(R.id.card_school_info_layout);
        TextView contactType = convertView.findViewById(R.id.contact_type);
        TextView contactItem = convertView.findViewById(R.id.contact_item);
        TextView infoLabel = convertView.findViewById(R.id.info_label);
        TextView infoValue = convertView.findViewById(R.id.info_value);
        ActiveIconView contactIcon = convertView.findViewById(R.id.contact_icon);
        ActiveIconView contactActionIcon = convertView.findViewById(R.id.contact_action_icon);

        // Phone and email rows show the icon-and-value layout; the Head Coach and Assistants rows
        // show the label-and-value layout instead.
        if (CoachContactsCard.CoachContactData.isContact(coachItem.contact)) {
            contactLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        }
        else {
            contactLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        }

        // Type 0 gets the phone icon and every other type gets the mail icon; on info rows the
        // icon sits in the hidden layout, so the choice has no visible effect there.
        contactIcon.setIcon(CoachContactsCard.CoachContactData.getContactType(coachItem.contact) == 0 ? R.string.ic_phone : R.string.ic_mail);
        // The SMS icon shows only when the action type is 3 and the contact type is 0; among the
        // rows built by loadCoachContacts, that is the Mobile row alone.
        contactActionIcon.setVisibility(CoachContactsCard.CoachContactData.getActionType(coachItem.contact) == 3 && CoachContactsCard.CoachContactData.getContactType(coachItem.contact) == 0 ? View.VISIBLE : View.GONE);
        contactActionIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In Commons Lang, isWhitespace is true for "" and blanks but false for null, and
                // isEmpty is true for null and "". Together the two checks reject null, empty and
                // blank numbers, so a tap on such a row does nothing.
                if (!StringUtils.isWhitespace(CoachContactsCard.CoachContactData.getContactValue(coachItem.contact)) && !StringUtils.isEmpty(CoachContactsCard.CoachContactData.getContactValue(coachItem.contact))) {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // Uri.encode percent-escapes spaces and symbols so the number forms a valid
                    // smsto: URI; for example, "555 0100" becomes smsto:555%200100.
                    intent.setData(Uri.parse("smsto:" + Uri.encode(CoachContactsCard.CoachContactData.getContactValue(coachItem.contact))));
                    CoachContactsCard.this.getContext().startActivity(intent);
                }
            }
        });

        // All four texts are set even though only one sub-layout is visible; fields that were
        // never set are null, and TextView shows null as empty text.
        contactType.setText(CoachContactsCard.CoachContactData.getTypeLabel(coachItem.contact));
        contactItem.setText(CoachContactsCard.CoachContactData.getContactValue(coachItem.contact));
        infoLabel.setText(CoachContactsCard.CoachContactData.getInfoLabel(coachItem.contact));
        infoValue.setText(CoachContactsCard.CoachContactData.getInfoValue(coachItem.contact));

        return convertView;
    }

     @Override
     protected List<CardWithList.ListObject> initChildren() {
         // Null means the card starts with no children; rows come only from loadCoachContacts.
         return null;
     }

    private int sortOrder;
    private boolean showOnTop;

    /**
     * Expects schoolInfo and its headCoachInfo to be non-null. The phone and email strings may be
     * null; those rows then show blank values and taps on them do nothing.
     */
    public void loadCoachContacts(SchoolModels.SchoolInfo schoolInfo, boolean invertSort, int sort) {
        showOnTop = invertSort;
        sortOrder = sort;

        List<CardWithList.ListObject> items = new ArrayList();

        CoachContactsCard.CoachContactData coach = new CoachContactsCard.CoachContactData();
        CoachContactsCard.CoachContactData coachPhone = new CoachContactsCard.CoachContactData();
        CoachContactsCard.CoachContactData coachHome = new CoachContactsCard.CoachContactData();
        CoachContactsCard.CoachContactData coachOffice = new CoachContactsCard.CoachContactData();
        CoachContactsCard.CoachContactData coachEmail = new CoachContactsCard.CoachContactData();
        CoachContactsCard.CoachContactData assistant = new CoachContactsCard.CoachContactData();

        CoachContactsCard.CoachContactData.setContact(coach, false);
        // Type 2 marks an info row: it matches no case in the item's click switch, so tapping it
        // does nothing.
        CoachContactsCard.CoachContactData.setContactType(coach, 2);
        CoachContactsCard.CoachContactData.setInfoLabel(coach, "Head Coach");
        // String.format writes a null name part as the text "null"; a first name "Pat" with a null
        // last name gives "Pat null".
        CoachContactsCard.CoachContactData.setInfoValue(coach, String.format("%s %s", schoolInfo.headCoachInfo.firstName, schoolInfo.headCoachInfo.lastName));

        CoachContactsCard.CoachContactData.setContact(coachPhone, true);
        CoachContactsCard.CoachContactData.setContactType(coachPhone, 0);
        CoachContactsCard.CoachContactData.setContactValue(coachPhone, schoolInfo.headCoachInfo.mobilePhone);
        CoachContactsCard.CoachContactData.setTypeLabel(coachPhone, "Mobile");
        // Action type 3 is what makes setupChildView show the SMS icon; the home and office phone
        // rows use 0, so theirs stays hidden.
        CoachContactsCard.CoachContactData.setActionType(coachPhone, 3);

        CoachContactsCard.CoachContactData.setContact(coachHome, true);
        CoachContactsCard.CoachContactData.setContactType(coachHome, 0);
        CoachContactsCard.CoachContactData.setContactValue(coachHome, schoolInfo.headCoachInfo.homePhone);
        CoachContactsCard.CoachContactData.setTypeLabel(coachHome,  "Home");
        CoachContactsCard.CoachContactData.setActionType(coachHome, 0);

        CoachContactsCard.CoachContactData.setContact(coachOffice, true);
        CoachContactsCard.CoachContactData.setContactType(coachOffice, 0);
        CoachContactsCard.CoachContactData.setContactValue(coachOffice, schoolInfo.headCoachInfo.officePhone);
        CoachContactsCard.CoachContactData.setTypeLabel(coachOffice,  "Office");
        CoachContactsCard.CoachContactData.setActionType(coachOffice, 0);

        CoachContactsCard.CoachContactData.setContact(coachEmail, true);
        CoachContactsCard.CoachContactData.setContactType(coachEmail, 1);
        CoachContactsCard.CoachContactData.setContactValue(coachEmail, schoolInfo.headCoachInfo.email);
        CoachContactsCard.CoachContactData.setTypeLabel(coachEmail,  "Email");
        CoachContactsCard.CoachContactData.setActionType(coachEmail, 0);

        // The Assistants row exists only when the list is non-null. An empty list still shows the
        // row with "None", and three assistants show "3".
        if (schoolInfo.assistantCoaches != null) {
            CoachContactsCard.CoachContactData.setContact(assistant, false);
            CoachContactsCard.CoachContactData.setContactType(assistant, 2);
            CoachContactsCard.CoachContactData.setInfoLabel(assistant, "Assistants");
            CoachContactsCard.CoachContactData.setInfoValue(assistant, schoolInfo.assistantCoaches.size() > 0 ? String.valueOf(schoolInfo.assistantCoaches.size()) : "None");
        }

        // Sort order is as follows.  Head Coach.  Mobile.  Home.  Office. Email.  Assistants
        CoachContactsCard.CoachContactItem coachItem = new CoachContactsCard.CoachContactItem(this, coach);
        CoachContactsCard.CoachContactItem coachPhoneItem = new CoachContactsCard.CoachContactItem(this, coachPhone);
        CoachContactsCard.CoachContactItem coachHomeItem= new CoachContactsCard.CoachContactItem(this, coachHome);
        CoachContactsCard.CoachContactItem coachOfficeItem = new CoachContactsCard.CoachContactItem(this, coachOffice);
        CoachContactsCard.CoachContactItem coachEmailItem = new CoachContactsCard.CoachContactItem(this, coachEmail);

        items.add(coachItem);
        items.add(coachPhoneItem);
        items.add(coachHomeItem);
        items.add(coachOfficeItem);
        items.add(coachEmailItem);

        if (schoolInfo.assistantCoaches != null) {
            CoachContactsCard.CoachContactItem assisItem = new CoachContactsCard.CoachContactItem(this, assistant);
            items.add(assisItem);
        }

        // addAll hands the rows to the card's adapter; nothing here removes rows added by an
        // earlier call.
        getLinearListAdapter().addAll(items);

        // notifyDataSetChanged makes the card rebuild its row views so the new items appear.
        notifyDataSetChanged();
    }

    /**
     * Mutable holder for one row, read and written only through its static accessors; any field
     * that is never set keeps its default of null, 0 or false.
     */
    private class CoachContactData
    {
        static boolean isContact(CoachContactsCard.CoachContactData c) {
            return c.isContact;
        }

        static String getContactValue(CoachContactsCard.CoachContactData c) {
            return c.contactValue;
        }

        private String contactValue;
        static String getTypeLabel(CoachContactsCard.CoachContactData c) {
            return c.typeLabel;
        }

        static int getContactType(CoachContactsCard.CoachContactData c) {
            return c.contactType;
        }

        private int contactType;
        private String typeLabel;
        private String infoLabel;
        static String getInfoLabel(CoachContactsCard.CoachContactData c) {
            return c.infoLabel;
        }

        static int getActionType(CoachContactsCard.CoachContactData c) {
            return c.actionType;
        }

        static String getInfoValue(CoachContactsCard.CoachContactData c) {
            return c.infoValue;
        }

        private String infoValue;
        private int actionType;
        private boolean isContact;

        static void setContactValue(CoachContactsCard.CoachContactData c, String contactValue) {
            c.contactValue = contactValue;
        }

        static void setContactType(CoachContactsCard.CoachContactData c, int c2) {
            c.contactType = c2;
        }

        static void setTypeLabel(CoachContactsCard.CoachContactData c, String typeLabel) {
            c.typeLabel = typeLabel;
        }

        static void setContact(CoachContactsCard.CoachContactData c, boolean isContact) {
            c.isContact = isContact;
        }

        static void setInfoLabel(CoachContactsCard.CoachContactData c, String infoLabel) {
            c.infoLabel = infoLabel;
        }

        static void setActionType(CoachContactsCard.CoachContactData c, int actionType) {
            c.actionType = actionType;
        }

        static void setInfoValue(CoachContactsCard.CoachContactData c, String infoValue) {
           c.infoValue = infoValue;
        }

        private CoachContactData()
        {

        }
    }




    /**
     * List object that ties one CoachContactData to this card and installs the tap handler when it
     * is constructed.
     */
    public class CoachContactItem extends CardWithList.DefaultListObject {
        public CoachContactsCard.CoachContactData contact;

        public CoachContactItem(Card parentCard, CoachContactsCard.CoachContactData contact) {
            super(parentCard);
            this.contact = contact;
            this.setupClickAction();
        }
        private void setupClickAction() {
            this.setOnItemClickListener(new CardWithList.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, CardWithList.ListObject property) {
                    // A null, empty or blank value makes the tap do nothing, whatever the contact
                    // type.
                    if (!StringUtils.isWhitespace(CoachContactsCard.CoachContactData.getContactValue(contact)) && !StringUtils.isEmpty(CoachContactsCard.CoachContactData.getContactValue(contact))) {
                        switch (CoachContactsCard.CoachContactData.getContactType(contact)) {
                            case 0:
                                // ACTION_CALL dials at once and throws SecurityException when the
                                // CALL_PHONE permission is not granted; the catch below handles
                                // that case.
                                Intent callIntent = new Intent("android.intent.action.CALL");
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(CoachContactsCard.CoachContactData.getContactValue(contact))));
                                try {
                                    CoachContactsCard.this.getContext().startActivity(callIntent);
                                } catch (SecurityException e) {
                                    // Without the CALL_PHONE permission, open the dialer with the number instead.
                                    callIntent.setAction("android.intent.action.DIAL");
                                    CoachContactsCard.this.getContext().startActivity(callIntent);
                                }
                                break;
                            case 1:
                                // Uri.fromParts builds a mailto: URI from the address and encodes
                                // it as needed; the chooser then lets the user pick an email app.
                                Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", CoachContactsCard.CoachContactData.getContactValue(contact), null));
                                CoachContactsCard.this.getContext().startActivity(Intent.createChooser(emailIntent, "Email Coach using..."));
                        }
                    }
                }
            });
        }
    }
}
