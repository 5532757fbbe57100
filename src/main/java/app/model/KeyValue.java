/*
 * Generic pair of a string key and a value of any type, both stored as given.
 */
package app.model;

public class KeyValue<T> {
    public String key;
    public T value;
    public KeyValue(String k, T v){
        this.key = k;
        this.value = v;
    }

}
