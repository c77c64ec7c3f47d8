/*
 * Turns the outcome of a future into a boolean for the task's result listener: true on success,
 * false on failure.
 */
package com.google.android.gms.internal.ads;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class AdLoadCallback implements FutureCallback<Void> {
    public final AdLoadTask task;

    public AdLoadCallback(AdLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Throwable th) {
        // The throwable itself is dropped. Only the false result reaches the listener.
        this.task.resultListener.onResult(false);
    }

    @Override
    public final void onSuccess(@NullableDecl Void result) {
        this.task.resultListener.onResult(true);
    }
}
