/*
 * Assembles a new AdViewComponent on every get() call from four injected providers: renderer,
 * context, signals and container view group.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewGroup;

public final class AdViewProvider implements ProviderFactory {
    public final Provider<AdRenderer> renderProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AdSignals> signalProvider;
    public final Provider<ViewGroup> containerProvider;

    public AdViewProvider(Provider<AdRenderer> renderProvider, Provider<Context> contextProvider, Provider<AdSignals> signalProvider, Provider<ViewGroup> containerProvider) {
        this.renderProvider = renderProvider;
        this.contextProvider = contextProvider;
        this.signalProvider = signalProvider;
        this.containerProvider = containerProvider;
    }

    @Override
    public final Object get() {
        // The providers are queried in constructor-argument order on each call. Each component
        // therefore receives whatever instances those providers return at that moment.
        return new AdViewComponent(this.renderProvider.get(), this.contextProvider.get(), this.signalProvider.get(), this.containerProvider.get());
    }
}
