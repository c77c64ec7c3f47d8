/*
 * Handles a loaded bitmap for one cache key by storing it in the loader's cache and then
 * delivering it to that key's pending batch, which is taken off the in-flight map.
 */
package app.imagecache;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.toolbox.ImageLoader;

public class BitmapLoadListener implements Response.Listener<Bitmap> {

    public final String cacheKey;
    public final ImageLoader loader;


    public BitmapLoadListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }


    @Override
    public void onResponse(Bitmap response) {
        ImageLoader imageLoader = loader;
        String key = cacheKey;
        // The bitmap is cached before the lookup, so it is kept even when no batch is waiting.
        imageLoader.mCache.putBitmap(key, response);
        ImageLoader.BatchedImageRequest batch = imageLoader.mInFlightRequests.remove(key);
        if (batch != null) {
            batch.mResponseBitmap = response;
            imageLoader.batchResponse(key, batch);
        }
    }
}
