/*
 * Lets the user tick any number of FilterOption entries taken from one of eight sticky EventBus
 * filter models. The FilterType extra chooses the model and RequestCode picks the list inside it.
 * Each checkbox change writes into the option's selected flag and refreshes the clear button,
 * which shows the selected count or a prompt and clears every flag when tapped. Done and Cancel
 * return the request code so the caller can tell which list was edited. The model is kept in a
 * field so onDestroy can take that exact sticky event off the bus once the activity finishes.
 */
package jumpforward.feature.zentezo.filter.views;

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

import org.greenrobot.eventbus.EventBus;

import lists.ListUtils;

import recruit.models.RecruitFilterModels;

public class MainFilterSubSelectActivity extends JFBaseActivity {

    /**
     * Serves as both the selection summary and the clear action; updateSummary rewrites its text.
     */
    private TextView clearButton;

    private ArrayAdapter<BaseModels.FilterOption> adapter;
    /**
     * The list held by the sticky model, so the flags set here are the ones that model carries.
     */
    private List<BaseModels.FilterOption> options;

    /**
     * Kept as a field because finishWithResult echoes it back in the result intent.
     */
    private int requestCode;

    // The sticky model the options come from, taken off the bus once this screen finishes.
    private Object model;

    // Reports resultCode together with the request code, replacing any result set before.
    private void finishWithResult(int resultCode) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("RequestCode", requestCode);
        setResult(resultCode, resultIntent);
        finish();
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Only the flags are reset here. The count on the clear button changes as notifyDataSetChanged
     * rebinds rows and setChecked(false) fires onCheckChanged for each box that was ticked.
     */
    private void clearAllSelections() {
        for (BaseModels.FilterOption option : options) {
            option.selected = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds a row's label and checkbox so recycled rows skip the lookups.
     */
    static class ViewHolder {
        TextView label;
        CheckBox checkBox;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_select_list);
        setupEdgeToEdge(R.id.main_layout);

        // Defaults to 0 when absent; each options method below then returns its fallback list.
        requestCode = getIntent().getIntExtra("RequestCode", 0);
        int filterType = getIntent().getIntExtra("FilterType", 0);
        String title = getIntent().getStringExtra("FilterTitle");

        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View actionBarView = inflator.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

        actionBarView.findViewById(R.id.actionbar_done).setOnClickListener(v -> onDoneClicked(v));
        actionBarView.findViewById(R.id.actionbar_cancel).setOnClickListener(v -> onCancelClicked(v));

        final TextView actionbarTitle = ((TextView) actionBarView.findViewById(R.id.custom_actionbar_title));
        actionbarTitle.setText(title);

        final TextView actionbarDoneText = ((TextView) actionBarView.findViewById(R.id.actionbar_done_text));
        actionbarDoneText.setText("Done");

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        ListView listView = findViewById(R.id.multi_select_list);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemToggled(parent, view, position, id));

        clearButton = findViewById(R.id.multi_select_clear);
        clearButton.setOnClickListener(v -> onClearClicked(v));

        // options and model are set only for FilterType 1 to 8, so onDestroy removes the same
        // event that is read here.
        switch (filterType) {
            case 5:
                EventBus et = EventBus.getDefault();
                // Each model must be posted as sticky before this activity starts; getStickyEvent
                // returns null when none of that class exists. It stays posted for a re-created
                // screen until this one finishes.
                RecruitFilterModels.SatTagModels satModels = et.getStickyEvent(RecruitFilterModels.SatTagModels.class);
                model = satModels;
                options = satTagOptions(satModels, requestCode);
                break;
            case 6:
                EventBus et2 = EventBus.getDefault();
                RecruitFilterModels.CostTagModels costModels = et2.getStickyEvent(RecruitFilterModels.CostTagModels.class);
                model = costModels;
                options = costTagOptions(costModels, requestCode);
                break;
            case 7:
                EventBus et3 = EventBus.getDefault();
                RecruitFilterModels.DpModelCriteria dpModels = et3.getStickyEvent(RecruitFilterModels.DpModelCriteria.class);
                model = dpModels;
                options = dpCriteriaOptions(dpModels, requestCode);
                break;
            case 8:
                EventBus et4 = EventBus.getDefault();
                RecruitFilterModels.DpFilterModels dpModelFilters = et4.getStickyEvent(RecruitFilterModels.DpFilterModels.class);
                model = dpModelFilters;
                options = dpFilterOptions(dpModelFilters, requestCode);
                break;
            case 4:
                EventBus et5 = EventBus.getDefault();
                RecruitFilterModels.CasModels casModels = et5.getStickyEvent(RecruitFilterModels.CasModels.class);
                model = casModels;
                options = casOptions(casModels, requestCode);
                break;
            case 2:
                EventBus et6 = EventBus.getDefault();
                RecruitFilterModels.FilterModels filterModels = et6.getStickyEvent(RecruitFilterModels.FilterModels.class);
                model = filterModels;
                options = filterModelOptions(filterModels, requestCode);
                break;
            case 3:
                EventBus et7 = EventBus.getDefault();
                RecruitFilterModels.ClcFilterDataModels clcModels = et7.getStickyEvent(RecruitFilterModels.ClcFilterDataModels.class);
                model = clcModels;
                options = clcOptions(clcModels, requestCode);
                break;
            case 1:
                EventBus et8 = EventBus.getDefault();
                RecruitFilterModels.ProfileSectionModels profileSectionModels = et8.getStickyEvent(RecruitFilterModels.ProfileSectionModels.class);
                model = profileSectionModels;
                options = profileSectionOptions(profileSectionModels, requestCode);
                break;
        }

        // Binding a row retags its checkbox with the current option before setChecked. The
        // listener attached at inflate time then writes to the option the row shows now, not the
        // one it showed before recycling.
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

                    // Not focusable, so row taps still reach the ListView. The box stays
                    // clickable, and a direct tap changes it just as onItemToggled does.
                    viewHolder.checkBox.setFocusable(false);
                    ViewHolder holder = viewHolder;
                    viewHolder.checkBox.setOnCheckedChangeListener((b, c) -> onCheckChanged(holder, b, c));
                    convertView.setTag(viewHolder);
                    viewHolder.checkBox.setTag(option);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                    viewHolder.checkBox.setTag(option);
                }

