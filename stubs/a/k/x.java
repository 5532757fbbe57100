// Stands in for Facebook's GraphResponse (renamed a.k.x).
package a.k;

public final class x {
}
