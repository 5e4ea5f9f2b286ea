/*
 * Shows a recruit's phone numbers, email addresses and a trailing guardians summary as list rows,
 * and stores phone numbers that are not yet in the local database. updateProfileCore clears the
 * adapter and builds one row per phone and email, plus a guardians row. Along the way it queues
 * encrypted Phone records for unknown recruit and guardian numbers, saves them in one transaction,
 * then refills the adapter. setupChildView binds each row to either its contact section or its
 * info section. Each row's click listener switches on contactType to call, email or open the
 * guardians screen, reading the isCompliance flag that the last update set.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jumpforward.feature.coach.api.CoachFeatureApi;
import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.model.TortaRexModels;
import jumpforward.feature.zentezo.phonecall.PhoneCallHelper;
import jumpforward.foundation.database.dao.Phone;
import jumpforward.foundation.database.encrypt.JFEncryptHelper;
import jumpforward.foundation.database.helper.JFDBHelper;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ProfileCoreCard extends CardWithList {
    /**
     * Recomputed on each updateProfileCore call from the compliance item; read by phone-row clicks
     * at click time, and false before the first update.
     */
    private boolean isCompliance = false;

    public ProfileCoreCard(Context context) {
        super(context);
    }

    @Override
    protected void initCard() {
        setSwipeable(false);
        setUseEmptyView(false);
    }

    /**
     * No rows exist at construction; updateProfileCore fills the adapter later.
     */
    @Override
    protected List<ListObject> initChildren() {
        return null;
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    /**
     * Every row inflates this one layout, which holds both a contact section and an info section;
     * setupChildView makes exactly one of them visible.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.card_profile_inner_main;
    }

    /**
     * Binds a row by casting the list object to ProfileCoreObject and showing the contact or info
     * section from isContactItem. All four text views are set for every row, so the hidden
     * section's views may receive null text.
     */
    @Override
    public View setupChildView(int childPosition, ListObject listObject, View view, ViewGroup parent) {
        RelativeLayout contactLayout = view.findViewById(R.id.card_profile_inner_layout);
        RelativeLayout infoLayout = view.findViewById(R.id.card_info_layout);
        TextView contactType = view.findViewById(R.id.contact_type);
        TextView contactItem = view.findViewById(R.id.contact_item);
        TextView infoLabel = view.findViewById(R.id.info_label);
        TextView infoValue = view.findViewById(R.id.info_value);
        ActiveIconView contactIcon = view.findViewById(R.id.contact_icon);
        ActiveIconView smsActiveIcon = view.findViewById(R.id.contact_action_icon);
        ActiveIconView navActiveIcon = view.findViewById(R.id.active_item_nav_icon);
        final ProfileCoreObject coreObject = (ProfileCoreObject) listObject;


        // Phone and email rows set isContactItem to true; only the trailing guardians row sets it
        // false.
        if (coreObject.mCoreItem.isContactItem) {
            contactLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);

        } else {
            contactLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);

            // The guardians row carries the none text when the model has zero guardians, so its
            // navigation icon is hidden; the click handler also ignores that case.
            if( coreObject.mCoreItem.itemValue.equals( mContext.getResources().getString( R.string.none_text ) ) ) {
                navActiveIcon.setVisibility(View.GONE);
            }
        }

        // contactType 0 picks the phone icon and any other value the mail icon; for the guardians
        // row (type 2) this icon sits in the hidden contact section.
        contactIcon.setIcon(coreObject.mCoreItem.contactType == 0 ? R.string.ic_phone : R.string.ic_mail);
        // The SMS icon appears only for phone rows whose matched type key is 3; for example, a
        // phone with description "3" that matches a phoneTypes entry with key 3 shows it.
        smsActiveIcon.setVisibility(coreObject.mCoreItem.itemType == 3 &&
                coreObject.mCoreItem.contactType == 0 ? View.VISIBLE : View.GONE);
        // The listener is attached on every row but can only be tapped where the icon is visible.
        smsActiveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // The number is URI-encoded into an smsto: URI so ACTION_SENDTO opens a messaging
                // app addressed to it.
                sendIntent.setData( Uri.parse( "smsto:" + Uri.encode(coreObject.mCoreItem.contactItem ) ) );
                getContext().startActivity( sendIntent );
            }
        });

        contactType.setText(coreObject.mCoreItem.contactTypeDescription);
        contactItem.setText(coreObject.mCoreItem.contactItem);
        infoLabel.setText(coreObject.mCoreItem.itemKey);
        infoValue.setText(coreObject.mCoreItem.itemValue);

        return view;
    }

    /**
     * Rebuilds the card's rows from a profile model and stores new phone numbers; run it on the UI
     * thread, since it touches the adapter and does database reads and one write inline.
     */
    @SuppressWarnings("unused")
    public void updateProfileCore(final TortaRexModels.ProfileDataModel model) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        getLinearListAdapter().clear();
        notifyDataSetChanged();

        isCompliance = model.complianceItem.hasViolation || model.complianceItem.isImpermissible;

        List<ProfileCoreObject> mProfileObjects = new ArrayList<>();
        // Passed to every database lookup so stored numbers can be matched against the raw value.
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService( Context.TELEPHONY_SERVICE );

        List<Phone> phones = new ArrayList<>();
        // Records numbers queued in this call, so a number seen twice, such as a recruit phone
        // that is also a guardian mobile, is inserted once; HashSet.add returns false on the
        // repeat.
        Set<String> queuedNumbers = new HashSet<>();

        // Each description must parse as an int, else parseInt throws. A type missing from
        // phoneTypes leaves the row's type unset.
        for (BaseModels.ListItemModel phone : model.phones) {
            final int no = Integer.parseInt(phone.description);
            final ProfileCoreItemModel mCoreModel = new ProfileCoreItemModel();
            // Returns the first type entry whose key equals the parsed description, or null when
            // none matches.
            BaseModels.KeyValueModel mPhoneTypeWord = IterableUtils.find(model.phoneTypes, new Predicate<BaseModels.KeyValueModel>() {
                @Override
                public boolean evaluate(BaseModels.KeyValueModel keyValueModel) {
                    return keyValueModel.key == no;
                }
            } );

            List<Phone> checkPhones = JFDBHelper.INSTANCE.getPhones( getContext(), phone.value, telephonyManager );

            // Because of the && order, a number is added to queuedNumbers only when the database
            // has no match, so the set tracks pending inserts rather than every number seen.
            if( checkPhones.isEmpty() && queuedNumbers.add( phone.value ) ) {
                String encryptedPhoneNumber = JFEncryptHelper.INSTANCE.encrypt(phone.value);
                // The raw description string is stored as the type and the status is 1; guardian
                // numbers use status 4.
                Phone newPhone = new Phone(null, encryptedPhoneNumber, phone.description, (long) model.recruitId, 1);
                phones.add(newPhone);

            }

            mCoreModel.isContactItem = true;
            mCoreModel.contactType = 0;
            mCoreModel.contactItem = phone.value;
            mCoreModel.recruitId = model.recruitId;
            if (mPhoneTypeWord != null) {
                mCoreModel.contactTypeDescription = mPhoneTypeWord.value;
                mCoreModel.itemType = mPhoneTypeWord.key;
            }
            mProfileObjects.add(new ProfileCoreObject(this, mCoreModel));
        }

        // Email rows mirror phone rows with contactType 1 but are never written to the database.
        for (BaseModels.ListItemModel email : model.emails) {
            final int no = Integer.parseInt(email.description);
            ProfileCoreItemModel mCoreModel = new ProfileCoreItemModel();
            BaseModels.KeyValueModel mEmailTypeWord = IterableUtils.find(model.emailTypes, new Predicate<BaseModels.KeyValueModel>() {
                @Override
                public boolean evaluate(BaseModels.KeyValueModel keyValueModel) {
                    return keyValueModel.key == no;
                }
            });

            mCoreModel.isContactItem = true;
            mCoreModel.contactType = 1;
            mCoreModel.contactItem = email.value;
            mCoreModel.recruitId = model.recruitId;
            mCoreModel.contactTypeDescription = mEmailTypeWord.value;
            mCoreModel.itemType = mEmailTypeWord.key;
            mProfileObjects.add(new ProfileCoreObject(this, mCoreModel));
        }

        int recruitId = model.recruitId;

        // Guardian numbers become no rows here; their home, office and mobile numbers are only
        // queued for storage, with type codes read from integer resources.
        for( TortaRexModels.GuardianInfoItem g: model.guardians ) {
            String type = String.valueOf( getContext().getResources().getInteger( R.integer.phone_type_home ) );
            // getPhone yields null for blank or already stored numbers, so only new numbers reach
            // the dedupe check.
            Phone p = getPhone( g.homePhone, type, recruitId, telephonyManager, 4 );

            if( p != null && queuedNumbers.add( g.homePhone ) ) {
                phones.add(p);
            }

            type = String.valueOf( getContext().getResources().getInteger( R.integer.phone_type_office ) );
            p = getPhone( g.officePhone, type, recruitId, telephonyManager, 4 );

            if( p != null && queuedNumbers.add( g.officePhone ) ) {
                phones.add(p);
            }

            type = String.valueOf( getContext().getResources().getInteger( R.integer.phone_type_mobile ) );
            p = getPhone( g.mobilePhone, type, recruitId, telephonyManager, 4 );

            if( p != null && queuedNumbers.add( g.mobilePhone ) ) {
                phones.add(p);
            }
        }

        if( phones.size() > 0 ) {
            // All new numbers go in one transactional batch; the call is skipped when nothing was
            // queued.
            JFDBHelper.INSTANCE.getPhoneDao( getContext() ).insertInTx( phones );
        }

        // Add the item at the end manually
        ProfileCoreItemModel mCoreModel = new ProfileCoreItemModel();
        mCoreModel.isContactItem = false;
        mCoreModel.contactType = 2;
        mCoreModel.itemKey = mContext.getResources().getString( R.string.guardians_text );
        // With two guardians the value is "2"; with none it is the none text that setupChildView
        // checks to hide the navigation icon.
        mCoreModel.itemValue = model.guardians.size() > 0? String.valueOf(model.guardians.size()) : mContext.getResources().getString( R.string.none_text );
        // The whole model is kept on this row so its click can hand it to the guardians screen.
        mCoreModel.coreResponse = model;
        mProfileObjects.add(new ProfileCoreObject(this, mCoreModel));

        // Rows are added in build order: phones, then emails, then the guardians row.
        getLinearListAdapter().addAll(mProfileObjects);
        notifyDataSetChanged();
    }

    /**
     * Builds an unsaved Phone with the encrypted number when the number is non-blank and has no
     * database match; otherwise returns null. Deduplication within a batch is left to the caller.
     */
    @SuppressWarnings("all")
    private Phone getPhone( String number, String type, int recruitId, TelephonyManager tManager, Integer phoneStatus ) {
        if( !StringUtils.isEmpty( number ) && !StringUtils.isWhitespace( number ) ) {
            List<Phone> index = JFDBHelper.INSTANCE.getPhones( getContext(), number, tManager );
            if( index.isEmpty() ) {
                String encryptedPhoneNumber = JFEncryptHelper.INSTANCE.encrypt(number);
                return new Phone( null, encryptedPhoneNumber, type, (long) recruitId, phoneStatus );
            }
        }

        return null;
    }

    /**
     * A non-static inner class, so its listener reads the card's current isCompliance and context
     * at click time rather than at construction.
     */
    public class ProfileCoreObject extends DefaultListObject {
        private ProfileCoreItemModel mCoreItem;

        public ProfileCoreObject(Card parentCard, ProfileCoreItemModel coreItem) {
            super(parentCard);
            mCoreItem = coreItem;
            // Called from the constructor so every row carries its click listener from the moment
            // it is created.
            init();
        }

        private void init() {
            //OnItemClickListener
            setOnItemClickListener( new CardWithList.OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, ListObject object) {
                    switch (mCoreItem.contactType) {
                        case 0:
                            //Refresh the call list contact on call
                            CoachFeatureApi.Companion.getApi().startRefreshContact( mContext );

                            // When the last loaded profile has a violation or is impermissible,
                            // the call needs confirmation first.
                            if( isCompliance ) {
                                //Compliance - ask
                                AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
                                builder.setTitle( mCoreItem.contactItem );
                                builder.setMessage( "Are you sure you want to risk calling this person?" )
                                        .setCancelable( false ).setPositiveButton( "Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The outgoing-call broadcast is sent before the call
                                        // intent, with the recruit id passed in both id arguments.
                                        PhoneCallHelper.Companion.sendNewOutgoingCallBroadcast( getContext(), mCoreItem.contactItem, mCoreItem.recruitId, mCoreItem.recruitId );
                                        // ACTION_CALL dials directly without the dialer screen,
                                        // which Android allows only with the call-phone
                                        // permission.
                                        Intent in = new Intent( Intent.ACTION_CALL );
                                        in.setData( Uri.parse( "tel:" + Uri.encode(mCoreItem.contactItem) ) );
                                        getContext().startActivity( in );
                                    }
                                } ).setNegativeButton( "No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                } );

                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                PhoneCallHelper.Companion.sendNewOutgoingCallBroadcast( getContext(), mCoreItem.contactItem, mCoreItem.recruitId, mCoreItem.recruitId );
                                Intent in = new Intent( Intent.ACTION_CALL );
                                in.setData( Uri.parse( "tel:" + Uri.encode(mCoreItem.contactItem) ) );
                                getContext().startActivity( in );
                            }

                            break;

                        case 1:
                            // Uri.fromParts builds the mailto URI from the address, and the
                            // chooser lets the user pick an email app.
                            Intent send = new Intent( Intent.ACTION_SENDTO, Uri.fromParts( "mailto", mCoreItem.contactItem, null ) );
                            getContext().startActivity( Intent.createChooser( send, "Email PSA using...") );
                            break;

                        case 2:
                            // With zero guardians the tap does nothing, matching the hidden
                            // navigation icon.
                            if(mCoreItem.coreResponse.guardians.size() > 0) {
                                // Posted sticky so the guardians screen can still receive the
                                // model after it starts and subscribes.
                                EventBus.getDefault().postSticky( mCoreItem.coreResponse );
                                Intent nextScreen = new Intent( getContext(), GuardiansViewActivity.class );
                                getContext().startActivity( nextScreen );
                            }
                            break;
                    }
                }
            } );

        }
    }

    /**
     * A per-row holder: contact rows fill contactItem, contactType, contactTypeDescription,
     * itemType and recruitId, while the guardians row fills itemKey, itemValue and coreResponse.
     */
    private class ProfileCoreItemModel {
        private boolean isContactItem;
        private String contactItem;
        /**
         * 0 for phone, 1 for email, 2 for the guardians row; the click switch and the icon choice
         * both branch on it.
         */
        private int contactType;
        private String contactTypeDescription;
        /**
         * The key of the matched type entry; it stays 0 when a phone's description matches no
         * phoneTypes entry.
         */
        private int itemType;
        private String itemKey;
        private String itemValue;
        private int recruitId;
        private TortaRexModels.ProfileDataModel coreResponse;
    }
}
