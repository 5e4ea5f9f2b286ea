package jumpforward.foundation.database.dao;

/**
 * A known phone number of the caller-ID database: the number in JFEncryptHelper's form, its phone
 * type (description), the prospect it belongs to and how it got here (sync: 1 from the server, 3
 * added from a profile).
 */
public class Phone {

    private Long id;
    private String number;
    private String description;
    private long recruitId;
    private int sync;

    public Phone() {
    }

    public Phone(Long id, String number, String description, long recruitId, int sync) {
        this.id = id;
        this.number = number;
        this.description = description;
        this.recruitId = recruitId;
        this.sync = sync;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public long getRecruitId() { return recruitId; }
    public void setRecruitId(long recruitId) { this.recruitId = recruitId; }
    public int getSync() { return sync; }
    public void setSync(int sync) { this.sync = sync; }
}
