/*
 * Holds one row of the PROSPECT table as ProspectDao reads and writes it: a key, ten text fields
 * and two int fields. Each field sits behind a getter and setter that store the value as given,
 * with no checks. The fields follow the table's column order.
 */
package jumpforward.foundation.database.dao;

/**
 * A prospect of the caller-ID database ("jumpforward-db"): who a known number belongs to. The
 * contact fields hold JFEncryptHelper's form of the value ("" when there is none).
 */
public class Prospect {

    /**
     * Boxed so that null is possible: a null id makes hasKey false, and ProspectDao leaves it
     * unbound on insert so SQLite picks the key.
     */
    private Long id;
    /**
     * The ten String fields from here through mobilePhone may be null; ProspectDao stores a null
     * field as SQL NULL and reads NULL back as null.
     */
    private String headShot;
    private String firstName;
    private String lastName;
    private String highSchoolName;
    private String highSchoolCity;
    private String highSchoolState;
    private String customField;
    private String preferredEmail;
    private String homePhone;
    private String mobilePhone;
    /**
     * sportId and projectedYear are primitives and their columns are NOT NULL, so an unset value
     * is stored as 0 rather than NULL.
     */
    private int sportId;
    private int projectedYear;

    /**
     * ProspectDao.readEntity uses this constructor, then fills the fields through the setters.
     */
    public Prospect() {
    }

    /**
     * Takes the values in column order; id may be null, as for a row not yet inserted.
     */
    public Prospect(Long id, String headShot, String firstName, String lastName, String highSchoolName,
                    String highSchoolCity, String highSchoolState, String customField, String preferredEmail,
                    String homePhone, String mobilePhone, int sportId, int projectedYear) {
        this.id = id;
        this.headShot = headShot;
        this.firstName = firstName;
        this.lastName = lastName;
        this.highSchoolName = highSchoolName;
        this.highSchoolCity = highSchoolCity;
        this.highSchoolState = highSchoolState;
        this.customField = customField;
        this.preferredEmail = preferredEmail;
        this.homePhone = homePhone;
        this.mobilePhone = mobilePhone;
        this.sportId = sportId;
        this.projectedYear = projectedYear;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getHeadShot() { return headShot; }
    public void setHeadShot(String headShot) { this.headShot = headShot; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getHighSchoolName() { return highSchoolName; }
    public void setHighSchoolName(String highSchoolName) { this.highSchoolName = highSchoolName; }
    public String getHighSchoolCity() { return highSchoolCity; }
    public void setHighSchoolCity(String highSchoolCity) { this.highSchoolCity = highSchoolCity; }
    public String getHighSchoolState() { return highSchoolState; }
    public void setHighSchoolState(String highSchoolState) { this.highSchoolState = highSchoolState; }
    public String getCustomField() { return customField; }
    public void setCustomField(String customField) { this.customField = customField; }
    public String getPreferredEmail() { return preferredEmail; }
    public void setPreferredEmail(String preferredEmail) { this.preferredEmail = preferredEmail; }
    public String getHomePhone() { return homePhone; }
    public void setHomePhone(String homePhone) { this.homePhone = homePhone; }
    public String getMobilePhone() { return mobilePhone; }
    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
    public int getSportId() { return sportId; }
    public void setSportId(int sportId) { this.sportId = sportId; }
    public int getProjectedYear() { return projectedYear; }
    public void setProjectedYear(int projectedYear) { this.projectedYear = projectedYear; }
}
