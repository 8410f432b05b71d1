/*
 * Shows one photo: initLayout sets the layout, the index_position extra picks a file name from a
 * resource array, and the tagged ImageView gets the asset through PhotoSource and
 * ThumbnailLoadTask. Ads stay off.
 */
package com.mivorio.dev732456.app905836;

import android.os.Bundle;
import android.widget.ImageView;

/** Shows the photo at the index screen's index_position. */
public class Photogallery_1591202148_a481f85501_Content extends MivorioActivity {
    private static MivorioActivity.AdDisplayChecker adDisplayChecker = new MivorioActivity.AdDisplayChecker();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since it sets the content view without which findViewById below finds
        // nothing.
        initLayout();
        ImageView photo = findViewById(R.id.photo);
        String[] files = getResources().getStringArray(R.array.Photogallery_1591202148_a481f85501_photo_files);
        // No extra means index 0; index 3 with file "photo_04.png" gives
        // "Photogallery_1591202148_a481f85501/gallery_0/photo_04.png". An index past the array
        // throws ArrayIndexOutOfBoundsException.
        String path = "Photogallery_1591202148_a481f85501" + "/gallery_0/" + files[getIntent().getIntExtra("index_position", 0)];
        // The tag is set before loading because ThumbnailLoadTask shows the result only while the
        // tag equals this path.
        photo.setTag(path);
        PhotoSource.create(this).load(path, new ThumbnailLoadTask(photo, path));
    }

    @Override
    protected final boolean shouldShowAds() {
        return false;
    }

    @Override
    public final String[] getContentClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Photogallery_1591202148_a481f85501_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        // Asks about the provider "none", which AdDisplayChecker answers with false.
        return adDisplayChecker.isEnabled(this, "none");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.photo_content_main);
    }
}
