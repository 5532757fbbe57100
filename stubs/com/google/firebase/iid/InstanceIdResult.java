// Stand-in for Firebase instance id (not available here): InstanceIdResult, holding the push token
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
