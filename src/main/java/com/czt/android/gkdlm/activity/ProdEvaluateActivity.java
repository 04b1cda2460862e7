/*
 * Shows a review form for one order's product and sends the review through the presenter. initView
 * fills the product header from Intent extras, enables the send button only for long enough text
 * and labels the star rating. initData and initListener set up a grid of up to five picked images
 * with tap-to-preview, and ask for storage permission. The picker's result comes back through
 * onActivityResult into selectList. On send, a loading state is shown until the presenter calls
 * back showAddEvaluate (toast and close) or showFailMsg (toast and stay).
 */
package com.czt.android.gkdlm.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AttachmentResponse;
import com.czt.android.gkdlm.picture.pictureSelector.FullyGridLayoutManager;
import com.czt.android.gkdlm.picture.pictureSelector.GridImageAdapter;
import com.czt.android.gkdlm.presenter.ProdEvaluatePresenter;
import com.czt.android.gkdlm.views.ProdEvaluateView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

//商品评论页面
public class ProdEvaluateActivity extends BaseMvpActivity<ProdEvaluateView, ProdEvaluatePresenter> implements ProdEvaluateView {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.to_send)
    TextView to_send;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.img_product)
    ImageView img_product;//商品图
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;//商品名称
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;//商品价格
    @BindView(R.id.simpleRatingBar)
    ScaleRatingBar simpleRatingBar;
    @BindView(R.id.tv_RatingBar)
    TextView tv_RatingBar;

    private List<AttachmentResponse> urls = new LinkedList<>();
    /**
     * Images the user picked. The adapter, the picker's preselection, preview and upload all read
     * this list. onActivityResult replaces it with a new object, so the adapter has to be handed
     * the new list there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Same theme for the picker and the image preview, so both screens look alike.
     */
    private int themeId = R.style.picture_default_style;
    private String type = "EVALUATE";

    @Override
    public ProdEvaluatePresenter initPresenter() {
        return new ProdEvaluatePresenter();
    }

    private String orderId;//订单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_prod_evaluate);
        // Order matters: initListener registers the item click on the adapter created in initData,
        // so calling it first would dereference a null adapter.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Left null if the launcher gave no orderId; it is passed on unchanged at submit.
        orderId = getIntent().getStringExtra("orderId");

        // The product image is loaded only when a URL extra exists; otherwise the ImageView keeps
        // its layout default.
        if (getIntent().hasExtra("product_url")) {
            Glide.with(baseData.mContext).load(getIntent().getStringExtra("product_url")).apply(MyApplication.getInstance().options).into(img_product);
        }
        tv_product_title.setText(getIntent().getStringExtra("product_title"));
        // The price is shown with double formatting, e.g. 12.5 gives "12.5"; a missing extra gives
        // "0.0".
        tv_product_price.setText(getIntent().getDoubleExtra("product_price", 0) + "");

        //是否可以提交
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = et_content.getText().toString();
                // Only plain spaces are stripped before counting, so "a b" (2 chars) keeps send
                // disabled and "abc" enables it; a text of tabs or newlines still counts.
                if (!TextUtils.isEmpty(str) && str.replace(" ", "").length() > 2) {
                    to_send.setBackgroundResource(R.drawable.shape_search_choice_cyan);
                    to_send.setEnabled(true);
                } else {
                    to_send.setBackgroundResource(R.drawable.shape_text_bg_999999);
                    to_send.setEnabled(false);
                }
            }
        });


        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated, so 3.5 stars reads as 3 ("一般"); values outside 1–5,
                // such as 0, leave the label as it was.
                switch ((int) rating) {
                    case 1:
                        tv_RatingBar.setText("非常差");
                        break;
                    case 2:
                        tv_RatingBar.setText("差");
                        break;
                    case 3:
                        tv_RatingBar.setText("一般");
                        break;
                    case 4:
                        tv_RatingBar.setText("好");
                        break;
                    case 5:
                        tv_RatingBar.setText("非常好");
                        break;
                }
            }
        });
    }

    private void initData() {

        // Four columns, matching imageSpanCount(4) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Caps the grid at five, the same limit as maxSelectNum(5) in the picker.
        adapter.setSelectMax(5);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {

        // 点击图片预览
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Skips the tap when nothing is selected, so get(position) is never called on an
                // empty list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ProdEvaluateActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ProdEvaluateActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ProdEvaluateActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // Requests storage permission once when the screen opens; the picker needs it to read
        // images.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // When permission is granted, the picker's cache directory is cleared so
                        // old temporary files are not reused; when it is refused, only a toast is
                        // shown.
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ProdEvaluateActivity.this);
                        } else {
                            Toast.makeText(ProdEvaluateActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.img_back, R.id.to_send})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.to_send:
                // The loading state stays up until the presenter calls showAddEvaluate or
                // showFailMsg, which both hide it.
                showLoading();
                // Picks the addEvaluate overload by whether images exist: with images it sends
                // their local paths, without them it sends no file list.
                if (selectList.size() != 0) {//有上传图片
                    List<String> filelist = new LinkedList<>();
                    for (LocalMedia file : selectList) {
                        Log.i("图片-----》", file.getPath());
                        filelist.add(file.getPath());
                    }
                    // The rating is cast to int, so a half star is dropped (4.5 is sent as 4).
                    mPresenter.addEvaluate(et_content.getText().toString(), (int) simpleRatingBar.getRating(), orderId, filelist);
                } else {
                    mPresenter.addEvaluate(et_content.getText().toString(), (int) simpleRatingBar.getRating(), orderId);
                }
                break;
        }
    }

    /**
     * 添加图片返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and leaves the current
        // selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia file : selectList) {
                        Log.i("图片-----》", file.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 增加图片点击事件
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the image-only picker with the current selection preselected; its result
            // arrives in onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(ProdEvaluateActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 只选图片
                    .theme(themeId)//主题样式设置
                    .maxSelectNum(5)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .freeStyleCropEnabled(true) // 裁剪是否可放大缩小图片 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    public void showAddEvaluate() {
        // On success the loading state ends and the screen closes.
        hideLoading();
        baseData.showToast("评论成功");
        this.finish();
    }

    @Override
    public void showFailMsg(String msg) {
        // On failure the screen stays open with its text, rating and images intact, so the user
        // can press send again.
        hideLoading();
        baseData.showToast(msg);
    }
}
