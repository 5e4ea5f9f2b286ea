/*
 * Models one row of an add or edit form as a single mutable object that is a plain labelled row, a
 * text input, a select row or a switch. The kind follows from the constructor used and is read
 * back through isEditText, isSelectItem and isSwitchItem. The three special constructors chain to
 * the plain one with null text and image. Their rows therefore report a null item name, since
 * there is no setter for it, and a null marker until setImgMarker is called.
 */
package jumpforward.feature.zentezo.api.data;

import android.graphics.drawable.Drawable;

public class AddItem {
    private int itemPosition;
    private Drawable imgMarker;
    private String ItemName;
    private boolean isEditText;
    private boolean isSwitchItem;
    private boolean isSelectItem;
    private String placeHolder;
    private int inputType;
    private String editTextValue;
    private String description;
    private String subDescription;
    private String itemTitle;
    private boolean switchState;

    /**
     * All three kind flags stay false, which makes this the plain row; inputType stays 0 and every
     * text field except the name stays null.
     */
    public AddItem(String text, Drawable imgMarker, int position) { // normal item
        this.ItemName = text;
        this.imgMarker = imgMarker;
        this.itemPosition = position;
    }

    public AddItem(boolean isEditText, String placeHolder, int inputType, String editTextValue, int position) {// edit text item
        this(null, null, position);
        this.isEditText = isEditText;
        this.placeHolder = placeHolder;
        this.inputType = inputType;
        this.editTextValue = editTextValue;
    }

    /**
     * Stores subText as the title and subItemName as the description. A null third argument
     * selects this constructor over the switch one, because null cannot convert to that
     * constructor's primitive boolean.
     */
    public AddItem(boolean isSelectItem, String subText,String subItemName, int position) { // select item
        this(null, null, position);
        this.itemTitle = subText;
        this.isSelectItem = isSelectItem;
        this.description = subItemName;
    }

    public AddItem(boolean isSwitchItem, String switchTitle, boolean isSwitchEnable, int position){ // switch item
        this(null, null, position);
        this.itemTitle = switchTitle;
        this.isSwitchItem = isSwitchItem;
        this.switchState = isSwitchEnable;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public Drawable getImgMarker() {
        return imgMarker;
    }

    public void setImgMarker(Drawable imgMarker) {
        this.imgMarker = imgMarker;
    }

    public String getItemName() {
        return ItemName;
    }

    public boolean isEditText() {
        return isEditText;
    }

    public boolean isSelectItem(){
        return isSelectItem;
    }

    public boolean isSwitchItem(){
        return isSwitchItem;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * No constructor takes a subDescription, so it stays null until this setter supplies one.
     */
    public String getSubDescription() {
        return subDescription;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public boolean getSwitchState(){
        return switchState;
    }

    public void setSwitchState(boolean switchStanda){
        this.switchState = switchStanda;
    }

    public void setItemTitle(String itemTitle) {
       this.itemTitle = itemTitle;
    }
}
