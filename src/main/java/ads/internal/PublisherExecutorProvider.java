package ads.internal;

import java.util.concurrent.Executor;

/**
 * Each get() makes a listener bound to the supplied executor, so events reach the listener through
 * that executor.
 */
public final class PublisherExecutorProvider implements ProviderFactory {
    public final Provider<PublisherEventListener> dataProvider;
    public final Provider<Executor> executor;

    public PublisherExecutorProvider(Provider<PublisherEventListener> dataProvider, Provider<Executor> executor) {
        this.dataProvider = dataProvider;
        this.executor = executor;
    }

    @Override
    public final Object get() {
        return new ExecutorBoundListener<>(this.dataProvider.get(), this.executor.get());
    }
}
