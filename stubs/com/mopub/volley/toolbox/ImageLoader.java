/* Stand-in for MoPub's repackaged Volley ImageLoader (not served; plain, nothing is loaded): mInFlightRequests =
 * requests in flight by cache key, mCache = the bitmap cache, batchResponse = hand a finished batch on;
 * BatchedImageRequest = one batched request. */
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    public final Map<String, BatchedImageRequest> mInFlightRequests = new HashMap<>();
    public ImageCache mCache = (key, bitmap) -> { };

    public void batchResponse(String cacheKey, BatchedImageRequest request) {
    }

    public interface ImageCache {
        void putBitmap(String key, Bitmap bitmap);
    }

    public static class BatchedImageRequest {
        public Bitmap mResponseBitmap;
        public VolleyError mError;

        public void setError(VolleyError error) {
            mError = error;
        }
    }
}
