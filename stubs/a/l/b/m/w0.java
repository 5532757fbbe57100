// Stand-in for Firebase instance id (not available here): InstanceIdResult with its token (a)
package a.l.b.m;

public final class w0 implements a_2 {
    public final String a;

    public w0(String token) {
        this.a = token;
    }
}
