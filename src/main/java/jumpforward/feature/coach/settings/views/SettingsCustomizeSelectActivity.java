/*
 * Lets the user pick fields from a checkable list, then hands the choice to
 * SettingsReorderSelectedActivity. The CustomizableInfoModel arrives as a sticky EventBus event,
 * is removed on arrival and deep-copied with Kryo. Only the copy is bound to the list and changed
 * by checkbox taps. Next needs at least one selection; it posts the copy as a sticky event and
 * starts the reorder screen with the same extras. When that screen returns RESULT_OK, the sticky
 * model is posted again and this screen finishes with RESULT_OK, while Cancel finishes with
 * RESULT_CANCELED.
 */
package jumpforward.feature.coach.settings.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import androidx.appcompat.app.AppCompatActivity;

import com.esotericsoftware.kryo.Kryo;

import java.util.List;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.settings.data.SettingsModels.CustomizableInfoModel;
import jumpforward.feature.coach.settings.data.SettingsModels.SelectableInfoModel;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.greenrobot.eventbus.EventBus;

public class SettingsCustomizeSelectActivity extends AppCompatActivity {
    private int requestCode;
    private int columnType;
    private String title;
    private ArrayAdapter<SelectableInfoModel> adapter;
    private TextView mCustomSelectClear;
    private CustomizableInfoModel dataModel;
    /**
     * This working copy is bound to the adapter, so checkbox changes never reach the instance held
     * in dataModel.
     */
    private CustomizableInfoModel clonedDataModel;
    private AlertDialog mDialog;

    /**
     * Used for both the Next check and the clear button text.
     */
    private static int getSelectedCount(List<SelectableInfoModel> items) {
        return CollectionUtils.countMatches(items, new Predicate<SelectableInfoModel>() {
            @Override
            public boolean evaluate(SelectableInfoModel item) {
                return item.selected;
            }
        });
    }

    private static CustomizableInfoModel cloneDataModel(CustomizableInfoModel model) {
        Kryo kryo = new Kryo();
        return kryo.copy(model);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_select_list);

        // Passed unchanged to the reorder screen, and used as the request code when starting it.
        requestCode = getIntent().getIntExtra("RequestCode", 0);

        columnType = getIntent().getIntExtra("FilterType", 0);
        title = getIntent().getStringExtra("FilterTitle");

