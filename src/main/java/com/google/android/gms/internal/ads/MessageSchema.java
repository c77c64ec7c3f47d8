/*
 * Declares untyped operations on message objects: copying, merging, initialization checks,
 * instance creation, and map or extension access.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface MessageSchema {
    Object copyOf(Object obj);

    ExtensionSchema<?, ?> getExtensionSchema(Object obj);

    Map<?, ?> getMapEntry(Object obj);

    Map<?, ?> mapFor(Object obj);

    boolean isInitialized(Object obj);

    Object mergeFrom(Object obj, Object other);

    int mergeInt(int number, Object obj, Object other);

    Object newInstance(Object obj);
}
