/*
 * Handles a failed image fetch for one cache key by taking that key's pending batch off the
 * loader's in-flight map, then attaching the error to the batch and having the loader deliver it.
 */
package app.imagecache;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

public class BitmapErrorListener implements Response.ErrorListener {


    public final String cacheKey;
    public final ImageLoader loader;


    public BitmapErrorListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        ImageLoader imageLoader = loader;
        String key = cacheKey;
        ImageLoader.BatchedImageRequest batch = imageLoader.mInFlightRequests.remove(key);
        // When no batch is pending under this key, remove returns null and the error is dropped.
        if (batch != null) {
            batch.setError(error);
            imageLoader.batchResponse(key, batch);
        }
    }
}
