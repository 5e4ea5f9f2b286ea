/*
 * Shows and edits a profile's postal addresses as a list card. bindState turns
 * profileState.addresses into rows: a header, one row per address, then an add row. setupChildView
 * fills each recycled row view. Edits go straight into the shared PostalAddress objects inside
 * profileState: text watchers write the typed fields, and picker and button handlers change the
 * type, country, state, default flag or list contents and then call rebindState to rebuild the
 * rows. Choosing a different country fetches that country's states from a web service, replaces
 * profileState.states with the reply and moves the address to the first returned state.
 */
package profile.cards;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.profile.data.ProfileModels;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

import com.iangclifton.android.floatlabel.FloatLabel;

import it.gmariotti.cardslib.library.prototypes.CardWithList;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;

import recruit.models.RecruitFilterModels;

import androidx.core.content.res.ResourcesCompat;

import session.SessionStore;

public class AddressCard extends CardWithList {
    /**
     * Type id given to every address created through the add row; it is a fixed value, not looked
     * up in profileState.addressTypes.
     */
    private static final int DEFAULT_ADDRESS_TYPE = 7;

    /**
     * Session user id and token, read once at construction and sent only in the body of the states
     * request.
     */
    private int userId;
    private String token;

    /**
     * Host activity, used for resources, toasts, the fragment manager that shows pickers, and as
     * the request context.
     */
    private final AppCompatActivity activity;
    /**
     * Shared profile model set by bindState; handlers mutate it in place and rebind, so it must be
     * set before any row is drawn or clicked.
     */
    private ProfileModels.ProfileData profileState;

    @Override
    public int getChildLayoutId() {
        return R.layout.card_my_profile_address_info_main;
    }

