/*
 * Shows a list of FilterOption entries as a single- or multi-select checklist and writes each tick
 * straight into the options' selected flags. onCreate reads the intent extras and picks the
 * options list by RequestCode from a sticky EventBus model: ProfileDetails when FilterType is 4,
 * CustomInfoTabs when it is 5 or 6. It then binds that list to an ArrayAdapter. Row taps and
 * checkbox changes both end in the per-option flag, so Done and Cancel return an empty intent and
 * only signal the outcome. The sticky model is removed from the bus in onDestroy once the activity
 * is really finishing.
 */
package jumpforward.feature.zentezo.edit.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import org.apache.commons.collections4.IterableUtils;
import org.greenrobot.eventbus.EventBus;

import recruiting.models.CustomInfoModels;
import recruiting.models.ProfileModels;

public class MainEditSubSelectActivity extends JFBaseActivity {

    /**
     * Rows are bound from options; clearSelections relies on notifyDataSetChanged to redraw the
     * checkboxes from the cleared flags.
     */
    private ArrayAdapter<BaseModels.FilterOption> adapter;
    /**
     * The same list the sticky model holds, and each element's selected flag is the selection
     * state.
     */
    private List<BaseModels.FilterOption> options;

    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Resets every flag but never touches the checkbox widgets; the redraw that follows rebinds
     * each visible row with setChecked(false).
     */
    private void clearSelections() {
        for (BaseModels.FilterOption option : options) {
            option.selected = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first field whose customFieldId equals customFieldId, or null when none does, as
     * IterableUtils.find does.
     */
    private static CustomInfoModels.CustomFieldDefinition findFieldByType(List<CustomInfoModels.CustomFieldDefinition> fields, int customFieldId) {
        return IterableUtils.find(fields, f -> matchesField(customFieldId, f));
    }

    /**
     * FilterType 6 reads the other-info field list and every other type reads the main one.
     * requestCode must be the customFieldId of a field there, since the result's options is read
     * without a check.
     */
    private List<BaseModels.FilterOption> tabOptions(CustomInfoModels.CustomInfoTabs tabs, int requestCode, int type) {

        switch (type) {
            case 6:
                return findFieldByType(tabs.customOtherInfoTabFields, requestCode).options;
            default:
                return findFieldByType(tabs.customInfoTabFields, requestCode).options;
        }
    }

    /**
     * Maps a RequestCode to one options list on the profile. Any code not listed, such as 0 when
     * the extra is missing, falls back to attendanceOptions, the same list as code 21.
     */
    private List<BaseModels.FilterOption> profileOptions(ProfileModels.ProfileDetails model, int requestCode) {

        switch (requestCode) {
            case 18:
                return model.recruitingPeriodOptions;
            case 19:
                return model.phoneUseOptions;
            case 20:
                return model.playerLevelOptions;
            case 21:
                return model.attendanceOptions;
            case 14:
                return model.agencyOptions;
            case 13:
                return model.assistantStatusOptions;
            case 7:
                return model.homeTownOptions;
        }

        return model.attendanceOptions;
    }

    /**
     * Caches the two views of a recycled row so getView skips findViewById after the first
     * inflate.
     */
    static class ViewHolder {
        TextView label;
        CheckBox checkBox;
    }

    private static boolean matchesField(int requestType, CustomInfoModels.CustomFieldDefinition CustomFieldDefinition) {
        return CustomFieldDefinition.customFieldId == requestType;
    }

    private void onCancelClicked(View v) {
        setResult(RESULT_CANCELED, new Intent());
        closeWithAnimation();
    }

    /**
     * Selections already live in the option flags, so the OK result carries an empty intent.
     */
    private void onDoneClicked(View v) {
        setResult(RESULT_OK, new Intent());
        closeWithAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_select_list);
        setupEdgeToEdge(R.id.main_layout);

        boolean isMultiSelect = getIntent().getBooleanExtra("IsMultiSelect", false);
        int requestCode = getIntent().getIntExtra("RequestCode", 0);
        int filterType = getIntent().getIntExtra("FilterType", 0);
        String title = getIntent().getStringExtra("FilterTitle");

        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarView = inflator.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

        actionBarView.findViewById(R.id.actionbar_done).setOnClickListener(v -> onDoneClicked(v));
        actionBarView.findViewById(R.id.actionbar_cancel).setOnClickListener(v -> onCancelClicked(v));

        final TextView actionbarTitle = ((TextView) actionBarView.findViewById(R.id.custom_actionbar_title));
        actionbarTitle.setText(title);

        TextView actionbarDoneText = ((TextView) actionBarView.findViewById(R.id.actionbar_done_text));
        actionbarDoneText.setText("Done");

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        ListView listView = findViewById(R.id.single_select_list);
        // The row click, not the checkbox, drives selection: getView makes the checkbox
        // non-clickable so taps land here.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(isMultiSelect, parent, view, position, id));

        // options is set only for FilterType 4, 5 or 6, so callers pass one of these.
        switch (filterType) {
            case 4:
                EventBus eb = EventBus.getDefault();
                // getStickyEvent returns null when none of that class is posted, so the caller must
                // post it as sticky before each start. It stays posted for a re-created screen
                // until this one finishes.
                ProfileModels.ProfileDetails model = eb.getStickyEvent(ProfileModels.ProfileDetails.class);
                options = profileOptions(model, requestCode);
                break;
            case 5:
            case 6:
                EventBus et = EventBus.getDefault();
                CustomInfoModels.CustomInfoTabs tabs = et.getStickyEvent(CustomInfoModels.CustomInfoTabs.class);
                options = tabOptions(tabs, requestCode, filterType);
                break;
        }

        // Binds each option to a recycled row. ViewHolder is stored as the row's tag and the
        // current option as the checkbox's tag, so the single listener attached at inflate time
        // writes to whichever option the row shows now.
        adapter = new ArrayAdapter<BaseModels.FilterOption>(this, R.layout.select_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                BaseModels.FilterOption option = getItem(position);

                ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.select_list_item, parent, false);

                    viewHolder = new ViewHolder();
                    viewHolder.label = convertView.findViewById(R.id.select_item_label);
                    viewHolder.checkBox = convertView.findViewById(R.id.select_item_checked);

                    // Non-focusable and non-clickable so the ListView item click still fires and
                    // onItemClicked decides how the box changes.
                    viewHolder.checkBox.setFocusable(false);
                    viewHolder.checkBox.setClickable(false);
                    ViewHolder holder = viewHolder;
                    viewHolder.checkBox.setOnCheckedChangeListener((b, c) -> onCheckChanged(holder, b, c));
                    convertView.setTag(viewHolder);
                    viewHolder.checkBox.setTag(option);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                    // Retag on every bind, because a recycled row still carries the option it
                    // showed before.
                    viewHolder.checkBox.setTag(option);
                }

                viewHolder = (ViewHolder) convertView.getTag();
                // Runs after the tag is set so that, if this changes the box, onCheckChanged
                // writes the same value back to this option rather than to the previous one.
                viewHolder.checkBox.setChecked(option.selected);
                viewHolder.label.setText(option.name);

                return convertView;
            }

