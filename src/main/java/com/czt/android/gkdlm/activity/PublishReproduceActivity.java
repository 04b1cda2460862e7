/*
 * Builds and sends a repost of an external article: the author and URL arrive in the starting
 * Intent, the article loads in a WebView, and the user picks one cover image and may replace the
 * author avatar. The choices, the linked work and the author are gathered into mDynamicVo across
 * click handlers and onActivityResult callbacks. Sending is two steps through the presenter:
 * saveFiles uploads the images, then showUpFilesSuc fills the image list and calls publishDynamic.
 * showPublishSuc posts an event and returns to MainActivity.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AuthorVo;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.DynamicWorksRefVo;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.picture.pictureSelector.FullyGridLayoutManager;
import com.czt.android.gkdlm.picture.pictureSelector.GridImageAdapter;
import com.czt.android.gkdlm.picture.pictureSelector.GridOneImageAdapter;
import com.czt.android.gkdlm.presenter.PublishReproducePresenter;
import com.czt.android.gkdlm.views.PublishReproduceMvpView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 用途: 发表转载
 */

public class PublishReproduceActivity extends BaseMvpActivity<PublishReproduceMvpView, PublishReproducePresenter> implements PublishReproduceMvpView {

    /**
     * Request codes for startActivityForResult. onActivityResult tells its branches apart by these
     * values, so they must stay distinct from each other and from the picker's cover request code.
     */
    public static final int SEARCH_WORK_CODE = 1089;
    public static final int CHOSE_ZUOZHE = 1090;
    public static final int CHANGE_AV = 1091;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.to_send)
    TextView toSend;
    @BindView(R.id.tv_zuozhe)
    TextView tvZuozhe;
    @BindView(R.id.iv_zuozhe_ar)
    ImageView ivZuozheAr;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.ll_glzp)
    LinearLayout llGlzp;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.tv_work_content)
    TextView tvWorkContent;
    @BindView(R.id.tv_work_name)
    TextView tvWorkName;
    @BindView(R.id.iv_delete_work)
    ImageView ivDeleteWork;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    private GridOneImageAdapter adapter;//添加封面图片
    /**
     * Cover images. onActivityResult swaps in a new list, and the send handler requires it to be
     * non-empty.
     */
    private List<LocalMedia> selectList;
    /**
     * Picked avatar image. It is uploaded only while the author's avatar string is empty.
     */
    private List<LocalMedia> arSelectList;//头像
    /**
     * Also stored inside mDynamicVo, so changing its avatar affects the post being built.
     */
    private AuthorVo mAuthorVo;
    private String mUrl;
    private int themeId;
    /**
     * Multipart parts keyed by a header fragment built from the file name. The send handler
     * rebuilds it on each send.
     */
    private Map<String, RequestBody> list;
    /**
     * The post being built. Clicks and result callbacks fill it step by step, and showUpFilesSuc
     * sends it.
     */
    private DynamicVo mDynamicVo;


    @Override
    public PublishReproducePresenter initPresenter() {
        return new PublishReproducePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_reproduce);
        ButterKnife.bind(this);
        themeId = R.style.picture_default_style;
        // Order matters: initData reads mAuthorVo and mUrl, which initView sets.
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        mDynamicVo = new DynamicVo();
        mDynamicVo.setType("REPRODUCE");
        mDynamicVo.setObjectGuid(null);
        selectList = new ArrayList<>();
        arSelectList = new ArrayList<>();
        list = new LinkedHashMap<>();
        // The starting Intent must carry this extra, or the getTitle call below throws a
        // NullPointerException.
        mAuthorVo = (AuthorVo) getIntent().getSerializableExtra("data_authorvo");
        mDynamicVo.setAuthorVo(mAuthorVo);
        mDynamicVo.setTitle(mAuthorVo.getTitle());
        mUrl = getIntent().getStringExtra("data_url");
        mDynamicVo.setArticleUrl(mUrl);
        // One column with a select limit of 1, so the grid holds a single cover image.
        FullyGridLayoutManager mgr = new FullyGridLayoutManager(baseData.mContext, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mgr);
        adapter = new GridOneImageAdapter(baseData.mContext, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(1);
        recyclerView.setAdapter(adapter);

        webView.getSettings().setJavaScriptEnabled(true);

        // Cancelling the handler stops loading a page whose certificate fails, instead of showing
        // it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // 证书无效时拒绝加载
                handler.cancel();
            }
        });
        // The mixed-content setting exists only from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void initData() {

        tvName.setText(mAuthorVo.getName());
        // Only these two type values set a label. Any other value leaves tvType's layout text, and
        // a null type throws.
        if(mAuthorVo.getType().equals("OFFICIAL_ACCOUNTS")){
            tvType.setText("公众号");
        }else if(mAuthorVo.getType().equals("HEADLINE")){
            tvType.setText("头条号");
        }
        Glide.with(baseData.mContext).load(mAuthorVo.getAvatar()).into(ivZuozheAr);
        webView.loadUrl(mUrl);
    }

    @OnClick({R.id.img_back, R.id.iv_delete_work, R.id.iv_zuozhe_ar, R.id.ll_chose, R.id.ll_glzp, R.id.to_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.to_send:
                // The send checks run in order and stop at the first failed one, before any
                // loading is shown.
                if (selectList.size() == 0) {
                    baseData.showToast("请先上传封面图");
                    return;
                }
                // An avatar is needed from either the server or the picker. For example, after a
                // CHANGE_AV result the avatar string is reset to "", so an empty arSelectList here
                // shows the toast.
                if(mAuthorVo.getAvatar().length()==0&&arSelectList.size()==0){
                    baseData.showToast("请上传头像");
                    return;
                }
                // The cover comes first and the avatar second. showUpFilesSuc relies on this order
                // to read the avatar URL at index 1.
                List<LocalMedia> upList = new ArrayList<>(selectList);
                if(TextUtils.isEmpty(mAuthorVo.getAvatar())){
                    upList.addAll(arSelectList);
                }
                showLoading();
                list = new LinkedHashMap<>();
                if (upList.size() != 0) {
                    for (LocalMedia media : upList) {
                        File file = new File(media.getPath());
                        okhttp3.RequestBody requestBody = MultipartBody.create(MediaType.parse("multipart/form-data"), file);
                        // The key closes the quoted part name and appends a filename attribute,
                        // for example files";filename="a.jpg. Two files with the same name share
                        // one key, so the later part replaces the earlier one.
                        list.put("files\";filename=\"" + file.getName(), requestBody);
                    }
                    // The loading indicator stays up until showPublishSuc hides it. The reply
                    // comes back through showUpFilesSuc.
                    mPresenter.saveFiles(list);
                }
                break;
            case R.id.ll_glzp:
                Intent intent2 = new Intent(baseData.mContext, PersonalSecWorkActivity.class);
                intent2.putExtra("user_identity", 2);
                startActivityForResult(intent2, SEARCH_WORK_CODE);
                break;
            case R.id.ll_chose://选择公众号
                startActivityForResult(new Intent(baseData.mContext, ChosePubHaoActivity.class), CHOSE_ZUOZHE);
                break;
            case R.id.iv_zuozhe_ar://修改头像图片
                takePhone(CHANGE_AV);
                break;
            case R.id.iv_delete_work:
                // This only hides the card. The business type and object id already set on
                // mDynamicVo are left unchanged.
                rlWork.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the image picker for exactly one image. The list that matches the request code is
     * passed in as the current selection, and the result returns to onActivityResult under the
     * same code.
     */
    private void takePhone(int requestCode) {
        PictureSelector.create(PublishReproduceActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(1)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .freeStyleCropEnabled(true)
                .selectionMedia(requestCode == CHANGE_AV ? arSelectList : selectList)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择结果回调
                    // The picker returns a new list, so the adapter is pointed at it again before
                    // it refreshes.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case PublishReproduceActivity.CHOSE_ZUOZHE://作者选择结果回调
                    // A RESULT_OK here assumes the chooser put an "authorvo" extra, since its
                    // fields are read without a null check.
                    mAuthorVo = (AuthorVo) data.getSerializableExtra("authorvo");
                    mDynamicVo.setAuthorVo(mAuthorVo);
                    tvName.setText(mAuthorVo.getName());
                    if(mAuthorVo.getType().equals("OFFICIAL_ACCOUNTS"))
                        tvType.setText("公众号");
                    else if(mAuthorVo.getType().equals("HEADLINE"))
                        tvType.setText("头条号");
                    Glide.with(baseData.mContext).load(mAuthorVo.getAvatar()).into(ivZuozheAr);
                    break;
                case PublishReproduceActivity.CHANGE_AV://修改头像图片
                    arSelectList = PictureSelector.obtainMultipleResult(data);
                    // Clearing the avatar string makes the send handler add arSelectList to the
                    // upload. An empty pick therefore blocks sending until another avatar is
                    // chosen.
                    mAuthorVo.setAvatar("");//重置等待处理
                    if (arSelectList.size() > 0) {
                        LocalMedia media = arSelectList.get(0);
                        String path = "";
                        // Picks the preview path. Cut but not compressed uses the cut path,
                        // uncompressed uses the original, and compressed uses the compressed file.
                        // The upload in onViewClicked always reads getPath().
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (!media.isCompressed() && !(media.isCut() && media.isCompressed())) {
                            // 未压缩
                            path = media.getPath();
                        } else {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        }
                        Glide.with(baseData.mContext).load(path).into(ivZuozheAr);
                    }

                    break;
                case PublishReproduceActivity.SEARCH_WORK_CODE://关联作品产品
                    DynamicWorksRefVo selectWork = (DynamicWorksRefVo) data.getSerializableExtra("search_work");
                    // A null work leaves the card hidden and the post unlinked.
                    if (selectWork != null) {
                        rlWork.setVisibility(View.VISIBLE);
                        Glide.with(baseData.mContext).load(selectWork.getProdUrl()).into(ivWork);
                        tvWorkContent.setText(selectWork.getTitle());
                        tvWorkName.setText(selectWork.getShopName());
                        mDynamicVo.setBusinessType(selectWork.getBusinessType());
                        mDynamicVo.setObjectId(selectWork.getGuid());
                    }
                    break;
            }
        }
    }

    private void initLisenter() {
    }

    /**
     * The grid's add cell opens the picker for a cover. onActivityResult handles the result
     * through its cover-selection branch.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            takePhone(188);
        }
    };

    /**
     * Maps upload URLs back to the post. For example, uploading [cover.jpg, avatar.png] returns
     * [u0, u1], so the avatar becomes u1 and imgList becomes [u0]. With one URL, only imgList is
     * set.
     */
    @Override
    public void showUpFilesSuc(List<String> res) {
        // 第二张为上传的头像
        if(res.size()>1){
            mAuthorVo.setAvatar(res.get(1));
            mDynamicVo.getAuthorVo().setAvatar(res.get(1));
            // Removing the avatar URL leaves only cover URLs in the image list.
            res.remove(1);
        }
        mDynamicVo.setImgList(res);
        mPresenter.publishDynamic(mDynamicVo);
    }

    @Override
    public void showPublishSuc(DynamicVo vo) {
        hideLoading();
        baseData.showToast("发布转载成功！");
        EventBus.getDefault().post(new EventMessageBean<List<DynamicVo>>(null,20007,null));
        // With false, the blankj helper finishes every activity above MainActivity and keeps
        // MainActivity itself.
        ActivityUtils.finishToActivity(MainActivity.class,false);
    }
}
