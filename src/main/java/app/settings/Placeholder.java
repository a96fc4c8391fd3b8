/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package app.settings;

public class Placeholder {
    public Placeholder() {
    }
}
