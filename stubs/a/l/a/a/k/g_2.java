// Stand-in for Play services tasks (not available here): Task, already finished with a result or an exception; listeners run on the main thread
package a.l.a.a.k;

import a.l.a.a.c.l.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g_2<T> {
    private final T result;
    private final Exception error;

    public g_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** isSuccessful */
    public boolean d() {
        return error == null;
    }

    /** getResult: throws when the task failed */
    public T b() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    /** getResult(ApiException.class): throws the failure itself when it is an ApiException */
    public T a(Class<b> type) throws b {
        if (type.isInstance(error)) {
            throw type.cast(error);
        }
        return b();
    }

    /** addOnSuccessListener */
    public g_2<T> a(final e_2<? super T> listener) {
        post(new Runnable() {
            public void run() {
                if (d()) {
                    listener.b(result);
                }
            }
        });
        return this;
    }

    /** addOnCompleteListener */
    public g_2<T> a(final c<T> listener) {
        post(new Runnable() {
            public void run() {
                listener.a(g_2.this);
            }
        });
        return this;
    }

    /** addOnCompleteListener(Activity, listener) */
    public g_2<T> a(Activity activity, c<T> listener) {
        return a(listener);
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
