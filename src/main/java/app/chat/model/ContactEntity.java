/*
 * Holds one contact's profile fields and exposes plain getters and setters. The class does no
 * validation and keeps no database session of its own.
 */
package app.chat.model;

public class ContactEntity {
    /**
     * Used as the contact's key. GroupMember.setUser copies it into userId, and
     * GroupMember.getUser loads contacts by that value.
     */
    private Long contactId;
    private String nickname;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String country;
    private String avatar;
    /**
     * Boxed, so an unknown age stays null instead of becoming 0.
     */
    private Integer age;
    /**
     * Primitive, so a contact made with the no-argument constructor starts with starred set to
     * false rather than null.
     */
    private boolean starred;
    private String bio;

    /**
     * The arguments go in field order, with starred second to last. Passing the boolean in the
     * wrong slot fails to compile rather than shifting silently.
     */
    public ContactEntity(Long contactId, String nickname, String email, String phone,
         String address, String city, String country, String avatar, Integer age,
         boolean starred, String bio) {
        this.contactId = contactId;
        this.nickname = nickname;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.country = country;
        this.avatar = avatar;
        this.age = age;
        this.starred = starred;
        this.bio = bio;
    }

    /**
     * Leaves every reference field null and starred false, to be filled in later through the
     * setters.
     */
    public ContactEntity() {
    }

    public String getCountry() {
        return this.country;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public boolean isStarred() {
        return this.starred;
    }

    public String getAddress() {
        return this.address;
    }


    public String getEmail() {
        return this.email;
    }

    public String getBio() {
        return this.bio;
    }

    public Integer getAge() {
        return this.age;
    }

    public String getCity() {
        return this.city;
    }


    public Long getContactId() {
        return this.contactId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setBio(final String bio) {
        this.bio = bio;
    }

    public void setAge(final Integer age) {
        this.age = age;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setContactId(final Long contactId) {
        this.contactId = contactId;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }
}
