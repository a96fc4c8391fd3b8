/*
 * Mutable wrapper around a single enabled flag, set at construction and changeable later through
 * setEnabled.
 */
package app.settings;

public class FlagHolder {
    private boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
