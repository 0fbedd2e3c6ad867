package app.coroutines;

/**
 * Handle by which a child job is attached to its parent.
 */
public interface ChildHandle extends DisposableHandle {
}
