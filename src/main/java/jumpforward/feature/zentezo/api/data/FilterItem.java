/*
 * Models one row of a filter list as a mutable object whose kind is fixed by the constructor used:
 * plain, category title, clear button, spinner, text input, switch or date/time picker. Most
 * constructors chain to the plain one, so the kind flags they do not set stay false. The title and
 * clear-button rows take their positions from FilterEnum.DEFAULT (-1) and FilterEnum.CLEAR_FILTER
 * (0). Setters update the selected index, text, switch and picker values in place after
 * construction.
 */
package jumpforward.feature.zentezo.api.data;

import android.graphics.drawable.Drawable;

public class FilterItem {

    private int itemPosition;
    /**
     * No constructor sets this, so it starts at 0 until setSelectedIndex is called.
     */
    private int selectedIndex;
    private Drawable imgMarker;
    private String ItemName;
    private String title;
    private boolean isClearButton;
    private boolean isEditText;
    private boolean isSwitch;
    private String placeHolder;
    private int inputType;
    private String editTextValue;
    private boolean switchState;
    private boolean isSpinner;
    private boolean isPicker;
    private String pickerTextValue;

    /**
     * Simple Filter Item
     *
     * @param text
     * @param imgMarker
     * @param position
     */
    public FilterItem(String text, Drawable imgMarker, int position) {
        this.ItemName = text;
        this.imgMarker = imgMarker;
        this.itemPosition = position;
    }

    /**
     * Category Title Item
     *
     * @param title
     */
    public FilterItem(String title) {
        // Passes DEFAULT, so every title row has position -1 and a null name, and its text is read
        // through getTitle rather than getItemName.
        this(null, null, FilterEnum.DEFAULT);
        this.title = title;
    }

    /**
     * Button Clear Item
     *
     * @param isButton
     */
    public FilterItem(boolean isButton) {
        this(null, null, FilterEnum.CLEAR_FILTER);
        this.isClearButton = isButton;
    }

    /**
     * Checked Enabled Filter Item
     *
     * @param subtext
     * @param isSpinner
     * @param position
     */
    public FilterItem(String subtext, boolean isSpinner, int position) {
        // Unlike the other constructors, this one does not chain, so the name and marker stay
        // null. The text goes into editTextValue, not ItemName.
        this.isSpinner = isSpinner;
        this.editTextValue = subtext;
        this.itemPosition = position;
    }

    /**
     * EditText Filter Item
     *
     * @param isEditText
     * @param placeHolder
     * @param inputType
     * @param editTextValue
     * @param position
     */
    public FilterItem(boolean isEditText, String placeHolder, int inputType, String editTextValue, int position) {
        this(null, null, position);
        this.isEditText = isEditText;
        this.placeHolder = placeHolder;
        this.inputType = inputType;
        this.editTextValue = editTextValue;
    }

    /**
     * Switch Filter Item
     *
     * @param isSwitch
     * @param title
     * @param isSwitchEnable
     * @param position
     */
    public FilterItem(boolean isSwitch, String title, boolean isSwitchEnable, int position) {
        // The switch label goes into ItemName rather than title, so getItemName returns it and
        // getTitle stays null for switch rows.
        this(title, null, position);
        this.isSwitch = isSwitch;
        this.switchState = isSwitchEnable;
    }

    /**
     * DateTimePicker Filter Item
     * @param isPicker
     * @param text
     * @param pickerValue
     * @param position
     */
    public FilterItem(boolean isPicker, String text, String pickerValue, int position){
        // As with switches, the label is read through getItemName. This overload differs from the
        // switch one only in its third parameter being a String, so a null there selects this
        // constructor.
        this(text,null,position);
        this.isPicker = isPicker;
        this.pickerTextValue = pickerValue;
    }


    public int getItemPosition() {
        return itemPosition;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public String getItemName() {
        return ItemName;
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

    public boolean isButton() {
        return isClearButton;
    }

    public boolean isEditText() {
        return isEditText;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public int getInputType() {
        return inputType;
    }

    public String getEditTextValue() {
        return editTextValue;
    }

    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {this.switchState = switchState; }

    public boolean isSpinner() {return isSpinner;}

    public boolean isPicker() {
        return isPicker;
    }

    public void setPickerTextValue(String pickerTextValue) {
        this.pickerTextValue = pickerTextValue;
    }

    public String getPickerTextValue() {
        return pickerTextValue;
    }
}
