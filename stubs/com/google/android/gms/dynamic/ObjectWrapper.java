/* Stand-in for Play services' ObjectWrapper (com.google.android.gms.dynamic, not served): holds one object. */
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    /** The wrapped object, or null for null or a wrapper not made here. */
    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper remote) {
        return remote instanceof ObjectWrapper ? ((ObjectWrapper<T>) remote).wrapped : null;
    }
}