            // Reads the box's own state, which equals isChecked, and stores it on the tagged
            // option. It fires for setChecked from getView, for toggle and for onItemClicked
            // alike.
            private void onCheckChanged(ViewHolder viewHolder, CompoundButton buttonView, boolean isChecked) {
                BaseModels.FilterOption option = (BaseModels.FilterOption) viewHolder.checkBox.getTag();
                option.selected = buttonView.isChecked();
            }
        };
        adapter.addAll(options);

        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false during a configuration change, so the sticky model stays for the
        // recreated activity. FilterType 4 maps to ProfileDetails and every other type to
        // CustomInfoTabs.
        if (isFinishing()) EventBus.getDefault().removeStickyEvent(getIntent().getIntExtra("FilterType", 0) == 4 ? ProfileModels.ProfileDetails.class : CustomInfoModels.CustomInfoTabs.class);
        super.onDestroy();
    }

    /**
     * Multi-select flips the tapped box. Single-select does nothing on an already ticked row;
     * otherwise it clears all flags and ticks this row. For example, with A selected, tapping B
     * sets A and B false, then sets B true through onCheckChanged.
     */
    private void onItemClicked(boolean isMultiSelect, AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = view.findViewById(R.id.select_item_checked);
        if (isMultiSelect) {
            checkBox.toggle();
        } else {
            if (!checkBox.isChecked()) {
                clearSelections();
                checkBox.setChecked(true);
            }
        }
    }
}
