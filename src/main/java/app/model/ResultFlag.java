/*
 * Immutable holder for a single success flag, set once in the constructor.
 */
package app.model;

public class ResultFlag {
    private boolean success;

    public ResultFlag(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return this.success;
    }
}
