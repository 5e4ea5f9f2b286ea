/*
 * Builds a card listing a student athlete's phone numbers and email addresses. updateSAProfileCore
 * turns each phone and then each email into a list object and labels each with the matching entry
 * from the profile's type lists. setupChildView binds each row's icon, label and text and an SMS
 * shortcut. Each row's click handler places a call or opens an email chooser. initChildren returns
 * null, so rows exist only after updateSAProfileCore has been called.
 */
package jumpforward.feature.zentezo.profile.views.studentathlets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.prototypes.LinearListView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.profile.data.FenroVanProfileModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

public class SAProfileCoreCard extends CardWithList {
    public SAProfileCoreCard(Context context) {
        super(context);
    }

    @Override
    protected void initCard() {
        // The card cannot be swiped away and shows no empty view when it has no rows.
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {
        TextView contactType = convertView.findViewById(R.id.contact_type);
        TextView contactItem = convertView.findViewById(R.id.contact_item);
        ActiveIconView contactIcon = convertView.findViewById(R.id.contact_icon);
        ActiveIconView contactActionIcon = convertView.findViewById(R.id.contact_action_icon);
        ViewGroup labelLayout = convertView.findViewById(R.id.info_label_layout);
        ViewGroup valueLayout = convertView.findViewById(R.id.info_value_layout);

        // The row layout is shared with other cards, so its label and value sections are hidden
        // and only the contact fields are used.
        labelLayout.setVisibility(View.GONE);
        valueLayout.setVisibility(View.GONE);

        SAProfileCoreObject coreObject = (SAProfileCoreObject) object;
        // contactType 0 gets the phone icon; any other value gets the mail icon.
        contactIcon.setIcon(coreObject.mCoreItem.contactType == 0 ? R.string.ic_phone : R.string.ic_mail);
        // The SMS shortcut shows only on phone rows whose matched type key is 3.
        contactActionIcon.setVisibility(coreObject.mCoreItem.itemType == 3 && coreObject.mCoreItem.contactType == 0 ? View.VISIBLE : View.GONE);
        contactActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                // The number is URI-encoded into an smsto: address so the messaging app opens with
                // it filled in.
                smsIntent.setData(Uri.parse("smsto:" + Uri.encode(coreObject.mCoreItem.contactItem)));
                getContext().startActivity(smsIntent);
            }
        });

        contactType.setText(coreObject.mCoreItem.contactTypeDescription);
        contactItem.setText(coreObject.mCoreItem.contactItem);
        return convertView;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_profile_inner_main;
    }

    /**
     * One contact row: contactType is 0 for phone and 1 for email, and itemType holds the key of
     * the matched phone or email type.
     */
    private class SAProfileCoreItemModel {
        private int contactType; //0: Phone, 1: Emails
        private String contactTypeDescription;
        private String contactItem;
        private int itemType;
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    protected List<ListObject> initChildren() { return null; }

    public void updateSAProfileCore(FenroVanProfileModels.FenroVanProfileDataModel data) {
        List<ListObject> arrayList = new ArrayList<>();

        // Each phone's description holds a numeric type key, which is parsed and matched to the
        // first phoneTypes entry with that key. For example, description "3" with a key-3 entry
        // gives that entry's label and itemType 3, which shows the SMS shortcut. A non-numeric
        // description makes Integer.parseInt throw NumberFormatException.
        for (BaseModels.ListItemModel phone : data.phones) {
            SAProfileCoreItemModel phoneItem = new SAProfileCoreItemModel();
            BaseModels.KeyValueModel typeFound = IterableUtils.find(data.phoneTypes, new Predicate<BaseModels.KeyValueModel>() {
                @Override
                public boolean evaluate(BaseModels.KeyValueModel keyValueModel) {
                    return keyValueModel.key == Integer.parseInt(phone.description);
                }
            });

            phoneItem.contactType = 0;
            phoneItem.contactItem = phone.value;
            // A phone with no matching type keeps a null label and itemType 0.
            if (typeFound != null) {
                phoneItem.contactTypeDescription = typeFound.value;
                phoneItem.itemType = typeFound.key;
            }
            arrayList.add(new SAProfileCoreObject(this, phoneItem));
        }

        for (BaseModels.ListItemModel emailItem : data.emails) {
            SAProfileCoreItemModel emailModel = new SAProfileCoreItemModel();
            BaseModels.KeyValueModel typeFound = IterableUtils.find(data.emailTypes, new Predicate<BaseModels.KeyValueModel>() {
                @Override
                public boolean evaluate(BaseModels.KeyValueModel keyValueModel) {
                    return keyValueModel.key == Integer.parseInt(emailItem.description);
                }
            });

            emailModel.contactType = 1;
            emailModel.contactItem = emailItem.value;
            // Email rows take their label and key from the matched emailTypes entry in the same
            // way as phones.
            emailModel.contactTypeDescription = typeFound.value;
            emailModel.itemType = typeFound.key;
            arrayList.add(new SAProfileCoreObject(this, emailModel));
        }

        // Rows are appended to whatever the adapter already holds, so each call adds a full set of
        // rows.
        getLinearListAdapter().addAll(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Holds one contact model and sets its click action when it is created.
     */
    public class SAProfileCoreObject extends DefaultListObject {
        public SAProfileCoreItemModel mCoreItem;
        public SAProfileCoreObject(Card parentCard, SAProfileCoreItemModel coreItem) {
            super(parentCard);
            mCoreItem = coreItem;
            init();
        }

        private void init() {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView parent, View view, int position, ListObject object) {
                    switch (mCoreItem.contactType) {
                        case 0:
                            //Phone
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                            phoneIntent.setData(Uri.parse("tel:" + Uri.encode(mCoreItem.contactItem)));
                            try {
                                getContext().startActivity(phoneIntent);
                            } catch (SecurityException e) {
                                phoneIntent.setAction(Intent.ACTION_DIAL);
                                getContext().startActivity(phoneIntent);
                            }
                            break;
                        case 1:
                            //Emails
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mCoreItem.contactItem ,null));
                            getContext().startActivity(Intent.createChooser(emailIntent, "Email Student Athlete using..."));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}
