/*
 * Wraps the component supplied by the injected provider in a new AdComponentHolder on each get()
 * call.
 */
package com.google.android.gms.internal.ads;

public final class ProviderWrapper implements ProviderFactory {
    public final Provider<AdComponent> componentProvider;

    public ProviderWrapper(Provider<AdComponent> provider) {
        this.componentProvider = provider;
    }

    @Override
    public final Object get() {
        return new AdComponentHolder(this.componentProvider.get());
    }
}
