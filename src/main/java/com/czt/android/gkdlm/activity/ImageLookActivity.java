/*
 * Extends the preview library's full-screen image viewer with a download button that saves the
 * image on the current page. The images come from the launching intent's "imagePaths" extra, and
 * the pager's current index picks which URL to fetch. A tap requests the storage permission group,
 * loads that URL as a bitmap with Glide, and passes it to saveBitmap. saveBitmap writes the file
 * and asks the media scanner to index it, and the outcome is reported in a toast.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * @描述 自定义支持保存图片的图片浏览界面
 */
public class ImageLookActivity extends GPreviewActivity {

    private ImageView mIvDown;
    private List<ThumbViewInfo> imgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIvDown = (ImageView) findViewById(com.czt.android.gkdlm.R.id.iv_down);
        initView();

    }

    private void initView() {
        // Read once; its indexes must match the pager's pages, because the current page number is
        // used as the index.
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        mIvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is requested on every tap. The download runs only in onGranted;
                // onDenied just shows a toast.
                PermissionUtils.permission("android.permission-group.STORAGE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                // The current page is read when permission is granted, so the
                                // saved image is whichever page is showing at that moment.
                                Glide.with(ImageLookActivity.this).asBitmap().load(imgUrls.get(getViewPager().getCurrentItem()).getUrl()).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The image is always loaded as a bitmap.
                                        // The millisecond timestamp keeps each saved file name
                                        // distinct.
                                        boolean isSuccess = saveBitmap(resource,"entoy"+ System.currentTimeMillis()+".png");
                                        if (isSuccess){
                                            ToastUtils.showShort("图片已保存到相册");
                                        }else {
                                            ToastUtils.showShort("保存失败");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
                            }
                        }).request();
            }
        });
    }

    /**
     * Returns true only when compress reports success and no IOException was thrown.
     */
    public boolean saveBitmap(Bitmap bitmap,String pictureName) {
        // Files go into an "entoy" folder at the root of external storage.
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"entoy";
        File appDir = new File(rootPath);
        if (!appDir.exists()) {
            // mkdir creates only this one level and its result is not checked. If the folder
            // cannot be made, opening the stream throws, and the method returns false.
            appDir.mkdir();
        }
        File file = new File(appDir, pictureName);
        boolean bfile = false;
        try {
            //把图片写入文件
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 80 out of 100; compress's return value becomes the method's result.
                bfile = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
            } finally {
                // The finally block closes the stream even if compress or flush throws.
                out.close();
            }

            //通知系统扫描该文件，这样系统相册才能看到
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            // The broadcast is sent whenever no IOException occurred, even when compress returned
            // false.
            sendBroadcast(intent);

        } catch (IOException e) {
            e.printStackTrace();
            // On any I/O failure no broadcast is sent and the caller shows "保存失败".
            return false;
        }

        if (bfile) {
            return true;
        } else
            return false;
    }


    @Override
    public int setContentLayout() {
        // The layout returned here must contain iv_down, because onCreate looks it up by that id.
        return com.czt.android.gkdlm.R.layout.activity_image_look;
    }
}
