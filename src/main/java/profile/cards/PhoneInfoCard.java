package profile.cards;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import jumpforward.foundation.network.data.BaseModels.FilterOption;
import jumpforward.foundation.network.data.BaseModels.PhoneNumber;

import org.apache.commons.collections4.IterableUtils;

/**
 * Profile Main Content Phone Information Card
 */
public class PhoneInfoCard extends CardWithList {

    private static final int VIEW_TYPE_INFO = 3;

    private final AppCompatActivity activity;

    /**
     * Held by reference, so every handler edits this object in place and then rebuilds the rows
     * from it.
     */
    private ProfileModels.ProfileData profileModel;

    /**
     * Instantiates a new PhoneInfoCard.
     *
     * @param context the context
     */
    public PhoneInfoCard(Context context) {
        super(context);
        // Throws ClassCastException unless the card is created with an AppCompatActivity context.
        activity = (AppCompatActivity) context;
    }

    /**
     * Determines whether the given address model is the address type of the given phone data.
     *
     * @param phoneData    the phone data.
     * @param addressModel the address model (address type) to check.
     * @return true if address type is the address type of the phone data; false otherwise.
     */
    private static boolean isSelectedType(PhoneData phoneData, AddressModel addressModel) {
        // Ids are compared by value, so a phone whose typeId matches no type selects nothing.
        return addressModel.id == PhoneData.getTypeId(phoneData);
    }

    /**
     * Called when a remove phone button is clicked.
     *
     * @param phoneNumber the PhoneNumber object that corresponds to the clicked item.
     * @param v           the clicked view.
     */
    private void onRemovePhoneClicked(PhoneNumber phoneNumber, View v) {
        // Read before removal because it decides whether a new default is needed. Example:
        // removing default A from [A, B] makes B the default. The remove button is bound on every
        // phone row, so the list can become empty and then has no default.
        boolean wasDefault = phoneNumber.isDefault;
        this.profileModel.phones.remove(phoneNumber);

        // If the phone removed was the default, make the first phone in the list the default
        if (wasDefault && !this.profileModel.phones.isEmpty()) {
            this.profileModel.phones.get(0).isDefault = true;
        }

        refreshCards(this.profileModel);
    }

    /**
     * Adds an option to list of filter options for selecting an address type.
     *
     * @param phoneData    the parent {@link PhoneData} object.
     * @param options      the list of filter options.
     * @param addressModel the address model (address mode type) object to get data from.
     */
    private static void addTypeOption(PhoneData phoneData, List<FilterOption> options, AddressModel addressModel) {
        FilterOption option = new FilterOption();
        // Stored as text so that onTypeSelected can parse it back with Integer.parseInt.
        option.value = Integer.toString(addressModel.id);
        option.label = addressModel.name;
        option.selected = addressModel.id == PhoneData.getTypeId(phoneData);
        options.add(option);
    }

    /**
     * Called when an address type was selected.
     *
     * @param phoneNumber the parent PhoneNumber object that corresponds to the clicked item.
     * @param option      the seleted filter option.
     */
    private void onTypeSelected(PhoneNumber phoneNumber, FilterOption option) {
        // A null option leaves the type as it is and skips the rebuild.
        if (option != null) {
            phoneNumber.typeId = Integer.parseInt(option.value);
            refreshCards(this.profileModel);
        }
    }

