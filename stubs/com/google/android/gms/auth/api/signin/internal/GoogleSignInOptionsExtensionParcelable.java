// Stand-in for Google Sign-In (not available here): GoogleSignInOptionsExtensionParcelable, a sign-in options extension (none is used)
package com.google.android.gms.auth.api.signin.internal;

public interface GoogleSignInOptionsExtensionParcelable {
}
