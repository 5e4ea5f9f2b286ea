package profile.cards;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.profile.data.ProfileModels;

import it.gmariotti.cardslib.library.prototypes.CardWithList;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.internal.Card;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.network.data.BaseModels.AddressModel;
import jumpforward.foundation.network.data.BaseModels.EmailAddress;
import jumpforward.foundation.network.data.BaseModels.FilterOption;

import org.apache.commons.collections4.IterableUtils;

/**
 * Profile Main Content Email Information Card
 */
public class EmailInfoCard extends CardWithList {

    /**
     * The view for emails
     */
    private static final int VIEW_TYPE_INFO = 1;

    /**
     * Set once from the constructor context and used for resources and for showing the type picker
     * dialog.
     */
    private final AppCompatActivity activity;

    /**
     * Held by reference, so every handler edits this object in place and then rebuilds the rows
     * from it. It must be set by setProfile before any row is bound.
     */
    private ProfileModels.ProfileData profileModel;

    /**
     * Instantiates a new EmailInfoCard.
     *
     * @param context the context
     */
    public EmailInfoCard(Context context) {
        super(context);
        // Throws ClassCastException unless the card is created with an AppCompatActivity context.
        activity = (AppCompatActivity) context;
    }

    /**
     * Called when a make default button is clicked.
     *
     * @param emailAddress the parent Email Address object that corresponds to the clicked item.
     * @param v            the clicked view.
     */
    private void onAddEmailClicked(EmailAddress emailAddress, View v) {
        // Makes this email the only default: every flag is cleared first, then this one is set.
        // Clicking the current default changes nothing and skips the rebuild.
        if (!emailAddress.isDefault) {
            IterableUtils.forEach(this.profileModel.emails, EmailInfoCard::clearDefaultFlag);
            emailAddress.isDefault = true;
            refreshCards(this.profileModel);
        }
    }

    /**
     * Determines whether the given address model is the address type of the given email data.
     *
     * @param emailData    the email data.
     * @param addressModel the address model (address type) to check.
     * @return true if address type is the address type of the email data; false otherwise.
     */
    private static boolean isSelectedType(EmailData emailData, AddressModel addressModel) {
        // Ids are compared by value, so an email whose typeId matches no type selects nothing.
        return addressModel.id == EmailData.getTypeId(emailData);
    }

    /**
     * Called when a remove email button is clicked.
     *
     * @param emailAddress the parent Email Address object that corresponds to the clicked item.
     * @param v            the clicked view.
     */
    private void onRemoveEmailClicked(EmailAddress emailAddress, View v) {
        // Read before removal because it decides whether a new default is needed. Example:
        // removing default A from [A, B, C] makes B the default. Removing the last email leaves an
        // empty list with no default.
        boolean wasDefault = emailAddress.isDefault;
        this.profileModel.emails.remove(emailAddress);

        // If the email removed was the default, make the first email in the list the default
        if (wasDefault && !this.profileModel.emails.isEmpty()) {
            this.profileModel.emails.get(0).isDefault = true;
        }

        refreshCards(this.profileModel);
    }

    /**
     * Adds an option to list of filter options for selecting an address type.
     *
     * @param emailData    the parent {@link EmailData} object.
     * @param options      the list of filter options.
     * @param addressModel the address model (address mode type) object to get data from.
     */
    private static void addTypeOption(EmailData emailData, List<FilterOption> options, AddressModel addressModel) {
        FilterOption option = new FilterOption();
        // Stored as text so that onTypeSelected can parse it back with Integer.parseInt.
        option.value = Integer.toString(addressModel.id);
        option.label = addressModel.name;
        // Marks the email's current type so the picker shows it as chosen.
        option.selected = addressModel.id == EmailData.getTypeId(emailData);
        options.add(option);
    }

    /**
     * Called when an address type was selected.
     *
     * @param emailAddress the parent Email Address object that corresponds to the clicked item.
     * @param option       the seleted filter option.
     */
    private void onTypeSelected(EmailAddress emailAddress, FilterOption option) {
        // A null option leaves the type as it is and skips the rebuild.
        if (option != null) {
            emailAddress.typeId = Integer.parseInt(option.value);
            refreshCards(this.profileModel);
        }
    }

