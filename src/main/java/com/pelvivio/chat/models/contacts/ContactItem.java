/*
 * Holds one contact row for list display, together with a selection flag, and passes it between
 * components as a Parcelable. A row can come from a ContactEntity, from the eight-argument
 * constructor, or from a Parcel written by writeToParcel, which CREATOR turns back into a row
 * through the Parcel constructor. Several fields hold values their names do not describe: the
 * entity constructor stores the headshot URL in phoneNumber, the jabber id in emailAddress, the
 * user type in city, the sport in state and the email in title. getLocation joins city and state
 * into one string.
 */
package com.pelvivio.chat.models.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvivio.chat.database.entities.ContactEntity;

public class ContactItem implements Parcelable {

    /**
     * Android uses this to rebuild rows and row arrays from a Parcel.
     */
    public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel in) {
            return new ContactItem(in);
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };
    private String displayName;
    private String title;
    private String phoneNumber;
    private String city;
    private String state;
    private String emailAddress;
    private Long userId;
    private boolean marked;

    /**
     * Reads the fields in exactly the order writeToParcel writes them (userId, displayName,
     * marked, phoneNumber, emailAddress, city, state, title); changing one side without the other
     * shifts every later value.
     */
    public ContactItem(Parcel in) {
        this.userId = in.readLong();
        this.displayName = in.readString();
        // marked travels as the text "true" or "false"; Boolean.valueOf gives false for any other
        // text, including null.
        this.marked = Boolean.valueOf(in.readString());
        this.phoneNumber = in.readString();
        this.emailAddress = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.title = in.readString();
    }

    /**
     * Stores arguments by position, not by name: avatar goes to phoneNumber, phoneNumber to city,
     * locationState to state and locationCountry to title.
     */
    public ContactItem(Long userId, String displayName, boolean star,
                       String avatar, String email, String phoneNumber, String locationState,
                       String locationCountry) {
        this.userId = userId;
        this.displayName = displayName;
        this.marked = star;
        this.phoneNumber = avatar;
        this.emailAddress = email;
        this.city = phoneNumber;
        this.state = locationState;
        this.title = locationCountry;
    }

    public ContactItem(ContactEntity contact) {
        this.userId = contact.getUserId();
        // String concatenation turns a null first or last name into the text "null".
        this.displayName = contact.getFirstName() + " " + contact.getLastName();
        // Rows built from an entity start unmarked.
        this.marked = false;
        this.phoneNumber = contact.getHeadshotUrl();
        this.emailAddress = contact.getJabberId();
        this.city = contact.getUserType();
        this.state = contact.getSport();
        this.title = contact.getEmail();
    }

    /**
     * For example, "Austin" and "TX" give "Austin, TX"; a null or empty state leaves just
     * "Austin"; a null city returns null even when state is set.
     */
    public String getLocation() {
        String location = null;
        if (city != null) {
            location = city;
            if (state != null && ! state.isEmpty()) location += ", " + state;
        }
        return location;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public Long getUserId() {
        return userId;
    }

    /** The contact's jabber id: a row built from a ContactEntity keeps it in emailAddress. */
    public String getJabberId() {
        return emailAddress;
    }

    /** The contact's headshot URL: a row built from a ContactEntity keeps it in phoneNumber. */
    public String getHeadshotUrl() {
        return phoneNumber;
    }

    /** A picked row is a marked one. */
    public boolean isSelected() {
        return marked;
    }

    /**
     * Writes the same field as setMarked, so isSelected and isMarked always agree.
     */
    public void setSelected(boolean selected) {
        this.marked = selected;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setMarked(boolean mark) {
        this.marked = mark;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order the Parcel constructor reads; marked is written as text through
        // String.valueOf.
        dest.writeLong(userId);
        dest.writeString(displayName);
        dest.writeString(String.valueOf(marked));
        dest.writeString(phoneNumber);
        dest.writeString(emailAddress);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(title);
    }
}
