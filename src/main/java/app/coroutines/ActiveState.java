/*
 * Single shared Incomplete state object whose text form is "Active".
 */
package app.coroutines;

public final class ActiveState implements Incomplete {
    public final static ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
