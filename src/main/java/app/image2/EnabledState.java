/*
 * Holds one mutable enabled flag, false until set, behind a getter and a setter.
 */
package app.image2;

public class EnabledState {

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
