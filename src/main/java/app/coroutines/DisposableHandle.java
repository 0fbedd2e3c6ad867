package app.coroutines;

/**
 * Handle to a registration; dispose removes it.
 */
public interface DisposableHandle {
    void dispose();
}
