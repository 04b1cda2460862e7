/** Stand-in for ZoomPreviewPicture (com.previewlibrary), not served by any registry here: builds the intent that opens the preview activity. */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {

    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_TYPE = "type";

    private final Activity mContext;
    private final Intent intent = new Intent();
    private Class className;

    private GPreviewBuilder(@NonNull Activity activity) {
        mContext = activity;
    }

    public static GPreviewBuilder from(@NonNull Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static GPreviewBuilder from(@NonNull Fragment fragment) {
        return new GPreviewBuilder(fragment.getActivity());
    }

    /** The activity to start, a GPreviewActivity subclass. */
    public GPreviewBuilder to(@NonNull Class className) {
        this.className = className;
        return this;
    }

    public GPreviewBuilder setData(@NonNull List<ThumbViewInfo> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    /** true: a tap on the picture closes the preview. */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    public GPreviewBuilder setType(@NonNull IndicatorType type) {
        // The stub activity never reads this extra and draws no indicator, whereas the library
        // shows dots or a page number according to this type.
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    public void start() {
        intent.setClass(mContext, className == null ? GPreviewActivity.class : className);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(0, 0);
    }

    public enum IndicatorType {
        Dot, Number
    }
}
