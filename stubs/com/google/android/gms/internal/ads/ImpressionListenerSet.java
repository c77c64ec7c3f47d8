/* Stand-in for a Google Mobile Ads internal set of impression listeners (not served): notifyListeners calls each one. */
package com.google.android.gms.internal.ads;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ImpressionListenerSet {
    public final Set<ImpressionListener> listeners = new CopyOnWriteArraySet<>();

    public void notifyListeners(ListenerCall<ImpressionListener> call) {
        for (ImpressionListener listener : listeners) {
            call.call(listener);
        }
    }

    public interface ListenerCall<T> {
        void call(T listener);
    }
}
