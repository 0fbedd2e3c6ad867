/*
 * Holds two consecutive int constants, above every value in the sibling classes.
 */
package app.resources;

public final class StarIds
{
    public final static int star_fs = 2131623937;
    public final static int star_vs = 2131623938;
}
