/*
 * Mutable model for one row of a custom-info edit form. Every constructor first delegates to the
 * five-argument base constructor, which sets the title and the tab field identifiers. It then sets
 * the flag for the kind of row it builds (edit text, multi select, single select, date select,
 * address, one-to-ten or switch) along with that kind's values. Readers check these flags to
 * decide how to show the row. isModified starts false in every constructor and changes only
 * through setIsModified; switchState, imgMarker, editTextValue, description, subDescription and
 * the category id can also be changed after construction.
 */
package jumpforward.feature.zentezo.edit.data;

import android.graphics.drawable.Drawable;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class CustomInfoEditItem {
    /**
     * Kind flags: each constructor sets at most a few of them, and all others stay false.
     */
    private boolean isSingleSelect;
    private boolean isEditText;
    private boolean isMultiSelect;
    private boolean isDateSelect;
    private boolean isSwitch;
    private boolean switchState;
    private boolean isAddressEdit;
    private boolean isModified;
    private String title, description, subDescription, placeHolder, editTextValue;
    /**
     * Set only by the edit-text constructor; every other row keeps 0.
     */
    private int inputType;
    private Drawable imgMarker;
    private int tabFieldId;
    private int foreignKeyId;
    private int tabFieldType;
    private boolean isOneToTen;

    public int getNameType() {
        return nameType;
    }

    /**
     * Stored by the base constructor, which every other constructor calls, so it is always
     * whatever the caller passed.
     */
    private int nameType;
    private int editContactItemCategoryId;
    private List<BaseModels.KeyValueModel> contactTypes;
    private int editContactItemType;
    private int editContactId;
    private int itemPosition;
    private boolean selectItem;

    /**
     * Base constructor shared by all the others. A row built only from this has no kind flag set,
     * and the title may be null.
     */
    public CustomInfoEditItem(String titleData, int tabFieldId, int foreignKeyId, int tabFieldType, int nameType) {
        this.title = titleData;
        this.tabFieldId = tabFieldId;
        this.foreignKeyId = foreignKeyId;
        this.tabFieldType = tabFieldType;
        this.nameType = nameType;
        this.isModified = false;
    }

    /**
     * Edit-text row: the title is null, and placeHolder, inputType and the current text come from
     * the arguments.
     */
    public CustomInfoEditItem(boolean isEditText, String placeHolder, int inputType, String editTextValue, int tabFieldId, int foreignKeyId, int tabFieldType, int nameType) {
        this(null, tabFieldId, foreignKeyId, tabFieldType, nameType);
        this.isEditText = isEditText;
        this.placeHolder = placeHolder;
        this.inputType = inputType;
        this.editTextValue = editTextValue;
        this.isModified = false;
    }

    /**
     * Multi-select row with an optional marker drawable. A bare null as the third argument matches
     * both this and the single-select constructor, so such a call needs a cast to compile.
     */
    public CustomInfoEditItem(boolean isMultiSelect,
                              String titleData,
                              Drawable imgMarker, int tabFieldId, int foreignKeyId, int tabFieldType, int nameType) {
        this(titleData, tabFieldId, foreignKeyId, tabFieldType, nameType);
        this.imgMarker = imgMarker;
        this.isMultiSelect = isMultiSelect;
        this.isModified = false;
    }

    /**
     * Single-select row: the description usually carries the text shown next to the title.
     */
    public CustomInfoEditItem(boolean isSingleSelect,
                              String titleData, String description, int tabFieldId, int foreignKeyId, int tabFieldType, int nameType) {
        this(titleData, tabFieldId, foreignKeyId, tabFieldType, nameType);
        this.isSingleSelect = isSingleSelect;
        this.description = description;
        this.isModified = false;
    }

    /**
     * Sets the single-select and date-select flags independently from the two booleans, so a row
     * can have both.
     */
    public CustomInfoEditItem(boolean isSingleSelect,
                              boolean isDateSelect,
                              String titleData, String description, int tabFieldId, int foreignKeyId, int tabFieldType, int nameType) {
        this(titleData, tabFieldId, foreignKeyId, tabFieldType, nameType);
        this.isSingleSelect = isSingleSelect;
        this.isDateSelect = isDateSelect;
        this.description = description;
        this.isModified = false;
    }

    /**
     * Address row: the description and subDescription hold the two address parts, and both can be
     * replaced later through their setters.
     */
    public CustomInfoEditItem(boolean isAddressEdit, String titleData, String description, String subDescription, int tabFieldId, int foreignKeyId, int tabFieldType, int nameType) {
        this(titleData, tabFieldId, foreignKeyId, tabFieldType, nameType);
        this.title = titleData;
        this.isAddressEdit = isAddressEdit;
        this.description = description;
        this.subDescription = subDescription;
        this.isModified = false;
    }

    /**
     * The only constructor without a kind argument; it always marks the row as one-to-ten.
     */
    public CustomInfoEditItem(String titleData, String description, int tabFieldId, int foreignKeyId, int tabFieldType, int nameType) {
        this(titleData, tabFieldId, foreignKeyId, tabFieldType, nameType);
        this.title = titleData;
        this.isOneToTen = true;
        this.description = description;
        this.isModified = false;
    }

    /**
     * Switch row: isSwitchOn is the initial state, and setSwitchState changes it later.
     */
    public CustomInfoEditItem(boolean isSwitch, boolean isSwitchOn, String titleData, int tabFieldId, int foreignKeyId, int tabFieldType, int nameType) {
        this(titleData, tabFieldId, foreignKeyId, tabFieldType, nameType);
        this.isSwitch = isSwitch;
        this.switchState = isSwitchOn;
        this.isModified = false;
    }

    public boolean isEditText() {
        return isEditText;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    public boolean isDateSelect() {
        return isDateSelect;
    }

    public boolean isAddressEdit() {
        return isAddressEdit;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isOneToTen() {
        return isOneToTen;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    /**
     * Starts false for every row; the flag changes only through setIsModified.
     */
    public boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public int getTabFieldId() {
        return tabFieldId;
    }

    public int getTabFieldType() {
        return tabFieldType;
    }

    public int getForeignKeyId() {
        return foreignKeyId;
    }

    public int getInputType() {
        return inputType;
    }

    public Drawable getImgMarker() {
        return imgMarker;
    }

    public void setImgMarker(Drawable imgMarker) {
        this.imgMarker = imgMarker;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    //All Edit Contact Info
    public int getEditContactItemCategoryId() {
        return editContactItemCategoryId;
    }

    public List<BaseModels.KeyValueModel> getContactTypes() {
        return contactTypes;
    }

    /**
     * This is the only way to set the category id; no constructor assigns it.
     */
    public void setEditContactItemCategoryId(int editContactItemCategoryId) {
        this.editContactItemCategoryId = editContactItemCategoryId;
    }

    public int getEditContactItemType() {
        return editContactItemType;
    }

    public int getEditContactId() {
        return editContactId;
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
