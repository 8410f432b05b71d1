/*
 * Loads bitmaps from the app's assets off the calling thread and keeps decoded results in a memory
 * cache of soft references. load answers at once on a cache hit; otherwise it queues a request and
 * starts a thread running the one shared loader task. That task drains the queue, decodes each
 * asset within a size bound, caches it and posts the caller's callback to the handler's thread.
 * The pending list is the state shared between load and the loader threads.
 */
package com.mivorio.dev732456.app905836;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PhotoSource {

    public interface LoadCallback {
        void onLoaded(BitmapDrawable b);
    }

    private static final String TAG = "com.mivorio.dev732456.app905836.z";
    /**
     * Held weakly so queued work does not keep the context alive; once it is collected, later
     * requests are dropped with no callback.
     */
    private WeakReference<Context> context = null;
    final BitmapCache cache;
    /**
     * Bound to the looper of the thread that calls create, so every callback runs on that thread,
     * which must have a looper.
     */
    private final Handler handler = new Handler();
    private final AssetLoaderTask loader = new AssetLoaderTask();
    /**
     * Synchronized because load adds from the caller's thread while loader threads remove.
     */
    private final List<LoadRequest> pending = Collections.synchronizedList(new ArrayList<LoadRequest>());
    /**
     * Created in the constructor but left unstarted until the first load.
     */
    private Thread loaderThread;

    private PhotoSource(BitmapCache cache, Context context) {
        this.loaderThread = new Thread(this.loader);
        this.cache = cache;
        this.context = new WeakReference<Context>(context);
    }

    public static PhotoSource create(Context context) {
        return new PhotoSource(new MemoryBitmapCache(), context);
    }

    // Returns the cached drawable, or queues the asset for background loading and returns null.
    public final BitmapDrawable load(String assetName, LoadCallback callback) {
        // A key can stay present after its soft reference is cleared, so get may return null; the
        // request then falls through and the asset is decoded again.
        if (this.cache.contains(assetName)) {
            Bitmap bitmap = this.cache.get(assetName);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        // A null callback is allowed: the asset is still decoded and cached, only the notification
        // is skipped.
        this.pending.add(new LoadRequest(assetName, callback));
        // A thread can be started only once, so a new one replaces a loader that has started. A
        // running loader may already have found the queue empty, so the new one waits for its lock
        // and then drains what is left.
        if (this.loaderThread.getState() == Thread.State.NEW) {
            this.loaderThread.start();
        } else {
            this.loaderThread = new Thread(this.loader);
            this.loaderThread.start();
        }
        return null;
    }

    protected interface BitmapCache {
        Bitmap get(String fileName);

        void put(String fileName, Bitmap bitmap);

        boolean contains(String fileName);
    }

    protected static final class MemoryBitmapCache implements BitmapCache {
        /**
         * Soft references let the collector reclaim bitmaps under memory pressure while the key
         * remains.
         */
        private final HashMap<String, SoftReference<Bitmap>> entries;

        public MemoryBitmapCache() {
            this.entries = new HashMap<String, SoftReference<Bitmap>>();
        }

        public final synchronized Bitmap get(String fileName) {
            return this.entries.get(fileName).get();
        }

        public final synchronized void put(String fileName, Bitmap b) {
            this.entries.put(fileName, new SoftReference<Bitmap>(b));
        }

        public final synchronized boolean contains(String fileName) {
            return this.entries.containsKey(fileName);
        }
    }

    final class LoadRequest {
        final LoadCallback callback;
        final String path;

        public LoadRequest(String path, LoadCallback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    /**
     * One instance is shared by every loader thread, so its lock lets one thread drain the queue
     * at a time.
     */
    final class AssetLoaderTask implements Runnable {
        private AssetLoaderTask() {
        }

        @Override
        public final void run() {
            synchronized (this) {
                while (PhotoSource.this.pending.size() > 0) {
                    final LoadRequest request = PhotoSource.this.pending.remove(0);
                    if (request == null) {
                        return;
                    }
                    // Covers repeated requests: two loads of "a.png" made before the loader runs
                    // queue two entries; the first decodes and caches, the second finds the bitmap
                    // here and only posts a callback.
                    if (PhotoSource.this.cache.contains(request.path) && PhotoSource.this.cache.get(request.path) != null) {
                        PhotoSource.this.handler.post(new Runnable() {
                            public final void run() {
                                if (request.callback != null) {
                                    // The cache is read again on the handler's thread because the
                                    // bitmap may be reclaimed after posting; then no callback is
                                    // made.
                                    Bitmap bmap = PhotoSource.this.cache.get(request.path);
                                    if (bmap != null) {
                                        request.callback.onLoaded(new BitmapDrawable(bmap));
                                    }
                                }
                            }
                        });
                    } else {
                        Context c = null;
                        if (PhotoSource.this.context != null) {
                            c = PhotoSource.this.context.get();
                        }
                        if (c != null) {
                            try {
                                InputStream s = c.getResources().getAssets().open(request.path);
                                try {
                                    // The first time no bound is set, the display's maximum bitmap
                                    // size becomes both bounds; zero or a negative value leaves
                                    // the decoder's own bounds.
                                    if (!BitmapDecoder.hasMaxSize()) {
                                        int maxSize = DisplayInfo.getMaxBitmapSize();
                                        if (maxSize > 0) {
                                            BitmapDecoder.maxHeight = maxSize;
                                            BitmapDecoder.maxWidth = maxSize;
                                        }
                                    }
                                    final Bitmap b = BitmapDecoder.decode(s, BitmapDecoder.getMaxWidth(), BitmapDecoder.getMaxHeight());
                                    // A failed decode leaves no cache entry and makes no callback.
                                    if (b != null) {
                                        PhotoSource.this.cache.put(request.path, b);
                                        final BitmapDrawable bd = new BitmapDrawable(c.getResources(), b);
                                        PhotoSource.this.handler.post(new Runnable() {
                                            public final void run() {
                                                if (request.callback != null) {
                                                    request.callback.onLoaded(bd);
                                                }
                                            }
                                        });
                                    }
                                } finally {
                                    // Closed even when decoding throws.
                                    s.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        }
    }
}
