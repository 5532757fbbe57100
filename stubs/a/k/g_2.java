// Stands in for Facebook's CallbackManager (renamed a.k.g_2).
package a.k;

public interface g_2 {
}
