/* Stand-in for a Google Mobile Ads internal listener bound to an executor (not served). */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class ExecutorBoundListener<T> {
    public ExecutorBoundListener(T listener, Executor executor) {
    }
}
