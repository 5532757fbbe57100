/*
 * An empty type with no fields; its constructor does nothing.
 */
package app.model;

public class Placeholder {
    public Placeholder(){

    }
}
