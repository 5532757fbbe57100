// Stands in for androidx.lifecycle.MutableLiveData under its renamed name p, with the renamed getter and setter.
package e.p;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class p<T> extends MutableLiveData<T> {

    /** getValue. */
    public T a() {
        return getValue();
    }

    /** setValue on the main thread; from any other thread the value is posted to it. */
    public void b(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
