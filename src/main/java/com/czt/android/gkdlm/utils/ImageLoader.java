/*
 * Implements the preview library's media loader with Glide. Still images and gifs go through the
 * same Glide request. A per-request listener reports success or failure back to the preview page's
 * target. onStop and clearMemory pass the preview's lifecycle and memory trimming on to Glide, for
 * the fragment or the app context.
 */
package com.czt.android.gkdlm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 大图预览用 Glide 加载图片，加载结果告诉预览页
 */
public class ImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        // The listener only reports the outcome; Glide itself puts the drawable into imageView.
        Glide.with(context).load(path).listener(new ResultListener(simpleTarget)).into(imageView);
    }

    /**
     * Glide 按内容识别 gif，和普通图片一样加载
     */
    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
        Glide.with(context).load(path).listener(new ResultListener(simpleTarget)).into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        // Pauses the requests owned by this fragment's Glide request manager.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        Glide.get(c).clearMemory();
    }

    /**
     * Bridges one Glide request's callbacks to the preview target passed in for that request.
     */
    private static class ResultListener implements RequestListener<Drawable> {
        private MySimpleTarget mTarget;

        ResultListener(MySimpleTarget target) {
            mTarget = target;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            mTarget.onLoadFailed(null);
            // Returning false lets Glide go on with its normal failure handling, such as showing
            // any error drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            mTarget.onResourceReady();
            // Returning false lets Glide still set the drawable on the ImageView; true would leave
            // the view without it.
            return false;
        }
    }
}
