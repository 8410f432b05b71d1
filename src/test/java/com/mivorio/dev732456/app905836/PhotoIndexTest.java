/*
 * Robolectric tests of the gallery: launching the launcher screen, each thumbnail's decoded
 * pixels, opening a tapped photo, BitmapDecoder's scaling, and PhotoSource's cache and background
 * loader under races. Loaded photos reach views through the main looper, so the helpers idle it
 * while polling.
 */
package com.mivorio.dev732456.app905836;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    /**
     * Asset folder of photo_01.png to photo_04.png; WallpaperTest reuses it.
     */
    static final String FOLDER = "Photogallery_1591202148_a481f85501/gallery_0/";
    /**
     * Expected ARGB pixel at (0, 0) of photo_01 to photo_04 in order, so COLOURS[i] belongs to the
     * cell at position i.
     */
    static final int[] COLOURS = {0xFFC81E1E, 0xFF1EA03C, 0xFF2846C8, 0xFFE6BE14};

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent names, as a phone would. */
    static Photogallery_1591202148_a481f85501 launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the test follows whatever activity the
        // manifest marks as launcher; the cast below fails if that is not the gallery screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so the grid is
        // laid out on return.
        return (Photogallery_1591202148_a481f85501) Robolectric.buildActivity(screen, launch).setup().get();
    }

    /**
     * Polls for up to 5 seconds, idling the main looper each round so posted load results run, and
     * returns the first BitmapDrawable's bitmap; a view left empty fails the test.
     */
    static Bitmap await(ImageView view) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 5000; System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable d = view.getDrawable();
            if (d instanceof BitmapDrawable) {
                return ((BitmapDrawable) d).getBitmap();
            }
        }
        throw new AssertionError("no photo shown");
    }

    static ImageView cell(Photogallery_1591202148_a481f85501 screen, int position) {
        // Child index equals adapter position only while every cell is on screen, as with these
        // four photos.
        return (ImageView) screen.recyclerView.getChildAt(position).findViewById(R.id.thumbnail);
    }

    @Test
    public void showsOneDecodedThumbnailPerPhoto() throws Exception {
        Photogallery_1591202148_a481f85501 screen = launch();
        assertEquals("AMOLED Wallpapers", screen.getTitle().toString());
        assertEquals(COLOURS.length, screen.recyclerView.getChildCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < COLOURS.length; i++) {
            Bitmap thumbnail = await(cell(screen, i));
            assertEquals(COLOURS[i], thumbnail.getPixel(0, 0));
            shown.add(thumbnail.getWidth() + "x" + thumbnail.getHeight() + " #" + Integer.toHexString(thumbnail.getPixel(0, 0)));
        }
        // Prints each thumbnail's size and top-left pixel in hex for the log; nothing more is
        // asserted.
        System.out.println(screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\" shows " + shown.size() + " thumbnails: " + shown);
    }

    @Test
    public void tapOpensThatPhoto() throws Exception {
        Photogallery_1591202148_a481f85501 screen = launch();
        for (int position : new int[] {1, 3}) {
            // Each Content screen is built from the very intent the grid started, so the
            // index_position extra it carried is what gets checked.
            screen.recyclerView.getChildAt(position).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(Photogallery_1591202148_a481f85501_Content.class.getName(), started.getComponent().getClassName());
            Activity content = Robolectric.buildActivity(Photogallery_1591202148_a481f85501_Content.class, started).setup().get();
            assertEquals(COLOURS[position], await((ImageView) content.findViewById(R.id.photo)).getPixel(0, 0));
        }
    }

    @Test
    public void decodeScalesDownByPowersOfTwoToFit() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each row is {maxWidth, maxHeight, expected side} for the 64-pixel square photo_01: no
        // limit keeps 64; width 40 halves once to 32; height 16 halves twice to 16; width 10
        // halves three times to 8, though height 100 alone would allow 64.
        int[][] limitsAndSides = {{0, 0, 64}, {64, 64, 64}, {40, 0, 32}, {0, 16, 16}, {10, 100, 8}};
        for (int[] c : limitsAndSides) {
            Bitmap b = BitmapDecoder.decode(app.getAssets().open(FOLDER + "photo_01.png"), c[0], c[1]);
            assertEquals(c[2], b.getWidth());
            assertEquals(c[2], b.getHeight());
        }
    }

    @Test
    public void cacheServesALoadedPhotoAndReloadsAClearedOne() throws Exception {
        PhotoSource source = PhotoSource.create(RuntimeEnvironment.getApplication());
        String path = FOLDER + "photo_02.png";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag(path);
        // A first load of an uncached path returns null and answers through the callback; the
        // second, with no callback, must return that very cached bitmap.
        assertNull(source.load(path, new ThumbnailLoadTask(view, path)));
        Bitmap loaded = await(view);
        assertSame(loaded, source.load(path, null).getBitmap());

        // A null entry makes load treat the path as missing, so it must queue a fresh decode of
        // photo_02.
        source.cache.put(path, null); // as when the collector has reclaimed the bitmap
        view.setImageDrawable(null);
        assertNull(source.load(path, new ThumbnailLoadTask(view, path)));
        assertEquals(COLOURS[1], await(view).getPixel(0, 0));
    }

    @Test
    public void loadedPhotoSkipsACellThatNowWaitsForAnother() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable photo = new BitmapDrawable(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        view.setTag(FOLDER + "photo_03.png");
        // The view waits for photo_03, so a result for photo_01 is dropped and one for photo_03
        // shown.
        new ThumbnailLoadTask(view, FOLDER + "photo_01.png").onLoaded(photo);
        assertNull(view.getDrawable());
        new ThumbnailLoadTask(view, FOLDER + "photo_03.png").onLoaded(photo);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void photoQueuedAsTheLoaderFinishesStillLoads() throws Exception {
        String one = FOLDER + "photo_01.png", two = FOLDER + "photo_02.png";
        for (int round = 0; round < 300; round++) {
            PhotoSource source = PhotoSource.create(RuntimeEnvironment.getApplication());
            ImageView first = new ImageView(RuntimeEnvironment.getApplication());
            ImageView second = new ImageView(RuntimeEnvironment.getApplication());
            first.setTag(one);
            second.setTag(two);
            source.load(one, new ThumbnailLoadTask(first, one));
            while (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.yield(); // until the loader has posted the first photo and is about to finish
            }
            source.load(two, new ThumbnailLoadTask(second, two));
            await(first);
            await(second);
        }
    }

    @Test
    public void everyPhotoQueuedWhileTheLoaderDrainsLoadsOnce() throws Exception {
        for (int round = 0; round < 3000; round++) {
            PhotoSource source = PhotoSource.create(RuntimeEnvironment.getApplication());
            final int[] loaded = {0};
            PhotoSource.LoadCallback count = new PhotoSource.LoadCallback() {
                public void onLoaded(BitmapDrawable b) {
                    loaded[0]++;
                }
            };
            int queued = 0;
            for (int i = 0; i < 200; i++) {
                // i % 4 cycles photo_01 to photo_04; load returns null when it queues a request,
                // and exactly one callback is expected per null return.
                if (source.load(FOLDER + "photo_0" + (1 + i % 4) + ".png", count) == null) {
                    queued++;
                }
            }
            // Waits up to 5 seconds for the count to catch up before requiring equality.
            for (long deadline = System.currentTimeMillis() + 5000; loaded[0] < queued && System.currentTimeMillis() < deadline; Thread.sleep(1)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(queued, loaded[0]);
        }
    }

    @Test
    public void cachedPhotoStaysFoundWhileTheLoaderStoresOthers() throws Exception {
        final Bitmap photo = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        final String path = FOLDER + "photo_01.png";
        for (int round = 0; round < 1000; round++) {
            final PhotoSource source = PhotoSource.create(RuntimeEnvironment.getApplication());
            source.cache.put(path, photo);
            Thread loader = new Thread(new Runnable() {
                public void run() {
                    for (int i = 0; i < 100; i++) {
                        source.cache.put(FOLDER + "photo_" + i + ".png", photo); // as the loader stores a 100-photo gallery
                    }
                }
            });
            loader.start();
            while (loader.isAlive()) {
                assertNotNull(source.load(path, null));
            }
        }
    }
}
