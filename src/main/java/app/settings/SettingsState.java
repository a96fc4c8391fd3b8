/*
 * Bundles settings screen state built in one of three shapes: selection, check and visibility
 * flags; a duration with a distance; or an enabled flag with a user. Fields the chosen constructor
 * skips keep their defaults of false, 0 or null. Only the flags, distance and duration have
 * setters afterwards. Display strings for distance and duration come from AppUtils rather than
 * being built here.
 */
package app.settings;

import app.util.AppUtils;

import com.welvaza.yaoba.user.setting.bean.UserInfo;

public class SettingsState {
    private boolean enabled;
    private boolean selected;
    private boolean checked;
    private boolean visible;

    private int distance;
    private int duration;

    public SettingsState(boolean selected, boolean checked, boolean visible) {
        this.selected = selected;
        this.checked = checked;
        this.visible = visible;
    }

    public SettingsState(int duration, int distance) {
        this.duration = duration;
        this.distance = distance;
    }

    private UserInfo user;

    public SettingsState(boolean enabled, UserInfo user) {
        this.enabled = enabled;
        this.user = user;
    }

    /**
     * enabled and user are fixed by the third constructor, and neither has a setter.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Formats the current field value, so a later setDistance shows up on the next call.
     */
    public String formatDistance() {
        return AppUtils.formatDistance(distance);
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String formatDuration() {
        return AppUtils.formatDuration(duration);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public UserInfo getUser() {
        return user;
    }
}