    @Override
    protected void initCard() {
        // The card cannot be swiped away and shows no empty view when it has no rows.
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override 
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    protected List<ListObject> initChildren() {
        return null;
    }

    /**
     * List object carrying one row's AddressData; setupChildView reads its address field to choose
     * the row layout and fill it.
     */
    public class AddressCardItem extends DefaultListObject {
        public AddressData address;

        public AddressCardItem(Card card, AddressData addressVal) {
            super(card);
            this.address = addressVal;
        }
    }

    // Row types: 1 = address row, 2 = header row, 3 = add-address row.
    private class AddressData {
        /**
         * Copy of one PostalAddress's fields, or just a row type for the header and add rows, made
         * at bind time; watchers and pickers change the PostalAddress, not this copy, so it is
         * only current as of the last bindState.
         */
        private int addressId;
        private int rowType;
        private boolean isDefault;
        private int typeId;
        private int countryId;
        private String countryName;
        private int stateId;
        private String stateName;
        private String line1;
        private String line2;
        private String city;
        private String zip;

        /**
         * Accessors are static and take the instance as their argument, so calls read as
         * AddressData.getX(row).
         */
        static int getTypeId(AddressData a) {
            return a.typeId;
        }

        static int getRowType(AddressData a) {
            return a.rowType;
        }

        static boolean isDefault(AddressData a) {
            return a.isDefault;
        }

        static int getCountryId(AddressData a) {
            return a.countryId;
        }

        static int getStateId(AddressData a) {
            return a.stateId;
        }

        static String getCountryName(AddressData a) {
            return a.countryName;
        }

        static String getStateName(AddressData a) {
            return a.stateName;
        }

        static String getLine1(AddressData a) {
            return a.line1;
        }

        static String getLine2(AddressData a) {
            return a.line2;
        }

        static String getCity(AddressData a) {
            return a.city;
        }

        static String getZip(AddressData a) {
            return a.zip;
        }

        static void setTypeId(AddressData a, int typeIdVal) {
            a.typeId = typeIdVal;
        }

        static void setAddressId(AddressData a, int id) {
            a.addressId = id;
        }

        static void setRowType(AddressData a, int rowTypeVal) {
            a.rowType = rowTypeVal;
        }

        static void setDefault(AddressData a, boolean isDefaultVal) {
            a.isDefault = isDefaultVal;
        }

        static void setCountryId(AddressData a, int countryIdVal) {
            a.countryId = countryIdVal;
        }

        static void setStateId(AddressData a, int stateIdVal) {
            a.stateId = stateIdVal;
        }

        static void setCountryName(AddressData a, String countryNameVal) {
            a.countryName = countryNameVal;
        }

        static void setStateName(AddressData a, String stateNameVal) {
            a.stateName = stateNameVal;
        }

        static void setLine1(AddressData a, String line1Val) {
            a.line1 = line1Val;
        }

        static void setLine2(AddressData a, String line2Val) {
            a.line2 = line2Val;
        }

        static void setCity(AddressData a, String cityVal) {
            a.city = cityVal;
        }

        static void setZip(AddressData a, String zipVal) {
            a.zip = zipVal;
        }
    }

    /**
     * Per-view cache kept in the row view's tag so lookups run once per inflated view; the watcher
     * fields record which TextWatchers are attached, so a later bind of the same view can detach
     * them.
     */
    private class CardViewHolder {
        RelativeLayout addressTypeLayout;
        RelativeLayout countryInfoLayout;
        RelativeLayout stateInfoLayout;
        RelativeLayout addressInfoLayout;
        LinearLayout addAddressInfoLayout;
        FloatLabel line1Edit;
        FloatLabel line2Edit;
        FloatLabel cityEdit;
        FloatLabel zipEdit;
        TextView countryLabel;
        TextView stateLabel;
        TextView infoLabel;
        Button removeButton;
        Button defaultButton;
        Button addButton;
        TextWatcher line1Watcher;
        TextWatcher line2Watcher;
        TextWatcher cityWatcher;
        TextWatcher zipWatcher;
    }

    /**
     * The context is cast to AppCompatActivity, so any other Context throws ClassCastException
     * here; the session token and user id are captured once and not refreshed later.
     */
    public AddressCard(Context context) {
        super(context);
        SessionStore sessionStore = SessionStore.INSTANCE;
        this.token = sessionStore.getSessionToken();
        this.userId = sessionStore.getUserId();

        this.activity = (AppCompatActivity) context;
    }

    /**
     * The header row must stay first because setupChildView maps row position p to addresses.get(p
     * - 1). With two addresses the rows are: 0 header, 1 address 0, 2 address 1, 3 add row.
     */
    public void bindState(ProfileModels.ProfileData profileState) {
        this.profileState = profileState;

        // Header row, one row per address, then the add-address row.
        ArrayList<ListObject> cards = new ArrayList<>();

        AddressData addressHeader = new AddressData();
        AddressData.setRowType(addressHeader, 2);
        cards.add(new AddressCardItem(this, addressHeader));

        // Rows follow the order of profileState.addresses, which the position-based lookup in
        // setupChildView relies on.
        IterableUtils.forEach(profileState.addresses, addr -> {
            this.addAddressItem(cards, addr);
        });

        AddressData addAddress = new AddressData();
        AddressData.setRowType(addAddress, 3);
        cards.add(new AddressCardItem(this, addAddress));

        // Hands the built rows to the card's list adapter and redraws the card.
        getLinearListAdapter().addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * Copies each PostalAddress field into a new row-type-1 AddressData and appends it; later
     * edits to addr are not seen by this copy until the next bindState.
     */
    private void addAddressItem(ArrayList<ListObject> cards, BaseModels.PostalAddress addr) {
        AddressData addrData = new AddressData();
        AddressData.setAddressId(addrData, addr.addressId);
        AddressData.setRowType(addrData, 1);
        AddressData.setLine1(addrData, addr.line1);
        AddressData.setLine2(addrData, addr.line2);
        AddressData.setCountryId(addrData, addr.countryId);
        AddressData.setCountryName(addrData, addr.countryName);
        AddressData.setStateName(addrData, addr.stateName);
        AddressData.setStateId(addrData, addr.stateId);
        AddressData.setCity(addrData, addr.city);
        AddressData.setZip(addrData, addr.zip);
        AddressData.setTypeId(addrData, addr.typeId);
        AddressData.setDefault(addrData, addr.isDefault);
        cards.add(new AddressCardItem(this, addrData));
    }

    @Override
    public View setupChildView(int position, ListObject cardObject, View view, ViewGroup parent) {
        // A recycled view already carries its holder in the tag; only a fresh view with a null tag
        // has its children looked up and its field labels set, once.
        CardViewHolder cardViewHolder = (CardViewHolder) view.getTag();
        if (cardViewHolder == null) {
            cardViewHolder = new CardViewHolder();
            cardViewHolder.addressInfoLayout = view.findViewById(R.id.address_info_layout);
            cardViewHolder.addAddressInfoLayout = view.findViewById(R.id.add_address_info_layout);
            cardViewHolder.addressTypeLayout = view.findViewById(R.id.address_type_layout);
            cardViewHolder.countryInfoLayout = view.findViewById(R.id.country_info_layout);
            cardViewHolder.stateInfoLayout = view.findViewById(R.id.state_info_layout);
            cardViewHolder.line1Edit = view.findViewById(R.id.addrLine1EditText);
            cardViewHolder.line2Edit = view.findViewById(R.id.addrLine2EditText);
            cardViewHolder.cityEdit = view.findViewById(R.id.cityEditText);
            cardViewHolder.zipEdit = view.findViewById(R.id.zipEditText);
            cardViewHolder.countryLabel = view.findViewById(R.id.country_info_label);
            cardViewHolder.stateLabel = view.findViewById(R.id.state_info_label);
            cardViewHolder.infoLabel = view.findViewById(R.id.info_label);
            cardViewHolder.removeButton = view.findViewById(R.id.remove_address_button);
            cardViewHolder.defaultButton = view.findViewById(R.id.default_address_button);
            cardViewHolder.addButton = view.findViewById(R.id.add_address_button);
            cardViewHolder.line1Edit.setLabel(this.activity.getResources().getString(R.string.my_profile_address_line1_label));
            cardViewHolder.line2Edit.setLabel(this.activity.getResources().getString(R.string.my_profile_address_line2_label));
            cardViewHolder.cityEdit.setLabel(this.activity.getResources().getString(R.string.my_profile_address_city_label));
            cardViewHolder.zipEdit.setLabel(this.activity.getResources().getString(R.string.my_profile_address_zip_label));
            view.setTag(cardViewHolder);
        }

        // Row type 1 shows the address form, 3 shows the add section, and any other type, such as
        // the header row, hides both.
        AddressCardItem addressCardObj = (AddressCardItem)cardObject;
        int rowType = AddressData.getRowType(addressCardObj.address);
        switch (rowType) {
        case 1: 
            cardViewHolder.addressInfoLayout.setVisibility(View.VISIBLE);
            cardViewHolder.addAddressInfoLayout.setVisibility(View.GONE);
            break;
        case 3: 
            cardViewHolder.addressInfoLayout.setVisibility(View.GONE);
            cardViewHolder.addAddressInfoLayout.setVisibility(View.VISIBLE);
            break;
        default: 
            cardViewHolder.addressInfoLayout.setVisibility(View.GONE);
            cardViewHolder.addAddressInfoLayout.setVisibility(View.GONE);
        }

        // Address rows are wired to the live PostalAddress at position - 1, so row 3 edits
        // addresses.get(2); every listener below captures that object rather than the AddressData
        // copy.
        if (AddressData.getRowType(addressCardObj.address) == 1) {
            // Position 0 is the header row.
            BaseModels.PostalAddress useAddress = profileState.addresses.get(position-1);

            // Detach the previous row's watchers before filling the fields, so setText cannot
            // write into the address this view showed before.
            if (cardViewHolder.line1Watcher != null) {
                cardViewHolder.line1Edit.getEditText().removeTextChangedListener(cardViewHolder.line1Watcher);
                cardViewHolder.line2Edit.getEditText().removeTextChangedListener(cardViewHolder.line2Watcher);
                cardViewHolder.cityEdit.getEditText().removeTextChangedListener(cardViewHolder.cityWatcher);
                cardViewHolder.zipEdit.getEditText().removeTextChangedListener(cardViewHolder.zipWatcher);
            }

            // Field values come from the AddressData copy made at the last bindState, not from
            // useAddress.
            cardViewHolder.line1Edit.setText(AddressData.getLine1(addressCardObj.address));
            cardViewHolder.line2Edit.setText(AddressData.getLine2(addressCardObj.address));
            cardViewHolder.cityEdit.setText(AddressData.getCity(addressCardObj.address));
            cardViewHolder.zipEdit.setText(AddressData.getZip(addressCardObj.address));

            if (cardViewHolder.line1Watcher != null) {
                cardViewHolder.line1Edit.getEditText().removeTextChangedListener(cardViewHolder.line1Watcher);
            }
            // Each watcher writes the whole field text into useAddress on every change, so typing
            // updates profileState at once without a rebind; the holder keeps the watcher so the
            // next bind of this view can detach it.
            cardViewHolder.line1Watcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    useAddress.line1 = editable.toString();
                }
                @Override
                public void beforeTextChanged(CharSequence textStr, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence textStr, int start, int before, int count) {}
            };
            cardViewHolder.line1Edit.getEditText().addTextChangedListener(cardViewHolder.line1Watcher);

            if (cardViewHolder.line2Watcher != null) {
                cardViewHolder.line2Edit.getEditText().removeTextChangedListener(cardViewHolder.line2Watcher);
            }
            cardViewHolder.line2Watcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    useAddress.line2 = editable.toString();
                }
                @Override
                public void beforeTextChanged(CharSequence textStr, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence textStr, int start, int before, int count) {}
            };
            cardViewHolder.line2Edit.getEditText().addTextChangedListener(cardViewHolder.line2Watcher);

