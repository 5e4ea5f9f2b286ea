/*
 * Holds display data for one card in a list, with several constructors that each fill a different
 * subset of fields for a different card shape. Every overload but the last first calls the
 * title-and-icon constructor with a null title, so iconRes is always set while title stays null
 * for them. Fields a constructor skips keep Java defaults of null, 0 or false. Setters change a
 * handful of fields after construction and the getters read them back.
 */
package app.signin.model;

import android.graphics.drawable.Drawable;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels.OptionModel;

public class CardItem {
    private String key;
    private int position;
    private String code;
    private String description;
    private boolean favorite;
    private boolean active;
    private String subtitle;
    private String name;
    private String detail;
    private int iconRes;
    private Drawable image;
    private int count;
    private boolean hasImage;
    private int rating;
    private int score;
    private int rank;
    private boolean expandable;
    private boolean pinned;
    private boolean checked;
    private String label;
    private String title;
    private List<OptionModel> children;


    /**
     * Overloads are told apart only by parameter types and order: this one takes three Strings
     * before the icon, the next takes a String, an int and a String, so mixing up argument
     * positions can silently pick another constructor. Example: new CardItem(false, "k", "d", "c",
     * 7) sets expandable false, key k, description d, code c, iconRes 7 and leaves title null.
     */
    public CardItem(boolean expandable, String key, String description,String code, int iconRes) {
        this(null, iconRes);
        this.key = key;
        this.expandable = expandable;
        this.description = description;
        this.code = code;
    }

    public CardItem(boolean hasImage, String label, int count,String subtitle,  int iconRes) {
        this(null, iconRes);
        this.hasImage = hasImage;
        this.label = label;
        this.count = count;
        this.subtitle = subtitle;
    }

    /**
     * With one String fewer than the expandable form, this is the four-argument overload;
     * favorite, key and description are set, and code stays null.
     */
    public CardItem(boolean favorite,String key, String description,  int iconRes) {
        this(null, iconRes);
        this.key = key;
        this.favorite = favorite;
        this.description = description;
    }

    /**
     * Only this overload sets position, so getPosition returns 0 for cards built any other way.
     */
    public CardItem(boolean checked, String name, Drawable image, int iconRes, int position) {
        this(null, iconRes);
        this.checked = checked;
        this.name = name;
        this.image = image;
        this.position = position;
    }

    /**
     * Keeps the caller's children list itself rather than a copy, so later changes to that list
     * show through getChildren.
     */
    public CardItem(boolean pinned, String label,String detail
            ,Drawable image, int count, int iconRes
            ,int rating
            ,int score
            ,int rank
            ,List<OptionModel> children) {
        this(null, iconRes);
        this.count = count;
        this.label = label;
        this.pinned = pinned;
        this.detail = detail;
        this.image = image;
        this.rating = rating;
        this.score = score;
        this.rank = rank;
        this.children = children;
    }

    /**
     * Sets only title and iconRes; every other constructor delegates here with a null title, so a
     * title can only be given by calling this one directly.
     */
    public CardItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * No constructor sets active, so it is false until this setter runs.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }



    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public List<OptionModel> getChildren() {
        return children;
    }

    public String getDescription() {
        return description;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public int getRating() {
        return rating;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Drawable getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public int getIconRes() {
        return iconRes;
    }



    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean getChecked() {
        return checked;
    }

    public boolean getExpandable() {
        return expandable;
    }

    public boolean getPinned() {
        return pinned;
    }

    public boolean getHasImage() {
        return hasImage;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public boolean getActive() {
        return active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setChildren(List<OptionModel> children) {
        this.children = children;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