    /**
     * Called when the type picker is clicked.
     *
     * @param phoneData   the parent {@link PhoneData} object
     * @param phoneNumber the parent phone address object.
     * @param v           the clicked view.
     */
    private void showTypePicker(PhoneData phoneData, PhoneNumber phoneNumber, View v) {
        List<FilterOption> options = new ArrayList<>();

        // Create a filter option for each type and add it to the list
        IterableUtils.forEach(this.profileModel.phoneTypes, addressModel -> {
            addTypeOption(phoneData, options, addressModel);
        });

        // The picked type is written to phoneNumber, the model object, and not to the phoneData
        // snapshot.
        OptionPickerDialog.newInstance()
                .setOptions(options)
                .setListener(option -> {
                    onTypeSelected(phoneNumber, option);
                })
                .show(this.activity.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
    }

    /**
     * Called when an add phone button is clicked.
     *
     * @param v the clicked view.
     */
    private void onAddPhoneItemClicked(View v) {
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.value = "";
        // Only a phone added to an empty list becomes the default, so there is never more than one
        // default.
        phoneNumber.isDefault = this.profileModel.phones.isEmpty();
        // New phones start with typeId 3. If no phone type has that id, the label falls back to
        // the first type's name.
        phoneNumber.typeId = 3;

        this.profileModel.phones.add(phoneNumber);

        refreshCards(this.profileModel);
    }

    /**
     * Adds a phone item to the list of phone data items.
     *
     * @param items       the list of phone data items.
     * @param phoneNumber the phone number to convert to an item.
     */
    private void addPhoneItem(ArrayList<PhoneCardItem> items, PhoneNumber phoneNumber) {
        // Copies the number's fields into a row snapshot. View type 1 is a phone row.
        PhoneData phoneData = new PhoneData();
        PhoneData.setPhoneId(phoneData, phoneNumber.id);
        PhoneData.setViewType(phoneData, 1);
        PhoneData.setPhoneValue(phoneData, phoneNumber.value);
        PhoneData.setTypeId(phoneData, phoneNumber.typeId);
        PhoneData.setDefault(phoneData, phoneNumber.isDefault);

        items.add(new PhoneCardItem(this, phoneData));
    }

    /**
     * Clears all cards and the updates the profile model.
     *
     * @param updatedProfileModel the updated profile model object.
     */
    private void refreshCards(ProfileModels.ProfileData updatedProfileModel) {
        // Rebuilds every row from the same model after an edit, so row positions stay in step with
        // the phones list.
        init();
        setProfile(updatedProfileModel);
    }

    /**
     * Clears default flag in phone address object.
     *
     * @param phoneNumber the phone address object to update default status for.
     */
    private static void clearDefaultFlag(PhoneNumber phoneNumber) {
        phoneNumber.isDefault = false;
    }

    /**
     * Called when a make phone address default button is clicked.
     *
     * @param phoneNumber the PhoneNumber object that corresponds to the clicked item.
     * @param v           the clicked view.
     */
    private void onMakeDefaultClicked(PhoneNumber phoneNumber, View v) {
        // Makes this phone the only default: every flag is cleared first, then this one is set.
        // Clicking the current default changes nothing.
        if (!phoneNumber.isDefault) {
            IterableUtils.forEach(this.profileModel.phones, PhoneInfoCard::clearDefaultFlag);
            phoneNumber.isDefault = true;
            refreshCards(this.profileModel);
        }
    }

    /**
     * Sets the profile data.
     *
     * @param profile the profile data object.
     */
    public void setProfile(ProfileModels.ProfileData profile) {
        // Row order is fixed: a hidden leading row at position 0, one row per phone, then the add
        // button. k1 finds a phone with position - 1, so it depends on this order.
        this.profileModel = profile;

        ArrayList<PhoneCardItem> items = new ArrayList<PhoneCardItem>();

        // Leading row; view type 2 shows no layout
        {
            PhoneData phoneData = new PhoneData();
            PhoneData.setViewType(phoneData, 2);

            items.add(new PhoneCardItem(this, phoneData));
        }

        // Phones
        IterableUtils.forEach(this.profileModel.phones, phoneNumber -> {
            addPhoneItem(items, phoneNumber);
        });

        // "Add Phone" button view
        {
            PhoneData phoneData = new PhoneData();
            PhoneData.setViewType(phoneData, 3);

            items.add(new PhoneCardItem(this, phoneData));
        }

        getLinearListAdapter().addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_my_profile_phone_info_main;
    }

    @Override
    protected void initCard() {
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    protected List<CardWithList.ListObject> initChildren() {
        return null;
    }

    @Override
    public View setupChildView(int position, CardWithList.ListObject cardModel, View convertView, ViewGroup parent) {
        // convertView is used without a null check, so it must always be an inflated view. The
        // holder is built once per view and reused through its tag.
        PhoneViewHolder viewHolder = (PhoneViewHolder) convertView.getTag();

        if (viewHolder == null) {
            viewHolder = new PhoneViewHolder();
            viewHolder.phoneNumberLayout = convertView.findViewById(R.id.phone_number_layout);
            viewHolder.addPhoneNumberLayout = convertView.findViewById(R.id.add_phone_number_layout);
            viewHolder.phoneTypeLayout = convertView.findViewById(R.id.phone_type_layout);
            viewHolder.phoneEditText = convertView.findViewById(R.id.phoneEditText);
            viewHolder.removePhoneButton = convertView.findViewById(R.id.remove_phone_button);
            viewHolder.defaultPhoneButton = convertView.findViewById(R.id.default_phone_button);
            viewHolder.addPhoneButton = convertView.findViewById(R.id.add_phone_button);
            viewHolder.infoLabel = convertView.findViewById(R.id.info_label);

            // Added only when the holder is created, so a recycled view keeps a single formatting
            // watcher. Unlike phoneTextWatcher, it is never removed.
            viewHolder.phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            convertView.setTag(viewHolder);
        }

        PhoneData phoneData = ((PhoneCardItem) cardModel).phoneData;

        // Each case sets both layouts because a recycled view may still show another row type's
        // layout. View type 2 and unknown types hide both.
        switch (PhoneData.getViewType(phoneData)) {
            case 1:
                viewHolder.phoneNumberLayout.setVisibility(View.VISIBLE);
                viewHolder.addPhoneNumberLayout.setVisibility(View.GONE);
                break;

            case 3:
                viewHolder.phoneNumberLayout.setVisibility(View.GONE);
                viewHolder.addPhoneNumberLayout.setVisibility(View.VISIBLE);
                break;

            default:
                viewHolder.phoneNumberLayout.setVisibility(View.GONE);
                viewHolder.addPhoneNumberLayout.setVisibility(View.GONE);
                break;
        }

        if (PhoneData.getViewType(phoneData) == 1) {
            // Position 0 is the hidden leading row, so position 2 maps to phones.get(1).
            PhoneNumber phoneNumber = this.profileModel.phones.get(position - 1);

            // Remove any previous text watchers in view holder instance
            if (viewHolder.phoneTextWatcher != null) {
                viewHolder.phoneEditText.removeTextChangedListener(viewHolder.phoneTextWatcher);
            }

            viewHolder.phoneEditText.setText(PhoneData.getPhoneValue(phoneData));

            // Stores the field's full text, including characters inserted by
            // PhoneNumberFormattingTextWatcher, into this row's model object.
            viewHolder.phoneTextWatcher = new TextWatcher() {
                public void afterTextChanged(Editable editText) {
                    phoneNumber.value = editText.toString();
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };

            viewHolder.phoneEditText.addTextChangedListener(viewHolder.phoneTextWatcher);

            // Label and colours are set in both branches so a recycled button never keeps another
            // row's default styling.
            viewHolder.defaultPhoneButton.setText(PhoneData.isDefault(phoneData) ? R.string.my_profile_button_default : R.string.my_profile_button_make_default);

            if (PhoneData.isDefault(phoneData)) {
                viewHolder.defaultPhoneButton.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.gray_fill_button, null));
                viewHolder.defaultPhoneButton.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(this.activity.getResources(), R.color.JFWhite, null));
            } else {
                viewHolder.defaultPhoneButton.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.gray_rec, null));
                viewHolder.defaultPhoneButton.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(this.activity.getResources(), R.color.JFBlack, null));
            }

            viewHolder.defaultPhoneButton.setOnClickListener(view -> {
                onMakeDefaultClicked(phoneNumber, view);
            });

            AddressModel selectedType = IterableUtils.find(this.profileModel.phoneTypes, type -> {
                return isSelectedType(phoneData, type);
            });
            // This is read even when a type matches, so phoneTypes must be non-empty whenever a
            // phone row is bound, or get(0) throws.
            String defaultType = this.profileModel.phoneTypes.get(0).name;
            String infoLabel = selectedType != null ? selectedType.name : defaultType;
            viewHolder.infoLabel.setText(infoLabel);

            // Handles Remove button logic
            viewHolder.removePhoneButton.setOnClickListener(view -> {
                onRemovePhoneClicked(phoneNumber, view);
            });

            viewHolder.phoneTypeLayout.setOnClickListener(view -> {
                showTypePicker(phoneData, phoneNumber, view);
            });
        }

        // "Add Phone" is clicked
        if (PhoneData.getViewType(phoneData) == 3) {
            viewHolder.addPhoneButton.setOnClickListener(view -> {
                onAddPhoneItemClicked(view);
            });
        }

        // Update status of views
        viewHolder.phoneNumberLayout.setEnabled(this.profileModel.saEditProfileAllowed);
        // Applied to every row type because the holder's views are shared. When editing is not
        // allowed, every control is disabled.
        viewHolder.addPhoneNumberLayout.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.phoneTypeLayout.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.phoneEditText.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.removePhoneButton.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.defaultPhoneButton.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.addPhoneButton.setEnabled(this.profileModel.saEditProfileAllowed);
        viewHolder.infoLabel.setEnabled(this.profileModel.saEditProfileAllowed);

        return convertView;
    }

    /**
     * Caches a row's views on the convertView tag. phoneTextWatcher is kept so the previous
     * watcher can be removed before a new one is added.
     */
    private class PhoneViewHolder {
        RelativeLayout phoneNumberLayout;
        LinearLayout addPhoneNumberLayout;
        RelativeLayout phoneTypeLayout;
        EditText phoneEditText;
        TextWatcher phoneTextWatcher;
        Button removePhoneButton;
        Button defaultPhoneButton;
        Button addPhoneButton;
        TextView infoLabel;
    }

    /**
     * Pairs a row with its snapshot. k1 reads phoneData from here to choose the layout.
     */
    public class PhoneCardItem extends CardWithList.DefaultListObject {

        public PhoneData phoneData;

        public PhoneCardItem(Card card, PhoneData phoneData) {
            super(card);
            this.phoneData = phoneData;
        }
    }

    /**
     * Per-row snapshot: viewType 1 is a phone row, 2 the hidden leading row and 3 the add button.
     */
    private class PhoneData {
        private int viewType;
        private int phoneId;
        private boolean isDefault;

        private String phoneValue;
        private int typeId;

        static int getViewType(PhoneData phoneData) {
            return phoneData.viewType;
        }

        static void setViewType(PhoneData phoneData, int viewType) {
            phoneData.viewType = viewType;
        }

        static String getPhoneValue(PhoneData phoneData) {
            return phoneData.phoneValue;
        }

        static void setPhoneValue(PhoneData phoneData, String emailValue) {
            phoneData.phoneValue = emailValue;
        }

        static int getTypeId(PhoneData phoneData) {
            return phoneData.typeId;
        }

        static void setTypeId(PhoneData phoneData, int typeId) {
            phoneData.typeId = typeId;
        }

        static boolean isDefault(PhoneData phoneData) {
            return phoneData.isDefault;
        }

        static void setPhoneId(PhoneData phoneData, int phoneId) {
            phoneData.phoneId = phoneId;
        }

        static void setDefault(PhoneData phoneData, boolean isDefault) {
            phoneData.isDefault = isDefault;
        }

    }
}
