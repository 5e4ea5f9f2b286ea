package jumpforward.feature.dordetra.domain.models;

/**
 * One choice of an options field of an InfoEntity: its position in the list (id), the key sent
 * back to the server and the text shown.
 */
public final class OptionItem {
    private int id;
    private String key = "";
    private String value = "";

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
