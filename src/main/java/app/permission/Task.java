/*
 * Marker interface: a Runnable subtype that adds no members.
 */
package app.permission;

public interface Task extends Runnable {
}
