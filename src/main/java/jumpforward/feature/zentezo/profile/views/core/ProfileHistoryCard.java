/*
 * Shows a profile's history as one card of rows, each with a date, description, author line,
 * caption, type icon and an optional action icon. The card starts with no rows, because
 * initChildren returns null. updateProfileHistory then replaces the adapter's contents with one
 * row per history entry, flattening the date-keyed groups. setupChildView picks the icons from
 * itemType. ProfileHistoryObject makes four item types tappable: a tap posts the item as a sticky
 * EventBus event and opens HistoryViewActivity.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.prototypes.LinearListView;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.profile.data.TortaRexHistoryModels;
import app.dialog.IconGlyph;

import org.greenrobot.eventbus.EventBus;

public class ProfileHistoryCard extends CardWithList {

    public ProfileHistoryCard(Context context) {
        super(context);
    }

    @Override
    protected void initCard() {
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    protected List<ListObject> initChildren() {
        return null;
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {
        TextView historyTitle = convertView.findViewById(R.id.history_title);
        TextView historyDescriptionOne = convertView.findViewById(R.id.history_description_one);
        TextView historyDescriptionTwo = convertView.findViewById(R.id.history_description_two);
        TextView historyDate = convertView.findViewById(R.id.history_date);
        ImageView historyIcon = convertView.findViewById(R.id.history_icon);
        ImageView actionIcon = convertView.findViewById(R.id.history_action_icon);

        final ProfileHistoryObject mHistory = (ProfileHistoryObject) object;

        // Hidden first because the checks below only ever turn the icon on, so each row starts
        // without it.
        actionIcon.setVisibility(View.GONE);

        // Email items show their delivery state: a cross for bounced, opted out or spammed, a check for opened
        if (mHistory.mHistoryItem.otherDataItems != null &&
                (mHistory.mHistoryItem.itemType == 0x0C || mHistory.mHistoryItem.itemType == 0x05)) {
            // Boolean.parseBoolean is true only for 'true' in any letter case, so 'TRUE' counts
            // while '1' or 'yes' do not; any one of the three failure flags wins over EmailOpened.
            if (mHistory.mHistoryItem.otherDataItems.get("EmailBounced") != null && Boolean.parseBoolean(mHistory.mHistoryItem.otherDataItems.get("EmailBounced")) ||
                    mHistory.mHistoryItem.otherDataItems.get("EmailOptedOut") != null && Boolean.parseBoolean(mHistory.mHistoryItem.otherDataItems.get("EmailOptedOut")) ||
                    mHistory.mHistoryItem.otherDataItems.get("EmailSpammed") != null && Boolean.parseBoolean(mHistory.mHistoryItem.otherDataItems.get("EmailSpammed"))) {
                actionIcon.setImageDrawable(IconGlyph.ic_cross_r.getDrawable(getContext(), 20, R.color.redCircleWithCross));
                actionIcon.setVisibility(View.VISIBLE);
            } else if (mHistory.mHistoryItem.otherDataItems.get("EmailOpened") != null && Boolean.parseBoolean(mHistory.mHistoryItem.otherDataItems.get("EmailOpened"))) {
                actionIcon.setImageDrawable(IconGlyph.ic_check_r.getDrawable(getContext(), 20, R.color.checkRoundedGreen));
                actionIcon.setVisibility(View.VISIBLE);
            }
        }

        // The arrow types differ from the two email types checked above, so only one of the two
        // blocks can set the icon for a row.
        if (mHistory.mHistoryItem.itemType == 0x06 ||
                mHistory.mHistoryItem.itemType == 0x01 ||
                mHistory.mHistoryItem.itemType == 0x07) {
            actionIcon.setImageDrawable(IconGlyph.ic_angle_right.getDrawable(getContext(), 20, R.color.angleRightGray));
            actionIcon.setVisibility(View.VISIBLE);
        }

        historyDate.setText(mHistory.mHistoryItem.itemDate);
        historyTitle.setText(mHistory.mHistoryItem.itemDescription);
        // The author line always carries the 'By: ' prefix in front of userName.
        historyDescriptionOne.setText(String.format("By: %s", mHistory.mHistoryItem.usersDescription));
        historyDescriptionTwo.setText(mHistory.mHistoryItem.secondLineCaption);

        // 0x08 and 0x09 share the forms icon, 0x05 and 0x0C share the emails icon, and any type
        // without a case gets the blank drawable.
        switch (mHistory.mHistoryItem.itemType) {
            case 0x0B:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_prospect_added));
                break;
            case 0x02:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_evals));
                break;
            case 0x0A:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_skill_evals));
                break;
            case 0x01:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_notes));
                break;
            case 0x0C:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_emails));
                break;
            case 0x08:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_forms));
                break;
            case 0x09:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_forms));
                break;
            case 0x03:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_contacts));
                break;
            case 0x04:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_correspondences));
                break;
            case 0x05:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_emails));
                break;
            case 0x06:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_calls));
                break;
            case 0x07:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.history_texts));
                break;
            default:
                historyIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.blank));
                break;
        }

        return convertView;
    }

    /**
     * Each HistoryCoreModel is a group whose historyKey becomes the date of every item in it.
     * Example: groups with 3 and 2 values give 5 rows, and the first three show the first group's
     * key. The adapter is cleared and notified before the rows are built, then notified again
     * after addAll.
     */
    public void updateProfileHistory(List<TortaRexHistoryModels.HistoryCoreModel> historyItems) {
        getLinearListAdapter().clear();

        notifyDataSetChanged();

        List<ListObject> mObjects = new ArrayList<ListObject>();

        for (TortaRexHistoryModels.HistoryCoreModel histCore : historyItems) {
            for (TortaRexHistoryModels.HistoryItemDataModel item : histCore.historyValues) {
                TortaRexHistoryModels.ProfileHistoryItemModel summary = new TortaRexHistoryModels.ProfileHistoryItemModel();
                summary.itemDate = histCore.historyKey;
                summary.itemDescription = item.itemDescription;
                summary.itemType = item.itemType;
                summary.usersDescription = item.userName;
                summary.secondLineCaption = item.secondLineCaption;
                summary.otherDataItems = item.otherDataItems;

                mObjects.add(new ProfileHistoryObject(this, summary));
            }
        }

        getLinearListAdapter().addAll(mObjects);
        notifyDataSetChanged();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_profile_history_inner_main;
    }

    /**
     * Wraps one history item; its tap handler is decided once, in the constructor, from the item
     * type.
     */
    public class ProfileHistoryObject extends DefaultListObject {

        public TortaRexHistoryModels.ProfileHistoryItemModel mHistoryItem;

        public ProfileHistoryObject(Card parentCard, TortaRexHistoryModels.ProfileHistoryItemModel historyItem) {
            super(parentCard);
            mHistoryItem = historyItem;
            init();
        }

        private void init() {

            // Only these four types get a tap handler; every other type is display-only.
            if (mHistoryItem.itemType == 0x06 ||
                    mHistoryItem.itemType == 0x01 ||
                    mHistoryItem.itemType == 0x05 ||
                    mHistoryItem.itemType == 0x07) {
                this.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(LinearListView parent, View view, int position, ListObject object) {
                        // Posted sticky so the item is still held by EventBus after this tap
                        // returns and HistoryViewActivity starts.
                        EventBus.getDefault().postSticky(mHistoryItem);

                        Intent intent = new Intent(getContext(), HistoryViewActivity.class);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }
}