    /**
     * Called when the type picker is clicked.
     *
     * @param emailData    the parent {@link EmailData} object
     * @param emailAddress the parent email address object.
     * @param v            the clicked view.
     */
    private void showTypePicker(EmailData emailData, EmailAddress emailAddress, View v) {
        List<FilterOption> options = new ArrayList<>();

        // Create a filter option for each type and add it to the list
        IterableUtils.forEach(this.profileModel.emailTypes, addressModel -> {
            addTypeOption(emailData, options, addressModel);
        });

        // The picked type is written to emailAddress, the model object. emailData is only a
        // snapshot of the row.
        OptionPickerDialog.newInstance()
                .setOptions(options)
                .setListener(option -> {
                    onTypeSelected(emailAddress, option);
                })
                .show(this.activity.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
    }

    /**
     * Called when the workflow notification switch is changed.
     *
     * @param buttonView the compound button.
     * @param isChecked  whether the notification is on or off.
     */
    private void onWorkflowNotificationChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the model changes here. No rebuild follows, because the switch already shows the
        // new state.
        this.profileModel.receiveWorkflowNotification = isChecked;
    }

    /**
     * Called when an add email button is clicked.
     *
     * @param v the clicked view.
     */
    private void onAddEmailItemClicked(View v) {
        EmailAddress emailAddress = new EmailAddress();
        emailAddress.value = "";
        // Only an email added to an empty list becomes the default, so there is never more than
        // one default.
        emailAddress.isDefault = this.profileModel.emails.isEmpty();
        // New emails start with typeId 1. If no email type has that id, the label falls back to
        // the first type's name.
        emailAddress.typeId = 1;

        this.profileModel.emails.add(emailAddress);

        refreshCards(this.profileModel);
    }

    /**
     * Adds an email item to the list of email data items.
     *
     * @param items        the list of email data items.
     * @param emailAddress the email address to convert to an item.
     */
    private void addEmailItem(ArrayList<EmailCardItem> items, EmailAddress emailAddress) {
        // Copies the address fields into a row snapshot. Later changes to emailAddress show only
        // after the next rebuild.
        EmailData emailData = new EmailData();
        EmailData.setEmailId(emailData, emailAddress.id);
        EmailData.setViewType(emailData, VIEW_TYPE_INFO);
        EmailData.setEmailValue(emailData, emailAddress.value);
        EmailData.setTypeId(emailData, emailAddress.typeId);
        EmailData.setDefault(emailData, emailAddress.isDefault);

        items.add(new EmailCardItem(this, emailData));
    }

    /**
     * Clears all cards and the updates the profile model.
     *
     * @param updatedProfileModel the updated profile model object.
     */
    private void refreshCards(ProfileModels.ProfileData updatedProfileModel) {
        // Rebuilds every row from the same model after an edit, so row positions stay in step with
        // the emails list.
        init();
        setProfile(updatedProfileModel);
    }

    /**
     * Clears default flag in email address object.
     *
     * @param emailAddress the email address object to update default status for.
     */
    private static void clearDefaultFlag(EmailAddress emailAddress) {
        emailAddress.isDefault = false;
    }

    /**
     * Sets the profile data.
     *
     * @param profile the profile data object.
     */
    public void setProfile(ProfileModels.ProfileData profile) {
        // Row order is fixed: the settings row at position 0, one row per email, then the add
        // button. k1 finds an email with position - 1, so it depends on this order.
        this.profileModel = profile;

        ArrayList<EmailCardItem> items = new ArrayList<>();

        // Email Settings
        {
            EmailData emailData = new EmailData();
            // View type 2 is the workflow notification settings row.
            EmailData.setViewType(emailData, 2);
            EmailData.setWorkflowNotificationOn(emailData, this.profileModel.receiveWorkflowNotification);

            items.add(new EmailCardItem(this, emailData));
        }

        // Emails
        IterableUtils.forEach(this.profileModel.emails, emailAddress -> {
            addEmailItem(items, emailAddress);
        });

        // "Add Email" button view
        {
            EmailData emailData = new EmailData();
            EmailData.setViewType(emailData, 3);

            items.add(new EmailCardItem(this, emailData));
        }

        getLinearListAdapter().addAll(items);

        notifyDataSetChanged();
    }

    @Override
    protected void initCard() {
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_my_profile_email_info_main;
    }

