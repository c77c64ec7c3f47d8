/* Stand-in for MoPub's repackaged Volley Response (not served): only its two callback interfaces. */
package com.mopub.volley;

public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
