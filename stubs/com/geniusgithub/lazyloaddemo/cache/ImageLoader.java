/*
 * Stand-in for the lazy image loading library that the app was built with; no registry serves it.
 * Written from the app's calls alone: ImageLoader(Context) and DisplayImage(url, view, cacheOnly).
 * It fetches the image off the UI thread, decodes it, keeps it in a memory cache and sets it on the
 * view on the UI thread; a view that has been given another url meanwhile (a recycled list row)
 * keeps the newer one.
 */
package com.geniusgithub.lazyloaddemo.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
    private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Handler uiHandler;

    public ImageLoader(Context context) {
        uiHandler = new Handler(context.getMainLooper());
    }

    /** Shows the image at url in view; with cacheOnly, only an image that is already cached. */
    public void DisplayImage(final String url, final ImageView view, boolean cacheOnly) {
        wanted.put(view, url);
        Bitmap cached = cache.get(url);
        view.setImageBitmap(cached);
        if (cached != null || cacheOnly) {
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(wanted.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
