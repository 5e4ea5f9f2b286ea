/*
 * Shows the email part of a profile as a list card with three row kinds: one workflow-notification
 * switch row, one row per contact email, and one add-email row. updateCard wraps the shared
 * ProfileInfoDataModel in row objects, and setupChildView binds each row. The row handlers write
 * edits straight back into mData: the email text, the preferred flag, the type, removals,
 * additions and the switch. Changes to the list's shape go through forceUpdate, which re-inits the
 * card and rebuilds every row from mData. updateCard must have run before any row is bound,
 * because binding reads mData.
 */
package jumpforward.feature.fenrovan.myprofile.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels;
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;

public class MyProfileEmailInfoCard extends CardWithList {

    /**
     * Type id given to each email created by the add button.
     */
    private static final int DEFAULT_EMAIL_TYPE = 1;

    /**
     * The constructor casts the context, so it must be an AppCompatActivity or construction fails
     * with ClassCastException. The activity supplies resources and the support fragment manager
     * for the type picker.
     */
    private AppCompatActivity mContext;
    /**
     * Set by updateCard and mutated in place by every row handler, so whoever passed it in sees
     * the edits without a copy step.
     */
    private MyProfileModels.ProfileInfoDataModel mData;

    public MyProfileEmailInfoCard(Context context) {
        super(context);
        this.mContext = (AppCompatActivity) context;
    }

    @Override
    protected CardHeader initCardHeader() {
        // The card has no header.
        return null;
    }

