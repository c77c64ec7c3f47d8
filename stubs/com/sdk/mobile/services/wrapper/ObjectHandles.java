/* Stand-in for Google Mobile Ads' internal object unwrapper (com.sdk.mobile.services.wrapper, not served). */
package com.sdk.mobile.services.wrapper;

public class ObjectHandles {
    public static Object unwrap(ObjectHandle handle) {
        return handle == null ? null : handle.object;
    }
}
