/*
 * Serves as a PhotoSource.LoadCallback bound to one view and the asset path requested for it.
 */
package com.mivorio.dev732456.app905836;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a loaded photo in its view, but only while the view's tag still names that photo: a
 * recycled cell may be waiting for another one by then.
 */
public class ThumbnailLoadTask implements PhotoSource.LoadCallback {
    private final ImageView view;
    private final String path;

    public ThumbnailLoadTask(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onLoaded(BitmapDrawable b) {
        // String equality, so a null tag or another path fails and the drawable is dropped.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(b);
        }
    }
}
