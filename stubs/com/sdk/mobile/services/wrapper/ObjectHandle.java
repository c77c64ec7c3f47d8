/* Stand-in for Google Mobile Ads' internal object wrapper (com.sdk.mobile.services.wrapper, not served): holds one object. */
package com.sdk.mobile.services.wrapper;

public class ObjectHandle {
    public final Object object;

    public ObjectHandle(Object object) {
        this.object = object;
    }
}
