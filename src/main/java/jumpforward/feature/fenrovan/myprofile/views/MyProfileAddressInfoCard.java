/*
 * Shows and edits the address list of a shared profile model inside a cardslib list card.
 * updateCard flattens mData.addresses into rows: one header (itemType 2), one editable row per
 * address (itemType 1) and a trailing add row (itemType 3). setupChildView binds each row and
 * writes edits straight into the AddressModel objects held by mData: typed text through per-field
 * watchers, and type, country and state through single-select dialogs. Structural changes go
 * through forceUpdate, which rebuilds every row from mData. A country change posts to the states
 * service, replaces mData.stateList and resets that address's state. updateCard must run before
 * any row is bound, because binding reads mData.
 */
package jumpforward.feature.fenrovan.myprofile.views;

import active.jfapplicationdata.GlobalAppData;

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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iangclifton.android.floatlabel.FloatLabel;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels;
import jumpforward.feature.zentezo.api.model.FilterModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;

import org.apache.commons.collections4.IterableUtils;

public class MyProfileAddressInfoCard extends CardWithList {

    /**
     * Type id given to every new address; it is not checked against addressTypes, so a row shows
     * the first type's name when no key matches it.
     */
    private static final int DEFAULT_ADDRESS_TYPE = 7;
    /**
     * The cast requires the context to be an AppCompatActivity; its support fragment manager hosts
     * the picker dialogs.
     */
    private AppCompatActivity mContext;
    private String sessionHash;
    private int sportId;
    /**
     * Shared profile model set by updateCard; every handler below mutates this object and then
     * redraws from it.
     */
    private MyProfileModels.ProfileInfoDataModel mData;

    public MyProfileAddressInfoCard(Context context) {
        super(context);
        mContext = (AppCompatActivity) context;
        // Read once at construction and reused by createStatesPost for each states request.
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();
    }

    @Override
    public View setupChildView(int childPosition, CardWithList.ListObject object, View convertView, ViewGroup parent) {
        // The tag is null on a fresh row view, so the view lookups and labels below run once per
        // view and are reused on later binds.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.contactAddressLayout = convertView.findViewById(R.id.address_info_layout);
            holder.addAddrLayout = convertView.findViewById(R.id.add_address_info_layout);
            holder.addrTypeLayout = convertView.findViewById(R.id.address_type_layout);
            holder.countryInfoLayout = convertView.findViewById(R.id.country_info_layout);
            holder.stateInfoLayout = convertView.findViewById(R.id.state_info_layout);

            holder.addrLine1EditText = convertView.findViewById(R.id.addrLine1EditText);
            holder.addrLine2EditText = convertView.findViewById(R.id.addrLine2EditText);
            holder.cityEditText = convertView.findViewById(R.id.cityEditText);
            holder.zipEditText = convertView.findViewById(R.id.zipEditText);

            holder.countryInfo = convertView.findViewById(R.id.country_info_label);
            holder.stateInfo = convertView.findViewById(R.id.state_info_label);

            holder.addrType = convertView.findViewById(R.id.info_label);
            holder.removeAddrBtn = convertView.findViewById(R.id.remove_address_button);
            holder.defaultAddrBtn = convertView.findViewById(R.id.default_address_button);
            holder.addAddrBtn = convertView.findViewById(R.id.add_address_button);

            holder.addrLine1EditText.setLabel(mContext.getResources().getString(R.string.my_profile_address_line1_label));
            holder.addrLine2EditText.setLabel(mContext.getResources().getString(R.string.my_profile_address_line2_label));
            holder.cityEditText.setLabel(mContext.getResources().getString(R.string.my_profile_address_city_label));
            holder.zipEditText.setLabel(mContext.getResources().getString(R.string.my_profile_address_zip_label));

            convertView.setTag(holder);
        }

        // Every row comes from updateCard wrapped in an AddressDetailsObject, so this cast holds
        // for each position.
        final MyAddressItemModel mItem = ((AddressDetailsObject) object).mItem;

        // Case order does not matter here: itemType 3 still reaches its own case, and the header
        // (2) falls to default, which hides both layouts.
        switch (mItem.itemType) {
            case 1:
                holder.contactAddressLayout.setVisibility(View.VISIBLE);
                holder.addAddrLayout.setVisibility(View.GONE);
                break;
            default:
                holder.contactAddressLayout.setVisibility(View.GONE);
                holder.addAddrLayout.setVisibility(View.GONE);
                break;
            case 3:
                holder.contactAddressLayout.setVisibility(View.GONE);
                holder.addAddrLayout.setVisibility(View.VISIBLE);
                break;
        }


