// Stands in for Branch's BranchError (renamed g.a.b.f_2).
package g.a.b;

public final class f_2 {
    /** The error message. */
    public String a_5;
}
