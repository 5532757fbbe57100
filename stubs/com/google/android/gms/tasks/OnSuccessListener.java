// Stand-in for Play services tasks (not available here): OnSuccessListener
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
