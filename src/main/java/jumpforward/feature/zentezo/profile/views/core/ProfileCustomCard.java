/*
 * Shows a profile's custom info fields as rows of a cardslib list card and turns taps on those
 * rows into actions. updateProfileCustom picks the main or "other" field list from a fetched
 * response, copies each field definition into a ProfileCustomItemModel wrapped in a
 * ProfileCustomObject, and stores the response and its verified measures in fields that later row
 * drawing and clicks read. setupChildView formats each row from its field type, verified height or
 * weight data and nameType. Each row's click listener dispatches on nameType to phone calls,
 * email, web pages, school or club profiles, or screens that list repeating items. Tapping the
 * card while it has no rows finishes the host activity with a result that asks for settings.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.prototypes.LinearListView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.utils.FilterUtilities;
import jumpforward.feature.zentezo.profile.data.CustomProfileEnum;
import recruiting.models.CustomInfoModels;
import jumpforward.feature.zentezo.profile.views.clubs.MainClubProfileActivity;
import jumpforward.feature.zentezo.profile.views.schools.MainSchoolProfileActivity;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.utils.ProfileUtilities;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ProfileCustomCard extends CardWithList {

    /**
     * Set only by updateProfileCustom; while true, a tap on the card closes the host activity
     * instead of doing nothing.
     */
    private boolean isEmpty = false;

    /**
     * Taken from the response's tortaRexVerified and may be null, in which case height and weight
     * rows show their plain values with no check or cross icon.
     */
    private CustomInfoModels.VerifiedMeasures verifiedInfo;

    /**
     * Chooses customOtherInfoTabFields over customInfoTabFields and is passed on to the read-only
     * multi-select screen as IsOtherInfo.
     */
    private boolean isOther;

    /**
     * Last response given to updateProfileCustom, posted as a sticky event when a multi-select row
     * is opened.
     */
    private CustomInfoModels.CustomInfoTabs mainResponse;

    /**
     * Source of the recruitId extra sent to the school and club profile screens.
     */
    private BaseModels.BaseRecruitModel bModel;

    private MainProfileActivity mProfileActivity;

    /**
     * The context must be a MainProfileActivity; any other Context makes the cast below throw
     * ClassCastException.
     */
    public ProfileCustomCard(Context context, boolean isOtherInfo, BaseModels.BaseRecruitModel NBModel) {
        super(context);
        isOther = isOtherInfo;
        mProfileActivity = (MainProfileActivity) context;
        bModel = NBModel;
    }

    @Override
    protected CardHeader initCardHeader() {
         return null;
    }

    @Override
    protected void initCard() {
        // Rows cannot be swiped away, and the stub layout is what the card shows when it has no
        // rows.
        setSwipeable(false);
        setEmptyViewViewStubLayoutId(R.layout.empty_card_view);

        setOnClickListener(new OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {
                // With no rows, the card returns RESULT_OK carrying ShowSettings=true and
                // finishes, so the caller can react to that extra; with rows, a card tap does
                // nothing.
                if (isEmpty) {
                    Intent intent = new Intent();
                    intent.putExtra("ShowSettings", true);
                    mProfileActivity.setResult(Activity.RESULT_OK, intent);
                    mProfileActivity.finish();
                }
            }
        });
    }

    /**
     * The card starts with no rows; they are added later by updateProfileCustom.
     */
    @Override
    protected List<ListObject> initChildren() {
        return null;
    }

    /**
     * Fills one row: the field name as title, a value text chosen by tabFieldType, and an action
     * icon whose look and visibility depend on verification and nameType.
     */
    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {

        TextView titleText = convertView.findViewById(R.id.profileCustomItemTitleText);
        TextView valueText = convertView.findViewById(R.id.profileCustomItemValueText);
        ActiveIconView actionIcon = convertView.findViewById(R.id.profileCustomItemActionIcon);
        final ProfileCustomObject coreObject = (ProfileCustomObject) object;


        titleText.setText(coreObject.mCustomItem.fieldName);

        // haveVerified becomes true only when a verified record exists for this row, and
        // isVerified is only set in that same branch, so isVerified true always implies
        // haveVerified true.
        String displayText = "";
        boolean haveVerified = false;
        boolean isVerified = false;

        // Type 4 shows the description of the first selected option.
        if (coreObject.mCustomItem.tabFieldType == 4) {

            // Html.fromHtml decodes markup and entities, for example "&amp;" becomes "&", and
            // formatting with %s turns the result back into a plain String.
            final String selectedText = String.format("%s", getSelectedItemProperty(coreObject.mCustomItem.selectedItems, false) != null ? Html.fromHtml(getSelectedItemProperty(coreObject.mCustomItem.selectedItems, false)) : "");

            // For nameType 92 the verified height record replaces the plain value with the text
            // built by getVerifiedHeightDescription.
            if (coreObject.mCustomItem.nameType == 92) {
//                 check verified info
                if (verifiedInfo != null && verifiedInfo.verifiedHeight != null) {
                    displayText = ProfileUtilities.getVerifiedHeightDescription(verifiedInfo.verifiedHeight, selectedText);
                    isVerified = verifiedInfo.verifiedHeight.isVerified;
                    haveVerified = true;
                }
            }

            // A green check marks a verified measure and a red cross an unverified one; rows with
            // no verified record keep the icon untouched here.
            if (haveVerified) {
                if (isVerified) actionIcon.setIconAndStyle(R.string.ic_check_r, R.color.checkRoundedGreen, 20);
                else actionIcon.setIconAndStyle(R.string.ic_cross_r, R.color.redCircleWithCross, 20);
            }

            if (!haveVerified) displayText = selectedText;
        } else if (coreObject.mCustomItem.tabFieldType == 5) {
            // Type 5 shows the single chosen description when exactly one option is selected,
            // otherwise a count, for example 3 selected gives "3 items selected." and 0 gives "0
            // items selected.".
            long selectCount = FilterUtilities.getSelectedCount(coreObject.mCustomItem.selectedItems);

            if (selectCount == 1) {
                displayText = String.format("%s", getSelectedItemProperty(coreObject.mCustomItem.selectedItems, false));
            } else
                displayText = String.format("%s items selected.", selectCount);
        } else if (coreObject.mCustomItem.tabFieldType == 6) {
            // Type 6 counts related items, for example 2 gives "2 items." and an empty or null
            // list gives "0 items to display.".
            int size = CollectionUtils.size(coreObject.mCustomItem.repeatingItems);
            if (size > 0)
                displayText = String.format("%s items.", size);
            else displayText = "0 items to display.";

        } else {

//            FOR WEIGHT
            final String TextField = String.format("%s", coreObject.mCustomItem.fieldValue != null ? Html.fromHtml(coreObject.mCustomItem.fieldValue) : "");
            // For nameType 52 the verified weight record is used the same way as height is for
            // type 4 rows.
            if (coreObject.mCustomItem.nameType == 52) {
                if (verifiedInfo != null && verifiedInfo.verifiedWeight != null) {
                    displayText = ProfileUtilities.getVerifiedWeightDescription(verifiedInfo.verifiedWeight, TextField);
                    isVerified = verifiedInfo.verifiedWeight.isVerified;
                    haveVerified = true;
                }
            }

            if (haveVerified) {
                if (isVerified) actionIcon.setIconAndStyle(R.string.ic_check_r, R.color.checkRoundedGreen, 20);
                else actionIcon.setIconAndStyle(R.string.ic_cross_r, R.color.redCircleWithCross, 20);
            }

            if (!haveVerified) displayText = TextField;
        }

        valueText.setText(displayText);

        // Fields listed in ProfileCustomActionFields always show the icon; nameTypes 69 and 76
        // also get a message icon that opens an SMS to the field value.
        if (ArrayUtils.contains(CustomProfileEnum.ProfileCustomActionFields, coreObject.mCustomItem.nameType)) {
            actionIcon.setVisibility(View.VISIBLE);

            if (coreObject.mCustomItem.nameType == 69 || coreObject.mCustomItem.nameType == 76) {
                actionIcon.setIconAndStyle(R.string.ic_message, R.color.JFBlue, 20);
                actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                        // Uri.encode escapes the number so characters such as spaces or '+'
                        // survive inside the smsto URI.
                        sendIntent.setData(Uri.parse("smsto:" + Uri.encode(coreObject.mCustomItem.fieldValue)));
                        getContext().startActivity(sendIntent);
                    }
                });
            }
        } else if (coreObject.mCustomItem.tabFieldType == 5 || coreObject.mCustomItem.tabFieldType == 6) {
            actionIcon.setVisibility(View.VISIBLE);
        } else {
            // Since isVerified implies haveVerified, other rows show the icon only when a verified
            // height or weight record was found.
            if (!haveVerified && !isVerified)
                actionIcon.setVisibility(View.GONE);
            else
                actionIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_profile_custom_inner_main;
    }

    /**
     * Builds the rows from a response; mRetl and the chosen field list must be non-null, since the
     * loop iterates the list directly.
     */
    public void updateProfileCustom(CustomInfoModels.CustomInfoTabs mRetl) {
        List<ListObject> mObjects = new ArrayList<>();

        List<CustomInfoModels.CustomFieldDefinition> models;

        models = isOther ? mRetl.customOtherInfoTabFields : mRetl.customInfoTabFields;

        mainResponse = mRetl;
        // Stored before rows are added so that setupChildView can read the verified measures when
        // it draws them.
        verifiedInfo = mRetl.tortaRexVerified;

        ProfileCustomObject coreObject;
        CustomInfoModels.ProfileCustomItemModel coreModel;

        for (CustomInfoModels.CustomFieldDefinition model : models) {
            coreModel = new CustomInfoModels.ProfileCustomItemModel();
            coreModel.tabFieldId = model.customFieldId;
            coreModel.foreignKeyId = model.fieldKeyId;
            coreModel.tabFieldType = model.customFieldTypeId;
            coreModel.nameType = model.customFieldNameId;
            coreModel.inputType = model.keyTypeId;
            coreModel.fieldName = model.fieldName;
            coreModel.fieldValue = model.value;
            coreModel.repeatingItems = model.relatedItems;

            // Only types 4, 5 and 6 carry options; other types leave selectedItems unset.
            if (model.customFieldTypeId == 4 || model.customFieldTypeId == 5||model.customFieldTypeId == 6) {
                coreModel.selectedItems = model.options;
            }
            coreObject = new ProfileCustomObject(this, coreModel);
            mObjects.add(coreObject);
        }

        // isEmpty tracks only this call's list, and addAll adds to the adapter's current items
        // rather than replacing them.
        isEmpty = mObjects.isEmpty();
        getLinearListAdapter().addAll(mObjects);
        notifyDataSetChanged();
    }

    /**
     * One list row holding its field model; the click behaviour is attached once, in the
     * constructor, through init.
     */
    public class ProfileCustomObject extends DefaultListObject {

        public CustomInfoModels.ProfileCustomItemModel mCustomItem;

        public ProfileCustomObject(Card parentCard, CustomInfoModels.ProfileCustomItemModel customItem) {
            super(parentCard);

            mCustomItem = customItem;

            init();
        }

        private void init() {

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LinearListView listView, View v, int position, ListObject obj) {

                    int nameType = mCustomItem.nameType;

                    // Dispatches on nameType; values that match no case fall through, so only the
                    // multi-select check below can still act.
                    switch (nameType) {
                        case 26:
                            initiateCall(mCustomItem.fieldValue, "Guidance");
                            break;
                        case 24:
                            initiateEmail(mCustomItem.fieldValue, "Guidance");
                            break;
                        case 69:
                            initiateCall(mCustomItem.fieldValue, "Father");
                            break;
                        case 70:
                            initiateEmail(mCustomItem.fieldValue, "Father");
                            break;
                        case 71:
                            initiateCall(mCustomItem.fieldValue, "Father");
                            break;
                        case 76:
                            initiateCall(mCustomItem.fieldValue, "Mother");
                            break;
                        case 77:
                            initiateEmail(mCustomItem.fieldValue, "Mother");
                            break;
                        case 78:
                            initiateCall(mCustomItem.fieldValue, "Mother");
                            break;
                        case 51:
                            // The field value is used as the account handle appended to the site
                            // address.
                            initiateWebView("http://www.twitter.com/" + mCustomItem.fieldValue);
                            break;
                        case 17:
                            initiateWebView("http://www.facebook.com/" + mCustomItem.fieldValue);
                            break;
                        case 29:
                            initiateWebView("http://www.instagram.com/" + mCustomItem.fieldValue);
                            break;
                        case 82:
                            if (!StringUtils.isEmpty(mCustomItem.fieldValue) && !StringUtils.isWhitespace(mCustomItem.fieldValue)) {
                                String mSchoolDetails = mCustomItem.fieldValue;

                                // The value is expected as parts joined by "<br />", for example
                                // "Name<br />Street" gives name "Name", address "Street", and
                                // empty location and county.
                                String[] mSchoolInfo = mSchoolDetails.split("<br />");

                                String mSchoolName = getValidProspectInfo(mSchoolInfo, 0);
                                String mSchoolAddress = getValidProspectInfo(mSchoolInfo, 1);
                                String mSchoolLocation = getValidProspectInfo(mSchoolInfo, 2);
                                String mSchoolCounty = getValidProspectInfo(mSchoolInfo, 3);

                                Intent i = new Intent(getContext(), MainSchoolProfileActivity.class);
                                i.putExtra("SchoolId", mCustomItem.foreignKeyId);
                                i.putExtra("SchoolName", mSchoolName);
                                i.putExtra("SchoolCounty", mSchoolCounty);
                                i.putExtra("SchoolLocation", mSchoolLocation);
                                i.putExtra("SchoolAddress", mSchoolAddress);
                                i.putExtra("RecruitId", bModel.recruitId);
                                i.putExtra("FromProfile", true);

                                getContext().startActivity(i);
                            }

                            break;

                        case 67:
                            if (!StringUtils.isEmpty(mCustomItem.fieldValue) && !StringUtils.isWhitespace(mCustomItem.fieldValue)) {
                                String mClubDetails = mCustomItem.fieldValue;

                                String[] mClubInfo = mClubDetails.split("<br />");

                                // Club values follow the same scheme, in the order name, league,
                                // location.
                                String mClubName = getValidProspectInfo(mClubInfo, 0);
                                String mLeagueName = getValidProspectInfo(mClubInfo, 1);
                                String mClubLocation = getValidProspectInfo(mClubInfo, 2);

                                Intent i = new Intent(getContext(), MainClubProfileActivity.class);
                                i.putExtra("ClubId", mCustomItem.foreignKeyId);
                                i.putExtra("ClubName", mClubName);
                                i.putExtra("LeagueName", mLeagueName);
                                i.putExtra("ClubLocation", mClubLocation);
                                i.putExtra("RecruitId", bModel.recruitId);
                                i.putExtra("FromProfile", true);

                                getContext().startActivity(i);
                            }

                            break;

                        case 115:
                            if (CollectionUtils.size(mCustomItem.repeatingItems) > 0) {
                                // The item is posted as a sticky event so that it stays available
                                // to subscribers that register after the new screen starts; the
                                // request code passed along equals the nameType.
                                EventBus.getDefault().postSticky(mCustomItem);
                                Intent intent = new Intent(getContext(), MainRepeatingViewActivity.class);
                                intent.putExtra("RequestCode", 115);
                                intent.putExtra("FilterTitle", "Links");
                                getContext().startActivity(intent);
                            } else
                                Toast.makeText(getContext(), "No items to display", Toast.LENGTH_SHORT).show();
                            break;

                        case 116:
                            if (CollectionUtils.size(mCustomItem.repeatingItems) > 0) {
                                EventBus.getDefault().postSticky(mCustomItem);
                                Intent intent = new Intent(getContext(), MainRepeatingViewActivity.class);
                                intent.putExtra("RequestCode", 116);
                                intent.putExtra("FilterTitle", "Olympic Events");
                                getContext().startActivity(intent);
                            } else
                                Toast.makeText(getContext(), "No items to display.", Toast.LENGTH_SHORT).show();
                            break;

                        case 113:
                            if (CollectionUtils.size(mCustomItem.repeatingItems) > 0) {
                                EventBus.getDefault().postSticky(mCustomItem);
                                Intent intent = new Intent(getContext(), MainRepeatingViewActivity.class);
                                intent.putExtra("RequestCode", 113);
                                intent.putExtra("FilterTitle", "Last 5 Notes");
                                getContext().startActivity(intent);
                            } else
                                Toast.makeText(getContext(), "No items to display", Toast.LENGTH_SHORT).show();
                            break;

                        case 117:
                            if (CollectionUtils.size(mCustomItem.repeatingItems) > 0) {
                                EventBus.getDefault().postSticky(mCustomItem);
                                Intent intent = new Intent(getContext(), MainRepeatingViewActivity.class);
                                intent.putExtra("RequestCode", 117);
                                intent.putExtra("FilterTitle", "References");
                                getContext().startActivity(intent);
                            } else
                                Toast.makeText(getContext(), "No items to display", Toast.LENGTH_SHORT).show();
                            break;

                        case 114:
                            if (CollectionUtils.size(mCustomItem.repeatingItems) > 0) {
                                EventBus.getDefault().postSticky(mCustomItem);
                                Intent intent = new Intent(getContext(), MainRepeatingViewActivity.class);
                                intent.putExtra("RequestCode", 114);
                                intent.putExtra("FilterTitle", "Last 5 School Notes");
                                getContext().startActivity(intent);
                            } else
                                Toast.makeText(getContext(), "No items to display", Toast.LENGTH_SHORT).show();
                            break;

                        case 127:
                            if (CollectionUtils.size(mCustomItem.repeatingItems) > 0) {
                                EventBus.getDefault().postSticky(mCustomItem);
                                Intent intent = new Intent(getContext(), MainRepeatingViewActivity.class);
                                intent.putExtra("RequestCode", 127);
                                intent.putExtra("FilterTitle", "Documents");
                                getContext().startActivity(intent);
                            } else
                                Toast.makeText(getContext(), "No items to display.", Toast.LENGTH_SHORT).show();
                            break;
                    }

                    // Runs after the switch, so any multi-select row also opens the read-only
                    // list, keyed by its tabFieldId.
                    if (mCustomItem.tabFieldType == 5) {
                        initiateMultiSelectView(mCustomItem.tabFieldId, mCustomItem.fieldName);
                    }

                }
            });
        }
    }

    /**
     * Posts the whole last response as a sticky event and opens ReadOnlyActivity with the field id
     * as request code, the field name as title, and which field list is in use.
     */
    private void initiateMultiSelectView(int requestCode, String filterTitle) {
        EventBus.getDefault().postSticky(mainResponse);
        Intent i = new Intent(getContext(), ReadOnlyActivity.class);
        i.putExtra("RequestCode", requestCode);
        i.putExtra("FilterTitle", filterTitle);
        i.putExtra("IsOtherInfo", isOther);
        getContext().startActivity(i);
    }

    /**
     * Does nothing for an empty or whitespace-only address.
     */
    private void initiateWebView(String URL) {

        if (!(StringUtils.isEmpty(URL) || StringUtils.isWhitespace(URL))) {
            Intent i = new Intent(getContext(), ProfileWebViewActivity.class);
            i.putExtra("ProfileUrl", URL);
            getContext().startActivity(i);
        }
    }

    /**
     * Tries to place the call directly; blank numbers are ignored, and the parent label is not
     * used here.
     */
    private void initiateCall(String phoneNumber, String parent) {
        if (!(StringUtils.isEmpty(phoneNumber) || StringUtils.isWhitespace(phoneNumber))) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
            try {
                getContext().startActivity(intent);
            } catch (SecurityException e) {
                intent.setAction(Intent.ACTION_DIAL);
                getContext().startActivity(intent);
            }
        }

    }

    private void initiateEmail(String emailId, String parent) {

        if (!(StringUtils.isEmpty(emailId) || StringUtils.isWhitespace(emailId))) {
            // Uri.fromParts encodes the address into a mailto URI, and the chooser title names
            // whose address is being mailed, for example "Email Mother using...".
            final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailId, null));
            getContext().startActivity(Intent.createChooser(intent, "Email " + parent + " using..."));
        }
    }

    /**
     * Finds the first option whose selected flag is true and returns its value when isValue is
     * set, otherwise its description; with no selected option it returns "".
     */
    private String getSelectedItemProperty(List<? extends BaseModels.SelectItemModel> selectItemModels, boolean isValue) {

        BaseModels.SelectItemModel model = IterableUtils.find(selectItemModels, new Predicate<BaseModels.SelectItemModel>() {
            @Override
            public boolean evaluate(BaseModels.SelectItemModel selectItemModel) {
                return selectItemModel.selected;
            }
        });

        return model != null ? isValue ? model.value : model.description : "";
    }

    /**
     * Returns the part at index, or "" when the split produced too few parts, for example a 2-part
     * array asked for index 2 gives "".
     */
    private String getValidProspectInfo(String[] schoolInfo, int index) {
        String schoolData = "";

        if (schoolInfo.length >= index + 1) return schoolData = schoolInfo[index];

        return schoolData;
    }
}
