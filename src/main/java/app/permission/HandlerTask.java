package app.permission;

/**
 * A task posted through HandlerHelper; the same thing as Task.
 */
public interface HandlerTask extends Task {
}
