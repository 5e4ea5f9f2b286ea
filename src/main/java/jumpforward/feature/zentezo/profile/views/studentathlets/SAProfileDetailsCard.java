/*
 * Builds a card of labelled detail rows for a student athlete's profile. updateSAProfileDetails
 * adds rows in a fixed order from plain fields and from option lists, where
 * getSelectedItemProperty picks the selected option. The sports list is summarised into one row.
 * setupChildView renders each value as HTML under its title. initChildren returns null, so rows
 * appear only after updateSAProfileDetails runs.
 */
package jumpforward.feature.zentezo.profile.views.studentathlets;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.profile.data.FenroVanProfileModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.ActiveIconView;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

public class SAProfileDetailsCard extends CardWithList {
    public SAProfileDetailsCard(Context context) {
        super(context);
    }

    @Override
    protected void initCard() {
        setSwipeable(false);
        // The card cannot be swiped, and the empty_card_view stub is used when it has no rows.
        setEmptyViewViewStubLayoutId(R.layout.empty_card_view);
    }

    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {
        TextView customItemTitleText = convertView.findViewById(R.id.profileCustomItemTitleText);
        TextView customItemValueText = convertView.findViewById(R.id.profileCustomItemValueText);
        ActiveIconView customItemActionIcon = convertView.findViewById(R.id.profileCustomItemActionIcon);

        SAProfileDetailsObject detailObject = (SAProfileDetailsObject) object;
        // Detail rows have no action, so the layout's action icon is always hidden.
        customItemActionIcon.setVisibility(View.GONE);
        customItemTitleText.setText(detailObject.mDetailItem.customItemTitle);
        // Values are parsed as HTML so markup in them is rendered; a null value shows as empty
        // text.
        customItemValueText.setText(detailObject.mDetailItem.customItemValue != null ?
                Html.fromHtml(detailObject.mDetailItem.customItemValue) : "");
        return convertView;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_profile_custom_inner_main;
    }

    /**
     * One title/value pair; itemId is always 0 because createDetailsObject sets it that way.
     */
    private class SAProfileDetailItemModel {
        private int itemId;
        private String customItemTitle;
        private String customItemValue;
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    protected List<ListObject> initChildren() { return null; }

    public void updateSAProfileDetails(FenroVanProfileModels.FenroVanProfileDataModel data) {
        List<ListObject> arrayList = new ArrayList<>();
        // All sixteen fixed rows are added even when their value is null or empty, so they always
        // appear in this order.
        arrayList.add(createDetailsObject("Middle Name", data.middleName));
        arrayList.add(createDetailsObject("Home", data.homeAddress.value));
        arrayList.add(createDetailsObject("Campus", data.campusAddress.value));
        arrayList.add(createDetailsObject("Date of Birth", data.dateOfBirth));
        arrayList.add(createDetailsObject("Height", getSelectedItemProperty(data.heightOptions, false)));
        arrayList.add(createDetailsObject("Weight", data.weight));
        arrayList.add(createDetailsObject("Major", data.major));
        arrayList.add(createDetailsObject("Siblings", data.siblings));
        arrayList.add(createDetailsObject("Student ID", data.studentID));
        arrayList.add(createDetailsObject("Active Status", getSelectedItemProperty(data.activeStatusOptions, false)));
        arrayList.add(createDetailsObject("Anticipated Grad Year", getSelectedItemProperty(data.anticipatedGradYearOptions, false)));
        arrayList.add(createDetailsObject("Roommate", data.roommate));
        arrayList.add(createDetailsObject("Access Card #", data.accessCardNumber));
        arrayList.add(createDetailsObject("Mailbox Key #", data.mailboxKeyNumber));
        arrayList.add(createDetailsObject("Position Coach", getSelectedItemProperty(data.positionCoachOptions, false)));
        arrayList.add(createDetailsObject("Athlete Type", getSelectedItemProperty(data.athleteTypeOptions, false)));
        // One sport shows its own value, and several show a count such as "3 sports". An empty or
        // null sports list adds no Sport row.
        if (data.sports != null) {
            String sportItem = null;
            if (data.sports.size() == 1)
                sportItem = data.sports.get(0).value;
            else if (data.sports.size() > 1)
                sportItem = String.format("%d sports", data.sports.size());
            if (sportItem != null) arrayList.add(createDetailsObject("Sport", sportItem));
        }
        // Rows are appended to the adapter's current contents, so each call adds a complete set.
        getLinearListAdapter().addAll(arrayList);
        notifyDataSetChanged();
    }

    private SAProfileDetailsObject createDetailsObject(String itemKey, String itemValue) {
        SAProfileDetailItemModel detailItem = new SAProfileDetailItemModel();
        detailItem.itemId = 0;
        detailItem.customItemTitle = itemKey;
        detailItem.customItemValue = itemValue;
        return new SAProfileDetailsObject(this, detailItem);
    }

    /**
     * Returns the first option whose selected flag is set: its value when valueProp is true,
     * otherwise its description. If no option is selected it returns "", so the row still shows
     * and is blank. Every caller here passes false, so descriptions are shown.
     */
    private String getSelectedItemProperty(List<BaseModels.SelectItemModel> items, boolean valueProp) {
      BaseModels.SelectItemModel selectItemFound = IterableUtils.find(items, new Predicate<BaseModels.SelectItemModel>() {
            @Override
            public boolean evaluate(BaseModels.SelectItemModel selectItemModel) {
                return selectItemModel.selected;
            }
        });
      if (selectItemFound != null) return valueProp ? selectItemFound.value : selectItemFound.description;
      return "";
    }

    /**
     * List object that holds one detail model for setupChildView to read.
     */
    public class SAProfileDetailsObject extends DefaultListObject {
        public SAProfileDetailItemModel mDetailItem;

        public SAProfileDetailsObject(Card parentCard, SAProfileDetailItemModel detailItem) {
            super(parentCard);
            mDetailItem = detailItem;
            init();
        }
    }
}
