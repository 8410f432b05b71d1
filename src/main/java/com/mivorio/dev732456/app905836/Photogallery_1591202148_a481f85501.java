/*
 * Shows a grid of image thumbnails packaged as app assets and lets the user open an image, set it
 * as wallpaper or share it from a long-press menu. Each action starts from a grid position:
 * getAssetPath turns it into an asset path, and the wallpaper flow copies that asset into the
 * public Pictures folder, registers it in MediaStore and offers it through a "set as" chooser. On
 * older platforms the wallpaper flow streams the asset straight into WallpaperManager instead.
 * wallpaperPending is shared between the setters and WallpaperReceiver, so a success toast appears
 * only after a set started here. selectedPosition carries the chosen image across the
 * storage-permission request to onRequestPermissionsResult.
 */
package com.mivorio.dev732456.app905836;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1591202148_a481f85501 extends MivorioActivity implements ItemClickListener {
    /**
     * Computed once when the class loads and shared with the nested view holder, which uses it to
     * decide whether a context menu is offered at all.
     */
    private static boolean canSetWallpaper = !DeviceCheck.isRestricted();
    /**
     * Gates both the share menu entry and the share branch of onContextItemSelected.
     */
    private static boolean canShare = false;
    private static MivorioActivity.AdDisplayChecker adDisplayChecker = new MivorioActivity.AdDisplayChecker();

    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Holds the request code used by the rationale dialog's positive button; it is set to 2, the
     * same value onRequestPermissionsResult handles.
     */
    int permissionRequestCode;
    /**
     * Remembers the grid position while a permission request is pending, so the result callback
     * can resume with the same image.
     */
    private int selectedPosition;

    /**
     * -1 means not yet looked up; onCreate fills it once from AppIdProvider.
     */
    int sourceId = -1;

    private int lastIndex = -1;

    /**
     * Set just before a wallpaper is applied and cleared by the receiver or on failure, so only
     * changes started here produce the success toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Both are derived from the display size in onCreate; zero until then.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 0 selects a vertical list and 1 a grid; any other value falls back to the list.
     */
    private int layoutMode = 1;

    /**
     * Copies the asset at the given position into a subfolder of the public Pictures directory and
     * returns a file URI for the copy, or null when the position maps to no asset.
     */
    private Uri saveAssetToPictures(int position, boolean forDownload) {
        String assetPath = getAssetPath(position);
        File pictureFile = null;
        if (assetPath != "") {
            Uri asset = Uri.parse(assetPath);
            if (asset != null) {
                String fn = asset.getLastPathSegment();
                String ext = fn.substring(fn.lastIndexOf("."));

                // For a download the copy is renamed "wallpaper" but keeps its extension: an asset
                // ending "sunset.png" becomes "wallpaper.png", or "wallpaper1.png" if that name is
                // taken.
                if (forDownload) {
                    if (fn == null || "".equals(fn)) {
                        fn = "wallpaper";
                        ext = ".jpg";
                    } else {
                        ext = fn.substring(fn.lastIndexOf("."));
                        fn = "wallpaper";
                    }
                } else {
                    if (fn == null || "".equals(fn)) {
                        fn = "image";
                        ext = ".jpg";
                    }
                }
                File picturesFolder;
                // From API 8 the platform supplies the public Pictures directory; older builds
                // compose the same path from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "AMOLED WALLPAPER");
                } else {
                    picturesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
                    File.separator + "AMOLED WALLPAPER");
                }
                if (!picturesFolder.exists()) {
                    picturesFolder.mkdirs();
                }

                String destUri = picturesFolder.getAbsolutePath();
                if (destUri != null) {
                    // Picks a name not yet used in the folder, so an earlier copy is never
                    // overwritten.
                    destUri = buildUniqueUri(destUri, fn, ext);
                }

                Uri pictureUri = null;
                if (destUri != null) {
                    pictureUri = Uri.parse(destUri);
                    if (pictureUri != null) {
                        pictureFile = new File(pictureUri.getPath());
                    }
                }

                // The copy must finish before the scan broadcast so the scanner indexes the full
                // file. The URI is returned even if the copy threw, but a partial file is removed,
                // so nothing is registered or offered for it.
                if (pictureFile != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(assetPath), pictureFile);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pictureUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        pictureFile.delete();
                    }
                }
                return pictureUri;
            }
        }
        return null;
    }

    /**
     * Returns a MediaStore content URI for the file: an existing row whose DATA column equals the
     * file's absolute path is reused by ID, otherwise a new row is inserted. Returns null when no
     * row matches and the file does not exist.
     */
    private static Uri insertIntoMediaStore(Context context, File pictureFile) {
        String path = pictureFile.getAbsolutePath();

        Uri uri = null;

        Cursor cursor = context.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[] {MediaStore.Images.ImageColumns._ID},
            MediaStore.Images.ImageColumns.DATA + "=? ",
            new String[] { path },
            null
            );

        if (cursor != null && cursor.moveToFirst()) {
            int idCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int pictureId = cursor.getInt(idCol);

            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The content URI is the images collection URI with the row ID appended, for example
            // ".../images/media/42".
            uri = Uri.withAppendedPath(baseUri, String.valueOf(pictureId));
        } else {
            if (pictureFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);

                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        // The cursor is closed on both branches, after its ID has been read.
        if (cursor != null) {
            cursor.close();
        }

        return uri;
    }

    private static String buildUniqueUri(String destFolder, String fileName, String fileExtension) {
        String currentFileName = fileName + fileExtension;
        File file = new File(destFolder, currentFileName);
        int seqNo = 0;

        while (file.exists()) {
            seqNo++;
            currentFileName = fileName + seqNo + fileExtension;
            file = new File(destFolder, currentFileName);
        }

        return "file://" + destFolder + File.separator + currentFileName;
    }

    /**
     * Streams the asset into the file through an 8192-byte buffer. Errors are printed and rethrown
     * so the caller can delete a partial file.
     */
    private static void copyAsset(AssetFileDescriptor src, File outFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(src.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));

            int i;
            while((i = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing the buffered output stream flushes its remaining bytes, so a write failure
            // can surface here and is rethrown like the others.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a grid position to an asset path under the gallery folder by indexing the photo_files
     * string array. An empty entry yields "", which every caller treats as nothing to act on. The
     * grid is built from a separate index array, so both arrays must list images in the same
     * order.
     */
    private String getAssetPath(int index) {
        String files[] = getResources().getStringArray(R.array.Photogallery_1591202148_a481f85501_photo_files);
        String filePath = "";
        if (files[index] != "") {
            filePath = "Photogallery_1591202148_a481f85501" + "/gallery_0/" +  files[index];
        }
        return filePath;
    }

    /**
     * Applies the image at the given position as wallpaper, or does nothing when wallpaper setting
     * is disabled.
     */
    private void setWallpaperFromAsset(int index) {
        if (canSetWallpaper) {
            // Below API 9, and only when WallpaperCompat reports no "set as" support, the asset
            // bytes go directly to WallpaperManager. Every other case hands off to the chooser
            // flow.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperCompat.isSetAsSupported()) {
                String assetPath = getAssetPath(index);
                if (assetPath != "") {
                    try {
                        // The flag is raised before the stream is applied, so the
                        // wallpaper-changed broadcast that follows finds it set and shows the
                        // success toast.
                        wallpaperPending = true;
                        InputStream assetIn = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(assetIn);
                        } finally {
                            assetIn.close();
                        }
                    } catch (IOException e) {
                        // On failure the flag is lowered again, so a later unrelated wallpaper
                        // change does not show the success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                launchSetAsIntent(index);
            }
        }
    }

    /**
     * Offers the image to any app that accepts ACTION_ATTACH_DATA, such as a wallpaper picker. The
     * asset is first copied to public storage and registered with MediaStore, because the
     * receiving app needs a content URI it can read.
     */
    private void launchSetAsIntent(int index) {
        if (canSetWallpaper) {
            String assetPath = getAssetPath(index);
            if (assetPath != "") {

                // canSetWallpaper is true on this path, so the copy is always named as a download
                // ("wallpaper" plus the asset's extension).
                Uri fileUri = saveAssetToPictures(index, canSetWallpaper);
                Uri dataUri = insertIntoMediaStore(this, new File(fileUri.getPath()));
                if (dataUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(dataUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The read and write grants let the chosen app open the MediaStore row without
                    // its own storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // The chooser is started as a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {
                        // When no app handles the intent, WallpaperCompat's fallback is used if it
                        // has one; otherwise the asset is applied directly, as on old platforms.
                        if (WallpaperCompat.hasFallback()) {
                            WallpaperCompat.openFallback(this);
                        } else {
                            try {
                                if (assetPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream assetIn = getResources().getAssets().open(assetPath);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(assetIn);
                                        } finally {
                                            assetIn.close();
                                        }
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e2) {
                                return;
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void openContent(int position) {

        Intent intent = null;
        try {
            intent = new Intent(this, Class.forName("com.mivorio.dev732456.app905836.Photogallery_1591202148_a481f85501_Content"));
        } catch (ClassNotFoundException e) {
            return;
        }
        // CLEAR_TOP reuses an existing detail screen in the back stack, and "index_position" tells
        // it which image to show.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index_position", position);
        ActivityStarter.start(this, intent);
    }

    @Override
    protected final boolean shouldShowAds() {
        // This screen never shows ads through the base class's ad switch.
        return false;
    }

    @Override
    public final String[] getContentClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Photogallery_1591202148_a481f85501_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        // The "none" key is passed to the shared checker, which decides whether ads are enabled
        // here.
        return adDisplayChecker.isEnabled(this, "none");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void initAds() {
        super.initAds();
        // The base setup runs first, then the ad is loaded into this layout's ad container.
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int position = menuItem.getItemId();
        if (position != RecyclerView.NO_POSITION) {
            switch (menuItem.getGroupId()) {
                case 1:
                    if (canSetWallpaper) {
                        // Storage write permission is required because the wallpaper flow copies
                        // the asset into public Pictures; the position is saved first so
                        // onRequestPermissionsResult can resume.
                        permissionRequestCode = 2;
                        selectedPosition = position;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // When the system says a rationale is due, a dialog explains the
                            // request first. Only its positive button triggers the request; cancel
                            // just dismisses it, and the wallpaper is not set.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Photogallery_1591202148_a481f85501.this,
                                                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                            }
                        } else {
                            // Permission is already held, so the wallpaper flow runs at once.
                            setWallpaperFromAsset(selectedPosition);
                        }
                    }
                    return true;
                // Group 2 is consumed without doing anything.
                case 2:
                    return true;
                case 3:
                    if (canShare) {
                        Intent intent = null;
                        if (canShare) {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            String photoPath = getAssetPath(position);
                            if (photoPath != "") {
                                // Sharing points at the asset through the app's FileAssetProvider
                                // authority, with the asset path as the URI path, so no copy to
                                // storage is made.
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev732456.app905836.provider.FileAssetProvider/" + photoPath));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                // An asset path of "" leaves nothing to share, so no chooser is
                                // started.
                                intent = null;
                            }
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(menuItem);
            }
        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (this.sourceId == -1) {
            this.sourceId = AppIdProvider.getId(this);
        }
        initLayout();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The cell size starts as a third of the shorter screen side and is then stretched so
            // whole columns fill the width. For 1080x1920: min(360, 640) = 360, 1080/360 = 3
            // columns, cells 360. For 1920x1080: min(640, 360) = 360, 1920/360 = 5 with a
            // remainder, so 6 columns and cells of 1920/6 = 320.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                columnCount++;
            }
            // Recomputing from the rounded-up column count keeps the cells square and as wide as
            // the screen allows.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            // Spacing is added only between grid cells; the list layout gets none.
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        AdLoader.load(this, findViewById(R.id.contentAdLayout));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAsset(selectedPosition);
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Listens for system wallpaper-change broadcasts while the activity exists. It reacts only
     * when wallpaperPending is set, and it clears the flag so each set shows one toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Grid adapter that loads square asset thumbnails through PhotoSource.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private PhotoSource thumbnailCache = null;
        /**
         * Thumbnails come from the photo_index_files array, while full images are looked up
         * through photo_files by the same position.
         */
        int photoFilesResId = R.array.Photogallery_1591202148_a481f85501_photo_index_files;
        private final LayoutInflater inflater;


        Resources resources;
        String[] fileNames;


        private int thumbSize;
        private ItemClickListener clickListener;

        public PhotoAdapter(Context context, int thumbSize, ItemClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            this.thumbnailCache = PhotoSource.create(context);

            resources = context.getResources();
            fileNames = resources.getStringArray(photoFilesResId);
            this.thumbSize = thumbSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if ((holder != null) && holder.thumbnail != null) {
                String relativePath = "Photogallery_1591202148_a481f85501" + "/gallery_0/" + fileNames[position];
                ThumbnailLoadTask task = new ThumbnailLoadTask(holder.thumbnail, relativePath);
                holder.thumbnail.setTag(relativePath);
                BitmapDrawable thumbnail = thumbnailCache.load(relativePath, task);
                if (thumbnail != null) {
                    holder.thumbnail.setImageDrawable(thumbnail);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.index_grid_entry, viewGroup, false);
            // Every cell receives the square size computed in onCreate.
            return new PhotoViewHolder(view, thumbSize, clickListener);
        }

        /**
         * Binds one grid cell: a tap opens the detail screen, and a long press offers the
         * wallpaper and share entries that are enabled.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener,
                View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // Without either feature enabled, no context-menu listener is attached, so a long
                // press shows no menu.
                if (canSetWallpaper || canShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // The thumbnail gets a fixed square size, thumbSize by thumbSize.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // The current adapter position is read at click time, so a recycled holder
                    // reports the item it now shows; it can be NO_POSITION (-1) while the item's
                    // layout is pending.
                    int position = getAdapterPosition();
                    clickListener.openContent(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu,
                                                  View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // Group IDs 1 and 3 select the action and the item ID carries the position;
                // onContextItemSelected reads both back.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
