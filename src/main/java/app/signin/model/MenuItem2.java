/*
 * Holds data for one menu row: its text, flags and sizes. Each constructor fills width, height,
 * padding and margin through the label-and-size constructor plus its own few fields, and the rest
 * keep Java defaults of null, 0 or false. selected starts false in every constructor and, together
 * with index, summary, icon, hint, expanded and subtitle, can be changed later by a setter, while
 * the getters read the values back.
 */
package app.signin.model;

import android.graphics.drawable.Drawable;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels.AddressModel;

public class MenuItem2 {

    private int index;
    private int level;
    private boolean pressed;
    private boolean selected;
    private boolean loading;
    private boolean expanded;
    private boolean iconVisible;
    private boolean underlined;
    private boolean checkable;
    private boolean clickable;
    private boolean bold;
    private String label;
    private String subtitle;
    private String caption;
    private String hint;
    private String summary;
    private int badgeCount;
    private int height;
    private int width;
    private int margin;
    private int limit;
    private int total;
    private int padding;
    private List<AddressModel> items;
    private Drawable icon;
    private boolean visible;


    /**
     * Delegates with a null label, so getLabel returns null for rows built here; caption and
     * summary carry the text instead.
     */
    public MenuItem2(boolean clickable, String caption, int level,String summary, int width, int height, int padding, int margin)   {
        this(null,width,height,padding,margin);
        this.clickable = clickable;
        this.caption = caption;
        this.level = level;
        this.summary = summary;
        this.selected = false;
    }

    /**
     * Base constructor that every other one calls, directly or through this(label, ...), so the
     * four size values are always the ones passed in.
     */
    public MenuItem2(
            String label
            , int width
            , int height
            , int padding
            , int margin)   {
        this.label = label;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.margin = margin;
        this.selected = false;
    }

    /**
     * iconVisible is kept apart from icon, so a row can hold a Drawable yet report it hidden, or
     * report it visible while icon is null.
     */
    public MenuItem2(
            boolean iconVisible, String label
            ,Drawable icon
            , int width
            , int height
            , int padding
            , int margin) {
        this(label,width,height,padding,margin);
        this.icon = icon;
        this.iconVisible = iconVisible;
        this.selected = false;
    }

    /**
     * Overloads differ only in parameter types and order, so the argument shape decides which
     * flags get set. Example: (true, "A", "B", 10, 20, 4, 2) lands here and sets bold with
     * subtitle B; adding a third String, as in (true, "A", "B", "C", 10, 20, 4, 2), selects the
     * underlined overload, where true means underlined and C becomes the hint.
     */
    public MenuItem2(
            boolean bold
            , String label
            , String subtitle
            , int width
            , int height
            , int padding
            , int margin)  {
        this(label,width,height,padding,margin);
        this.bold = bold;
        this.subtitle = subtitle;
        this.selected = false;
    }

    /**
     * Two leading booleans followed by two Strings select this overload, with bold then loading;
     * with only one String the call goes to the pressed and expanded overload instead.
     */
    public MenuItem2(
            boolean bold
            , boolean loading
            , String label
            , String subtitle
            , int width
            , int height
            , int padding
            , int margin)   {
        this(label,width,height,padding,margin);
        this.bold = bold;
        this.loading = loading;
        this.subtitle = subtitle;
        this.selected = false;
    }

    public MenuItem2(
            boolean underlined
            ,String label
            ,String subtitle
            , String hint
            , int width
            , int height
            , int padding
            , int margin)   {
        this(label,width,height,padding,margin);
        this.label = label;
        this.underlined = underlined;
        this.subtitle = subtitle;
        this.hint = hint;
        this.selected = false;
    }

    /**
     * Only this overload sets checkable, and always to true, with no boolean argument; every other
     * constructor leaves it false.
     */
    public MenuItem2(
            String label
            , String subtitle
            , int width
            , int height
            , int padding
            , int margin)   {
        this(label,width,height,padding,margin);
        this.label = label;
        this.checkable = true;
        this.subtitle = subtitle;
        this.selected = false;
    }

    /**
     * pressed can only be set here, while expanded can also be changed later through setExpanded.
     */
    public MenuItem2(
            boolean pressed
            , boolean expanded
            , String label
            , int width
            , int height
            , int padding
            , int margin)   {
        this(label,width,height,padding,margin);
        this.pressed = pressed;
        this.expanded = expanded;
        this.selected = false;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * The only way to change selected after construction; every constructor starts it at false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<AddressModel> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getLimit() {
        return limit;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public String getSummary() {
        return summary;
    }

    public int getHeight() {
        return height;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getLevel() {
        return level;
    }


    public boolean getSelected() {
        return selected;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getMargin() {
        return margin;
    }



    public String getCaption() {
        return caption;
    }

    public String getHint() {
        return hint;
    }

    public boolean getExpanded() {
        return expanded;
    }


    public int getWidth() {
        return width;
    }

    public int getPadding() {
        return padding;
    }

    public String getLabel() {
        return label;
    }

    public boolean getUnderlined() {
        return underlined;
    }

    public boolean getLoading() {
        return loading;
    }

    public boolean getClickable() {
        return clickable;
    }

    public boolean getIconVisible() {
        return iconVisible;
    }

    public boolean getCheckable() {
        return checkable;
    }

    public boolean getBold() {
        return bold;
    }

    public boolean getPressed() {
        return pressed;
    }
}