    @Override
    protected List<CardWithList.ListObject> initChildren() {
        return null;
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    public View setupChildView(int position, CardWithList.ListObject cardModel, View convertView, ViewGroup parent) {
        // convertView is used without a null check, so it must always be an inflated view. The
        // holder is built once per view and then reused through the view's tag.
        EmailViewHolder viewHolder = (EmailViewHolder) convertView.getTag();

        if (viewHolder == null) {
            viewHolder = new EmailViewHolder();
            viewHolder.emailAddressLayout = convertView.findViewById(R.id.email_address_layout);
            viewHolder.workflowNotificationLayout = convertView.findViewById(R.id.email_workflow_notification_layout);
            viewHolder.addEmailAddressLayout = convertView.findViewById(R.id.add_email_address_layout);
            viewHolder.typeLayout = convertView.findViewById(R.id.email_type_layout);
            viewHolder.emailEditText = convertView.findViewById(R.id.emailEditText);
            viewHolder.workflowNotificationSwitch = convertView.findViewById(R.id.email_workflow_notification_switch);
            viewHolder.removeEmailButton = convertView.findViewById(R.id.remove_email_button);
            viewHolder.defaultEmailButton = convertView.findViewById(R.id.default_email_button);
            viewHolder.addEmailButton = convertView.findViewById(R.id.add_email_button);
            viewHolder.infoLabel = convertView.findViewById(R.id.info_label);
            convertView.setTag(viewHolder);
        }

        EmailData emailData = ((EmailCardItem) cardModel).emailData;

        // Each case sets all three layouts because a recycled view may still show another row
        // type's layout. Unknown types hide all three.
        switch (EmailData.getViewType(emailData)) {
            case 1:
                viewHolder.emailAddressLayout.setVisibility(View.VISIBLE);
                viewHolder.workflowNotificationLayout.setVisibility(View.GONE);
                viewHolder.addEmailAddressLayout.setVisibility(View.GONE);
                break;

            case 2:
                viewHolder.emailAddressLayout.setVisibility(View.GONE);
                viewHolder.workflowNotificationLayout.setVisibility(View.VISIBLE);
                viewHolder.addEmailAddressLayout.setVisibility(View.GONE);
                viewHolder.workflowNotificationSwitch.setChecked(EmailData.isWorkflowNotificationOn(emailData));
                break;

            case 3:
                viewHolder.emailAddressLayout.setVisibility(View.GONE);
                viewHolder.workflowNotificationLayout.setVisibility(View.GONE);
                viewHolder.addEmailAddressLayout.setVisibility(View.VISIBLE);
                break;

            default:
                viewHolder.emailAddressLayout.setVisibility(View.GONE);
                viewHolder.workflowNotificationLayout.setVisibility(View.GONE);
                viewHolder.addEmailAddressLayout.setVisibility(View.GONE);
                break;
        }

        // Example: position 2 is the second email, emails.get(1).
        if (EmailData.getViewType(emailData) == 1) {
            // The first row is the email settings row, so emails start at position 1
            EmailAddress emailAddress = this.profileModel.emails.get(position - 1);

            // Remove any previous text watchers in view holder instance
            if (viewHolder.emailTextWatcher != null) {
                viewHolder.emailEditText.removeTextChangedListener(viewHolder.emailTextWatcher);
            }

            viewHolder.emailEditText.setText(EmailData.getEmailValue(emailData));

            // Typed text goes straight into this row's model object. The row snapshot is left as
            // it was and no rebuild happens.
            viewHolder.emailTextWatcher = new TextWatcher() {
                public void afterTextChanged(Editable editText) {
                    emailAddress.value = editText.toString();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };

            viewHolder.emailEditText.addTextChangedListener(viewHolder.emailTextWatcher);

            // Label and colours are set in both branches so a recycled button never keeps another
            // row's default styling.
            viewHolder.defaultEmailButton.setText(EmailData.isDefault(emailData) ? R.string.my_profile_button_default : R.string.my_profile_button_make_default);

            if (EmailData.isDefault(emailData)) {
                viewHolder.defaultEmailButton.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.gray_fill_button, null));
                viewHolder.defaultEmailButton.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(this.activity.getResources(), R.color.JFWhite, null));
            } else {
                viewHolder.defaultEmailButton.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.gray_rec, null));
                viewHolder.defaultEmailButton.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(this.activity.getResources(), R.color.JFBlack, null));
            }

            viewHolder.defaultEmailButton.setOnClickListener(view -> {
                onAddEmailClicked(emailAddress, view);
            });

            AddressModel selectedType = IterableUtils.find(this.profileModel.emailTypes, type -> {
                return isSelectedType(emailData, type);
            });
            // This is read even when a type matches, so emailTypes must be non-empty whenever an
            // email row is bound, or get(0) throws.
            String defaultType = this.profileModel.emailTypes.get(0).name;
            String infoLabel = selectedType != null ? selectedType.name : defaultType;
            viewHolder.infoLabel.setText(infoLabel);

            //Handles Remove button logic
            if (this.profileModel.emails.size() == 1) {
                viewHolder.removeEmailButton.setEnabled(false);
                viewHolder.removeEmailButton.setOnClickListener(null);
                viewHolder.removeEmailButton.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.light_red_rec_button, null));
                viewHolder.removeEmailButton.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(this.activity.getResources(), R.color.disable_button_red, null));
            } else {
                viewHolder.removeEmailButton.setEnabled(true);
                viewHolder.removeEmailButton.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.red_rec_button, null));
                viewHolder.removeEmailButton.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(this.activity.getResources(), R.color.JFRed, null));

                viewHolder.removeEmailButton.setOnClickListener(view -> {
                    onRemoveEmailClicked(emailAddress, view);
                });
            }

            viewHolder.typeLayout.setOnClickListener(view -> {
                showTypePicker(emailData, emailAddress, view);
            });
        } else if (EmailData.getViewType(emailData) == 2) {
            // Rebound on every bind, so the listener always writes to the current model.
            viewHolder.workflowNotificationSwitch.setOnCheckedChangeListener((view, isChecked) -> {
                onWorkflowNotificationChanged(view, isChecked);
            });
        }

        // "Add Email" is clicked
        if (EmailData.getViewType(emailData) == 3) {
            viewHolder.addEmailButton.setOnClickListener(view -> {
                onAddEmailItemClicked(view);
            });
        }

        // Update status of views
        viewHolder.emailAddressLayout.setEnabled(this.profileModel.saEditProfileAllowed);
        // Applied to every row type because the holder's views are shared. When editing is not
        // allowed, every control is disabled.
        viewHolder.workflowNotificationLayout.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.addEmailAddressLayout.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.typeLayout.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.emailEditText.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.workflowNotificationSwitch.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.removeEmailButton.setEnabled(this.profileModel.saEditProfileAllowed && this.profileModel.emails.size() != 1);
        viewHolder.defaultEmailButton.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.addEmailButton.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.infoLabel.setEnabled(this.profileModel.saEditProfileAllowed);

        return convertView;
    }

    /**
     * Caches a row's views on the convertView tag. emailTextWatcher is kept so the previous
     * watcher can be removed before a new one is added.
     */
    private class EmailViewHolder {
        RelativeLayout emailAddressLayout;
        RelativeLayout workflowNotificationLayout;
        LinearLayout addEmailAddressLayout;
        RelativeLayout typeLayout;
        EditText emailEditText;
        TextWatcher emailTextWatcher;
        Switch workflowNotificationSwitch;
        Button removeEmailButton;
        Button defaultEmailButton;
        Button addEmailButton;
        TextView infoLabel;
    }

    /**
     * Pairs a row with its snapshot. k1 reads emailData from here to choose the layout.
     */
    public class EmailCardItem extends CardWithList.DefaultListObject {

        public EmailData emailData;

        public EmailCardItem(Card card, EmailData emailData) {
            super(card);
            this.emailData = emailData;
        }
    }

    /**
     * Per-row snapshot: viewType 1 is an email row, 2 the settings row and 3 the add button.
     */
    private class EmailData {
        private int viewType;
        private int emailId;
        private boolean isDefault;

        private String emailValue;
        private int typeId;

        private boolean isWorkflowNotificationOn;

        static int getViewType(EmailData emailData) {
            return emailData.viewType;
        }

        static void setViewType(EmailData emailData, int viewType) {
            emailData.viewType = viewType;
        }

        static String getEmailValue(EmailData emailData) {
            return emailData.emailValue;
        }

        static void setEmailValue(EmailData emailData, String emailValue) {
            emailData.emailValue = emailValue;
        }

        static int getTypeId(EmailData emailData) {
            return emailData.typeId;
        }

        static void setTypeId(EmailData emailData, int typeId) {
            emailData.typeId = typeId;
        }

        static boolean isDefault(EmailData emailData) {
            return emailData.isDefault;
        }

        static void setEmailId(EmailData emailData, int emailId) {
            emailData.emailId = emailId;
        }

        static void setDefault(EmailData emailData, boolean isDefault) {
            emailData.isDefault = isDefault;
        }

        static boolean isWorkflowNotificationOn(EmailData emailData) {
            return emailData.isWorkflowNotificationOn;
        }

        static void setWorkflowNotificationOn(EmailData emailData, boolean isWorkflowNotificationOn) {
            emailData.isWorkflowNotificationOn = isWorkflowNotificationOn;
        }
    }
}