    @Override
    protected void initCard() {
        //Set Swipe
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    protected List<ListObject> initChildren() {
        // No rows exist at init time; updateCard supplies them later.
        return null;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_my_profile_email_info_main;
    }

    @Override
    public View setupChildView(int position, ListObject object, View convertView, ViewGroup parent) {
        // Create ViewHolder

        MyProfileEmailInfoCard.ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();

            holder.contactEmailLayout = convertView.findViewById(R.id.email_address_layout);
            holder.workflowEmailLayout = convertView.findViewById(R.id.email_workflow_notification_layout);
            holder.addEmailAddrLayout = convertView.findViewById(R.id.add_email_address_layout);

            holder.emailTypeLayout = convertView.findViewById(R.id.email_type_layout);
            holder.emailEditText = convertView.findViewById(R.id.emailEditText);


            // workflow email
            holder.notificationSwitch = convertView.findViewById(R.id.email_workflow_notification_switch);

            // contactEmail
            holder.removeEmailBtn = convertView.findViewById(R.id.remove_email_button);
            holder.defaultEmailBtn = convertView.findViewById(R.id.default_email_button);

            // addEmail
            holder.addEmailBtn = convertView.findViewById(R.id.add_email_button);
            holder.emailType = convertView.findViewById(R.id.info_label);

            convertView.setTag(holder);
        }

        MyEmailItemModel mItem = ((EmailDetailsObject) object).mItem;
        // Row kinds: 1 is a contact email, 2 is the workflow switch and 3 is the add row. Each
        // case shows one section and hides the other two, and any other value hides all three.
        switch (mItem.itemType) {
            case 1:
                holder.contactEmailLayout.setVisibility(View.VISIBLE);
                holder.workflowEmailLayout.setVisibility(View.GONE);
                holder.addEmailAddrLayout.setVisibility(View.GONE);
                break;
            case 2:
                holder.contactEmailLayout.setVisibility(View.GONE);
                holder.workflowEmailLayout.setVisibility(View.VISIBLE);
                holder.addEmailAddrLayout.setVisibility(View.GONE);
                holder.notificationSwitch.setChecked(mItem.receiveWorkflowNotification);
                break;
            case 3:
                holder.contactEmailLayout.setVisibility(View.GONE);
                holder.workflowEmailLayout.setVisibility(View.GONE);
                holder.addEmailAddrLayout.setVisibility(View.VISIBLE);
                break;
            default:
                holder.contactEmailLayout.setVisibility(View.GONE);
                holder.workflowEmailLayout.setVisibility(View.GONE);
                holder.addEmailAddrLayout.setVisibility(View.GONE);
                break;
        }

        if (mItem.itemType == 1) {
            // Row 0 is always the workflow row, so contact rows start at position 1. For example,
            // position 3 maps to emails index 2. This depends on the row order built in
            // updateCard.
            final BaseModels.EmailModel model = mData.emails.get(position - 1);
            // Rows are recycled, so the watcher left from an earlier bind must be detached before
            // the text is set; otherwise that text, and typing here, would also write into another
            // row's EmailModel.
            if(holder.watcher != null) {
                holder.emailEditText.removeTextChangedListener(holder.watcher);
            }
            holder.emailEditText.setText(mItem.email);
            // The watcher writes every change into the EmailModel itself, not into mItem, which is
            // only a snapshot taken when the rows were built.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    model.email = s.toString();
                }
            };
            holder.emailEditText.addTextChangedListener(holder.watcher);
            // setup make-default button
            holder.defaultEmailBtn.setText(
                    mItem.preferred ?
                            R.string.my_profile_button_default : R.string.my_profile_button_make_default);
            if (mItem.preferred) {
                holder.defaultEmailBtn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_fill_button));
                holder.defaultEmailBtn.setTextColor(mContext.getResources().getColor(R.color.JFWhite));
            } else {
                holder.defaultEmailBtn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_rec));
                holder.defaultEmailBtn.setTextColor(mContext.getResources().getColor(R.color.JFBlack));
            }
            holder.defaultEmailBtn.setOnClickListener((View view) ->{
                // Clicking the email that is already preferred does nothing. Otherwise every flag
                // is cleared before this one is set, so exactly one email ends up preferred, and
                // then the rows are rebuilt so all buttons show the new state.
                if (!model.preferred) {
                    IterableUtils.forEach(this.mData.emails, e -> e.preferred = false);
                    model.preferred = true;
                    forceUpdate(mData);
                }
            });

            // The label is looked up by matching type keys against the snapshot's emailType, which
            // was copied from typeId. If no key matches, the first type's label is shown, so
            // emailTypes must be non-empty or get(0) throws.
            BaseModels.KeyValueModel type = IterableUtils.find(mData.emailTypes, info -> info.key == mItem.emailType);
            String defaultText = mData.emailTypes.get(0).value;
            holder.emailType.setText(
                    type != null ? type.value : defaultText
            );

            // The only remaining email cannot be removed: its button is disabled and drawn in the
            // disabled colours.
            if(mData.emails.size() == 1) {
                holder.removeEmailBtn.setEnabled(false);
                holder.removeEmailBtn.setBackground(mContext.getResources().getDrawable(R.drawable.light_red_rec_button));
                holder.removeEmailBtn.setTextColor(mContext.getResources().getColor(R.color.disable_button_red));
            } else {
                holder.removeEmailBtn.setEnabled(true);
                holder.removeEmailBtn.setBackground(mContext.getResources().getDrawable(R.drawable.red_rec_button));
                holder.removeEmailBtn.setTextColor(mContext.getResources().getColor(R.color.JFRed));
                holder.removeEmailBtn.setOnClickListener((View view) -> {
                    // The preferred flag is read before removal. If the removed email was the
                    // default, the first remaining one takes over. For example, removing A from
                    // [A(preferred), B] leaves B preferred.
                    boolean preferred = model.preferred;
                    mData.emails.remove(model);
                    if(preferred && mData.emails.size() > 0) {
                        mData.emails.get(0).preferred = true;
                    }
                    forceUpdate(mData);
                });
            }

            holder.emailTypeLayout.setOnClickListener((View view) -> {
                // Each type becomes a selectable item whose value is its key as a string, and the
                // row's current type is marked as selected. On selection the string is parsed back
                // into typeId. A null selection changes nothing.
                List<BaseModels.SelectItemModel> result = new ArrayList<>();
                IterableUtils.forEach(mData.emailTypes, t -> {
                    BaseModels.SelectItemModel temp =
                        new BaseModels.SelectItemModel();
                    temp.value = Integer.toString(t.key);
                    temp.description = t.value;
                    temp.selected =  t.key == mItem.emailType;

                    result.add(temp);
                });
                SingleSelectDialogFragment.newInstance()
                    .setDataList(result)
                    .setOnSelectListener(item -> {
                        if(item != null) {
                            model.typeId = Integer.parseInt(item.value);
                            forceUpdate(mData);
                        }
                    })
                    .show(mContext.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
            });
        } if (mItem.itemType == 2) {
            // The switch writes straight to mData without rebuilding, because no other row depends
            // on it.
            holder.notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                mData.receiveWorkflowNotification = isChecked;
            });
        }

        if (mItem.itemType == 3) {
            holder.addEmailBtn.setOnClickListener((View view) -> {
                // A new email starts empty, and it is marked preferred only when the list was
                // empty, so the first email added becomes the default. An empty address is later
                // reported by the fragment's validation.
                BaseModels.EmailModel temp = new BaseModels.EmailModel();
                temp.email = "";
                temp.preferred = mData.emails.size() < 1;
                temp.typeId = DEFAULT_EMAIL_TYPE;

                mData.emails.add(temp);
                forceUpdate(mData);
            });
        }

        return convertView;
    }

    /**
     * Re-initialising first lets updateCard rebuild the rows from the current mData after the list
     * has been structurally edited.
     */
    private void forceUpdate(MyProfileModels.ProfileInfoDataModel model) {
        this.init();
        this.updateCard(model);
    }


    /////////////////////// HOLDER ////////////////////////////

    private class ViewHolder {
        RelativeLayout contactEmailLayout;
        RelativeLayout workflowEmailLayout;
        LinearLayout addEmailAddrLayout;

        RelativeLayout emailTypeLayout;
        EditText emailEditText;
        TextWatcher watcher;

        // workflow
        Switch notificationSwitch;

        // contactEmail
        Button  removeEmailBtn;
        Button  defaultEmailBtn;

        // addEmail
        Button  addEmailBtn;
        TextView emailType;
    }

    /**
     * Snapshot of one row; which fields matter depends on itemType.
     */
    private class MyEmailItemModel {

        private int id;
        private int itemType;
        private String email;
        private boolean preferred;
        private boolean receiveWorkflowNotification;
        private int emailType;
    }

    /**
     * List entry that carries one row snapshot to setupChildView.
     */
    public class EmailDetailsObject extends DefaultListObject {
        public MyEmailItemModel mItem;

        public EmailDetailsObject(Card parentCard, MyEmailItemModel item) {
            super(parentCard);
            this.mItem = item;
        }
    }

    /**
     * Rows are built in a fixed order: the workflow row, then the emails in list order, then the
     * add row. With two emails this gives four rows, and positions 1 and 2 map to emails 0 and 1.
     */
    public void updateCard(MyProfileModels.ProfileInfoDataModel data) {
        this.mData = data;
        List<ListObject> items = new ArrayList<>();

        MyEmailItemModel workflowEmailItem = new MyEmailItemModel();

        workflowEmailItem.itemType = 2;
        workflowEmailItem.receiveWorkflowNotification = data.receiveWorkflowNotification;
        items.add(new EmailDetailsObject(this, workflowEmailItem));

        // Contact Info
        IterableUtils.forEach(data.emails, (BaseModels.EmailModel model) -> {
            MyEmailItemModel item = new MyEmailItemModel();
            item.id = model.id;
            item.itemType = 1;
            item.email = model.email;
            item.emailType = model.typeId;
            item.preferred = model.preferred;

            items.add(new EmailDetailsObject(this, item));
        });

        // Add Section
        MyEmailItemModel addSpecificSectionItem = new MyEmailItemModel();
        addSpecificSectionItem.itemType = 3;
        items.add(new EmailDetailsObject(this, addSpecificSectionItem));

        // Update
        getLinearListAdapter().addAll(items);
        notifyDataSetChanged();
    }
}
