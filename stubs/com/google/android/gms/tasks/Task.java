// Stand-in for Play services tasks (not available here): Task, already finished with a result or an exception; listeners run on the main thread
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception error;

    Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    /** Throws when the task failed. */
    public T getResult() {
        if (error != null) {
            // Google's Task throws RuntimeExecutionException around the failure here; this stub
            // throws IllegalStateException instead.
            throw new IllegalStateException(error);
        }
        return result;
    }

    /** Throws the failure itself when it is of the given type. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(error)) {
            throw type.cast(error);
        }
        return getResult();
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        post(new Runnable() {
            public void run() {
                if (isSuccessful()) {
                    listener.onSuccess(result);
                }
            }
        });
        return this;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        post(new Runnable() {
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored; Google's version drops the listener once that activity stops.
        return addOnCompleteListener(listener);
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
