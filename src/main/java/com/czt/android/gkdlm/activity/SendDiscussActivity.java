/*
 * Lets the user write a comment on the item named by the guid and businessType extras, attach up
 * to five gallery images, and submit it through WorkEvaluatePresenter. When images are picked,
 * each file is uploaded first. The presenter calls showAttachmentResponse once per upload, and the
 * comment is posted with the images' ids and URLs only when the number of results equals the
 * number of picked images. A text-only comment is posted at once. On success an EventBus event is
 * posted and the activity closes, in one case opening the product discussion screen first.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AddDiscussEvaluateVo;
import com.czt.android.gkdlm.bean.AttachmentResponse;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.RefImgDiscussListBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.picture.pictureSelector.FullyGridLayoutManager;
import com.czt.android.gkdlm.picture.pictureSelector.GridImageAdapter;
import com.czt.android.gkdlm.presenter.WorkEvaluatePresenter;
import com.czt.android.gkdlm.views.WorkEvaluateView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendDiscussActivity extends BaseMvpActivity<WorkEvaluateView, WorkEvaluatePresenter> implements WorkEvaluateView {

    @Override
    public WorkEvaluatePresenter initPresenter() {
        return new WorkEvaluatePresenter();
    }

    /**
     * Shows selectList as a grid with an add tile. Whenever selectList is replaced, setList must
     * be called again, as onActivityResult does.
     */
    private GridImageAdapter adapter;
    /**
     * Upload results for the current send, in the order the responses arrive. The list is cleared
     * at each send, and its size is compared with selectList to tell when every upload has
     * answered.
     */
    private List<AttachmentResponse> urls = new LinkedList<>();
    private String businessType;
    private boolean isDetail;
    /**
     * Media picked in the gallery. Each gallery result replaces the whole list, and the list is
     * passed back to the picker so earlier choices stay ticked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Overwritten in initView from the guid extra, which gives 0 when the extra is absent.
     */
    private int guid = 101;
    /**
     * Sent as the comment type in every AddDiscussEvaluateVo built here.
     */
    private String type = "DISCUSS";

    /**
     * Picker theme used both for picking and for the image preview.
     */
    private int themeId = R.style.picture_default_style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_work_evaluate);
        // These run after setContentView and in this order, because initListener registers on the
        // adapter that initData creates.
        initView();
        initData();
        initListener();
    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.to_send)
    TextView to_send;
    @BindView(R.id.et_content)
    EditText et_content;

    private void initView() {
        // The extras are read once. guid and businessType go into every submitted comment, and
        // isDetail decides where to go after success.
        guid = getIntent().getIntExtra("guid", 0);
        businessType = getIntent().getStringExtra("businessType");
        isDetail = getIntent().getBooleanExtra("isDetail", false);
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //去掉空格后超过2个字符才可发送
                String s = et_content.getText().toString();
                // Only spaces are stripped. "a b c" becomes "abc" (3 characters) and enables
                // sending, while " ab " becomes "ab" and keeps the button disabled. Tabs and
                // newlines still count as characters.
                if (!TextUtils.isEmpty(s) && s.replace(" ", "").length() > 2) {
                    to_send.setBackgroundResource(R.drawable.shape_search_choice_cyan);
                    to_send.setEnabled(true);
                }else {
                    to_send.setBackgroundResource(R.drawable.shape_text_bg_999999);
                    to_send.setEnabled(false);
                }
            }
        });
    }

    private void initData() {
        // Four columns, matching imageSpanCount in the picker. The adapter's limit of five matches
        // maxSelectNum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(5);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A click while nothing is picked does nothing. Otherwise position indexes
                // selectList directly.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Any value other than the three handled cases opens no preview.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(SendDiscussActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(SendDiscussActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(SendDiscussActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // Asks for storage write permission each time the screen is created. If it is granted, the
        // picker's cache directory is emptied; if not, a toast asks for the permission. Errors and
        // completion are ignored.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(SendDiscussActivity.this);
                        } else {
                            Toast.makeText(SendDiscussActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Request code 188 must match the case in onActivityResult, which is where the chosen
            // list comes back.
            PictureSelector.create(SendDiscussActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 只选图片
                    .theme(themeId)// 主题样式设置
                    .maxSelectNum(5)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .synOrAsy(true)// 同步或异步压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    @OnClick({R.id.img_back,R.id.to_send})
    public void onClickBt(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.to_send:
                // The loading indicator stays up until showAddEvaluate or showFailMsg hides it.
                showLoading();
                // With images, each path is uploaded separately and the comment is posted later
                // from showAttachmentResponse. urls is cleared first so results from an earlier
                // send do not count toward this one.
                if (selectList.size() != 0) {
                    //调用存储图片地址
                    urls.clear();
                    for (LocalMedia media : selectList) {
                       mPresenter.saveAttachment(media.getPath());
                    }
                } else {
                    //直接添加文字
                    AddDiscussEvaluateVo evaluateVo = new AddDiscussEvaluateVo();
                    // Text-only path: the comment is posted straight away with no image list.
                    evaluateVo.setContent(et_content.getText().toString());
                    evaluateVo.setType(type);
                    evaluateVo.setBusinessType(businessType);
                    evaluateVo.setUserId(BaseData.getUserData().getUserId());
                    // guid is sent as its decimal string, so 101 becomes "101".
                    evaluateVo.setGuid(guid + "");
                    mPresenter.addEvaluate(evaluateVo);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // The adapter must be handed the new list object before the refresh, because
                    // selectList now refers to a different list from the one set in initData.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void showAttachmentResponse(AttachmentResponse response) {
        // Called once per successful upload. With three images, the first two calls only add to
        // urls. The third makes the sizes equal (3 == 3) and triggers the post.
        urls.add(response);
        if (urls.size() == selectList.size()) {
            //都图片上传完成后调用添加评论接口
            AddDiscussEvaluateVo evaluateVo = new AddDiscussEvaluateVo();
            // Content is read from the field at this moment, so any text edited while uploads were
            // running is what gets sent.
            evaluateVo.setContent(et_content.getText().toString());
            evaluateVo.setType(type);
            evaluateVo.setBusinessType(businessType);
            evaluateVo.setUserId(BaseData.getUserData().getUserId());
            evaluateVo.setGuid(guid + "");
            List<RefImgDiscussListBean> imgDiscussListBeans = new LinkedList<>();
            // Each upload result becomes a RefImgDiscussListBean that keeps only its id and URL.
            for (int i = 0; i < urls.size(); i++) {
                RefImgDiscussListBean bean = new RefImgDiscussListBean();
                bean.setId(urls.get(i).getId());
                bean.setUrl(urls.get(i).getUrl());
                imgDiscussListBeans.add(bean);
            }
            evaluateVo.setRefImgDiscussList(imgDiscussListBeans);
            mPresenter.addEvaluate(evaluateVo);
        }
    }

    @Override
    public void showAddEvaluate() {
        hideLoading();
        m.showToast("发布成功");
        // Posted on every success, before any navigation, so subscribers to EVENT_SEND_DISCUSS
        // learn of the new comment.
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_SEND_DISCUSS));
        // Only when opened with isDetail: an AGENT_PROD item opens ProdDiscussActivity for the
        // same guid, and any other business type posts event 20011 with true instead. The activity
        // finishes in every case.
        if (isDetail) {
            if ("AGENT_PROD".equals(businessType)) {
                Intent intent = new Intent(m.mContext, ProdDiscussActivity.class);
                intent.putExtra("guid", guid);
                startActivity(intent);
            } else {
                EventBus.getDefault().post(new EventMessageBean<>(null, 20011, true));
            }
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void showFailMsg(String msg) {
        // A failure from either an upload or the comment post ends loading and shows the
        // presenter's message. The text and the picked images are kept.
        hideLoading();
        m.showToast(msg);
    }

}
