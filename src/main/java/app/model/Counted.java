/*
 * Pairs a long value with an int count; the constructor only stores both as given.
 */
package app.model;

public class Counted {

    public long value;
    public int count;

    public Counted(long value, int count) {
        this.value = value;
        this.count = count;
    }
}
