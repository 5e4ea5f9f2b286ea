/*
 * Builds a non-swipeable card with three rows about a school: its address, a main phone contact
 * and the recruiting coach. loadSchoolContacts fills SchoolContactData holders through static
 * setters, wraps them in SchoolContactItem objects and adds them to the card's adapter.
 * setupChildView reads each holder back to bind one row of a shared inner layout, showing either
 * the contact sub-layout or the info sub-layout. Each item's tap handler switches on the contact
 * type: 0 places a call, 1 opens an email chooser, 5 opens the address in a maps app, and any
 * other type does nothing.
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

public class SchoolContactsCard extends CardWithList {
    @Override
    protected CardHeader initCardHeader() {
        // With no header, the rows start at the top of the card.
        return null;
    }
    @Override
    public int getChildLayoutId() {
        // The same inner layout serves every row; setupChildView hides whichever sub-layout a row
        // does not use.
        return R.layout.card_school_profile_inner_main;
    }
    @Override
    protected void initCard() {
        // Swiping is off and no empty view is used, so the card shows no rows until
        // loadSchoolContacts runs.
        this.setSwipeable(false);
        setUseEmptyView(false);
    }
    public SchoolContactsCard(Context context) {
        super(context);
    }

    /**
     * Runs once per row with the inflated child view. Visibility, icon, listener and all four
     * texts are set on every call, so a reused view keeps nothing from an earlier row.
     */
    public View setupChildView(int position, CardWithList.ListObject b, View convertView, ViewGroup parent) {
        // The cast holds because loadSchoolContacts adds only SchoolContactItem objects.
        final SchoolContactsCard.SchoolContactItem contactItem = (SchoolContactsCard.SchoolContactItem)b;

        RelativeLayout contactLayout = convertView.findViewById(R.id.card_school_contact_layout);
        RelativeLayout infoLayout = convertView.findViewById(R.id.card_school_info_layout);
        TextView contactType = convertView.findViewById(R.id.contact_type);
        TextView contactItem2 = convertView.findViewById(R.id.contact_item);
        TextView infoLabel = convertView.findViewById(R.id.info_label);
        TextView infoValue = convertView.findViewById(R.id.info_value);
        ActiveIconView contactIcon = convertView.findViewById(R.id.contact_icon);
        ActiveIconView contactActionIcon = convertView.findViewById(R.id.contact_action_icon);

        // Of the rows built by loadSchoolContacts, only Main is a contact row; Address and
        // Recruiting Coach are info rows and show a label and a value.
        if (SchoolContactsCard.SchoolContactData.isContact(contactItem.contact)) {
            contactLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        }
        else {
            contactLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        }

        // Only type 0 gets the phone icon. The address row (type 5) and info rows get the mail
        // icon.
        contactIcon.setIcon(SchoolContactsCard.SchoolContactData.getContactType(contactItem.contact) == 0 ? R.string.ic_phone : R.string.ic_mail);
        // No row built by loadSchoolContacts has action type 3 (Main uses 0 and the others keep
        // the default 0), so the SMS icon stays hidden on all of them.
        contactActionIcon.setVisibility(SchoolContactsCard.SchoolContactData.getActionType(contactItem.contact) == 3 && SchoolContactsCard.SchoolContactData.getContactType(contactItem.contact) == 0 ? View.VISIBLE : View.GONE);
        contactActionIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The SMS handler sends straight to smsto: with the encoded row value; a view set
                // to GONE takes no clicks, so the handler runs only while the icon is visible.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("smsto:" + Uri.encode(SchoolContactsCard.SchoolContactData.getContactValue(contactItem.contact))));
                SchoolContactsCard.this.getContext().startActivity(intent);
            }
        });

        // Info rows leave contactValue null and the Main row leaves the info fields null, and
        // TextView shows null as empty text. The Address row's type label is written into the
        // hidden contact layout.
        contactType.setText(SchoolContactsCard.SchoolContactData.getTypeLabel(contactItem.contact));
        contactItem2.setText(SchoolContactsCard.SchoolContactData.getContactValue(contactItem.contact));
        infoLabel.setText(SchoolContactsCard.SchoolContactData.getInfoLabel(contactItem.contact));
        infoValue.setText(SchoolContactsCard.SchoolContactData.getInfoValue(contactItem.contact));

        return convertView;
    }

    @Override
    protected List<CardWithList.ListObject> initChildren() {
        // Null means no initial children; rows come only from loadSchoolContacts.
        return null;
    }

    /**
     * schoolAddress becomes the Address row's value and addressType its type label; the click
     * handler later joins the two for the map query. Nothing here removes rows added by an earlier
     * call.
     */
    public void loadSchoolContacts(SchoolModels.SchoolInfo schoolInfo, String schoolAddress, String addressType) {
        List<CardWithList.ListObject> items = new ArrayList();

        SchoolContactsCard.SchoolContactData address = new SchoolContactsCard.SchoolContactData();
        SchoolContactsCard.SchoolContactData mainContact = new SchoolContactsCard.SchoolContactData();
        SchoolContactsCard.SchoolContactData recruitingCoach = new SchoolContactsCard.SchoolContactData();

        SchoolContactsCard.SchoolContactData.setContact(address, false);
        SchoolContactsCard.SchoolContactData.setInfoLabel(address, "Address");
        SchoolContactsCard.SchoolContactData.setInfoValue(address, schoolAddress);
        SchoolContactsCard.SchoolContactData.setTypeLabel(address, addressType);
        // Type 5 selects the maps branch of the click handler. Because it is not 0, the row gets
        // the mail icon, which sits in its hidden contact layout.
        SchoolContactsCard.SchoolContactData.setContactType(address, 5);

        SchoolContactsCard.SchoolContactData.setContact(mainContact, true);
        SchoolContactsCard.SchoolContactData.setContactType(mainContact, 0);
        // The Main row's value, which is the number dialed on tap, comes from schoolMessage.
        SchoolContactsCard.SchoolContactData.setContactValue(mainContact, schoolInfo.schoolMessage);
        SchoolContactsCard.SchoolContactData.setTypeLabel(mainContact, "Main");
        SchoolContactsCard.SchoolContactData.setActionType(mainContact, 0);

        SchoolContactsCard.SchoolContactData.setContact(recruitingCoach, false);
        SchoolContactsCard.SchoolContactData.setInfoLabel(recruitingCoach, "Recruiting Coach");
        SchoolContactsCard.SchoolContactData.setInfoValue(recruitingCoach, schoolInfo.schoolRecruitingCode);
        // Type 2 matches no case in the click switch, so tapping this row does nothing.
        SchoolContactsCard.SchoolContactData.setContactType(recruitingCoach, 2);

        SchoolContactsCard.SchoolContactItem addressItem = new SchoolContactsCard.SchoolContactItem(this, address);
        SchoolContactsCard.SchoolContactItem mainItem = new SchoolContactsCard.SchoolContactItem(this, mainContact);
        SchoolContactsCard.SchoolContactItem recruitingCoachItem = new SchoolContactsCard.SchoolContactItem(this, recruitingCoach);

        items.add(addressItem);
        items.add(mainItem);
        items.add(recruitingCoachItem);

        // addAll passes the rows to the card's adapter in the order Address, Main, Recruiting
        // Coach.
        getLinearListAdapter().addAll(items);

        // notifyDataSetChanged makes the card rebuild its row views.
        notifyDataSetChanged();
    }

    /**
     * Mutable per-row holder, reached only through its static getters and setters; unset fields
     * keep the Java defaults of null, 0 or false.
     */
    private class SchoolContactData
    {
        static boolean isContact(SchoolContactsCard.SchoolContactData c) {
            return c.isContact;
        }

        static String getContactValue(SchoolContactsCard.SchoolContactData c) {
            return c.contactValue;
        }

        private String contactValue;
        static String getTypeLabel(SchoolContactsCard.SchoolContactData c) {
            return c.typeLabel;
        }

        static int getContactType(SchoolContactsCard.SchoolContactData c) {
            return c.contactType;
        }

        private int contactType;
        private String typeLabel;
        private String infoLabel;
        static String getInfoLabel(SchoolContactsCard.SchoolContactData c) {
            return c.infoLabel;
        }

        static int getActionType(SchoolContactsCard.SchoolContactData c) {
            return c.actionType;
        }

        static String getInfoValue(SchoolContactsCard.SchoolContactData c) {
            return c.infoValue;
        }

        private String infoValue;
        private int actionType;
        private boolean isContact;

        static void setContactValue(SchoolContactsCard.SchoolContactData c, String contactValue) {
            c.contactValue = contactValue;
        }

        static void setContactType(SchoolContactsCard.SchoolContactData c, int c2) {
            c.contactType = c2;
        }

        static void setTypeLabel(SchoolContactsCard.SchoolContactData c, String typeLabel) {
            c.typeLabel = typeLabel;
        }

        static void setContact(SchoolContactsCard.SchoolContactData c, boolean isContact) {
            c.isContact = isContact;
        }

        static void setInfoLabel(SchoolContactsCard.SchoolContactData c, String infoLabel) {
            c.infoLabel = infoLabel;
        }

        static void setActionType(SchoolContactsCard.SchoolContactData c, int actionType) {
            c.actionType = actionType;
        }

        static void setInfoValue(SchoolContactsCard.SchoolContactData c, String infoValue) {
            c.infoValue = infoValue;
        }

    }

    /**
     * Wraps one SchoolContactData for the card's list and installs its tap handler in the
     * constructor.
     */
    public class SchoolContactItem extends CardWithList.DefaultListObject {
        public SchoolContactsCard.SchoolContactData contact;

        public SchoolContactItem(Card parentCard, SchoolContactsCard.SchoolContactData contact) {
            super(parentCard);
            this.contact = contact;
            this.setupClickAction();
        }
        private void setupClickAction() {
            this.setOnItemClickListener(new CardWithList.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, CardWithList.ListObject property) {
                    // Each branch checks its own value for null, empty or blank before acting;
                    // types outside 0, 1 and 5, such as 2, match nothing.
                    switch (SchoolContactsCard.SchoolContactData.getContactType(contact)) {
                        case 0:
                            if (!StringUtils.isEmpty(SchoolContactsCard.SchoolContactData.getContactValue(contact)) && !StringUtils.isWhitespace(SchoolContactsCard.SchoolContactData.getContactValue(contact))) {
                                Intent callIntent = new Intent("android.intent.action.CALL");
                                // Uri.encode percent-escapes spaces and symbols so the number
                                // forms a valid tel: URI.
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(SchoolContactsCard.SchoolContactData.getContactValue(contact))));
                                try {
                                    SchoolContactsCard.this.getContext().startActivity(callIntent);
                                } catch (SecurityException e) {
                                    // Without the CALL_PHONE permission, open the dialer with the number instead.
                                    callIntent.setAction("android.intent.action.DIAL");
                                    SchoolContactsCard.this.getContext().startActivity(callIntent);
                                }
                            }
                            break;
                        case 1:
                            // No row built by loadSchoolContacts uses type 1; the two nested
                            // checks together reject null, empty and blank addresses.
                            if (!StringUtils.isEmpty(SchoolContactsCard.SchoolContactData.getContactValue(contact))) {
                                if (!StringUtils.isWhitespace(SchoolContactsCard.SchoolContactData.getContactValue(contact))) {
                                    Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", SchoolContactsCard.SchoolContactData.getContactValue(contact), null));
                                    SchoolContactsCard.this.getContext().startActivity(Intent.createChooser(emailIntent, "Email School using..."));
                                }
                            }
                            break;
                        case 5: // Address: open it in a maps app
                            if (!StringUtils.isEmpty(SchoolContactsCard.SchoolContactData.getInfoValue(contact)) && !StringUtils.isWhitespace(SchoolContactsCard.SchoolContactData.getInfoValue(contact))) {
                                String addressLabel = SchoolContactsCard.SchoolContactData.getTypeLabel(contact);
                                // The query joins the address value and the type label; for
                                // example, the value "1 Main St" with the label "Campus" gives "1
                                // Main St Campus".
                                String address = String.format("%s %s", SchoolContactsCard.SchoolContactData.getInfoValue(contact), addressLabel);
                                // A geo:0,0?q= URI asks a maps app to search for the given text
                                // rather than show fixed coordinates; Uri.encode turns the spaces
                                // into %20.
                                Uri gmmIntentUri = Uri.parse(String.format("geo:0,0?q=%s", Uri.encode(address)));
                                Intent mapIntent = new Intent("android.intent.action.VIEW");
                                mapIntent.setData(gmmIntentUri);

                                // resolveActivity returns null when no installed app handles the
                                // geo: URI, and in that case the tap does nothing instead of
                                // starting an activity.
                                if (mapIntent.resolveActivity(SchoolContactsCard.this.getContext().getPackageManager()) != null) {
                                    SchoolContactsCard.this.getContext().startActivity(mapIntent);
                                }
                            }
                    }

                }
            });
        }
    }
}
