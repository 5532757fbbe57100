// Stand-in for Firebase instance id (not available here): InstanceIdResult; w0 holds the token
package a.l.b.m;

public interface a_2 {
}
