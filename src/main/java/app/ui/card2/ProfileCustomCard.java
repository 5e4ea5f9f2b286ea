/*
 * Shows a fixed set of labelled profile fields as rows of a list card, with the date of birth
 * masked until tapped. bindProfile builds one ProfileField per row, wraps it in a
 * ProfileFieldCardItem and adds all rows to the adapter. The card library then calls
 * setupChildView, which fills each row from its field. The masked flag on the Date of Birth field
 * is the only row state that changes. A tap flips it, and notifyDataSetChanged redraws the row
 * with the masked or the full date.
 */
package app.ui.card2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

import recruiting.models.ProfileModels;

public class ProfileCustomCard extends CardWithList {
    public ProfileCustomCard(Context context) {
        super(context);
    }

    @Override
    protected void initCard() {
        setSwipeable(false);
        // When the list has no rows, the card shows the empty_card_view stub.
        setEmptyViewViewStubLayoutId(R.layout.empty_card_view);
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    protected List<CardWithList.ListObject> initChildren() {
        return null;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_profile_custom_inner_main;
    }

    @Override
    public View setupChildView(int position, CardWithList.ListObject cardInnerLayout, View cardContentViewGroup, ViewGroup parent) {
        final TextView nameText;
        TextView valueText;
        final ActiveIconView iconView = cardContentViewGroup.findViewById(R.id.profileCustomItemFieldIcon);
        // The field icon starts hidden on each bind; only the Date of Birth branch below shows it
        // again.
        iconView.setVisibility(View.GONE);
        ActiveIconView actionIcon = cardContentViewGroup.findViewById(R.id.profileCustomItemActionIcon);

        nameText = cardContentViewGroup.findViewById(R.id.profileCustomItemTitleText);
        valueText = cardContentViewGroup.findViewById(R.id.profileCustomItemValueText);

        final ProfileFieldCardItem cardItem = (ProfileFieldCardItem) cardInnerLayout;

        actionIcon.setVisibility(View.GONE);

        nameText.setText(ProfileField.getLabel(cardItem.field));
        // Values are rendered as HTML; a null value shows as empty text.
        valueText.setText(ProfileField.getValue(cardItem.field) != null
                ? Html.fromHtml(ProfileField.getValue(cardItem.field)) : "");


        // The row is found by its label text, which must match the "Date of Birth" label used in
        // bindProfile and buildField. A null or blank date skips this branch and keeps the
        // HTML-rendered value.
        if(Objects.equals(ProfileField.getLabel(cardItem.field), "Date of Birth")
                && ProfileField.getValue(cardItem.field) != null && !ProfileField.getValue(cardItem.field).isBlank()) {
            iconView.setVisibility(View.VISIBLE);

            // When masked, the row shows the eye icon and a masked date. When unmasked, it shows
            // the eye-off icon and the raw value as plain text.
            if(ProfileField.isMasked(cardItem.field)) {
                iconView.setIcon(R.string.ic_eye);
                valueText.setText(maskBirthDate(ProfileField.getValue(cardItem.field)));
            } else {
                iconView.setIcon(R.string.ic_eye_off);
                valueText.setText(ProfileField.getValue(cardItem.field));
            }

            cardContentViewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives in the row's ProfileField, not in the view, so it survives
                    // rebinding. notifyDataSetChanged re-runs setupChildView, which reads the new
                    // value.
                    ProfileField.setMasked(cardItem.field, !ProfileField.isMasked(cardItem.field));

                    notifyDataSetChanged();
                }
            });
        }

        return cardContentViewGroup;
    }

    /**
     * Rows appear in the order they are added. Each option-list row shows the text of the selected
     * option, or "" when no option is selected. The Sport row comes last and only when there is at
     * least one sport.
     */
    public void bindProfile(ProfileModels.ProfileDetails details) {
        List<CardWithList.ListObject> items = new ArrayList<>();

        items.add(buildField("Middle Name", details.middleName));
        items.add(buildField("Home", details.homeAddress.value));
        items.add(buildField("Campus", details.campusAddress.value));
        items.add(buildField("Date of Birth", details.dateOfBirth));
        items.add(buildField("Height", findValue(details.homeTownOptions, false)));
        items.add(buildField("Weight", details.weight));
        items.add(buildField("Major", details.major));
        items.add(buildField("Siblings", details.sibling));
        items.add(buildField("Student ID", details.studentId));
        items.add(buildField("Active Status", findValue(details.assistantStatusOptions, false)));
        items.add(buildField("Anticipated Grad Year", findValue(details.agencyOptions, false)));
        items.add(buildField("Roommate", details.remoteType));
        items.add(buildField("Access Card #", details.accountName));
        items.add(buildField("Mailbox Key #", details.marketingName));
        items.add(buildField("Position Coach", findValue(details.phoneUseOptions, false)));
        items.add(buildField("Athlete Type", findValue(details.attendanceOptions, false)));

        if(details.sports != null) {
            String sportVal = null;

            // One sport shows its own value. Several show a count, so three entries give "3
            // sports". An empty list adds no Sport row.
            if(details.sports.size() == 1) {
                sportVal = details.sports.get(0).value;
            } else if(details.sports.size() > 1) {
                sportVal = String.format("%d sports", details.sports.size());
            }

            if(sportVal != null) {
                items.add(buildField("Sport", sportVal));
            }
        }

        getLinearListAdapter().addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the first option marked selected. Passing name=true returns its name, and false
     * returns its text; every call here passes false. With no selected option the result is "".
     */
    private String findValue(List<BaseModels.FilterOption> options, final boolean name) {
        BaseModels.FilterOption foundValue = IterableUtils.find(options, new Predicate<BaseModels.FilterOption>() {
            @Override
            public boolean evaluate(BaseModels.FilterOption object) {
                return object.selected;
            }
        });

        if (foundValue != null) {
            return name ? foundValue.name : foundValue.text;
        } else {
            return "";
        }
    }

    private String maskBirthDate(String date) {
        return date.replaceAll("\\d{1,2}/\\d{1,2}/(\\d{4})", "**/**/$1");
    }

    private ProfileFieldCardItem buildField(String label, String value) {
        ProfileField field = new ProfileField();
        ProfileField.setId(field, 0);
        ProfileField.setLabel(field, label);
        ProfileField.setValue(field, value);
        // Only the Date of Birth row starts masked. Every other row gets false, so isMasked
        // returns non-null for each row built here.
        ProfileField.setMasked(field, Objects.equals(label, "Date of Birth"));

        return new ProfileFieldCardItem(this, field);
    }

    public class ProfileFieldCardItem extends CardWithList.DefaultListObject {
        public ProfileField field;

        public ProfileFieldCardItem(Card card, ProfileField field) {
            super(card);

            this.field = field;

            ProfileCustomCard.this.init();
        }
    }

    /**
     * Holds one row: the label shown as the title, the value text, the mask flag for the date row
     * and an id. It is read and written only through its static helpers.
     */
    private class ProfileField {
        private String label;
        private String value;
        private Boolean masked;
        private int id;

        static String getLabel(ProfileField field) {
            return field.label;
        }

        static String getValue(ProfileField field) {
            return field.value;
        }

        static Boolean isMasked(ProfileField field) {
            return field.masked;
        }

        static void setLabel(ProfileField field, String val) {
            field.label = val;
        }

        static void setValue(ProfileField field, String val) {
            field.value = val;
        }

        static void setMasked(ProfileField field, Boolean val) {
            field.masked = val;
        }

        static void setId(ProfileField field, int val) {
            field.id = val;
        }
    }
}
