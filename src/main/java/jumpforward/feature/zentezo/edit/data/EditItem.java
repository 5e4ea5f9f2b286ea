/*
 * Mutable model for one row in an edit list. Every constructor delegates to the two-argument one,
 * so each row carries an itemPosition. Only that first constructor sets title, so title is
 * non-null only for header rows built with it. Each other constructor sets one kind flag (edit
 * text, address, select, add contact or edit contact) and the values that kind uses. A row with no
 * flag set is a plain title row.
 */
package jumpforward.feature.zentezo.edit.data;

import android.graphics.drawable.Drawable;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class EditItem {
    /**
     * Each constructor sets at most one of these flags.
     */
    private boolean isEditText, isAddressEdit, isSelectItem, isAddContactItem, isEditContactItem;
    private String title, itemTitle, description, subDescription, contactDescription, placeHolder, editTextValue, contactItemValue;
    private int inputType;
    private Drawable imgMarker;
    /**
     * addContactItemType is set only by the add-contact constructor. The edit-contact constructor
     * sets the type, id and category id, and setEditContactItemCategoryId can change the category
     * id later.
     */
    private int addContactItemType, editContactItemType, editContactId, editContactItemCategoryId, itemPosition;
    private List<BaseModels.KeyValueModel> contactTypes;

    /**
     * Header row: only the title and position are set, and all flags stay false.
     */
    public EditItem(String title, int itemPosition) {
        this.title = title;
        this.itemPosition = itemPosition;
    }

    /**
     * Edit-text row. The title is null; placeholder, inputType and the starting text come from the
     * arguments.
     */
    public EditItem(boolean isEditText, String placeHolder, int inputType, String editTextValue, int itemPosition) {
        this(null, itemPosition);
        this.isEditText = isEditText;
        this.placeHolder = placeHolder;
        this.inputType = inputType;
        this.editTextValue = editTextValue;
    }

    /**
     * Address row. Its label goes into itemTitle, not title, so getTitle returns null here.
     */
    public EditItem(boolean isAddressEdit, String itemTitle, String description, String subDescription, int itemPosition) {
        this(null, itemPosition);
        this.itemTitle = itemTitle;
        this.isAddressEdit = isAddressEdit;
        this.description = description;
        this.subDescription = subDescription;
    }

    /**
     * Select row. It has one String fewer than the address constructor, which keeps the two
     * overloads distinct by argument count.
     */
    public EditItem(boolean isSelectItem, String itemTitle, String description, int itemPosition) {
        this(null, itemPosition);
        this.itemTitle = itemTitle;
        this.isSelectItem = isSelectItem;
        this.description = description;
    }

    /**
     * Add-contact row: contactDescription is the text and addContactItemType tells which kind of
     * contact it adds.
     */
    public EditItem(boolean isAddContactItem, String contactDescription, Drawable imgMarker, int itemPosition, int addContactItemType) {
        this(null, itemPosition);
        this.isAddContactItem = isAddContactItem;
        this.contactDescription = contactDescription;
        this.imgMarker = imgMarker;
        this.addContactItemType = addContactItemType;
    }

    /**
     * Edit-contact row. The contactTypes reference is stored as given, so later changes to the
     * caller's list show through getContactTypes.
     */
    public EditItem(boolean isEditContactItem, String placeHolder, String contactItemValue, Drawable imgMarker, int inputType, int itemPosition, int editContactItemType, int editContactItemCategoryId, int editContactId, List<BaseModels.KeyValueModel> contactTypes) {
        this(null, itemPosition);
        this.inputType = inputType;
        this.placeHolder = placeHolder;
        this.isEditContactItem = isEditContactItem;
        this.contactItemValue = contactItemValue;
        this.imgMarker = imgMarker;
        this.editContactItemType = editContactItemType;
        this.editContactItemCategoryId = editContactItemCategoryId;
        this.editContactId = editContactId;
        this.contactTypes = contactTypes;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getImgMarker() {
        return imgMarker;
    }

    public void setImgMarker(Drawable imgMarker) {
        this.imgMarker = imgMarker;
    }

    public boolean isEditText() {
        return isEditText;
    }

    public boolean isAddressEdit() {
        return isAddressEdit;
    }

    public boolean isSelectItem() {
        return isSelectItem;
    }

    public boolean isAddContactItem() {
        return isAddContactItem;
    }

    public boolean isEditContactItem() {
        return isEditContactItem;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public int getInputType() {
        return inputType;
    }

    public int getAddContactItemType() {
        return addContactItemType;
    }

    public int getEditContactItemType() {
        return editContactItemType;
    }

    public int getEditContactId() {
        return editContactId;
    }

    public int getEditContactItemCategoryId() {
        return editContactItemCategoryId;
    }

    public void setEditContactItemCategoryId(int editContactItemCategoryId) {
        this.editContactItemCategoryId = editContactItemCategoryId;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    /**
     * Overwrites the text the edit-text constructor set, for example after the user types.
     */
    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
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

    public String getContactDescription() {
        return contactDescription;
    }

    public void setContactDescription(String contactDescription) {
        this.contactDescription = contactDescription;
    }

    public String getContactItemValue() {
        return contactItemValue;
    }

    /**
     * Replaces the value the edit-contact constructor stored.
     */
    public void setContactItemValue(String contactItemValue) {
        this.contactItemValue = contactItemValue;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public List<BaseModels.KeyValueModel> getContactTypes() {
        return contactTypes;
    }

    /**
     * Replaces the stored list reference; the list is not copied.
     */
    public void setContactTypes(List<BaseModels.KeyValueModel> contactTypes) {
        this.contactTypes = contactTypes;
    }
}
