// Stands in for the data-binding library's R.id under its renamed name a_2: the tag key a root keeps its binding under.
package e.l.l;

public final class a_2 {
    public static final int dataBinding = com.velbelia.partyadvisor.R.id.dataBinding;
}
