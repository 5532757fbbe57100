// Stands in for the data-binding library's R (not served): the id of the tag key a root keeps its binding under.
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = com.velbelia.partyadvisor.R.id.dataBinding;
    }
}
