/*
 * Holds one mutable flag that starts as true, so the header shows until setEnabled(false) is
 * called.
 */
package listoptions;

/**
 * Whether a list adapter shows its header row.
 */
public class HeaderOptions {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
