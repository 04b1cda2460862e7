/** Stand-in for ZoomPreviewPicture (com.previewlibrary.loader), not served by any registry here: load result callback of IZoomMediaLoader. */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
