/*
 * Holds one row of the coach settings list. Which constructor builds the row decides which fields
 * are set, and CustomSettingAdapter picks the visible section of the row from those fields.
 */
package jumpforward.feature.coach.settings.data;

public class SettingItem{

    private String ItemName;
    private SettingsEnum navPosition;
    private String title;
    private String pickerLabel;
    private String pickerValue;
    /**
     * Every constructor except the four-argument picker one leaves this at 0, so those rows keep
     * the layout's colour for the value text.
     */
    private int valueColor = 0;
    private boolean isListRow;

    public SettingItem(String ItemName, SettingsEnum navPosition) {
        this.ItemName = ItemName;
        this.navPosition = navPosition;
    }

    /**
     * Picker rows leave ItemName and title null. The adapter checks pickerLabel first, so a
     * non-null label alone makes this a picker row.
     */
    public SettingItem(SettingsEnum navPosition, String pickerLabel, String pickerValue) {
        this(null, navPosition);
        this.pickerLabel = pickerLabel;
        this.pickerValue = pickerValue;
    }

    public SettingItem(SettingsEnum navPosition, String pickerLabel, String pickerValue, int valueColor) {
        this(null, navPosition);
        this.pickerLabel = pickerLabel;
        this.pickerValue = pickerValue;
        this.valueColor = valueColor;
    }

    /**
     * This is the section header form: navPosition is Default and only title is set. The adapter
     * reports any item with a title as not enabled.
     */
    public SettingItem(String title) {
        this(null,SettingsEnum.Default);
        this.title = title;
    }

    /**
     * A list row shows the navigation section of the layout, but with its nav icon hidden.
     */
    public SettingItem(String ItemName, SettingsEnum navPosition, boolean isListRow) {
        this(ItemName, navPosition);
        this.isListRow = isListRow;
    }

    public String getItemName() {
        return ItemName;
    }

    public SettingsEnum getNavPosition() {
        return navPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getPickerLabel() {
        return pickerLabel;
    }

    public String getPickerValue() {
        return pickerValue;
    }

    public void setPickerValue(String pickerValue){
        this.pickerValue = pickerValue;
    }

    public int getValueColor(){
        return valueColor;
    }

    public void setValueColor(int valueColor){
        this.valueColor = valueColor;
    }

    public boolean isListRow(){
        return isListRow;
    }
}
