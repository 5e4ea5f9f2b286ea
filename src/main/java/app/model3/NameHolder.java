/*
 * Holds one title string, fixed at construction and returned unchanged by its getter.
 */
package app.model3;

public class NameHolder {

    private final String nameTitle;

    public NameHolder(String nameTitle) {
        this.nameTitle = nameTitle;
    }

    public String getNameTitle() {
        return nameTitle;
    }
}
