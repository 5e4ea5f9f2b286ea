/*
 * Shows the mail templates from the sticky MailSettings as a list with thumbnail, name,
 * description and checkbox, and records the choice in each template's selected flag. Row taps
 * drive the checkbox, whose listener writes the flag on the template object stored in the row's
 * tag, so choices land in the same objects the caller posted. Done returns RESULT_OK and Cancel
 * returns RESULT_CANCELED, neither with extras. Tapping a thumbnail opens
 * EmailTemplateWebViewActivity as a preview.
 */
package jumpforward.feature.zentezo.communication.views;

import android.app.Activity;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import org.greenrobot.eventbus.EventBus;

import recruit.models.MailTemplateModels;

public class EmailTemplateSelectActivity
        extends JFBaseActivity {

    /**
     * The adapter and templates both hold the template objects of mailData.templates.
     */
    private ArrayAdapter<MailTemplateModels.MailTemplate> templateAdapter;
    private List<MailTemplateModels.MailTemplate> templates;
    private MailTemplateModels.MailSettings mailData;

    /**
     * Static forwarders that let the anonymous listeners reach private methods through the
     * activity passed in.
     */
    static void closeFromListener(EmailTemplateSelectActivity activity) {
        activity.closeWithAnimation();
    }
    static void previewFromListener(EmailTemplateSelectActivity activity, MailTemplateModels.MailTemplate template) {
        activity.openTemplatePreview(template);
    }
    static void uncheckFromListener(EmailTemplateSelectActivity activity) {
        activity.uncheckAllTemplates();
    }

    private void closeWithAnimation() {
        this.finish();
        this.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    private void openTemplatePreview(MailTemplateModels.MailTemplate item) {
        Intent intent = new Intent(this, EmailTemplateWebViewActivity.class);
        intent.putExtra("BaseName", item.name);
        intent.putExtra("TemplateId", item.templateId);

        this.startActivity(intent);
        this.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Clears every flag, then notifies the adapter so visible rows rebind their checkboxes from
     * the flags.
     */
    private void uncheckAllTemplates() {
        for (MailTemplateModels.MailTemplate template : this.templates) {
            template.selected = false;
        }

        this.templateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_select_list);

        setupEdgeToEdge(R.id.main_layout);

        // Single-select unless the launcher passes IsMultiSelect, which the compose screen does
        // not.
        final boolean multiSelect = getIntent().getBooleanExtra("IsMultiSelect", false);
        getIntent().getIntExtra("RequestCode", 0);
        String title = getIntent().getStringExtra("FilterTitle");

        // Done Cancel custom action bar //

        LayoutInflater mInflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

        View done = mCustomView.findViewById(R.id.actionbar_done);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No extras are set, because the choice travels in the template flags, which the
                // caller reads from its own posted object.
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);

                closeFromListener(EmailTemplateSelectActivity.this);
            }
        });

        View cancel = mCustomView.findViewById(R.id.actionbar_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Flags changed before Cancel are not reverted here; the compose screen leaves its
                // settings untouched on this result.
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);

                closeFromListener(EmailTemplateSelectActivity.this);
            }
        });

        ((TextView) mCustomView.findViewById(R.id.custom_actionbar_title)).setText(title);
        ((TextView) mCustomView.findViewById(R.id.actionbar_done_text)).setText("Done");

        ActionBar actionBar = this.getSupportActionBar();
        // Without an action bar, the Done and Cancel views are never attached.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }

        ListView listView = findViewById(R.id.single_select_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single-select acts only on an unchecked row: it clears all flags, then checks
                // this row, whose listener sets its flag. The rebind requested by the uncheck
                // happens on a later layout pass, when this row's flag is already true. Example:
                // with A checked, tapping B leaves A false and B true; tapping B again changes
                // nothing, so tapping never empties a single-select list.
                if (multiSelect) {
                    ((CheckBox) view.findViewById(R.id.select_item_checked)).toggle(); // toggle checkbox (multi select)
                } else
                {
                    if (!((CheckBox) view.findViewById(R.id.select_item_checked)).isChecked()) {
                        uncheckFromListener(EmailTemplateSelectActivity.this);
                        ((CheckBox) view.findViewById(R.id.select_item_checked)).setChecked(true); // single select
                    }
                }
            }
        });

        templateAdapter = new ArrayAdapter<MailTemplateModels.MailTemplate>(this, R.layout.select_list_image_item) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final MailTemplateModels.MailTemplate item = getItem(position);
                // Views and listeners are created once per row view. Later binds only retag them
                // with the current item.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.select_list_image_item, parent, false);

                    final TemplateItemViewHolder holder = new TemplateItemViewHolder();

                    holder.thumbnail = convertView.findViewById(R.id.select_item_thumbnail);
                    holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MailTemplateModels.MailTemplate template = (MailTemplateModels.MailTemplate)holder.thumbnail.getTag();
                            previewFromListener(EmailTemplateSelectActivity.this, template);
                        }
                    });
                    holder.label = convertView.findViewById(R.id.select_item_label);
                    holder.description = convertView.findViewById(R.id.select_item_description);

                    holder.checkBox = convertView.findViewById(R.id.select_item_checked);
                    // Not focusable or clickable, so taps reach the list's item listener instead
                    // of the box.
                    holder.checkBox.setFocusable(false);
                    holder.checkBox.setClickable(false);
                    holder.checkBox
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView,
                                                             boolean isChecked) {
                                    // Reads the item from the tag rather than a captured one,
                                    // because the row view is reused for other positions.
                                    MailTemplateModels.MailTemplate val = (MailTemplateModels.MailTemplate) holder.checkBox.getTag();
                                    val.selected = buttonView.isChecked();
                                }
                            });

                    convertView.setTag(holder);
                    // Tags are set before setChecked below, so any change it fires writes the flag
                    // of the item now shown.
                    holder.checkBox.setTag(item);
                    holder.thumbnail.setTag(item);
                } else {
                    ((TemplateItemViewHolder) convertView.getTag()).checkBox.setTag(item);
                    ((TemplateItemViewHolder) convertView.getTag()).thumbnail.setTag(item);
                }

                final TemplateItemViewHolder holder = (TemplateItemViewHolder) convertView
                        .getTag();
                // Fires the listener only when the state changes, and the listener then writes
                // back the same value.
                holder.checkBox.setChecked(item.selected);
                holder.label.setText(item.name);
                holder.description.setText(item.description);

                // The URI passes through ServerOverride.rewrite before loading. The image is
                // resized to the thumbnail dimensions and center-cropped without a fade.
                Picasso.with(getContext())
                        .load(app.net.ServerOverride.rewrite(item.thumbnailUri))
                        .noFade()
                        .resizeDimen(R.dimen.select_list_thumbnail_width, R.dimen.select_list_thumbnail_height)
                        .centerCrop()
                        .into(holder.thumbnail);

                return convertView;
            }
        };

        // The caller must post MailSettings as a sticky event before launch. It is only read here,
        // so a re-created screen finds it again; the compose screen, which needs it too when it is
        // re-created, removes it when it finishes. The adapter holds the same template objects as
        // mailData.templates, so checkbox changes land there.
        this.mailData = EventBus.getDefault().getStickyEvent(MailTemplateModels.MailSettings.class);
        final List<MailTemplateModels.MailTemplate> list = this.templates = this.mailData.templates;
        templateAdapter.addAll(list);

        listView.setAdapter(templateAdapter);
    }

    /**
     * Cached row views, stored as the row's tag.
     */
    static class TemplateItemViewHolder {
        RoundedImageView thumbnail;
        TextView label;
        TextView description;
        CheckBox checkBox;
    }

}
