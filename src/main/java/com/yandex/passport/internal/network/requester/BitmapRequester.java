/*
 * Loads images by URL into Bitmaps through the legacy Task API, with an in-memory cache keyed by
 * the URL string. The cached path reads the cache first and, only on a miss, fetches the bytes
 * with OkHttp, decodes them and stores the result. The network-only path fetches and decodes
 * without touching the cache. loadBitmap and loadBitmapCached both take the cached path.
 */
package com.yandex.passport.internal.network.requester;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yandex.passport.internal.util.UserAgentConstants;
import com.yandex.passport.legacy.async.Task;

import java.io.IOException;

import androidx.collection.LruCache;

import okhttp3.Request;
import okhttp3.OkHttpClient;

@Deprecated
public class BitmapRequester {
    private final OkHttpClient client;

    /**
     * The limit is counted in bytes because sizeOf returns rowBytes times height; a 100x100
     * ARGB_8888 bitmap costs 400 * 100 = 40,000, so about 104 of them fit in 4,194,304.
     */
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) { // 4 MB
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    public BitmapRequester(OkHttpClient client) {
        this.client = client;
    }

    private Task<Bitmap> loadWithCache(String imageUrl) {
        return Task.fromCallable(() -> readCache(imageUrl))
                .flatMap(bitmap -> decodeOrFetch(imageUrl, bitmap));
    }

    private Task<Bitmap> loadFromNetwork(String imageUrl) {
        return Task.fromCallable(() -> fetchBytes(imageUrl))
                .map(BitmapRequester::decodeBytes);
    }

    private Task decodeOrFetch(String imageUrl, Bitmap bitmap) {
        if (bitmap == null) {
            // Only this miss branch writes to the cache, after decoding, so a cache hit never
            // triggers a refetch.
            return loadFromNetwork(imageUrl).peek(val -> writeCache(imageUrl, val));
        } else {
            return Task.fromCallable(() -> identity(bitmap));
        }
    }

    private byte[] fetchBytes(String imageUrl) throws IOException {
        Request request = new Request.Builder()
                .url(imageUrl)
                .addHeader("User-Agent", UserAgentConstants.USER_AGENT)
                .build();

        // The call runs synchronously inside the callable and reads the whole response body into
        // memory.
        return client.newCall(request).execute().body().bytes();
    }

    private Bitmap readCache(String imageUrl) {
        return bitmapCache.get(imageUrl);
    }

    private void writeCache(String imageUrl, Bitmap val) {
        bitmapCache.put(imageUrl, val);
    }

    private static Bitmap identity(Bitmap bitmap) { return bitmap; }

    private static Bitmap decodeBytes(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Deprecated
    public Task<Bitmap> loadBitmap(final String imageUrl) {
        return loadWithCache(imageUrl);
    }

    @Deprecated
    public Task<Bitmap> loadBitmapFromNetwork(final String imageUrl) {
        return loadFromNetwork(imageUrl);
    }

    @Deprecated
    public Task<Bitmap> loadBitmapCached(String imageUrl) {
        return loadWithCache(imageUrl);
    }
}