            if (cardViewHolder.cityWatcher != null) {
                cardViewHolder.cityEdit.getEditText().removeTextChangedListener(cardViewHolder.cityWatcher);
            }
            cardViewHolder.cityWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    useAddress.city = editable.toString();
                }
                @Override
                public void beforeTextChanged(CharSequence textStr, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence textStr, int start, int before, int count) {}
            };
            cardViewHolder.cityEdit.getEditText().addTextChangedListener(cardViewHolder.cityWatcher);

            if (cardViewHolder.zipWatcher != null) {
                cardViewHolder.zipEdit.getEditText().removeTextChangedListener(cardViewHolder.zipWatcher);
            }
            cardViewHolder.zipWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    useAddress.zip = editable.toString();
                }
                @Override
                public void beforeTextChanged(CharSequence textStr, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence textStr, int start, int before, int count) {}
            };
            cardViewHolder.zipEdit.getEditText().addTextChangedListener(cardViewHolder.zipWatcher);

            // Country and state are shown as read-only labels; they change only through the
            // pickers.
            cardViewHolder.countryLabel.setText(AddressData.getCountryName(addressCardObj.address));
            cardViewHolder.stateLabel.setText(AddressData.getStateName(addressCardObj.address));
            // The default address gets the default text with a filled gray background and white
            // text; any other address gets the make-default text in black on the other gray
            // drawable.
            cardViewHolder.defaultButton.setText(AddressData.isDefault(addressCardObj.address)
                ? R.string.my_profile_button_default : R.string.my_profile_button_make_default);
            if (AddressData.isDefault(addressCardObj.address)) {
                cardViewHolder.defaultButton.setBackground(ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.gray_fill_button, null));
                cardViewHolder.defaultButton.setTextColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.JFWhite, null));
            } else {
                cardViewHolder.defaultButton.setBackground(ResourcesCompat.getDrawable(this.activity.getResources(), R.drawable.gray_rec, null));
                cardViewHolder.defaultButton.setTextColor(ResourcesCompat.getColor(this.activity.getResources(), R.color.JFBlack, null));
            }

            // Click listeners are replaced on every bind, so a recycled view acts on the address
            // it now shows.
            cardViewHolder.defaultButton.setOnClickListener(v -> {
                this.onSetDefaultClicked(addressCardObj.address, useAddress, v);
            });

            // Finds the address type whose id equals the row's typeId; if none matches, the first
            // type's name is shown, so addressTypes must be non-empty for any address row.
            BaseModels.OptionModel selectedType = IterableUtils.find(profileState.addressTypes, type -> {
                return IsSameState(addressCardObj.address, type);
            });
            String typeLabel = profileState.addressTypes.get(0).name;
            if (selectedType != null) {
                typeLabel = selectedType.name;
            }
            cardViewHolder.infoLabel.setText(typeLabel);

            cardViewHolder.removeButton.setOnClickListener(v -> {
                this.onRemoveAddressClicked(useAddress, v);
            });

            cardViewHolder.addressTypeLayout.setOnClickListener(v -> {
                this.showAddressTypePicker(addressCardObj.address, useAddress, v);
            });
            cardViewHolder.countryInfoLayout.setOnClickListener(v -> {
                this.showCountryPicker(addressCardObj.address, useAddress, v);
            });
            cardViewHolder.stateInfoLayout.setOnClickListener(v -> {
                this.showStatePicker(addressCardObj.address, useAddress, v);
            });
        }
        // Only the add row wires the add button; in other rows that section is hidden.
        if (AddressData.getRowType(addressCardObj.address) == 3) {
            cardViewHolder.addButton.setOnClickListener(v -> {
                this.onAddAddressClicked(v);
            });
        }

        // Edit permission is applied on each bind to every row type, including the header and add
        // rows; when saEditProfileAllowed is false the fields, pickers and buttons stay visible
        // but disabled.
        cardViewHolder.line1Edit.getEditText().setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.line2Edit.getEditText().setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.countryInfoLayout.setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.cityEdit.getEditText().setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.stateInfoLayout.setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.zipEdit.getEditText().setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.addressTypeLayout.setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.removeButton.setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.defaultButton.setEnabled(profileState.saEditProfileAllowed);
        cardViewHolder.addButton.setEnabled(profileState.saEditProfileAllowed);

        return view;
    }

    /**
     * Converts profileState.addressTypes into picker options with the row's current type
     * preselected and shows the option picker as a bottom sheet; the chosen option is applied to
     * the live address.
     */
    private void showAddressTypePicker(AddressData addrObj, BaseModels.PostalAddress useAddress, View v) {
        List<BaseModels.FilterOption> addressTypes = new ArrayList<>();
        IterableUtils.forEach(profileState.addressTypes, type -> {
            AddTypeOption(addrObj, addressTypes, type);
        });

        OptionPickerDialog.newInstance().setOptions(addressTypes).setListener(type -> {
            this.onAddressTypeSelected(useAddress, type);
        }).show(this.activity.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
    }

    /**
     * Same flow for countries; the choice goes to onCountrySelected, which may fetch a new state
     * list.
     */
    private void showCountryPicker(AddressData addrObj, BaseModels.PostalAddress useAddress, View v) {
        List<BaseModels.FilterOption> countries = new ArrayList<>();
        IterableUtils.forEach(profileState.countries, type -> {
            AddCountryOption(addrObj, countries, type);
        });

        OptionPickerDialog.newInstance().setOptions(countries).setListener(country -> {
            this.onCountrySelected(useAddress, country);
        }).show(this.activity.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
    }

    /**
     * States are listed from the shared profileState.states, which onStatesLoaded replaces
     * whenever any address changes country.
     */
    private void showStatePicker(AddressData addrObj, BaseModels.PostalAddress useAddress, View v) {
        List<BaseModels.FilterOption> states = new ArrayList<>();
        IterableUtils.forEach(profileState.states, type -> {
            AddStateOption(addrObj, states, type);
        });

        OptionPickerDialog.newInstance().setOptions(states).setListener(state -> {
            this.onStateSelected(useAddress, state);
        }).show(this.activity.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
    }

    /**
     * A null selection changes nothing; otherwise the string id, made by Integer.toString in
     * AddTypeOption, is parsed back to the int typeId and the rows are rebuilt.
     */
    private void onAddressTypeSelected(BaseModels.PostalAddress addr, BaseModels.FilterOption selection) {
        if (selection != null) {
            addr.typeId = Integer.parseInt(selection.id);
            rebindState(profileState);
        }
    }

    /**
     * Only a different country leads to work: the id and name are set at once, but the rebind
     * waits for loadStates and onStatesLoaded. Picking the current country again does nothing.
     */
    private void onCountrySelected(BaseModels.PostalAddress addr, BaseModels.FilterOption selection) {
        if (selection != null) {
            int newId = Integer.parseInt(selection.id);
            if (addr.countryId != newId) {
                addr.countryId = newId;
                addr.countryName = selection.name;
                loadStates(addr);
            }
        }
    }

    /**
     * Stores the picked state's id and name on the live address and rebuilds the rows; a null
     * selection is ignored.
     */
    private void onStateSelected(BaseModels.PostalAddress addr, BaseModels.FilterOption selection) {
        if (selection != null) {
            addr.stateId = Integer.parseInt(selection.id);
            addr.stateName = selection.name;
            rebindState(profileState);
        }
    }

    /**
     * Appends a blank address set to the first country and first state in profileState, so both
     * lists must be non-empty; it becomes the default only when it is the first address in the
     * list.
     */
    private void onAddAddressClicked(View v) {
        BaseModels.PostalAddress newAddress = new BaseModels.PostalAddress();
        newAddress.line1 = "";
        newAddress.line2 = "";
        newAddress.city = "";
        newAddress.zip = "";
        newAddress.isDefault = profileState.addresses.isEmpty();
        newAddress.typeId = DEFAULT_ADDRESS_TYPE;
        newAddress.countryId = profileState.countries.get(0).id;
        newAddress.countryName = profileState.countries.get(0).name;
        newAddress.stateId = profileState.states.get(0).id;
        newAddress.stateName = profileState.states.get(0).name;
        profileState.addresses.add(newAddress);
        rebindState(profileState);
    }

    /**
     * If the removed address was the default and others remain, the first remaining one becomes
     * default. Example: removing default A from [A, B, C] leaves [B, C] with B marked default.
     */
    private void onRemoveAddressClicked(BaseModels.PostalAddress addr, View view) {
        boolean isDefault = addr.isDefault;
        profileState.addresses.remove(addr);

        if (isDefault && !profileState.addresses.isEmpty()) {
            profileState.addresses.get(0).isDefault = true;
        }

        rebindState(profileState);
    }

    /**
     * Reads the flag from the row's copy, so clicking the address already shown as default does
     * nothing. Otherwise every address is cleared and only addr is marked, leaving exactly one
     * default.
     */
    private void onSetDefaultClicked(AddressData addrData, BaseModels.PostalAddress addr, View view) {
        if (!AddressData.isDefault(addrData)) {
            IterableUtils.forEach(profileState.addresses, otherAddr -> {
                clearDefault(otherAddr);
            });

            addr.isDefault = true;
            rebindState(profileState);
        }
    }

    /**
     * Posts a JSON body for addr's countryId; the callback receives an error or the parsed
     * ModelListResponse, and addr is passed along so the reply updates that same address.
     */
    private void loadStates(BaseModels.PostalAddress addr) {
        new ApiHelper().execute(activity,
            new JsonBodyRequest<>("https://mobile.service.example/Prospects/GetStatesByCountryID", buildStatesRequest(addr.countryId), RecruitFilterModels.ModelListResponse.class),
            (err, response) -> {
                onStatesLoaded(addr, err, response);
            });
    }

    /**
     * Serializes a StatesRequest holding the session token, the user id as a string and the
     * country id with Gson, then parses the text back into the JsonObject that the request takes
     * as its body.
     */
    private JsonObject buildStatesRequest(int countryId) {
        Gson converter = new Gson();

        BaseModels.StatesRequest request = new BaseModels.StatesRequest();
        request.token = token;
        request.userId = String.valueOf(userId);
        request.countryId = countryId;

        return (JsonObject) JsonParser.parseString(converter.toJson(request));
    }

    /**
     * A transport error and a missing or unsuccessful response end with the same toast and leave
     * addr and profileState.states unchanged. On success the shared state list is replaced, not
     * merged; if it has entries, addr moves to the first one and the card rebinds, and if it is
     * empty nothing is rebound and addr keeps its old state.
     */
    private void onStatesLoaded(BaseModels.PostalAddress addr, Exception err, RecruitFilterModels.ModelListResponse response) {
        if (err != null) {
            Toast.makeText(this.activity, "Error loading states", Toast.LENGTH_LONG).show();
            return;
        }
        if (response == null || !response.successInfo.success) {
            Toast.makeText(this.activity, "Error loading states", Toast.LENGTH_LONG).show();
            return;
        }

        profileState.states = new ArrayList<>();
        IterableUtils.forEach(response.data, state -> {
            addStateFromOption(state);
        });

        if (!profileState.states.isEmpty()) {
            BaseModels.OptionModel defaultState = profileState.states.get(0);

            addr.stateId = defaultState.id;
            addr.stateName = defaultState.name;
            rebindState(profileState);
        }
    }

    /**
     * Converts one reply option to the model type; an id that does not parse as an int makes
     * Integer.parseInt throw NumberFormatException.
     */
    private void addStateFromOption(BaseModels.FilterOption option) {
        BaseModels.OptionModel opt = new BaseModels.OptionModel();
        opt.id = Integer.parseInt(option.id);
        opt.name = option.name;

        profileState.states.add(opt);
    }

    /**
     * init() runs before bindState, and every model change in this card comes through here.
     */
    private void rebindState(ProfileModels.ProfileData profileState) {
        init();
        bindState(profileState);
    }

    /**
     * Builds one picker option from a country, using its name as both name and label and marking
     * it selected when its id equals the row's countryId.
     */
    private static void AddCountryOption(AddressData addrObj, List<BaseModels.FilterOption> countries, BaseModels.OptionModel country) {
        BaseModels.FilterOption option = new BaseModels.FilterOption();

        option.id = Integer.toString(country.id);
        option.name = country.name;
        option.label = option.name;
        option.selected = country.id == AddressData.getCountryId(addrObj);

        countries.add(option);
    }

    /**
     * Same conversion for address types, selected when the id equals the row's typeId.
     */
    private static void AddTypeOption(AddressData addrObj, List<BaseModels.FilterOption> addressTypes, BaseModels.OptionModel type) {
        BaseModels.FilterOption option = new BaseModels.FilterOption();

        option.id = Integer.toString(type.id);
        option.name = type.name;
        option.label = option.name;
        option.selected = type.id == AddressData.getTypeId(addrObj);

        addressTypes.add(option);
    }

    /**
     * Same conversion for states, selected when the id equals the row's stateId.
     */
    private static void AddStateOption(AddressData addrObj, List<BaseModels.FilterOption> states, BaseModels.OptionModel type) {
        BaseModels.FilterOption option = new BaseModels.FilterOption();

        option.id = Integer.toString(type.id);
        option.name = type.name;
        option.label = option.name;
        option.selected = type.id == AddressData.getStateId(addrObj);

        states.add(option);
    }

    /**
     * Matches an address-type option against the row's typeId; setupChildView uses it to find the
     * type label.
     */
    private static boolean IsSameState(AddressData addrObj, BaseModels.OptionModel type) {
        return type.id == AddressData.getTypeId(addrObj);
    }

    /**
     * Used to clear the flag on every address before exactly one is marked default.
     */
    private static void clearDefault(BaseModels.PostalAddress addr) {
        addr.isDefault = false;
    }
}