        if (mItem.itemType == 1) {

            // Row 0 is the header, so row n maps to addresses[n-1]; for example childPosition 1 is
            // addresses[0]. This holds only while the rows are built in the same order as
            // mData.addresses.
            final BaseModels.AddressModel address = mData.addresses.get(childPosition - 1);

            // Each field keeps a single watcher bound to the address this view currently shows;
            // the old one is removed before the text is set, so neither that text nor typing
            // writes into a previously bound address.
            if (holder.addLine1Watcher != null) {
                holder.addrLine1EditText.getEditText().removeTextChangedListener(holder.addLine1Watcher);
            }
            holder.addrLine1EditText.setText(mItem.addrLine1);

            // The watcher captures the address bound on this pass and copies the text only once
            // the edit has finished; the row is not redrawn, so the mItem snapshot keeps the old
            // text until the next rebuild.
            holder.addLine1Watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    address.addressLine1 = s.toString();
                }
            };

            holder.addrLine1EditText.getEditText().addTextChangedListener(holder.addLine1Watcher);

            if (holder.addLine2Watcher != null) {
                holder.addrLine2EditText.getEditText().removeTextChangedListener(holder.addLine2Watcher);
            }
            holder.addrLine2EditText.setText(mItem.addrLine2);

            holder.addLine2Watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    address.addressLine2 = s.toString();
                }
            };

            holder.addrLine2EditText.getEditText().addTextChangedListener(holder.addLine2Watcher);

            if (holder.cityWatcher != null) {
                holder.cityEditText.getEditText().removeTextChangedListener(holder.cityWatcher);
            }
            holder.cityEditText.setText(mItem.city);

            holder.cityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    address.city = s.toString();
                }
            };

            holder.cityEditText.getEditText().addTextChangedListener(holder.cityWatcher);

            if (holder.zipWatcher != null) {
                holder.zipEditText.getEditText().removeTextChangedListener(holder.zipWatcher);
            }
            holder.zipEditText.setText(mItem.zip);

            holder.zipWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    address.zipCode = s.toString();
                }
            };

            holder.zipEditText.getEditText().addTextChangedListener(holder.zipWatcher);

            // Country and state labels come from the mItem snapshot, so a new choice appears only
            // after a rebuild.
            holder.countryInfo.setText(mItem.countryName);
            holder.stateInfo.setText(mItem.stateName);
            holder.defaultAddrBtn.setText(mItem.preferred ? R.string.my_profile_button_default : R.string.my_profile_button_make_default);

            if (mItem.preferred) {
                holder.defaultAddrBtn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_fill_button));
                holder.defaultAddrBtn.setTextColor(mContext.getResources().getColor(R.color.JFWhite));
            } else {
                holder.defaultAddrBtn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_rec));
                holder.defaultAddrBtn.setTextColor(mContext.getResources().getColor(R.color.JFBlack));
            }

            // Acts only on a non-default row: it clears the flag on every address and then sets it
            // on this one, so exactly one address is left as the default.
            holder.defaultAddrBtn.setOnClickListener(v -> {
                if (!mItem.preferred) {
                    IterableUtils.forEach(mData.addresses, addr -> addr.preferred = false);
                    address.preferred = true;
                    forceUpdate(mData);
                }
            });


            // Finds the type name by key and falls back to the first entry; for example, a typeId
            // of 7 with no matching key shows addressTypes[0]'s value. addressTypes must be
            // non-empty, because get(0) runs on every bind.
            BaseModels.KeyValueModel typeValue = IterableUtils.find(mData.addressTypes, type -> type.key == mItem.addrType);
            String defaultType = mData.addressTypes.get(0).value;
            String typeName = typeValue != null ? typeValue.value : defaultType;

            holder.addrType.setText(typeName);

            holder.removeAddrBtn.setOnClickListener(view -> {
                // The flag is read before the removal, because the object leaves the list next. If
                // addresses are [A(default), B], removing A makes B the default; removing the last
                // address leaves no default.
                boolean preferred = address.preferred;

                mData.addresses.remove(address);

                if (preferred && mData.addresses.size() > 0) {
                    mData.addresses.get(0).preferred = true;
                }

                forceUpdate(mData);
            });

            holder.addrTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the picker items, with each key stored as a string and the current
                    // type marked as selected; the chosen value is parsed back into an int below.
                    List<BaseModels.SelectItemModel> data = new ArrayList<>();

                    IterableUtils.forEach(mData.addressTypes, item -> {
                        BaseModels.SelectItemModel aItem = new BaseModels.SelectItemModel();
                        aItem.value = Integer.toString(item.key);
                        aItem.description = item.value;
                        aItem.selected = item.key == mItem.addrType;

                        data.add(aItem);
                    });

                    SingleSelectDialogFragment.newInstance()
                            .setDataList(data)
                            .setOnSelectListener(item -> {
                                // A null selection is ignored. Only typeId changes, and the
                                // rebuild then shows the new type name.
                                if (item != null) {
                                    address.typeId = Integer.parseInt(item.value);
                                    forceUpdate(mData);
                                }
                            })
                            .show(mContext.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
                }
            });

            holder.countryInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<BaseModels.SelectItemModel> data = new ArrayList<>();

                    IterableUtils.forEach(mData.countryList, item -> {
                        BaseModels.SelectItemModel aItem = new BaseModels.SelectItemModel();
                        aItem.value = Integer.toString(item.key);
                        aItem.description = item.value;
                        aItem.selected = item.key == mItem.countryId;

                        data.add(aItem);
                    });

                    SingleSelectDialogFragment.newInstance()
                            .setDataList(data)
                            .setOnSelectListener(item -> {
                                if (item != null) {
                                    // Picking the country already set does nothing. On a real
                                    // change the row is not redrawn here; loadStates redraws it
                                    // only when its call returns a non-empty state list.
                                    int id = Integer.parseInt(item.value);

                                    if (address.countryId != id) {
                                        address.countryId = id;
                                        address.countryName = item.description;


                                        loadStates(address);
                                    }
                                }
                            })
                            .show(mContext.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
                }
            });

            holder.stateInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<BaseModels.SelectItemModel> data = new ArrayList<>();

                    // stateList is a single list for the whole profile, whichever list loadStates
                    // loaded last, and it is shared by every address row.
                    IterableUtils.forEach(mData.stateList, item -> {
                        BaseModels.SelectItemModel aItem = new BaseModels.SelectItemModel();
                        aItem.value = Integer.toString(item.key);
                        aItem.description = item.value;
                        aItem.selected = item.key == mItem.stateId;

                        data.add(aItem);
                    });

                    SingleSelectDialogFragment.newInstance()
                            .setDataList(data)
                            .setOnSelectListener(item -> {
                                if (item != null) {
                                    address.stateId = Integer.parseInt(item.value);
                                    address.stateName = item.description;

                                    forceUpdate(mData);
                                }
                            })
                            .show(mContext.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
                }
            });
        }

        if (mItem.itemType == 3) {
            holder.addAddrBtn.setOnClickListener(view -> {
                // The text fields start as empty strings, so the watchers and labels bind non-null
                // text.
                BaseModels.AddressModel item = new BaseModels.AddressModel();

                item.addressLine1 = "";
                item.addressLine2 = "";
                item.city = "";
                item.zipCode = "";

                // The first address added to an empty list becomes the default; each later one
                // starts as not preferred.
                if (mData.addresses.size() < 1) {
                    item.preferred = true;
                } else {
                    item.preferred = false;
                }

                item.typeId = DEFAULT_ADDRESS_TYPE;


                // Country and state take the first lookup entries, so countryList and stateList
                // must be non-empty when the button is pressed.
                item.countryId = mData.countryList.get(0).key;
                item.countryName = mData.countryList.get(0).value;

                item.stateId = mData.stateList.get(0).key;
                item.stateName = mData.stateList.get(0).value;

                mData.addresses.add(item);

                forceUpdate(mData);
            });
        }

        return convertView;
    }

    @Override
    protected void initCard() {
        // Turns off swiping and the empty view; the rows come only from updateCard.
        setSwipeable(false);
        setUseEmptyView(false);
    }

    @Override
    protected List<ListObject> initChildren() {
        // No rows at setup time; updateCard supplies them once the profile has loaded.
        return null;
    }

    @Override
    protected CardHeader initCardHeader() {
        return null;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_my_profile_address_info_main;
    }

    private void loadStates(BaseModels.AddressModel address) {
        // Request flow: post the country id, rebuild stateList from the reply, then move this
        // address to the first state. A network error, a null reply or a failed status each show
        // the same toast.
        JsonObject jsonObject = createStatesPost(address.countryId);

        new JsonApiHelper().httpPost(mContext,
                new JsonApiRequest<FilterModels.ExtraStatesResponse>("https://mobile.service.example/Prospects/GetStatesByCountryID", jsonObject, FilterModels.ExtraStatesResponse.class),
                (err, response) -> {
                    if (err != null)
                        Toast.makeText(mContext, "Error loading states", Toast.LENGTH_LONG).show();
                    else if (response != null && response.successInfo.isSuccess) {
                        mData.stateList = new ArrayList<>();

                        IterableUtils.forEach(response.data, state -> {
                            BaseModels.KeyValueModel item = new BaseModels.KeyValueModel();

                            // The service sends keys as strings; for example, a value of "12"
                            // becomes key 12. A non-numeric value would throw
                            // NumberFormatException inside the callback.
                            item.key = Integer.parseInt(state.value);
                            item.value = state.description;

                            mData.stateList.add(item);
                        });

                        // With an empty reply, stateList is left empty, the address keeps its old
                        // state and nothing is redrawn.
                        if (mData.stateList.size() > 0) {
                            BaseModels.KeyValueModel item = mData.stateList.get(0);

                            address.stateId = item.key;
                            address.stateName = item.value;

                            forceUpdate(mData);
                        }
                    } else {
                        Toast.makeText(mContext, "Error loading states", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private JsonObject createStatesPost(int countryId) {
        // Serializes the request model with Gson and parses the result back into a JsonObject,
        // which is the body form JsonApiRequest takes.
        Gson gsonObj = new Gson();
        BaseModels.GetStatesByCountryModel jsonObj = new BaseModels.GetStatesByCountryModel();

        jsonObj.sessionHash = sessionHash;
        jsonObj.sportId = sportId;
        jsonObj.countryId = countryId;

        JsonParser jsonParser = new JsonParser();

        return (JsonObject) jsonParser.parse(gsonObj.toJson(jsonObj));
    }

    /**
     * updateCard adds rows through addAll, so init() runs first to set the card up again. Every
     * add, remove, default change and pick comes through here.
     */
    private void forceUpdate(MyProfileModels.ProfileInfoDataModel data) {
        init();
        updateCard(data);
    }

    public void updateCard(MyProfileModels.ProfileInfoDataModel data) {
        // The model is kept by reference, not copied, so later edits in the handlers change the
        // caller's object.
        mData = data;

        List<ListObject> items = new ArrayList<>();

        MyAddressItemModel header = new MyAddressItemModel();
        header.itemType = 2;

        items.add(new AddressDetailsObject(this, header));

        // Each address is copied into a snapshot row. With two addresses the rows are header,
        // address, address, add, and the addresses sit at positions 1 and 2.
        IterableUtils.forEach(data.addresses, addr -> {
            MyAddressItemModel item = new MyAddressItemModel();

            item.id = addr.id;
            item.itemType = 1;
            item.addrLine1 = addr.addressLine1;
            item.addrLine2 = addr.addressLine2;
            item.countryId = addr.countryId;
            item.countryName = addr.countryName;
            item.stateName = addr.stateName;
            item.stateId = addr.stateId;
            item.city = addr.city;
            item.zip = addr.zipCode;
            item.addrType = addr.typeId;
            item.preferred = addr.preferred;

            items.add(new AddressDetailsObject(this, item));
        });

        MyAddressItemModel addItem = new MyAddressItemModel();
        addItem.itemType = 3;

        items.add(new AddressDetailsObject(this, addItem));

        // The list holds exactly one header, one row per address and one add row.
        getLinearListAdapter().addAll(items);

        // The new rows are drawn only after this notify call.
        notifyDataSetChanged();
    }


    /**
     * The watcher fields let the next bind of a recycled view detach the listeners it added
     * before.
     */
    private class ViewHolder {
        RelativeLayout contactAddressLayout;
        RelativeLayout addrTypeLayout;
        RelativeLayout countryInfoLayout;
        RelativeLayout stateInfoLayout;
        LinearLayout addAddrLayout;

        TextView countryInfo;
        TextView stateInfo;
        TextView addrType;

        Button removeAddrBtn;
        Button defaultAddrBtn;
        Button addAddrBtn;

        FloatLabel addrLine1EditText;
        FloatLabel addrLine2EditText;
        FloatLabel cityEditText;
        FloatLabel zipEditText;

        TextWatcher addLine1Watcher;
        TextWatcher addLine2Watcher;
        TextWatcher cityWatcher;
        TextWatcher zipWatcher;
    }

    /**
     * Read-only snapshot of one AddressModel taken by updateCard, plus the row kind in itemType (1
     * address, 2 header, 3 add). Handlers write to the AddressModel, never to this snapshot.
     */
    private class MyAddressItemModel {
        private int id;
        private String addrLine1;
        private String addrLine2;
        private int countryId;
        private String countryName;
        private String stateName;
        private int stateId;
        private String city;
        private String zip;
        private int addrType;
        private boolean preferred;
        private int itemType;
    }

    /**
     * List row that carries its snapshot to setupChildView.
     */
    public class AddressDetailsObject extends CardWithList.DefaultListObject {
        public MyAddressItemModel mItem;

        public AddressDetailsObject(Card parentCard, MyAddressItemModel item) {
            super(parentCard);
            mItem = item;
        }
    }
}
