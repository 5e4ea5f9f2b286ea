/*
 * Shows a profile's phone numbers as an editable card list and writes each edit straight into the
 * shared profile data. updateCard turns mData.phones into rows: a divider first, one phone row per
 * entry, then an add row. setupChildView binds each row and attaches listeners that change mData.
 * Typing updates the bound phone model in place, while making a phone default, removing one,
 * picking its type or adding one calls forceUpdate, which runs init and rebuilds every row from
 * mData. updateCard must therefore run before any row is bound.
 */
package jumpforward.feature.fenrovan.myprofile.views;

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

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.prototypes.CardWithList;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels;
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;

public class MyProfilePhoneInfoCard extends CardWithList {

    /**
     * Profile data supplied by updateCard; row listeners mutate its phones list and phone models
     * in place, so the caller's object sees every edit.
     */
    private MyProfileModels.ProfileInfoDataModel mData;
    private AppCompatActivity mContext;

    /**
     * typeId given to each phone created by the add row.
     */
    private static final int DEFAULT_PHONE_TYPE = 3;

    public MyProfilePhoneInfoCard(Context context) {
        super(context);
        // The context must be an AppCompatActivity, or this cast throws; it is later used for
        // resources and for the support fragment manager that shows the type picker.
        mContext = (AppCompatActivity) context;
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
    protected List<ListObject> initChildren() {
        // No rows exist at creation; updateCard supplies them.
        return null;
    }

    @Override
    public View setupChildView(int childPosition, ListObject object, View convertView, ViewGroup parent) {

        // A recycled row already carries its ViewHolder as the tag, so the lookups below run only
        // once per view.
        MyProfilePhoneInfoCard.ViewHolder holder = (MyProfilePhoneInfoCard.ViewHolder) convertView.getTag();

        if (holder == null) {
            holder = new MyProfilePhoneInfoCard.ViewHolder();

            holder.contactPhoneLayout = convertView.findViewById(R.id.phone_number_layout);
            holder.addPhoneAddrLayout = convertView.findViewById(R.id.add_phone_number_layout);
            holder.phoneTypeLayout = convertView.findViewById(R.id.phone_type_layout);
            holder.phoneEditText = convertView.findViewById(R.id.phoneEditText);
            holder.removePhoneBtn = convertView.findViewById(R.id.remove_phone_button);
            holder.defaultPhoneBtn = convertView.findViewById(R.id.default_phone_button);
            holder.addPhoneBtn = convertView.findViewById(R.id.add_phone_button);
            holder.phoneType = convertView.findViewById(R.id.info_label);

            // This formatter is added once per view and never removed, unlike the per-phone
            // watcher below.
            holder.phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

            convertView.setTag(holder);
        }

        // Configure the ui elements
        MyPhoneItemModel mItem = ((PhoneDetailsObject) object).mItem;

        // Item types: 1 = phone entry, 2 = divider, 3 = add button
        switch (mItem.itemType) {
            case 1: {
                holder.contactPhoneLayout.setVisibility(View.VISIBLE);
                holder.addPhoneAddrLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                holder.contactPhoneLayout.setVisibility(View.GONE);
                holder.addPhoneAddrLayout.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                holder.contactPhoneLayout.setVisibility(View.GONE);
                holder.addPhoneAddrLayout.setVisibility(View.GONE);
            }
        }

        // Listener
        if (mItem.itemType == 1) {
            // Row 0 is the divider, so phone row n maps to phones index n - 1; for example,
            // childPosition 2 is phones.get(1).
            BaseModels.PhoneModel model = mData.phones.get(childPosition - 1);

            // Drops the watcher bound to whichever phone this view showed before, so neither the
            // text set here nor typing updates any model but the current one.
            if (holder.watcher != null) {
                holder.phoneEditText.removeTextChangedListener(holder.watcher);
            }
            holder.phoneEditText.setText(mItem.number);
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    model.number = editable.toString();
                }
            };
            // The watcher writes typed text only into the model and triggers no rebuild, so typing
            // never re-renders the list.
            holder.phoneEditText.addTextChangedListener(holder.watcher);

            holder.defaultPhoneBtn.setText(mItem.preferred ?
                    R.string.my_profile_button_default :
                    R.string.my_profile_button_make_default);

            if (mItem.preferred) {
                holder.defaultPhoneBtn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_fill_button));
                holder.defaultPhoneBtn.setTextColor(mContext.getResources().getColor(R.color.JFWhite));
            } else {
                holder.defaultPhoneBtn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_rec));
                holder.defaultPhoneBtn.setTextColor(mContext.getResources().getColor(R.color.JFBlack));
            }
            holder.defaultPhoneBtn.setOnClickListener(v -> {
                // Tapping an already preferred phone does nothing; otherwise all flags are cleared
                // first so exactly one phone stays preferred.
                if (!model.preferred) {
                    IterableUtils.forEach(mData.phones, phoneModel -> {
                        phoneModel.preferred = false;
                    });

                    model.preferred = true;
                    forceUpdate(mData);
                }
            });

            // Finds the display name whose key matches this row's type.
            BaseModels.KeyValueModel model2 = IterableUtils.find(mData.phoneTypes, (t) -> {
                return t.key == mItem.phoneType;
            });

            // Falls back to the first type's name when no key matches, which requires phoneTypes
            // to be non-empty or get(0) throws.
            String value = mData.phoneTypes.get(0).value;

            if (model2 != null) {
                value = model2.value;
            }

            holder.phoneType.setText(value);

            holder.removePhoneBtn.setOnClickListener(v -> {
                // The flag is read before removal because the model leaves the list. Example:
                // phones [A preferred, B], remove A, and B becomes preferred; removing the only
                // phone leaves none.
                boolean preferred = model.preferred;

                mData.phones.remove(model);
                if (preferred && mData.phones.size() > 0) {
                    mData.phones.get(0).preferred = true;
                }
                forceUpdate(mData);
            });

            holder.phoneTypeLayout.setOnClickListener(v -> {
                final List<BaseModels.SelectItemModel> list = new ArrayList<>();
                IterableUtils.forEach(mData.phoneTypes, (keyValueModel -> {
                    BaseModels.SelectItemModel model11 = new BaseModels.SelectItemModel();
                    // The type key travels as a string in value and is parsed back into typeId
                    // once a choice is made.
                    model11.value = Integer.toString(keyValueModel.key);
                    model11.description = keyValueModel.value;
                    // Marks the row's current type so the picker opens with it checked.
                    model11.selected = keyValueModel.key == mItem.phoneType;

                    list.add(model11);
                }));

                SingleSelectDialogFragment.newInstance()
                        .setDataList(list)
                        .setOnSelectListener(selectItemModel -> {
                            // A null selection leaves the phone's type unchanged.
                            if (selectItemModel != null) {
                                model.typeId = Integer.parseInt(selectItemModel.value);
                                forceUpdate(mData);
                            }
                        })
                        .show(mContext.getSupportFragmentManager(), "RoundedBottomSheetDialogFragment");
            });
        }

        if (mItem.itemType == 3) {
            holder.addPhoneBtn.setOnClickListener(v -> {
                BaseModels.PhoneModel newPhone = new BaseModels.PhoneModel();
                newPhone.number = "";
                // A new phone is preferred only when the list was empty, so an existing default is
                // kept.
                newPhone.preferred = mData.phones.size() < 1;
                newPhone.typeId = DEFAULT_PHONE_TYPE;
                mData.phones.add(newPhone);
                forceUpdate(mData);
            });
        }

        return convertView;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.card_my_profile_phone_info_main;
    }

    /**
     * Rebuilds the rows from data. Example: two phones give four rows in this order: divider,
     * phone, phone, add. Each row holds a copy of the phone's fields, so later changes to data
     * show only after another rebuild.
     */
    public void updateCard(MyProfileModels.ProfileInfoDataModel data) {
        mData = data;
        final ArrayList<ListObject> list = new ArrayList<>();

        MyPhoneItemModel model = new MyPhoneItemModel();
        model.itemType = 2;
        list.add(new PhoneDetailsObject(this, model));

        IterableUtils.forEach(data.phones, (item) -> {
            MyPhoneItemModel model2 = new MyPhoneItemModel();
            model2.id = item.id;
            model2.itemType = 1;
            model2.number = item.number;
            model2.phoneType = item.typeId;
            model2.preferred = item.preferred;

            list.add(new PhoneDetailsObject(this, model2));
        });

        MyPhoneItemModel model3 = new MyPhoneItemModel();
        model3.itemType = 3;
        list.add(new PhoneDetailsObject(this, model3));

        getLinearListAdapter().addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Runs the card's init again before rebuilding, so rows reflect the structural change just
     * made to data.
     */
    private void forceUpdate(MyProfileModels.ProfileInfoDataModel data) {
        init();
        updateCard(data);
    }

    /**
     * Per-row snapshot taken in updateCard; itemType picks the layout branch in setupChildView.
     */
    private class MyPhoneItemModel {
        private int itemType;
        private String number;
        private int id;
        private int phoneType;
        private boolean preferred;
    }

    private class ViewHolder {
        RelativeLayout contactPhoneLayout;
        LinearLayout addPhoneAddrLayout;
        RelativeLayout phoneTypeLayout;
        EditText phoneEditText;
        Button removePhoneBtn;
        Button defaultPhoneBtn;
        Button addPhoneBtn;
        TextView phoneType;
        /**
         * Watcher bound to the phone this view currently shows, kept so it can be removed when the
         * view is reused.
         */
        TextWatcher watcher;
    }

    /**
     * List object that carries one row's snapshot to setupChildView.
     */
    public class PhoneDetailsObject extends CardWithList.DefaultListObject {
        public MyPhoneItemModel mItem;

        public PhoneDetailsObject(Card parentCard, MyPhoneItemModel item) {
            super(parentCard);
            mItem = item;
        }
    }
}
