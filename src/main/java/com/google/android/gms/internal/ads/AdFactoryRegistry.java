/*
 * Looks up an ad source by name in a map supplied at construction.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class AdFactoryRegistry<AdT> implements AdFactory<AdT> {
    public final Map<String, AdSource<AdT>> adFactories;

    public AdFactoryRegistry(Map<String, AdSource<AdT>> map) {
        this.adFactories = map;
    }

    @Override
    public final AdSource<AdT> getFactory(int type, String name) {
        // The int type argument is ignored. A name missing from the map yields null.
        return this.adFactories.get(name);
    }
}
