/*
 * Shows a profile's phone numbers and email addresses as rows of a list card; tapping a row calls
 * or emails. buildContactCards turns each phone and email into a ContactField wrapped in a
 * ContactActionCard and hands them all to the card's adapter. The card library then calls
 * setupChildView for each row to fill the card_profile_inner_main layout. A ContactField's kind
 * drives both drawing and tapping: 0 means phone, 1 means email.
 */
package app.ui.card2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import it.gmariotti.cardslib.library.prototypes.LinearListView;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

import recruiting.models.ProfileModels;

public class FenroVanCard extends CardWithList {
    public FenroVanCard(Context context) {
        super(context);
    }

    @Override
    protected void initCard() {
        // Rows cannot be swiped away, and no empty view appears when the list has no rows.
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    protected List<CardWithList.ListObject> initChildren() {
        // No rows exist at construction; buildContactCards supplies them later.
        return null;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_profile_inner_main;
    }

    @Override
    public View setupChildView(int position, CardWithList.ListObject cardInnerLayout, View cardContentViewGroup, ViewGroup parent) {
        TextView typeText;
        TextView itemText;
        ActiveIconView iconView;
        ActiveIconView actionIcon;
        ViewGroup labelLayout;
        ViewGroup valueLayout;

        typeText = cardContentViewGroup.findViewById(R.id.contact_type);
        itemText = cardContentViewGroup.findViewById(R.id.contact_item);
        iconView = cardContentViewGroup.findViewById(R.id.contact_icon);
        actionIcon = cardContentViewGroup.findViewById(R.id.contact_action_icon);

        labelLayout = cardContentViewGroup.findViewById(R.id.info_label_layout);
        valueLayout = cardContentViewGroup.findViewById(R.id.info_value_layout);
        // The row layout also holds label/value sections that contact rows do not use, so they are
        // hidden on every bind.
        labelLayout.setVisibility(View.GONE);
        valueLayout.setVisibility(View.GONE);

        final ContactActionCard actionCard = (ContactActionCard) cardInnerLayout;

        // Kind 0 gets the phone icon; any other kind gets the mail icon.
        iconView.setIcon(ContactField.getKind(actionCard.field) == 0 ? R.string.ic_phone : R.string.ic_mail);

        // The SMS button appears only on phone rows whose matched type id is 3; a phone whose type
        // was not found keeps id 0 and shows no button.
        actionIcon.setVisibility(
                ContactField.getId(actionCard.field) == 3 && ContactField.getKind(actionCard.field) == 0
                        ? View.VISIBLE: View.GONE
        );

        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                // label holds the number itself, and Uri.encode escapes it, so "555 0100" becomes
                // smsto:555%200100.
                smsIntent.setData(Uri.parse("smsto:" + Uri.encode(ContactField.getLabel(actionCard.field))));
                getContext().startActivity(smsIntent);
            }
        });

        // typeText gets the type name kept in value; itemText gets the number or address kept in
        // label.
        typeText.setText(ContactField.getValue(actionCard.field));
        itemText.setText(ContactField.getLabel(actionCard.field));

        return cardContentViewGroup;
    }

    /**
     * Phones are added first, then emails, each in list order. All rows reach the adapter in one
     * addAll, followed by notifyDataSetChanged so the list redraws. profile.phones and
     * profile.emails are iterated directly.
     */
    public void buildContactCards(final ProfileModels.ProfileDetails profile) {
        // phone
        List<CardWithList.ListObject> items = new ArrayList<>();

        for (final BaseModels.InformationItemModel phone: profile.phones) {
            ContactField field = new ContactField();

            // Each typeId must parse as an int, else parseInt throws NumberFormatException. A type
            // missing from phoneTypes leaves the row's type unset.
            BaseModels.OptionModel phoneType = IterableUtils.find(profile.phoneTypes, new Predicate<BaseModels.OptionModel>() {
                @Override
                public boolean evaluate(BaseModels.OptionModel object) {
                    // The first option whose id equals the parsed typeId is used.
                    return object.id == Integer.parseInt(phone.typeId);
                }
            });

            // Kind 0 marks a phone row, which setupChildView and the tap handler both check.
            ContactField.setKind(field, 0);
            ContactField.setLabel(field, phone.value);
            if (phoneType != null) {
                ContactField.setValue(field, phoneType.name);
                ContactField.setId(field, phoneType.id);
            }

            items.add(new ContactActionCard(this, field));
        }

        // email
        for (final BaseModels.InformationItemModel email: profile.emails) {
            ContactField field = new ContactField();

            // The match is used below without a null check, so each email's typeId must match an
            // entry in emailTypes.
            BaseModels.OptionModel emailType = IterableUtils.find(profile.emailTypes, new Predicate<BaseModels.OptionModel>() {
                @Override
                public boolean evaluate(BaseModels.OptionModel object) {
                    return object.id == Integer.parseInt(email.typeId);
                }
            });

            // Kind 1 marks an email row, which a tap opens in a mail chooser.
            ContactField.setKind(field, 1);
            ContactField.setLabel(field, email.value);
            ContactField.setValue(field, emailType.name);
            ContactField.setId(field, emailType.id);

            items.add(new ContactActionCard(this, field));
        }

        getLinearListAdapter().addAll(items);
        notifyDataSetChanged();
    }

    /**
     * One contact row. label is the number or address, value is the type name, id is the matched
     * type id (0 when none was found) and kind is 0 for phone or 1 for email.
     */
    private class ContactField {
        private String label;
        private int kind;
        private String value;
        private int id;

        static String getLabel(ContactField field) {
            return field.label;
        }

        static int getKind(ContactField field) {
            return field.kind;
        }

        static String getValue(ContactField field) {
            return field.value;
        }

        static int getId(ContactField field) {
            return field.id;
        }

        static void setLabel(ContactField field, String val) {
            field.label = val;
        }

        static void setKind(ContactField field, int val) {
            field.kind = val;
        }

        static void setValue(ContactField field, String val) {
            field.value = val;
        }

        static void setId(ContactField field, int val) {
            field.id = val;
        }
    }

    /**
     * Contact inner card.
     */
    public class ContactActionCard extends CardWithList.DefaultListObject {
        /**
         * The tap listener reads this field when a tap happens, so it always acts on this row's
         * contact.
         */
        public ContactField field;

        public ContactActionCard(Card card, ContactField field) {
            super(card);

            this.field = field;
            // The listener is attached once, when the row object is built, not each time its view
            // is bound.
            setupClickListener();
        }

        private void setupClickListener() {
            setOnItemClickListener(new CardWithList.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, CardWithList.ListObject innerCardLayout) {
                    int kind = ContactField.getKind(field);
                    // Kinds other than 0 and 1 fall through with no action.
                    switch (kind) {
                        case 0:
                            // Phone
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // ACTION_CALL places the call directly and needs the CALL_PHONE
                            // permission; without it the dialer opens with the number instead.
                            callIntent.setData(Uri.parse("tel:" + Uri.encode(ContactField.getLabel(field))));
                            try {
                                FenroVanCard.this.getContext().startActivity(callIntent);
                            } catch (SecurityException e) {
                                // Only the action changes; the same intent keeps its tel: data for
                                // the dialer.
                                callIntent.setAction(Intent.ACTION_DIAL);
                                FenroVanCard.this.getContext().startActivity(callIntent);
                            }
                            break;
                        case 1:
                            // Uri.fromParts places the address as the scheme-specific part of a
                            // mailto: URI with no fragment.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                    "mailto", ContactField.getLabel(field), null
                            ));
                            // The chooser lets the user pick a mail app each time, under the given
                            // title.
                            FenroVanCard.this.getContext().startActivity(Intent.createChooser(emailIntent, "Email Student Athlete using..."));
                            break;
                    }
                }
            });

        }
    }
}
