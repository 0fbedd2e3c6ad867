/*
 * Cancellation handler base that is also an Incomplete state.
 */
package app.coroutines;

public abstract class CancelHandler extends CancelHandlerBase implements Incomplete {
}
