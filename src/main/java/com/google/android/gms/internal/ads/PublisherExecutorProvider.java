/*
 * Pairs a publisher event listener with an executor.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class PublisherExecutorProvider implements ProviderFactory {
    public final Provider<PublisherEventListener> listenerProvider;
    public final Provider<Executor> executorProvider;

    public PublisherExecutorProvider(Provider<PublisherEventListener> listenerProvider, Provider<Executor> executorProvider) {
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // A new ExecutorBoundListener is created on each call, from whatever instances the two
        // providers return at that moment.
        return new ExecutorBoundListener<>(this.listenerProvider.get(), this.executorProvider.get());
    }
}
