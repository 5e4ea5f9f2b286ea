/*
 * Edits one verified height or weight entry within custom info tabs. onCreate removes the sticky
 * CustomInfoTabs event into mResponse and deep-copies it with Kryo into mCloneResponse; load
 * builds the rows from that copy, using VerifiedInfoType to pick height or weight and InfoType to
 * pick the field list. For height, tapping the option rows opens MainAddSubSelectActivity after
 * posting the models it reads as sticky events. A RESULT_OK from that screen makes the working
 * copy the new committed state, and a cancel rebuilds the copy from the committed state. Done
 * validates the values, writes them into mResponse, reposts it as a sticky event and finishes with
 * RESULT_OK.
 */
package jumpforward.feature.zentezo.edit.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.esotericsoftware.kryo.Kryo;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.data.AddItem;
import jumpforward.feature.zentezo.api.utils.FilterUtilities;
import recruiting.models.CustomInfoModels;
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class VerifiedInfoEditActivity extends AppCompatActivity {
    private List<AddItem> dataList;
    private ListView mVerifiedItemList;
    /**
     * mResponse is the committed state; mCloneResponse is the working copy that the rows and the
     * selection screen read from.
     */
    private CustomInfoModels.CustomInfoTabs mResponse, mCloneResponse;
    private VerifiedInfoEditAdapter adapter;
    /**
     * These point into the working copy. They are set in load, and the height ones are pointed at
     * the new copy again after a cancel.
     */
    private CustomInfoModels.CustomFieldDefinition mHeightModel, mWeightModel;
    private BaseModels.VerifiedInfoHeight mVerifiedHeight;
    private BaseModels.VerifiedInfoWeight mVerifiedWeight;
    private ProgressBarCircularIndeterminate pBar;
    /**
     * Any value other than 1 or 2 (including the default 0) builds no rows, and submitting then
     * only reposts mResponse unchanged.
     */
    private int mVerifiedInfoType;
    private int mType;

    /**
     * Kryo.copy makes a deep copy, so changes to the working copy's nested objects leave the
     * committed object untouched, and the reverse also holds.
     */
    private static <T> T cloneInfo(T info) {
        Kryo kryo = new Kryo();
        T newInfo;
        newInfo = kryo.copy(info);
        return newInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified_info_edit);
        mVerifiedInfoType = getIntent().getIntExtra("VerifiedInfoType", 0);
        String mTitle = getIntent().getStringExtra("FilterTitle");
        mType = getIntent().getIntExtra("InfoType", 0);
        dataList = new ArrayList<>();
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);
        mVerifiedItemList = findViewById(R.id.edit_list);
        pBar = findViewById(R.id.editProgress);
        ((View) mCustomView.findViewById(R.id.actionbar_cancel)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                // Cancel finishes with RESULT_CANCELED without posting mResponse back as a sticky
                // event.
                ExecuteActivityForResult();
            }
        });
        ((View) mCustomView.findViewById(R.id.actionbar_done)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                submitEditInfo();
            }
        });
        ((TextView) mCustomView.findViewById(R.id.custom_actionbar_title)).setText(mTitle);
        ((TextView) mCustomView.findViewById(R.id.actionbar_done_text)).setText("Done");
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayOptions(16);
        mActionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        adapter = new VerifiedInfoEditAdapter(this, R.layout.custom_add_list_item, dataList, mVerifiedInfoType);
        mVerifiedItemList.setAdapter(adapter);
        mVerifiedItemList.setItemsCanFocus(true);
        mVerifiedItemList.setOnItemClickListener(new VerifiedItemClickListener());
        // removeStickyEvent both returns the event and clears it, so a later lookup of this class
        // finds nothing until submitEditInfo posts it again.
        mResponse = EventBus.getDefault().removeStickyEvent(CustomInfoModels.CustomInfoTabs.class);
        mCloneResponse = cloneInfo(mResponse);
        pBar.setVisibility(View.VISIBLE);
        load();
    }

    private void AnimateListRow(int requestCode) {
        // Turns the adapter position into an index among the visible child views; requestCode
        // equals the row position (0 for height, 2 for precision).
        int firstVisiblePosition = mVerifiedItemList.getFirstVisiblePosition() - mVerifiedItemList.getHeaderViewsCount();
        int wantedChild = requestCode - firstVisiblePosition;
        // A row that is scrolled out of view is not animated.
        if (wantedChild >= 0 && wantedChild < mVerifiedItemList.getChildCount()) {
            final View v = mVerifiedItemList.getChildAt(wantedChild);
            // Slides the row in from one list width to the left back to its resting place.
            ObjectAnimator listRowStart = ObjectAnimator.ofFloat(v, "translationX", new float[]{0 - mVerifiedItemList.getWidth(), 0});
            listRowStart.setDuration(getResources().getInteger(R.integer.row_animate_time_full));
            listRowStart.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Selections accepted on the other screen become the committed state. mHeightModel and
            // mVerifiedHeight still point into the working copy, which is what updateSelections
            // reads.
            mResponse = cloneInfo(mCloneResponse);
            updateSelections();
            AnimateListRow(requestCode);
        }
        if (resultCode == RESULT_CANCELED) {
            // Cancel throws away the working copy's changes by copying the committed state again.
            // The height references must then be pointed into the new copy, since the old objects
            // belong to the discarded one.
            mCloneResponse = cloneInfo(mResponse);
            if (mVerifiedInfoType == 1) {
                List<CustomInfoModels.CustomFieldDefinition> types = mType == 0
                        ? mCloneResponse.customInfoTabFields : mCloneResponse.customOtherInfoTabFields;
                mHeightModel = IterableUtils.find(types, new Predicate<CustomInfoModels.CustomFieldDefinition>() {
                    public boolean evaluate(CustomInfoModels.CustomFieldDefinition p) {
                        return p.customFieldNameId == 92;
                    }
                });
                mVerifiedHeight = mCloneResponse.tortaRexVerified.verifiedHeight;
            }
        }
    }

    private void load() {
        pBar.setVisibility(View.GONE);
        mVerifiedItemList.setVisibility(View.VISIBLE);
        List<CustomInfoModels.CustomFieldDefinition> types;
        // InfoType 0 selects customInfoTabFields, and any other value selects customOtherInfoTabFields. find
        // returns null when no field has the wanted nameType, and the rows below dereference the
        // result.
        if (mType == 0)
            types = mCloneResponse.customInfoTabFields;
        else
            types = mCloneResponse.customOtherInfoTabFields;
        // 1: verified height, 2: verified weight
        switch (mVerifiedInfoType) {
            case 1:
                mHeightModel = IterableUtils.find(types, new Predicate<CustomInfoModels.CustomFieldDefinition>() {
                    public boolean evaluate(CustomInfoModels.CustomFieldDefinition p) {
                        return p.customFieldNameId == 92;
                    }
                });
                mVerifiedHeight = mCloneResponse.tortaRexVerified.verifiedHeight;
                // getSelectedItemProperty with false returns the description of the selected
                // option, or "" when no option is selected.
                dataList.add(new AddItem(true, "Height", getSelectedItemProperty(mHeightModel.options, false), 0));
                dataList.add(new AddItem(true, "Verified", mVerifiedHeight.isVerified, 1));
                dataList.add(new AddItem(true, "Precision", getSelectedItemProperty(mVerifiedHeight.options, false), 2));
                dataList.add(new AddItem(true, "Description", 540672, mVerifiedHeight.vDescription, 3));
                // The adapter is already bound to dataList, so it has to be told that rows were
                // added.
                adapter.notifyDataSetChanged();
                break;
            case 2:
                mWeightModel = IterableUtils.find(types, new Predicate<CustomInfoModels.CustomFieldDefinition>() {
                    public boolean evaluate(CustomInfoModels.CustomFieldDefinition p) {
                        return p.customFieldNameId == 52;
                    }
                });
                mVerifiedWeight = mCloneResponse.tortaRexVerified.verifiedWeight;
                // Weight is a free-text row filled from the field's value, while height is chosen
                // from an option list.
                dataList.add(new AddItem(true, "Weight", 16387, mWeightModel.value, 0));
                dataList.add(new AddItem(true, "Verified", mVerifiedWeight.isVerified, 1));
                dataList.add(new AddItem(true, "Description", 540672, mVerifiedWeight.vDescription, 2));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void updateSelections() {
        // A description is replaced only when at least one option is selected, so an empty
        // selection keeps the previous text. Indexes 0 and 2 are the height and precision rows
        // built by load.
        if (FilterUtilities.getSelectedCount(mHeightModel.options) != 0)
            dataList.get(0).setDescription(getSelectedItemProperty(mHeightModel.options, false));
        if (FilterUtilities.getSelectedCount(mVerifiedHeight.options) != 0)
            dataList.get(2).setDescription(getSelectedItemProperty(mVerifiedHeight.options, false));
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the value (isValue true) or the description of the first selected option. For
     * example, with options A unselected and B selected, it returns B's description, or B's value
     * when isValue is true.
     */
    private String getSelectedItemProperty(List<? extends BaseModels.SelectItemModel> currentList, boolean isValue) {
        BaseModels.SelectItemModel model = IterableUtils.find(currentList, new Predicate<BaseModels.SelectItemModel>() {
            public boolean evaluate(BaseModels.SelectItemModel p) {
                return p.selected;
            }
        });
        if (model != null)
            return isValue ? model.value : model.description;
        else
            return "";
    }

    private class VerifiedItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position,
                                long arg3) {
            // Text-entry rows are edited in place; only other rows go on to SelectItem.
            if (!dataList.get(position).isEditText())
                SelectItem(position);
        }
    }

    private void SelectItem(int position) {
        Intent intent;
        switch (mVerifiedInfoType) {
            case 1:
                // The row's item position chooses the selection; only 0 (height) and 2 (precision)
                // open a screen, so the Verified row does nothing here.
                int selectedType = dataList.get(position).getItemPosition();
                intent = new Intent(this, MainAddSubSelectActivity.class);
                intent.putExtra("FilterType", 3);
                intent.putExtra("IsMultiSelect", false);
                switch (selectedType) {
                    case 0:
                        // The same number is used as the request code, so onActivityResult can
                        // find the row to animate.
                        intent.putExtra("RequestCode", 0);
                        intent.putExtra("FilterTitle", "Height");
                        intent.putExtra("InfoType", mType);
                        ExecuteActivityForResult(intent, 0);
                        break;
                    case 2:
                        intent.putExtra("RequestCode", 2);
                        intent.putExtra("FilterTitle", "Precision");
                        intent.putExtra("InfoType", mType);
                        ExecuteActivityForResult(intent, 2);
                        break;
                }
                break;
        }
    }

    private void submitEditInfo() {
        List<CustomInfoModels.CustomFieldDefinition> types;
        String weight, desc;
        // The field to update is looked up in the committed state, while the option list is taken
        // from mHeightModel in the working copy.
        if (mType == 0)
            types = mResponse.customInfoTabFields;
        else
            types = mResponse.customOtherInfoTabFields;
        switch (mVerifiedInfoType) {
            case 1:
                CustomInfoModels.CustomFieldDefinition model = IterableUtils.find(types, new Predicate<CustomInfoModels.CustomFieldDefinition>() {
                    public boolean evaluate(CustomInfoModels.CustomFieldDefinition p) {
                        return p.customFieldNameId == 92;
                    }
                });
                // Holds the value, not the description, of the selected height option.
                weight = getSelectedItemProperty(mHeightModel.options, true);
                // isEmpty catches null and "", and isWhitespace catches whitespace-only text, so
                // any of these stops the submit with a toast.
                if (StringUtils.isWhitespace(weight) || StringUtils.isEmpty(weight)) {
                    Toast.makeText(this, "Height is Required", Toast.LENGTH_LONG).show();
                    return;
                }
                boolean isVerified = dataList.get(1).getSwitchState();
                String precision;
                desc = "";
                // When Verified is off, precision and description are stored as "" whatever the
                // rows hold.
                if (isVerified) {
                    precision = getSelectedItemProperty(mVerifiedHeight.options, true);
                    desc = StringUtils.defaultString(dataList.get(3).getEditTextValue());
                } else
                    precision = "";
                mResponse.tortaRexVerified.verifiedHeight.isVerified = isVerified;
                mResponse.tortaRexVerified.verifiedHeight.vDescription = desc;
                // The precision choice is stored in verifiedHeight.value.
                mResponse.tortaRexVerified.verifiedHeight.value = precision;
                model.value = weight;
                // The committed field now refers to the working copy's option list object.
                model.options = mHeightModel.options;
                break;
            case 2:
                model = IterableUtils.find(types, new Predicate<CustomInfoModels.CustomFieldDefinition>() {
                    public boolean evaluate(CustomInfoModels.CustomFieldDefinition p) {
                        return p.customFieldNameId == 52;
                    }
                });
                // Weight is read from the free-text row at index 0.
                weight = StringUtils.defaultString(dataList.get(0).getEditTextValue());
                if (StringUtils.isWhitespace(weight) || StringUtils.isEmpty(weight)) {
                    Toast.makeText(this, "Weight is Required", Toast.LENGTH_LONG).show();
                    return;
                }
                isVerified = dataList.get(1).getSwitchState();
                desc = "";
                // When Verified is off, the description is stored as "".
                if (isVerified) {
                    desc = StringUtils.defaultString(dataList.get(2).getEditTextValue());
                }
                mResponse.tortaRexVerified.verifiedWeight.isVerified = isVerified;
                mResponse.tortaRexVerified.verifiedWeight.vDescription = desc;
                model.value = weight;
                break;
        }
        // The edited committed object is published again as a sticky event, so later sticky
        // lookups of this class return it.
        EventBus.getDefault().postSticky(mResponse);
        Intent returnIntent = new Intent();
        // The caller gets back the verified info type (1 or 2) as RequestCode.
        returnIntent.putExtra("RequestCode", mVerifiedInfoType);
        setResult(RESULT_OK, returnIntent);
        ExecuteActivityForResult();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Closes with the slide-down animation; callers set the result first.
     */
    private void ExecuteActivityForResult() {
        finish();
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    private void ExecuteActivityForResult(Intent intent, int requestCode) {
        // 0: height selection, 2: precision selection
        switch (requestCode) {
            case 0:
                // The selection screen reads its models from sticky events. Height needs only the
                // height field, and precision needs both the verified-height entry and the height
                // field.
                EventBus.getDefault().postSticky(mHeightModel);
                break;
            case 2:
                EventBus.getDefault().postSticky(mVerifiedHeight);
                EventBus.getDefault().postSticky(mHeightModel);
                break;
        }
        // The request code comes back in onActivityResult, where it locates the row to animate.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }
}
