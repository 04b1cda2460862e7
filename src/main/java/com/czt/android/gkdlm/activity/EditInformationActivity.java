/*
 * Lets the user edit a profile (avatar, name, bio, gender and city), starting from a UserInfo
 * parsed out of the "user_info" JSON intent extra, and sends the edits through the presenter.
 * onCreate prepares the gender drawables, fills the views from the parsed object, then installs
 * the save handler. The gender clicks and the address dialog write straight into that UserInfo,
 * which is the shared edit state read at save time. A new avatar comes from a gallery pick or a
 * camera capture, arrives in onActivityResult and is saved to a file whose path goes to the
 * presenter. On success showUpdateDate pushes the avatar and nickname to JMessageClient and closes
 * the screen.
 */
package com.czt.android.gkdlm.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.popupwindow.PhotoPopupWindow;
import com.czt.android.gkdlm.presenter.EditInformationPresenter;
import com.czt.android.gkdlm.utils.BitmapUtils;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.utils.PictureUtil;
import com.czt.android.gkdlm.views.EditInformationView;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.google.gson.Gson;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Besides the MVP view callback, it implements the address dialog's close and selection listeners
 * so the BottomDialog reports back to this activity.
 */
public class EditInformationActivity extends BaseMvpActivity<EditInformationView, EditInformationPresenter> implements
        EditInformationView, AddressSelector.OnDialogCloseListener, OnAddressSelectedListener {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_profile)
    EditText et_profile;
    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_unknown)
    TextView tv_unknown;
    @BindView(R.id.tv_city)
    TextView tv_city;
    private String name;
    private BottomDialog dialog;
    /**
     * Set once in initData, then read or changed by the gender, address and save handlers.
     */
    private UserInfo info;
    private Drawable drawable_choose;
    private Drawable drawable_unchoose;
    private Bitmap bitmap;
    /**
     * File path of the avatar saved in this session; stays null until a pick or capture succeeds,
     * and then the avatar upload is skipped.
     */
    private String path;
    /**
     * Built anew on every avatar click and kept in a field so its inner listeners can dismiss it.
     */
    private PhotoPopupWindow mPhotoPopupWindow;

    @Override
    public EditInformationPresenter initPresenter() {
        return new EditInformationPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        // initData applies drawable_choose, so initView must run first to load it and set its
        // bounds.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        setTvRightText("保存");
        // One drawable pair is shared by all three gender labels and swapped between them on each
        // change.
        drawable_choose = MyApplication.getInstance().getResources().getDrawable(R.mipmap.gender_choose);
        drawable_unchoose = MyApplication.getInstance().getResources().getDrawable(R.mipmap.gender_unchoose);
        // 必须先设置边界,否则 setCompoundDrawables 不会显示
        drawable_choose.setBounds(0, 0, drawable_choose.getMinimumWidth(), drawable_choose.getMinimumHeight());
        drawable_unchoose.setBounds(0, 0, drawable_unchoose.getMinimumWidth(), drawable_unchoose.getMinimumHeight());
    }

    private void initData() {
        Gson gson = GsonUtil.gson;
        String userInfo = getIntent().getStringExtra("user_info");
        // Every later handler reads and writes this one object, so edits accumulate here until
        // save.
        info = gson.fromJson(userInfo, UserInfo.class);
        // Loads the avatar only when a URL exists; otherwise the layout's default image stays.
        if (info.getAvatar() != null) {
            Glide.with(baseData.mContext).load(info.getAvatar()).into(img_avatar);
        }
        et_name.setText(info.getUserName());
        et_profile.setText(info.getProfile());
        tv_city.setText(info.getCity());
        // Only the label that matches the stored gender is highlighted. Any other value leaves all
        // three in their layout style.
        if ("FEMALE".equals(info.getGender())) {
            tv_female.setTextColor(Color.parseColor("#333333"));
            tv_female.setCompoundDrawables(drawable_choose, null, null, null);
        } else if ("MALE".equals(info.getGender())) {
            tv_male.setTextColor(Color.parseColor("#333333"));
            tv_male.setCompoundDrawables(drawable_choose, null, null, null);
        } else if ("UNKNOWN".equals(info.getGender())) {
            tv_unknown.setTextColor(Color.parseColor("#333333"));
            tv_unknown.setCompoundDrawables(drawable_choose, null, null, null);
        }
    }

    /**
     * The ids are wired to this method by the view binding class; the five cases share one
     * handler.
     */
    @OnClick({R.id.re_city, R.id.tv_female, R.id.tv_male, R.id.tv_unknown, R.id.img_avatar})
    public void onClickBt(View v) {
        switch (v.getId()) {
            case R.id.tv_female:
                checkMale(1);
                break;
            case R.id.tv_male:
                checkMale(2);
                break;
            case R.id.tv_unknown:
                checkMale(3);
                break;
            case R.id.re_city:
                showCityDialog();
                break;
            case R.id.img_avatar:
                // The first listener opens the gallery picker and the second starts the camera.
                mPhotoPopupWindow = new PhotoPopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without storage permission this tap only requests it, with request code
                        // 200, and opens nothing; the popup stays shown.
                        if (ContextCompat.checkSelfPermission(baseData.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EditInformationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                        } else {
                            mPhotoPopupWindow.dismiss();
                            Intent i = new Intent(Intent.ACTION_PICK);
                            i.setType("image/*");
                            // resolveActivity returns null when no app handles ACTION_PICK for
                            // images, so the toast replaces a start that would throw.
                            if (i.resolveActivity(baseData.mContext.getPackageManager()) != null) {
                                startActivityForResult(i, Constants.REQUEST_IMAGE_GET);
                            } else {
                                baseData.showToast("未找到图片查看器");
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera path needs both CAMERA and storage. If either is missing,
                        // both are requested together under code 300.
                        if (ContextCompat.checkSelfPermission(baseData.mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(baseData.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EditInformationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                        } else {
                            mPhotoPopupWindow.dismiss();
                            imageCapture();
                        }
                    }
                });
                // Anchored to the bottom centre of the root view, with no offset.
                mPhotoPopupWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Resets all three labels to grey and unchosen, then highlights one and writes its gender
     * string into info: 1 is FEMALE, 2 is MALE, 3 is UNKNOWN. For example, checkMale(2) darkens
     * tv_male and stores "MALE". Any other index leaves all labels unchosen and info unchanged.
     */
    private void checkMale(int index) {
        tv_female.setTextColor(Color.parseColor("#999999"));
        tv_female.setCompoundDrawables(drawable_unchoose, null, null, null);
        tv_male.setTextColor(Color.parseColor("#999999"));
        tv_male.setCompoundDrawables(drawable_unchoose, null, null, null);
        tv_unknown.setTextColor(Color.parseColor("#999999"));
        tv_unknown.setCompoundDrawables(drawable_unchoose, null, null, null);

        switch (index) {
            case 1:
                tv_female.setTextColor(Color.parseColor("#333333"));
                tv_female.setCompoundDrawables(drawable_choose, null, null, null);
                info.setGender("FEMALE");
                break;
            case 2:
                tv_male.setTextColor(Color.parseColor("#333333"));
                tv_male.setCompoundDrawables(drawable_choose, null, null, null);
                info.setGender("MALE");
                break;
            case 3:
                tv_unknown.setTextColor(Color.parseColor("#333333"));
                tv_unknown.setCompoundDrawables(drawable_choose, null, null, null);
                info.setGender("UNKNOWN");
                break;
        }
    }

    private void showCityDialog() {
        // Created lazily and reused across opens. Picking a municipality in
        // onAddressSelected(Province) sets it back to null, so the next open builds a fresh
        // dialog.
        if (dialog == null) {
            dialog = new BottomDialog(baseData.mContext);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(R.color.colorDefault);
            dialog.setTextSelectedColor(R.color.colorDefault);
            dialog.setTextUnSelectedColor(R.color.colorText333333);
            dialog.setOnAddressSelectedListener(EditInformationActivity.this);
            dialog.setDialogDismisListener(EditInformationActivity.this);
        }
        dialog.show();
    }

    private void initListener() {
        setRightClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty name blocks saving. The text is not trimmed here, so a name of
                // only spaces passes.
                String profile = et_profile.getText().toString();
                String name1 = et_name.getText().toString();
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    baseData.showToast("请输入长度1-12位的用户名");
                    return;
                }
                // path is null when the avatar was not changed. City, province and gender come
                // from info, as edited on this screen or as loaded.
                mPresenter.getUpdateData(path, info.getCity(), profile, info.getGender(), info.getProvince(), name1);
            }
        });
    }

    @Override
    public void showUpdateDate() {
        baseData.showToast("修改成功");
        // Uploads the avatar to JMessageClient only when a new one was saved in this session.
        if (path != null) {
            JMessageClient.updateUserAvatar(new File(path), new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {

                }
            });
        }
        cn.jpush.im.android.api.model.UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {
            // The chat nickname is the trimmed name field.
            myInfo.setNickname(et_name.getText().toString().trim());
        }
        JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.nickname, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });
        // Closes right away and does not wait for either JMessageClient callback.
        finish();
    }

    @Override
    public void dialogclose() {
        // Reached through setDialogDismisListener when the address selector asks to close.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // County and street are ignored. The city is stored and shown with a leading space, so
        // city "X" becomes " X". The dialog is only dismissed and kept for reuse.
        info.setProvince(province == null ? "" : province.name);
        info.setCity(city == null ? "" : " " + city.name);
        tv_city.setText(city == null ? "" : " " + city.name);
        dialog.setEmpty(province);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onAddressSelected(Province province, City city) {
        // Same handling as the four-level variant, for a selection that stops at the city.
        info.setProvince(province == null ? "" : province.name);
        info.setCity(city == null ? "" : " " + city.name);
        tv_city.setText(city == null ? "" : " " + city.name);
        dialog.setEmpty(province);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs when only a province is picked. For Beijing, Tianjin, Shanghai and Chongqing the
     * province is also used as the city, and the dialog is dismissed and discarded. For any other
     * province only the province is stored and the dialog stays open for a city.
     */
    @Override
    public void onAddressSelected(Province province) {
        info.setProvince(province == null ? "" : province.name);
        if ("北京".equals(province.name) || "天津".equals(province.name) || "上海".equals(province.name) || "重庆".equals(province.name)) {
            tv_city.setText(province == null ? "" : " " + province.name);
            info.setCity(province == null ? "" : " " + province.name);
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so path and the shown avatar keep their
        // previous values.
        if (resultCode == RESULT_OK) {
            Uri imageUri;
            switch (requestCode) {
                case Constants.REQUEST_IMAGE_GET:
                    // Gallery images are decoded at full size (no scaling, unlike the camera
                    // path), saved under "avatar" and shown.
                    imageUri = PictureUtil.getImageUri(baseData.mContext, data);
                    try {
                        bitmap = decodeUri(imageUri);
                        path = PictureUtil.saveBitmap(bitmap, "avatar");
                        img_avatar.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case Constants.REQUEST_IMAGE_CAPTURE:
                    // Reads from the same location imageCapture chose for this SDK level, so the
                    // read matches where the camera wrote.
                    if (Build.VERSION.SDK_INT >= 24) {
                        // The app reads its own file through a file Uri. The FileProvider Uri was
                        // needed only to let the camera app write it.
                        imageUri = Uri.fromFile(new File(BitmapUtils.getBitmapDiskFile(baseData.mContext)));
                    } else {
                        imageUri = Uri.fromFile(new File(PictureUtil.getPictureDirectory(), Constants.IMAGE_FILE_NAME));
                    }
                    try {
                        bitmap = decodeUri(imageUri);
                        // Camera shots are scaled to 150x150 before saving, with filtering,
                        // ignoring the original aspect ratio.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        path = PictureUtil.saveBitmap(bitmap, "avatar");
                        img_avatar.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private Bitmap decodeUri(Uri uri) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void imageCapture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(baseData.mContext.getApplicationContext(), "com.czt.android.gkdlm.provider", new File(BitmapUtils.getBitmapDiskFile(baseData.mContext))));
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PictureUtil.getPictureDirectory(), Constants.IMAGE_FILE_NAME)));
        }
        // The result arrives in onActivityResult under REQUEST_IMAGE_CAPTURE, which reads the same
        // file back.
        startActivityForResult(takePictureIntent, Constants.REQUEST_IMAGE_CAPTURE);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        // Title shown in the base activity's bar.
        return "编辑资料";
    }
}