                viewHolder = (ViewHolder) convertView.getTag();
                // May fire onCheckChanged, which then writes the same value back and refreshes the
                // summary.
                viewHolder.checkBox.setChecked(option.selected);
                viewHolder.label.setText(option.name);

                return convertView;
            }

            // Runs for direct taps, row toggles and rebinds alike, keeping the flag and the
            // summary in step with the box.
            private void onCheckChanged(ViewHolder viewHolder, CompoundButton buttonView, boolean isChecked) {
                BaseModels.FilterOption option = (BaseModels.FilterOption) viewHolder.checkBox.getTag();
                option.selected = buttonView.isChecked();

                updateSummary();
            }
        };
        adapter.addAll(options);
        // Sets the initial text before any box changes, so preset flags are counted right away.
        updateSummary();

        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Skipped during configuration changes so the recreated activity can read the same model
        // again.
        if (isFinishing()) EventBus.getDefault().removeStickyEvent(model);
        super.onDestroy();
    }

    /**
     * Formats the value from ListUtils.countSelected: 3 gives "CLEAR - 3 item(s) selected" and 0
     * gives "Tap to Select".
     */
    private void updateSummary() {
        if (ListUtils.countSelected(options) != 0) {
            clearButton.setText(String.format("CLEAR - %s item(s) selected", ListUtils.countSelected(options)));
        } else {
            clearButton.setText("Tap to Select");
        }
    }

    /**
     * Each mapper returns one list from its model by request code, with a fallback list for
     * unknown codes. Here codes 4, 5 and 6 pick positions, stats and sports, and anything else
     * returns the tags.
     */
    private List<BaseModels.FilterOption> casOptions(RecruitFilterModels.CasModels models, int requestCode) {
        switch (requestCode) {
            case 5:
                return models.psStats;
            case 6:
                return models.casSports;
            case 4:
                return models.rpPositions;
        }
        return models.tags;
    }

    /**
     * Codes 2, 6 and 11 to 14 pick a list; any other code, 0 included, returns tags.
     */
    private List<BaseModels.FilterOption> filterModelOptions(RecruitFilterModels.FilterModels models, int requestCode) {
        switch (requestCode) {
            case 11:
                return models.hsCoaches;
            case 13:
                return models.hsCodes;
            case 12:
                return models.hsStates;
            case 14:
                return models.hsCategories;
            case 6:
                return models.hsTypes;
            case 2:
                return models.rankCodes;
        }
        return models.tags;
    }

    private List<BaseModels.FilterOption> clcOptions(RecruitFilterModels.ClcFilterDataModels models, int requestCode) {
        switch (requestCode) {
            case 9:
                return models.clsSchools;
            case 8:
                return models.clcOrgs;
            case 10:
                return models.clcIds;
            case 11:
                return models.clcTypes;
        }
        return models.tags;
    }

    /**
     * Nine codes map to lists, and unknown codes get states rather than tags, which sit under code
     * 11 here.
     */
    private List<BaseModels.FilterOption> profileSectionOptions(RecruitFilterModels.ProfileSectionModels models, int requestCode) {
        switch (requestCode) {
            case 5:
                return models.ratings;
            case 6:
                return models.recruitedPositions;
            case 7:
                return models.positions;
            case 8:
                return models.communicationStatuses;
            case 9:
                return models.customOptions;
            case 10:
                return models.graduationYears;
            case 11:
                return models.tags;
            case 12:
                return models.events;
            case 2:
                return models.coaches;
        }
        return models.states;
    }

    private List<BaseModels.FilterOption> satTagOptions(RecruitFilterModels.SatTagModels models, int requestCode) {
        switch (requestCode) {
            case 4:
                return models.saYearTypes;
            case 6:
                return models.saSports;
        }
        return models.tags;
    }

    private List<BaseModels.FilterOption> costTagOptions(RecruitFilterModels.CostTagModels models, int requestCode) {
        switch (requestCode) {
            case 4:
                return models.costTypes;
            case 5:
                return models.costCategories;
            case 6:
                return models.costSports;
        }
        return models.tags;
    }

    /**
     * Same code mapping as dpFilterOptions, applied to a different model type; unknown codes
     * return dpSearchTerms.
     */
    private List<BaseModels.FilterOption> dpCriteriaOptions(RecruitFilterModels.DpModelCriteria models, int requestCode) {
        switch (requestCode) {
            case 4:
                return models.dpUnitTypes;
            case 5:
                return models.dpFilterSets;
        }
        return models.dpSearchTerms;
    }

    private void onClearClicked(View v) {
        clearAllSelections();
    }

    /**
     * Toggling the box fires onCheckChanged, which updates the flag and the summary. It is static
     * because it uses only the tapped view.
     */
    private static void onItemToggled(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = view.findViewById(R.id.select_item_checked);
        checkBox.toggle();
    }

    private List<BaseModels.FilterOption> dpFilterOptions(RecruitFilterModels.DpFilterModels models, int requestCode) {
        switch (requestCode) {
            case 4:
                return models.dpUnitTypes;
            case 5:
                return models.dpFilterSets;

        }
        return models.dpSearchTerms;
    }

    /**
     * The result that counts is the one finishWithResult sets, which also carries the request
     * code.
     */
    private void onCancelClicked(View v) {
        setResult(RESULT_CANCELED, new Intent());
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * Returns OK with the request code; the selections travel in the options' flags, not in the
     * intent.
     */
    private void onDoneClicked(View v) {
        setResult(RESULT_OK, new Intent());
        finishWithResult(RESULT_OK);
    }
}
