/* Stand-in for MoPub's repackaged Volley error type (not served). */
package com.mopub.volley;

public class VolleyError extends Exception {
}
