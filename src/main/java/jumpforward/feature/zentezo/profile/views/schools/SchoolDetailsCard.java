/*
 * Shows a school's details as a cards-library list card with three rows: an address, a main phone
 * number and a recruiting coach. updateSchoolDetails builds one SchoolDetailsItemModel per row,
 * wraps each one in a SchoolDetailsObject and appends them to the list adapter. setupChildView
 * then binds each row into either its contact part or its info part, depending on isContactItem.
 * Taps go to each row's item click listener, which switches on contactType: 0 places a call, 1
 * opens an email chooser and 5 opens a map search, while any other value does nothing.
 */
package jumpforward.feature.zentezo.profile.views.schools;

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
import jumpforward.feature.zentezo.profile.data.SchoolProfileModels;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.lang3.StringUtils;

/**
 * Rows come only from updateSchoolDetails, since the card declares no initial children and no
 * header.
 */
public class SchoolDetailsCard extends CardWithList {

    public SchoolDetailsCard(Context context) {
        super(context);
    }

    @Override
    protected void initCard() {
        setSwipeable(false); //Disable Swipe
        setUseEmptyView(false); //Disable "EmptyView"
    }

    /**
     * Each row's view holds both a contact part and an info part. The method shows one part and
     * fills every text and icon either way, so a recycled view can switch between row kinds
     * without leftover visibility.
     */
    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {
        RelativeLayout contactLayout = convertView.findViewById(R.id.card_school_contact_layout);
        RelativeLayout infoLayout    = convertView.findViewById(R.id.card_school_info_layout);
        TextView contactTypeText     = convertView.findViewById(R.id.contact_type);
        TextView contactItemText     = convertView.findViewById(R.id.contact_item);
        TextView infoLabel           = convertView.findViewById(R.id.info_label);
        TextView infoValue           = convertView.findViewById(R.id.info_value);
        ActiveIconView contactIcon       = convertView.findViewById(R.id.contact_icon);
        ActiveIconView contactActionIcon = convertView.findViewById(R.id.contact_action_icon);

        // The cast holds because updateSchoolDetails adds only SchoolDetailsObject rows; any other
        // ListObject here would throw ClassCastException.
        final SchoolDetailsObject schoolObject = (SchoolDetailsObject) object;

        // In the rows built here, the phone row (isContactItem true) uses the contact part, and
        // the address and coach rows use the info part.
        if (schoolObject.mSchoolItem.isContactItem) {
            contactLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        }

        // Only contactType 0 gets the phone icon; every other value gets the mail icon, but the
        // icon sits in the contact part, which is hidden for the non-contact rows.
        contactIcon.setIcon(schoolObject.mSchoolItem.contactType == 0 ? R.string.ic_phone : R.string.ic_mail);
        // the text message action is only offered for phone entries of item type 3
        contactActionIcon.setVisibility(schoolObject.mSchoolItem.itemType == 3 && schoolObject.mSchoolItem.contactType == 0
                ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled view always texts the number of
        // the row it currently shows.
        contactActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                // Uri.encode escapes characters such as spaces and plus signs before they go into
                // the smsto address; ACTION_SENDTO with that scheme opens a messaging app
                // addressed to the number.
                smsIntent.setData(Uri.parse("smsto:" + Uri.encode(schoolObject.mSchoolItem.contactItem)));
                getContext().startActivity(smsIntent);
            }
        });

        // For the phone row, itemKey and itemValue are never set, and neither is contactItem on
        // the info rows; those fields only land in the hidden part.
        contactTypeText.setText(schoolObject.mSchoolItem.contactTypeDescription);
        contactItemText.setText(schoolObject.mSchoolItem.contactItem);
        infoLabel.setText(schoolObject.mSchoolItem.itemKey);
        infoValue.setText(schoolObject.mSchoolItem.itemValue);

        return convertView;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_school_profile_inner_main;
    }

    @Override
    protected List<ListObject> initChildren() {
        // The list starts empty; rows are added later by updateSchoolDetails.
        return null;
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    /**
     * Rows always come out in the order address, phone, coach. addAll appends to whatever the
     * adapter already holds, and the fragment calls this on a freshly created card after each
     * load.
     */
    public void updateSchoolDetails(SchoolProfileModels.SchoolProfileDataModel schoolProfile,
                                    String schoolAddress, String schoolLocation) {
        List<ListObject> listItems = new ArrayList<>();

        SchoolDetailsItemModel addressModel = new SchoolDetailsItemModel();
        SchoolDetailsItemModel phoneModel   = new SchoolDetailsItemModel();
        SchoolDetailsItemModel coachModel   = new SchoolDetailsItemModel();

        // The location travels in contactTypeDescription so that the map click can join it to the
        // address. contactType 5 routes taps on this row to the map search.
        addressModel.isContactItem          = false;
        addressModel.itemKey                = "Address";
        addressModel.itemValue              = schoolAddress;
        addressModel.contactTypeDescription = schoolLocation;
        addressModel.contactType            = 5; // this is an address entry

        // contactType 0 makes a tap dial contactItem. itemType 0 keeps the text message icon
        // hidden, because that icon needs itemType 3.
        phoneModel.isContactItem          = true;
        phoneModel.contactType            = 0; // this is phone number TODO: make an enum of contact types
        phoneModel.contactItem            = schoolProfile.schoolMainPhone;
        phoneModel.contactTypeDescription = "Main";
        phoneModel.itemType               = 0;

        // contactType 2 has no case in the click switch, so tapping the coach row starts nothing.
        coachModel.isContactItem          = false;
        coachModel.itemKey                = "Recruiting Coach";
        coachModel.itemValue              = schoolProfile.schoolAssignedCoach;
        coachModel.contactType            = 2; // this is info item

        SchoolDetailsObject address           = new SchoolDetailsObject(this, addressModel);
        SchoolDetailsObject phone             = new SchoolDetailsObject(this, phoneModel);
        SchoolDetailsObject coach             = new SchoolDetailsObject(this, coachModel);

        listItems.add(address);
        listItems.add(phone);
        listItems.add(coach);

        getLinearListAdapter().addAll(listItems);

        // Redraws the list so that the appended rows appear.
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so the listener can reach the enclosing card's getContext(). The
     * click listener is attached once, in the constructor, through init.
     */
    public class SchoolDetailsObject extends DefaultListObject{
        public SchoolDetailsItemModel mSchoolItem;
        public SchoolDetailsObject(Card card, SchoolDetailsItemModel mSchool) {
            super(card);
            mSchoolItem = mSchool;
            init();
        }

        private void init() {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, ListObject object)
                {
                    // Dispatches on the row's contactType. Values without a case fall through the
                    // switch with no action.
                    switch (mSchoolItem.contactType){
                        case 0:
                            // StringUtils.isEmpty treats null as empty, and the isWhitespace check
                            // also rejects values that hold only spaces, so blank numbers start no
                            // intent.
                            if(!(StringUtils.isEmpty(mSchoolItem.contactItem)) && !(StringUtils.isWhitespace(mSchoolItem.contactItem))) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(mSchoolItem.contactItem)));
                                try {
                                    // ACTION_CALL needs the CALL_PHONE permission. Without it,
                                    // startActivity throws SecurityException, and the same intent
                                    // is retried as ACTION_DIAL, which only opens the dialer with
                                    // the number filled in.
                                    getContext().startActivity(callIntent);
                                } catch (SecurityException e) {
                                    callIntent.setAction(Intent.ACTION_DIAL);
                                    getContext().startActivity(callIntent);
                                }
                            }
                            break;
                        case 1:
                            if(!(StringUtils.isEmpty(mSchoolItem.contactItem)) && !(StringUtils.isWhitespace(mSchoolItem.contactItem))) {
                                // Uri.fromParts escapes the address itself. createChooser lets the
                                // user pick a mail app and shows the given title.
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mSchoolItem.contactItem, null));
                                getContext().startActivity(Intent.createChooser(emailIntent, "Email School using..."));
                            }
                            break;
                        case 5:
                            if(!(StringUtils.isEmpty(mSchoolItem.itemValue)) && !(StringUtils.isWhitespace(mSchoolItem.itemValue))) {
                                String schoolAddress = mSchoolItem.itemValue;
                                String location = mSchoolItem.contactTypeDescription;
                                // For example, "12 Main St" and "Springfield, IL" become "12 Main
                                // St Springfield, IL". That encodes to
                                // 12%20Main%20St%20Springfield%2C%20IL, giving
                                // geo:0,0?q=12%20Main%20St%20Springfield%2C%20IL, a search query
                                // rather than fixed coordinates.
                                String fullAddress = String.format("%s %s", schoolAddress, location);
                                String query = Uri.encode(fullAddress);
                                String geoUri = String.format("geo:0,0?q=%s",
                                        query);
                                Uri mapUri = Uri.parse(geoUri);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                                mapIntent.setData(mapUri);
                                // Starts the map only if some installed app handles the intent,
                                // which avoids ActivityNotFoundException on devices without one.
                                if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                    getContext().startActivity(mapIntent);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * The fields are private, but the enclosing card reads and writes them directly, which Java
     * allows within one top-level class.
     */
    private class SchoolDetailsItemModel
    {
        /**
         *  0 - phone #
         *  1 - email
         *  2 - coach
         *  5 - address
         */
        private int contactType;
        /**
         * Main
         * etc..
         */
        private String contactTypeDescription;
        /**
         *  list item type; phone entries of type 3 offer a text message action
         */
        private int itemType;
        /**
         * data
         */
        private String contactItem;
        /**
         * Title text to use for the list items
         */
        private String itemKey;
        /**
         *  title value
         */
        private String itemValue;
        /**
         * Do we display Contact (true) or Info (false)?
         */
        private boolean isContactItem;
    }
}
