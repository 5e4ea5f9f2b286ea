/*
 * Holds three independent flags, paused, cancelled and active, each false until set. No setter
 * changes another flag, so combinations such as paused together with cancelled are possible.
 */
package app.image2;

public class TransferState {
    private boolean paused;
    private boolean cancelled;
    private boolean active;

    public boolean getPaused() {
        return paused;
    }

    public boolean getCancelled() {
        return cancelled;
    }

    public boolean getActive() {
        return active;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