        LayoutInflater mInflaterBack = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mCustomViewBack = mInflaterBack.inflate(R.layout.actionbar_custom_view_apply_cancel, null);
        View viewDoneBack = mCustomViewBack.findViewById(R.id.actionbar_done);
        viewDoneBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With nothing selected, the dialog stops the user from moving on. Otherwise the
                // copy is posted before the next screen starts, so it is already waiting there as
                // a sticky event.
                if (getSelectedCount(clonedDataModel.selectableItems) == 0) {
                    mDialog.show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), SettingsReorderSelectedActivity.class);
                    intent.putExtra("FilterType", columnType);
                    intent.putExtra("FilterTitle", title);
                    intent.putExtra("RequestCode", requestCode);
                    EventBus.getDefault().postSticky(clonedDataModel);
                    ExecuteActivityForResult(intent, requestCode);
                }
            }
        });

        View viewCancelBack = mCustomViewBack.findViewById(R.id.actionbar_cancel);
        viewCancelBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED, new Intent());
                ExecuteActivityForResult();
            }
        });

        TextView mCustomTitleBack = mCustomViewBack.findViewById(R.id.custom_actionbar_title);
        mCustomTitleBack.setText(title);

        TextView mCustomButtonBack = mCustomViewBack.findViewById(R.id.actionbar_done_text);
        mCustomButtonBack.setText("Next");

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setCustomView(mCustomViewBack, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }

        final ListView listView = findViewById(R.id.multi_select_list);

        // Bind a click listener to the list view
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the checkbox fires its change listener, which updates the bound item
                // and the clear button, so row taps and checkbox taps take the same path.
                CheckBox item = view.findViewById(R.id.select_item_checked);
                item.toggle();
            }
        });

        mDialog = new AlertDialog.Builder(SettingsCustomizeSelectActivity.this)
                .setTitle("")
                .setMessage("Please select fields!")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();

        // This view must be found before updateClearButton first runs below, because that method
        // writes to it.
        mCustomSelectClear = findViewById(R.id.multi_select_clear);
        mCustomSelectClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearSelection();
            }
        });

        // Removing the sticky event means a later launch without a fresh post finds nothing and
        // closes at once with RESULT_CANCELED.
        dataModel = EventBus.getDefault().removeStickyEvent(CustomizableInfoModel.class);
        if (dataModel == null) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return;
        }
        clonedDataModel = cloneDataModel(dataModel);

        // Setup our adapter
        adapter = new ArrayAdapter<SelectableInfoModel>(this, R.layout.select_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                SelectableInfoModel rowItem = getItem(position);

                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.select_list_item, parent, false);
                    holder = new ViewHolder();
                    holder.itemName = convertView.findViewById(R.id.select_item_label);
                    holder.checkbox = convertView.findViewById(R.id.select_item_checked);
                    // The checkbox is made not focusable so the ListView still receives row clicks
                    // for the item click listener.
                    holder.checkbox.setFocusable(false);
                    holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // buttonView is this row's checkbox, tagged with its current item
                            SelectableInfoModel selectableItem = (SelectableInfoModel) buttonView.getTag();
                            selectableItem.selected = buttonView.isChecked();
                            updateClearButton();
                        }
                    });
                    convertView.setTag(holder);
                    // The tag is set to the row's current item on every bind, before setChecked
                    // below. The change listener fired by setChecked then writes to this item, not
                    // to the one the recycled view showed before.
                    holder.checkbox.setTag(rowItem);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    holder.checkbox.setTag(rowItem);
                }

                holder = (ViewHolder) convertView.getTag();
                holder.checkbox.setChecked(rowItem.selected);
                holder.itemName.setText(rowItem.fieldNameDescription);

                return convertView;
            }
        };

        // The adapter holds the copy's own item objects, so clearSelection can change them in
        // place and only needs notifyDataSetChanged.
        if (clonedDataModel.selectableItems != null && clonedDataModel.selectableItems.size() > 0) {
            adapter.addAll(clonedDataModel.selectableItems);
        }
        // Sets the initial clear button text from any selections already present in the copy.
        updateClearButton();
        AdapterView adapterView = (AdapterView)listView;
        adapterView.setAdapter(adapter);
    }

    /**
     * Clears every selected flag in the copy, then refreshes the label and the rows, whose
     * checkboxes are bound again from the flags.
     */
    private void clearSelection() {
        if (clonedDataModel.selectableItems != null) {
            for (SelectableInfoModel item : clonedDataModel.selectableItems) {
                item.selected = false;
            }
        }

        updateClearButton();
        adapter.notifyDataSetChanged();
    }

    private void updateClearButton() {
        if (getSelectedCount(clonedDataModel.selectableItems) != 0) {
            // With 3 items selected, this reads CLEAR - 3 item(s) selected.
            mCustomSelectClear.setText(String.format("CLEAR - %s item(s) selected", getSelectedCount(clonedDataModel.selectableItems)));
        } else if (getSelectedCount(clonedDataModel.selectableItems) == 0) {
            mCustomSelectClear.setText("Tap to Select");
        } else { // catch-all
            mCustomSelectClear.setText("Tap to Select");
        }
    }

    /**
     * Both overloads play the same pull animations; this one opens a child screen, and the other
     * finishes this one.
     */
    private void ExecuteActivityForResult(Intent intent, int reqCode) {
        startActivityForResult(intent, reqCode);
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    private void ExecuteActivityForResult() {
        finish();
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes leave this screen open with the current selections, so the user can
        // change them and press Next again.
        if (resultCode == RESULT_OK) {
            // Takes the sticky CustomizableInfoModel present at this point and posts it again, so
            // it stays available after this screen finishes.
            dataModel = EventBus.getDefault().removeStickyEvent(CustomizableInfoModel.class);
            EventBus.getDefault().postSticky(dataModel);
            // Returns the launching intent, with its extras, as the result data.
            setResult(RESULT_OK, getIntent());
            ExecuteActivityForResult();
        }
    }

    private static class ViewHolder {
        TextView itemName;
        CheckBox checkbox;
    }
}
