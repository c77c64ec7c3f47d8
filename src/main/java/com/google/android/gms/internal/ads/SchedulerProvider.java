/*
 * Combines a scheduled executor with a clock.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerProvider implements ProviderFactory {
    public final Provider<ScheduledExecutorService> schedulerProvider;
    public final Provider<Clock> clockProvider;

    public SchedulerProvider(Provider<ScheduledExecutorService> schedulerProvider, Provider<Clock> clockProvider) {
        this.schedulerProvider = schedulerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // A new ScheduledTaskRunner is created on each call. The scheduler is fetched before the
        // clock.
        return new ScheduledTaskRunner(this.schedulerProvider.get(), this.clockProvider.get());
    }
}
