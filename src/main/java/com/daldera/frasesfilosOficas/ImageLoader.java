/*
 * Per-application image loader. getInstance hands out one shared instance. getDrawable answers
 * from a 32-entry LRU cache or queues a decode on a two-thread pool, and the result returns to the
 * ImageTarget through a Handler on the main looper. The cache is filled from the worker threads
 * and read on the caller's thread; LruCache's methods are synchronized. When an asset fails to
 * open, the error is printed and the target is never called.
 */
package com.daldera.frasesfilosOficas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images from the app's assets off the main thread and keeps the latest ones in memory. */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Context application;
    /**
     * Capacity counts entries, not bytes, because sizeOf isn't overridden: the 33rd distinct path
     * evicts the least recently used one.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(32);
    /**
     * Two worker threads, so at most two decodes run at once; the rest wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        application = context.getApplicationContext();
    }

    /** The loader of the app that context belongs to. */
    public static synchronized ImageLoader getInstance(Context context) {
        // A different application context replaces the instance, and its cache is dropped with it.
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Returns the asset's drawable at once when it is cached. Otherwise returns null, decodes the
     * asset in the background and hands the drawable to target on the main thread.
     */
    public BitmapDrawable getDrawable(final String path, final ImageTarget target) {
        // Two calls for the same uncached path both queue a decode; the later put replaces the
        // earlier drawable, and both targets are called.
        final BitmapDrawable cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Resources resources = application.getResources();
                final BitmapDrawable drawable;
                try (InputStream in = resources.getAssets().open(path)) {
                    // decodeStream gives null for data it can't decode, which still yields a
                    // BitmapDrawable, one without a bitmap.
                    drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // Cached before the post, so a call made after it gets the drawable at once.
                cache.put(path, drawable);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }
}
