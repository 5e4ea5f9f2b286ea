/*
 * Lists a form's related items read-only, under a custom action bar that shows the intent's title
 * and a cancel button, and lays out each row according to the intent's request code. The items
 * come from the sticky FormState event on the default EventBus, which onDestroy removes once the
 * screen is finishing. Tapping a row opens its value in ProfileWebViewActivity unless the request
 * code is 114, 116 or 117, and the cancel button closes the screen with the pull-out animation.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import recruiting.models.CustomInfoModels;

public class MainRepeatingViewActivity extends JFBaseActivity {

    /**
     * Rows to show, taken from the sticky FormState's relatedItems in onCreate and given to the
     * adapter in one addAll.
     */
    private List<BaseModels.InformationItemModel> items;

    /**
     * Reads the request code when it is constructed, so it must be created once the activity's
     * intent is available, as onCreate does.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        final int requestCode;

        ItemClickListener() {
            this.requestCode = getIntent().getIntExtra("RequestCode", 0);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View child, int position, long id) {
            BaseModels.InformationItemModel model = (BaseModels.InformationItemModel) parent.getItemAtPosition(position);
            // For codes 114, 116 and 117 a tap does nothing; every other code treats the row's
            // value as a URL to open.
            switch (requestCode) {
                case 114:
                case 116:
                case 117:
                    break;
                default:
                    openUrl(model.value);
            }

        }
    }

    /**
     * Holds a row's views in its tag, so a recycled row skips findViewById.
     */
    static class ItemViewHolder {
        TextView label;
        TextView title;
        ActiveIconView icon;
    }

    /**
     * Finishes, then replaces the default exit with the pull-up and pull-out animation pair.
     */
    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    private void openUrl(String originalUrl) {
        String url = originalUrl;
        // Null, empty and whitespace-only values are dropped, so a row without a link does nothing
        // on tap. Any other value goes to the web screen as the ProfileUrl extra.
        if (!StringUtils.isEmpty(url) && !StringUtils.isWhitespace(url)) {
            Intent intent = new Intent(this, ProfileWebViewActivity.class);
            intent.putExtra("ProfileUrl", url);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_select_list);
        setupEdgeToEdge(R.id.main_layout);

        final int requestCode = getIntent().getIntExtra("RequestCode", 0);
        final String title = getIntent().getStringExtra("FilterTitle");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The custom bar holds the cancel button and the title. It is inflated with no parent
        // because the action bar lays it out with the MATCH_PARENT params below.
        View actionBarView = inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

        View closeBtn = actionBarView.findViewById(R.id.actionbar_cancel);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithTransition();
            }
        });

        TextView titleView = actionBarView.findViewById(R.id.custom_actionbar_title);
        titleView.setText(title);

        ActionBar actionBar = getSupportActionBar();

        // With DISPLAY_SHOW_CUSTOM as the only option, the default title and home button are
        // hidden and only the custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));

        ListView mList = findViewById(R.id.single_select_list);
        mList.setOnItemClickListener(new ItemClickListener());

        // The sticky event is only read, so a re-created screen finds it again; it is removed when
        // the screen finishes, so a later screen will not get the same FormState. Other codes leave
        // items unset.
        switch (requestCode) {
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
                CustomInfoModels.FormState state = EventBus.getDefault().getStickyEvent(CustomInfoModels.FormState.class);
                items = state.relatedItems;
                break;
            case 127:
                state = EventBus.getDefault().getStickyEvent(CustomInfoModels.FormState.class);
                items = state.relatedItems;
                break;
        }

        ArrayAdapter<BaseModels.InformationItemModel> adapter =
                new ArrayAdapter<BaseModels.InformationItemModel>(this, R.layout.select_list_item) {

                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {

                        BaseModels.InformationItemModel item = getItem(position);

                        if (convertView == null) {
                            // Rows are inflated from the read-only repeating-field layout; the
                            // select_list_item given to the constructor is not used by this
                            // getView.
                            convertView = LayoutInflater.from(getContext()).inflate(R.layout.select_list_item_readonly_repeating_fields, parent, false);
                            ItemViewHolder viewHolder = new ItemViewHolder();
                            viewHolder.label = convertView.findViewById(R.id.select_item_readonly_label);
                            viewHolder.title = convertView.findViewById(R.id.select_item_readonly_title);
                            viewHolder.icon = convertView.findViewById(R.id.single_select_list_ActionIcon);
                            convertView.setTag(viewHolder);
                        }

                        ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
                        // Each code fills the row differently. 127 shows the name as label under
                        // the screen title, with the icon. 114 and 117 show the value as label and
                        // the name as title. 115 shows the value with the icon under "Links" or
                        // "Links-name". 116 shows the value under the name, or under "Items" when
                        // the name is null. Code 113 sets nothing on the row.
                        switch (requestCode) {
                            case 127:
                                viewHolder.label.setText(item.name);
                                viewHolder.title.setText(title);
                                viewHolder.icon.setVisibility(View.VISIBLE);
                                break;
                            case 114:
                                viewHolder.label.setText(item.value);
                                viewHolder.title.setText(item.name);
                                break;
                            case 115:
                                viewHolder.label.setText(item.value);
                                viewHolder.icon.setVisibility(View.VISIBLE);
                                if (item.name == null) {
                                    viewHolder.title.setText("Links");
                                } else {
                                    viewHolder.title.setText("Links" + "-" + item.name);
                                }
                                break;
                            case 116:
                                viewHolder.label.setText(item.value);
                                if (item.name == null) {
                                    viewHolder.title.setText("Items");
                                } else {
                                    viewHolder.title.setText(item.name);
                                }
                                break;
                            case 117:
                                viewHolder.label.setText(item.value);
                                viewHolder.title.setText(item.name);
                                break;
                        }
                        return convertView;
                    }
                };

        // Items are added after the adapter is built and are shown in their list order.
        adapter.addAll(items);
        mList.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is destroyed only to be re-created, which is the
        // case where the sticky event is kept.
        if (isFinishing()) EventBus.getDefault().removeStickyEvent(CustomInfoModels.FormState.class);
        super.onDestroy();
    }
}
