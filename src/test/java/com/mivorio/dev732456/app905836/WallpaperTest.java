/*
 * Robolectric tests of setting a photo as wallpaper from the long-press menu: saving under
 * Pictures, the set-as chooser with a MediaStore URI, the storage permission and its rationale,
 * the system-picker fallback, the WallpaperManager path of old platforms and the toast after a
 * change.
 */
package com.mivorio.dev732456.app905836;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The single permission the save path asks for.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void deviceMediaProviderForThisTarget() {
        // Registered under MediaStore.AUTHORITY, "media", before each test so the screen's
        // MediaStore inserts reach that provider.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Long-presses the cell and picks "Set as wallpaper" from its context menu. */
    static void setAsWallpaper(Photogallery_1591202148_a481f85501 screen, int position) {
        // The long press opens a dialog titled "Photo" with one "Set as wallpaper" entry; idling
        // the looper lets the dialog show and, after the click, lets the save and chooser steps
        // run.
        screen.recyclerView.getChildAt(position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        assertEquals(1, menu.getListView().getAdapter().getCount());
        assertEquals("Set as wallpaper", ((MenuItem) menu.getListView().getAdapter().getItem(0)).getTitle().toString());
        shadowOf(menu).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File saved(String name) {
        // Saved files are expected in a folder named "AMOLED WALLPAPER" under the public Pictures
        // directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AMOLED WALLPAPER/" + name);
    }

    static byte[] photo(int position) throws Exception {
        // Positions count from 0 and files from 1: position 2 reads photo_03.png.
        return RuntimeEnvironment.getApplication().getAssets().open(PhotoIndexTest.FOLDER + String.format("photo_%02d.png", position + 1)).readAllBytes();
    }

    /** Checks the next started activity is the set-as chooser for a MediaStore URI and returns that URI. */
    static Uri chooserData(Photogallery_1591202148_a481f85501 screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_ATTACH_DATA intent in EXTRA_INTENT; its data must be a
        // MediaStore URI.
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("media", setAs.getData().getAuthority());
        return setAs.getData();
    }

    @Test
    public void longPressMenuSetsEachPhotoAsWallpaper() throws Exception {
        Photogallery_1591202148_a481f85501 screen = PhotoIndexTest.launch();
        shadowOf(screen.getApplication()).grantPermissions(STORAGE);
        setAsWallpaper(screen, 1);
        // Permission is granted up front so the save goes straight through; position 1 must be
        // written byte for byte as wallpaper.png.
        assertArrayEquals(photo(1), Files.readAllBytes(saved("wallpaper.png").toPath()));
        Uri first = chooserData(screen);
        setAsWallpaper(screen, 2);
        // A second save keeps the first file, goes to wallpaper1.png and gets its own MediaStore
        // URI.
        assertArrayEquals(photo(2), Files.readAllBytes(saved("wallpaper1.png").toPath()));
        assertNotEquals(first, chooserData(screen));
        // The first broadcast sent must be a media-scanner scan request.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(screen.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void storageIsRequestedFirstAndOnlyAGrantCarriesOn() throws Exception {
        Photogallery_1591202148_a481f85501 screen = PhotoIndexTest.launch();
        setAsWallpaper(screen, 2);
        // Without a grant the request goes out with code 2, which Robolectric also records as a
        // started ACTION_REQUEST_PERMISSIONS activity.
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());

        // A denial must leave no file and start nothing.
        screen.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(saved("wallpaper.png").exists());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(screen.getApplication()).grantPermissions(STORAGE);
        // Once granted, the screen must still know position 2 and save and offer that photo.
        screen.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(photo(2), Files.readAllBytes(saved("wallpaper.png").toPath()));
        chooserData(screen);
    }

    @Test
    public void rationaleDialogRequestsOnlyOnOk() throws Exception {
        Photogallery_1591202148_a481f85501 screen = PhotoIndexTest.launch();
        // With a rationale due, a dialog showing file_save_permission_request must come before any
        // request.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        setAsWallpaper(screen, 0);
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.file_save_permission_request),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Cancelling must send no request; only OK on the second try requests with code 2.
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getLastRequestedPermission());

        setAsWallpaper(screen, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void systemPickerOpensWhereNoAppTakesTheChooser() throws Exception {
        Photogallery_1591202148_a481f85501 screen = PhotoIndexTest.launch();
        shadowOf(screen.getApplication()).grantPermissions(STORAGE);
        // checkActivities(true) makes startActivity throw for intents nothing resolves; only
        // ACTION_SET_WALLPAPER is registered, so the chooser cannot start and the screen must open
        // the system picker.
        shadowOf(screen.getApplication()).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "WallpaperPicker";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        setAsWallpaper(screen, 3);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void toastOnlyForAWallpaperThisScreenSet() throws Exception {
        Photogallery_1591202148_a481f85501 screen = PhotoIndexTest.launch();
        shadowOf(screen.getApplication()).grantPermissions(STORAGE);
        // A wallpaper change this screen did not cause must raise no toast.
        screen.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // Before API 8 there is no set-as flow: the photo is streamed into WallpaperManager.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT 7 makes WallpaperCompat.isSetAsSupported false; the finally restores the real
        // level for the checks and tests after it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ECLAIR_MR1);
        try {
            setAsWallpaper(screen, 3);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // No chooser starts; the bitmap lands in WallpaperManager, and its top-left pixel must
        // match photo_04.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Bitmap set = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(PhotoIndexTest.COLOURS[3], set.getPixel(0, 0));
        // Two change broadcasts follow the set, yet only one toast may show, with the success
        // text.
        for (int i = 0; i < 2; i++) {
            screen.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
