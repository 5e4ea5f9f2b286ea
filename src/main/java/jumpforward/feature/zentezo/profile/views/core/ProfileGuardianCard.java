/*
 * Builds a non-swipeable card for one guardian: a headshot row with name and description, then
 * mobile, home and office phone rows and an email row. initChildren turns the guardian into
 * ProfileGuardianItemModel rows, each wrapped in a ProfileGuardianObject. That object's init
 * attaches a tap handler only to contact rows with a non-blank value. setupChildView then shows
 * either the contact part or the headshot part of the shared row layout. Tapping a phone row
 * records the outgoing call through PhoneCallHelper and starts a call, asking for confirmation
 * first when isCompliance is set; tapping the email row opens an email chooser.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.prototypes.LinearListView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.coach.api.CoachFeatureApi;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.model.TortaRexModels;
import jumpforward.feature.zentezo.phonecall.PhoneCallHelper;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.lang3.StringUtils;

public class ProfileGuardianCard extends CardWithList {

    private final TortaRexModels.GuardianInfoItem mGuardianItem;
    /**
     * Sent with every outgoing call broadcast, together with the guardian identifier and the
     * dialed number.
     */
    private final int mRecruitId;
    /**
     * When true, a phone tap shows a Yes/No dialog before any call is placed; it is only set from
     * the constructor.
     */
    private boolean isCompliance;

    /**
     * guardianItem may be null, which leaves the card with no rows; initChildren reads these
     * fields, so they are assigned here before the fragment calls init().
     */
    public ProfileGuardianCard(Context context, boolean isCompliance, TortaRexModels.GuardianInfoItem guardianItem, int recruitId) {
        super(context);
        this.isCompliance = isCompliance;
        mGuardianItem = guardianItem;
        mRecruitId = recruitId;
    }

    @Override
    protected void initCard() {
        // The rows are fixed, so swiping the card away and the empty view are both turned off.
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    protected List<ListObject> initChildren() {
        // Gives five rows in a fixed order (header, mobile, home, office, email) for a guardian,
        // or an empty list when mGuardianItem is null.
        List<ListObject> mObjects = new ArrayList<>();

        if (mGuardianItem != null) {
            // The header row has isContactItem false, so init() gives it no tap handler and
            // setupChildView shows the headshot layout; contactType 0x02 matches neither the phone
            // (0) nor the email (1) branch of the tap switch.
            ProfileGuardianItemModel summary = new ProfileGuardianItemModel();
            summary.isContactItem = false;
            summary.contactType = 0x02;
            summary.headshot = mGuardianItem.headshot;
            summary.titleDesc = mGuardianItem.typeDescription;
            summary.contactItem = mGuardianItem.firstName + " " + mGuardianItem.lastName;
            summary.receiverId = mGuardianItem.identifier;

            mObjects.add(new ProfileGuardianObject(this, summary));


            // Phone rows use contactType 0 for the phone icon and the call branch; itemType comes
            // from an integer resource and is what the SMS-icon check compares. A row is added
            // even when the number is null or blank; it then simply has no tap handler.
            ProfileGuardianItemModel phone0 = new ProfileGuardianItemModel();
            phone0.isContactItem = true;
            phone0.contactType = 0x00;
            phone0.itemType = getContext().getResources().getInteger(R.integer.phone_type_mobile);
            phone0.contactItem = mGuardianItem.mobilePhone;
            phone0.contactTypeDescription = getContext().getResources().getString(R.string.phone_type_mobile_description);
            phone0.receiverId = mGuardianItem.identifier;

            mObjects.add(new ProfileGuardianObject(this, phone0));

            ProfileGuardianItemModel phone1 = new ProfileGuardianItemModel();
            phone1.isContactItem = true;
            phone1.contactType = 0x00;
            phone1.itemType = getContext().getResources().getInteger(R.integer.phone_type_home);
            phone1.contactItem = mGuardianItem.homePhone;
            phone1.contactTypeDescription = getContext().getResources().getString(R.string.phone_type_home_description);
            phone1.receiverId = mGuardianItem.identifier;

            mObjects.add(new ProfileGuardianObject(this, phone1));

            ProfileGuardianItemModel phone2 = new ProfileGuardianItemModel();
            phone2.isContactItem = true;
            phone2.contactType = 0x00;
            phone2.itemType = getContext().getResources().getInteger(R.integer.phone_type_office);
            phone2.contactItem = mGuardianItem.officePhone;
            phone2.contactTypeDescription = getContext().getResources().getString(R.string.phone_type_business_description);
            phone2.receiverId = mGuardianItem.identifier;

            mObjects.add(new ProfileGuardianObject(this, phone2));

            // The email row uses contactType 1, which selects the mail icon and the mailto branch;
            // its itemType stays at the int default of 0.
            ProfileGuardianItemModel email = new ProfileGuardianItemModel();
            email.isContactItem = true;
            email.contactType = 0x01;
            email.contactItem = mGuardianItem.email;
            email.contactTypeDescription = getContext().getResources().getString(R.string.email_type_description);
            email.receiverId = mGuardianItem.identifier;

            mObjects.add(new ProfileGuardianObject(this, email));

        }
        return mObjects;
    }

    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {
        // Views are looked up on convertView for every row with no holder; both inner layouts live
        // in the same row layout and one of them is hidden per row.
        RelativeLayout contactLayout = convertView.findViewById(R.id.card_guardian_profile_contact_inner_layout);
        RelativeLayout headshotLayout = convertView.findViewById(R.id.card_guardian_profile_headshot_inner_layout);
        TextView contactTypeText = convertView.findViewById(R.id.contact_type);
        TextView contactItemText = convertView.findViewById(R.id.contact_item);

        ActiveIconView contactIcon = convertView.findViewById(R.id.contact_icon);
        ActiveIconView contactActionIcon = convertView.findViewById(R.id.contact_action_icon);

        final ProfileGuardianObject guardianObject = (ProfileGuardianObject) object;

        if (guardianObject.mGuardianItem.isContactItem) {
            contactLayout.setVisibility(View.VISIBLE);
            headshotLayout.setVisibility(View.GONE);
            contactIcon.setIcon(guardianObject.mGuardianItem.contactType == 0 ? R.string.ic_phone : R.string.ic_mail);
            // The SMS action is only offered for a non-blank phone number of item type 3
            contactActionIcon
                    .setVisibility(guardianObject.mGuardianItem.itemType == 3 && guardianObject.mGuardianItem.contactType == 0 &&
                            !StringUtils.isEmpty(guardianObject.mGuardianItem.contactItem) && !StringUtils.isWhitespace(guardianObject.mGuardianItem.contactItem)
                                    ? View.VISIBLE
                                    : View.GONE);

            // The listener is set on every contact row, but it can only be reached where the
            // visibility check above shows the icon; Uri.encode keeps characters such as spaces or
            // '+' intact inside the smsto: URI.
            contactActionIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("smsto:" + Uri.encode(guardianObject.mGuardianItem.contactItem)));
                    getContext().startActivity(sendIntent);
                }
            });

            contactTypeText.setText(guardianObject.mGuardianItem.contactTypeDescription);
            contactItemText.setText(guardianObject.mGuardianItem.contactItem);
        } else {
            contactLayout.setVisibility(View.GONE);
            headshotLayout.setVisibility(View.VISIBLE);

            TextView headshotName = convertView.findViewById(R.id.profile_guardian_name);
            TextView headshotDesc = convertView.findViewById(R.id.profile_guardian_title);

            headshotName.setText(guardianObject.mGuardianItem.contactItem);
            headshotDesc.setText(guardianObject.mGuardianItem.titleDesc);


            // Fall back to the default headshot for undefined, empty or blank headshot URLs
            String defaultUrl = "https://media.example/headshots/mobile_undefined.png";
            // StringUtils is null-safe: a null headshot does not match here, stays null and is
            // caught by isEmpty below. Example: '.../p/undefined.jpg' or '.../P/UNDEFINED.JPG'
            // becomes the default, and a headshot of '   ' also ends as the default.
            String urlToUse = StringUtils.containsIgnoreCase(guardianObject.mGuardianItem.headshot, "/undefined.jpg")
                    ? defaultUrl
                    : guardianObject.mGuardianItem.headshot;

            if (StringUtils.isEmpty(urlToUse) || StringUtils.isWhitespace(urlToUse)) {
                urlToUse = defaultUrl;
            }


            RoundedImageView ivPhoto = convertView.findViewById(R.id.headshot);

            // The gray headshot shows while loading and on failure; centerCrop relies on the
            // preceding resize to a square of list_headshot_image_size, and noFade makes the image
            // appear without a fade-in.
            Picasso.with(getContext())
                    .load(app.net.ServerOverride.rewrite(urlToUse))
                    .noFade()
                    .placeholder(R.drawable.headshot_gray)
                    .error(R.drawable.headshot_gray)
                    .resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size)
                    .centerCrop()
                    .into(ivPhoto);

        }
        return convertView;
    }

    @Override
    protected CardHeader initCardHeader() {
        // Returning null means no header is drawn above the rows.
        return null;
    }

    @Override
    public int getChildLayoutId() {
        // This single row layout serves both the header row and the contact rows.
        return R.layout.card_profile_guardian_inner_main;
    }

    /**
     * Pairs one row model with the card; the tap handler is decided once, in the constructor
     * through init(), when the rows are built.
     */
    private class ProfileGuardianObject extends DefaultListObject {

        private ProfileGuardianItemModel mGuardianItem;

        private ProfileGuardianObject(Card parentCard, ProfileGuardianItemModel guardianItem) {
            super(parentCard);
            mGuardianItem = guardianItem;
            init();
        }

        private void init() {

            if (!mGuardianItem.isContactItem) {
                return;
            }

            String tryThis = mGuardianItem.contactItem;

            // Null or blank values get no handler, so tapping an empty phone or email row does
            // nothing.
            if (StringUtils.isEmpty(tryThis) || StringUtils.isWhitespace(tryThis)) {
                return;
            }

            this.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(LinearListView parent, View view, int position, ListObject object) {

                    switch (mGuardianItem.contactType) {
                        case 0: {

                            // Runs on every phone tap, before the dialog and whatever its answer.
                            CoachFeatureApi.Companion.getApi().startRefreshContact(mContext);

                            // Calls under a compliance issue need to be confirmed first
                            if (isCompliance) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle(mGuardianItem.contactItem);
                                // Not cancelable, so the dialog must be answered; only Yes
                                // broadcasts and places the call, and No just closes it.
                                builder.setMessage("Are you sure you want to risk calling this person?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The call is broadcast with the number, guardian
                                                // identifier and recruit id before the call activity
                                                // starts.
                                                PhoneCallHelper.Companion.sendNewOutgoingCallBroadcast(getContext(), mGuardianItem.contactItem, mGuardianItem.receiverId, mRecruitId);

                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                intent.setData(Uri.parse("tel:" + Uri.encode(mGuardianItem.contactItem)));
                                                // ACTION_CALL throws SecurityException when the call
                                                // permission is missing; the same intent is then
                                                // switched to ACTION_DIAL, which opens the dialer
                                                // with the number filled in instead of calling.
                                                try {
                                                    getContext().startActivity(intent);
                                                } catch (SecurityException e) {
                                                    intent.setAction(Intent.ACTION_DIAL);
                                                    getContext().startActivity(intent);
                                                }
                                            }
                                        })
                                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                // Same broadcast and call steps as the Yes button, run at once
                                // when no confirmation is needed.
                                PhoneCallHelper.Companion.sendNewOutgoingCallBroadcast(getContext(), mGuardianItem.contactItem, mGuardianItem.receiverId, mRecruitId);

                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mGuardianItem.contactItem)));
                                try {
                                    getContext().startActivity(intent);
                                } catch (SecurityException e) {
                                    intent.setAction(Intent.ACTION_DIAL);
                                    getContext().startActivity(intent);
                                }
                            }

                            break;
                        }
                        case 1: {
                            // fromParts encodes the address; the chooser lets the user pick which
                            // mail app handles it.
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mGuardianItem.contactItem, null));
                            getContext().startActivity(Intent.createChooser(emailIntent, "Email Guardian using..."));
                            break;
                        }
                        // The header row's contactType 2 would land here, but that row never gets
                        // a handler.
                        default:
                            break;
                    }


                }
            });
        }
    }

    /**
     * Row model: contactType 0 is phone, 1 is email, 2 is the header; itemType is set only on
     * phone rows; receiverId is the guardian identifier on every row.
     */
    private class ProfileGuardianItemModel {
        private boolean isContactItem;
        private int contactType;
        private int receiverId;
        private int itemType;
        private String contactItem;
        private String contactTypeDescription;
        private String headshot;
        private String titleDesc;
    }

}
