/* Stand-in for the desugaring runtime's weak map of suppressed throwables (not served). */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

public class SuppressionRegistry {
    private final Map<Throwable, List<Throwable>> map = Collections.synchronizedMap(new WeakHashMap<>());

    /** The list of throwables suppressed by th; made when absent only if create is set, else null. */
    public List<Throwable> getSuppressed(Throwable th, boolean create) {
        return create ? map.computeIfAbsent(th, k -> new Vector<>()) : map.get(th);
    }
}
