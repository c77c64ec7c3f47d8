/* Stand-in for MoPub's repackaged Volley ImageLoader (not served; plain, nothing is loaded): d = requests in
 * flight by cache key, c_4 = the bitmap cache, a = hand a finished batch on; c_2 = one batched request. */
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    public final Map<String, c_2> d = new HashMap<>();
    public ImageCache c_4 = (key, bitmap) -> { };

    public void a(String cacheKey, c_2 request) {
    }

    public interface ImageCache {
        void putBitmap(String key, Bitmap bitmap);
    }

    public static class c_2 {
        public Bitmap b;
        public VolleyError error;

        public void setError(VolleyError error) {
            this.error = error;
        }
    }
}
