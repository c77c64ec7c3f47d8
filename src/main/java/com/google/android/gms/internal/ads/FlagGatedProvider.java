/*
 * Chooses between two ad loaders according to an injected boolean flag. The chosen loader is
 * returned as an Object.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class FlagGatedProvider implements ProviderFactory {
    public final Provider<Boolean> flagProvider;
    public final Provider<DelegatingAdLoader> enabledProvider;
    public final Provider<MediationAdLoader<LoadedAd, AdapterWrapper, AdapterListener>> disabledProvider;

    public FlagGatedProvider(Provider<Boolean> flagProvider, Provider<DelegatingAdLoader> enabledProvider, Provider<MediationAdLoader<LoadedAd, AdapterWrapper, AdapterListener>> disabledProvider) {
        this.flagProvider = flagProvider;
        this.enabledProvider = enabledProvider;
        this.disabledProvider = disabledProvider;
    }

    @Override
    public final Object get() {
        Object loader;
        boolean enabled = this.flagProvider.get().booleanValue();
        // Both providers are queried on every call, whatever the flag says, so any work done to
        // build the loader that is not chosen still happens.
        DelegatingAdLoader enabledLoader = this.enabledProvider.get();
        MediationAdLoader<LoadedAd, AdapterWrapper, AdapterListener> disabledLoader = this.disabledProvider.get();
        if (enabled) {
            loader = enabledLoader;
        } else {
            loader = disabledLoader;
        }
        // Rejects a null result from the chosen provider with a NullPointerException carrying this
        // message. A null from the other provider is ignored.
        return Objects.requireNonNull(loader, "Cannot return null from a non-@Nullable @Provides method");
    }
}
