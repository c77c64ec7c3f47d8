/* Stand-in for Play services' Task (obfuscated c.f.b.d.j.i, not served): an already finished task whose
 * listeners are called on the main looper. n = isSuccessful, i = getException, j = getResult. */
package c.f.b.d.j;

import android.os.Handler;
import android.os.Looper;

public class i<T> {
    private final T result;
    private final Exception exception;

    public i(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public i<T> addOnCompleteListener(final d<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    public boolean n() {
        return exception == null;
    }

    public Exception i() {
        return exception;
    }

    public T j() {
        return result;
    }
}
