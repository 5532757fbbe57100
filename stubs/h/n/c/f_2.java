// Stands in for kotlin.jvm.internal.DefaultConstructorMarker under its renamed name f_2: a parameter type only.
package h.n.c;

public final class f_2 {
}
