package app.settings;

/**
 * Posted on sign-out: every open screen closes.
 */
public class ExitEvent {
}
