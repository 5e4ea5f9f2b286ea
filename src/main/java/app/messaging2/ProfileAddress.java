/*
 * Holds a postal address that Gson maps from JSON. Each of the seven string fields is bound to the
 * key in its @SerializedName, so renaming a Java field leaves the JSON key unchanged. Every field
 * starts null and stays null when its key is absent or null in the JSON. The getters and setters
 * read and write the fields directly, with no checks, trimming or joining.
 */
package app.messaging2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Gson fills and reads this class by reflection on its private fields, not through the setters, so
 * logic added to a setter would not run during parsing.
 */
public final class ProfileAddress {
    /**
     * The three address lines are separate keys, not a list; any of them may be null on its own.
     */
    @SerializedName("addressLine1") @Nullable private String addressLine1;
    @SerializedName("addressLine2") @Nullable private String addressLine2;
    @SerializedName("addressLine3") @Nullable private String addressLine3;
    @SerializedName("city")
    @Nullable
    private String city;
    @SerializedName("country") @Nullable private String country;
    /**
     * postalCode is a String, so leading zeros and letters in a code survive parsing exactly as
     * sent.
     */
    @SerializedName("postalCode")
    @Nullable
    private String postalCode;
    @SerializedName("state")
    @Nullable
    private String state;

    @Nullable
    public final String getAddressLine1() {
        return this.addressLine1;
    }

    @Nullable
    public final String getAddressLine2() {
        return this.addressLine2;
    }

    @Nullable
    public final String getAddressLine3() {
        return this.addressLine3;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final String getPostalCode() {
        return this.postalCode;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    /**
     * Passing null clears the value. A default Gson instance then leaves that key out of the JSON
     * it writes, unless it is built with serializeNulls.
     */
    public final void setAddressLine1(@Nullable String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final void setAddressLine2(@Nullable String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final void setAddressLine3(@Nullable String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setCountry(@Nullable String country) {
        this.country = country;
    }

    public final void setPostalCode(@Nullable String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setState(@Nullable String state) {
        this.state = state;
    }

}
