/*
 * Composes and publishes a post made of text, up to six images or one video, an optional linked
 * work and an optional topic. onCreate binds the views, reads intent extras into one shared
 * DynamicVo and opens the media picker at once. Picker, work-search and topic results come back
 * through onActivityResult and update that same DynamicVo and selectList. On send, media are
 * wrapped as multipart parts and uploaded first through the presenter; its callback showUpFilesSuc
 * puts the returned addresses into the DynamicVo and only then publishes it, while text-only posts
 * are published directly. Success and failure are announced to other screens as EventBus events
 * carrying a PublishResultBean.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.DynamicWorksRefVo;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PublishResultBean;
import com.czt.android.gkdlm.bean.WorkDetailResponse;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.picture.pictureSelector.FullyGridLayoutManager;
import com.czt.android.gkdlm.picture.pictureSelector.GridImageAdapter;
import com.czt.android.gkdlm.presenter.PublishMovingPresenter;
import com.czt.android.gkdlm.views.PublishMovingMvpView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PublishMovingActivity extends BaseMvpActivity<PublishMovingMvpView, PublishMovingPresenter>
        implements PublishMovingMvpView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.to_send)
    TextView toSend;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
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
    @BindView(R.id.iv_topic_tip)
    ImageView ivTopicTip;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;

    /**
     * Shows selectList in a three-column grid with an add slot, capped at six items to match the
     * picker limit.
     */
    private GridImageAdapter adapter;
    /**
     * Multipart parts for one upload, keyed by form name and cleared on each send. LinkedHashMap
     * keeps insertion order: for a video the video part goes in before its frame part, and
     * showUpFilesSuc reads index 0 as the video and index 1 as the frame.
     */
    private Map<String, RequestBody> list;
    /**
     * Current picker selection. It is passed back to the picker as the preselection and is
     * replaced, not appended to, by each picker result.
     */
    private List<LocalMedia> selectList;
    /**
     * One instance is reused for both the success event and the failure event; only its media and
     * flag are rewritten.
     */
    private PublishResultBean publishResultBean;
    private int themeId = R.style.picture_default_style;
    //选择后动态的实体类
    private DynamicVo mDynamicVo;
    private String mType;//动态是作品还是供货产品
    private int mId;//对应的发布动态关联的ID
    private String mTopicName = "";//话题名称
    private WorkDetailResponse workDetailResponse;//根据条件加载页面数据，如果是搜索出来的走搜索返回的数据

    /**
     * Request codes for startActivityForResult. All three codes, together with
     * PictureConfig.CHOOSE_REQUEST, are case labels in one switch, so they must stay distinct.
     */
    public static final int SEARCH_WORK_CODE = 1088;  //跳转搜索页面作品的code
    public static final int SEARCH_TOPIC_CODE = 1089;  //跳转搜索话题的code

    /**
     * mvp模式注入presenter实例
     */
    @Override
    public PublishMovingPresenter initPresenter() {
        return new PublishMovingPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_moving);
        // Binding must come before initView and initData because both touch bound views. initView
        // must run before initData because initData writes into the mDynamicVo that initView
        // creates.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        mDynamicVo = new DynamicVo();
        publishResultBean = new PublishResultBean();
        list = new LinkedHashMap<>();
        selectList = new ArrayList<>();
        // Three columns laid out vertically; the grid's add slot calls onAddPicClickListener,
        // which reopens the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(baseData.mContext, 3,
                GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(baseData.mContext, onAddPicClickListener);
        // The adapter is handed the same list instance the activity holds; each picker result
        // swaps in a new list and calls setList again.
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        recycler.setAdapter(adapter);
    }

    private void initData() {
        //获取动态类型：作品、供货（发产品）
        mType = getIntent().getStringExtra("publish_moving_type");
        mId = getIntent().getIntExtra("publish_moving_id", 0);
        workDetailResponse = (WorkDetailResponse) getIntent().getSerializableExtra("work_detail_info");
        mTopicName = getIntent().getStringExtra("topic_name");
        // A non-empty preset topic is shown in the highlight colour and preloaded into mDynamicVo;
        // otherwise the label keeps its layout default.
        if (mTopicName != null && !TextUtils.isEmpty(mTopicName)) {
            tvTopic.setText(mTopicName);
            tvTopic.setTextColor(Color.parseColor("#F85590"));
            ivTopicTip.setImageResource(R.mipmap.ic_topic_list_tip_red);
            mDynamicVo.setTopic(mTopicName);
        }
        mDynamicVo.setType(mType);
        mDynamicVo.setObjectGuid(mId);
        // A WORKS post is tied to the work passed in the intent. The card is shown without its
        // delete icon and the link row is made unclickable, so work_detail_info must be present on
        // this path.
        if (mType.equals("WORKS")) {
            //固定显示当前作品，禁止重新选择关联作品
            llGlzp.setClickable(false);
            rlWork.setVisibility(View.VISIBLE);
            ivDeleteWork.setVisibility(View.GONE);
            Glide.with(baseData.mContext).load(workDetailResponse.getMasterGraph()).into(ivWork);
            tvWorkContent.setText(workDetailResponse.getTitle());
            tvWorkName.setText(workDetailResponse.getWorkRoom().getName());
            //设置作品关联信息
            mDynamicVo.setBusinessType("WORKS");
            mDynamicVo.setObjectId(workDetailResponse.getGuid());
        } else {
            //允许选择关联作品
            llGlzp.setClickable(true);
            rlWork.setVisibility(View.GONE);
        }
        // Opens the gallery straight away on entry; selectList is still empty here, so nothing is
        // preselected.
        takePhone();
    }

    private void initLisenter() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mInfo = etContent.getText().toString();
                // Only the space character is stripped before counting. For example, "a b c"
                // becomes "abc" with length 3 and enables send, while " ab " becomes "ab" with
                // length 2 and disables it. Tabs and newlines still count.
                if (!TextUtils.isEmpty(mInfo) && mInfo.replace(" ", "").length() > 2) {//去掉空格后需超过两个字符
                    toSend.setBackgroundResource(R.drawable.shape_search_choice_cyan);
                    toSend.setEnabled(true);
                } else {
                    toSend.setBackgroundResource(R.drawable.shape_text_bg_999999);
                    toSend.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.to_send, R.id.ll_glzp, R.id.iv_delete_work, R.id.rl_work, R.id.ll_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.to_send:
                showLoading();
                // Clearing stops parts from an earlier tap from being uploaded again.
                list.clear();

                //设置动态文字信息
                mDynamicVo.setContent(etContent.getText().toString());

                if (selectList.size() != 0) {
                    //如果是视频
                    if (selectList.get(0).getPictureType().contains("video")) {
                        String videoPath;
                        LocalMedia media = selectList.get(0);
                        // A cut-but-uncompressed item uses the cut path, and any compressed item
                        // uses the compress path, since the second test reduces to isCompressed().
                        // For example, cut=true with compressed=true takes the compress path;
                        // every other item uses the original path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            videoPath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            videoPath = media.getCompressPath();
                        } else {
                            //原图
                            videoPath = media.getPath();
                        }
                        File file = new File(videoPath);
                        RequestBody requestBody = MultipartBody.create(
                                MediaType.parse("multipart/form-data"), file);
                        // The key carries a filename clause after the form name files, so a header
                        // built as name="key" reads name="files"; filename="<name>". Map keys
                        // replace on collision, so two files with the same name leave only the
                        // later part.
                        list.put("files\";filename=\"" + file.getName(), requestBody);

                        //获取第一帧图片文件
                        File bitmap = getImag(videoPath);
                        // getImag returns null when no frame can be read or written; the send then
                        // stops with a toast before any upload starts.
                        if (bitmap == null) {
                            hideLoading();
                            baseData.showToast("解析视频出错，请稍后再试");
                            return;
                        }
                        // 第二张 用于展示第一帧
                        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), bitmap);
                        list.put("files\";filename=\"" + bitmap.getName(), requestBody2);

                        //开启动态上传图片
                        mPresenter.saveFiles(list, true);
                    } else {
                        //如果只是图片
                        for (LocalMedia media : selectList) {
                            // Items whose mime type equals ofVideo() are skipped, so a video that
                            // comes after a picture in the selection is not uploaded.
                            if (media.getMimeType() == PictureMimeType.ofVideo()) {
                                continue;
                            }
                            String path;

                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                path = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = media.getCompressPath();
                            } else {
                                //原图
                                path = media.getPath();
                            }
                            File file = new File(path);
                            RequestBody requestBody = MultipartBody.create(
                                    MediaType.parse("multipart/form-data"), file);
                            list.put("files\";filename=\"" + file.getName(), requestBody);
                        }

                        //如果是单纯的图片发布动态
                        //因为需要文件回去之后在上传动态，所以需求分开来调用接口
                        //将图片集合长传到文件上传接口
                        mPresenter.saveFiles(list, false);

                    }

                } else {
                    //发布动态
                    mPresenter.publishDynamic(mDynamicVo);
                }
                // These steps run right after the requests start, without waiting for them. The
                // outcome arrives later through showPublishSuc or showPublishFile, and a
                // publish-start event is posted to subscribers first.
                hideLoading();
                EventBus.getDefault().post(new EventMessageBean<>(null,
                        Constants.EVENT_DYNAMIC_PUBLISH_START, true));
                // With false, the task is moved back only when this activity is the root of its
                // task; otherwise the call returns false and the screen stays.
                moveTaskToBack(false);
                break;
            case R.id.ll_glzp://关联作品
                Intent intent = new Intent(baseData.mContext, PersonalSecWorkActivity.class);
                //根据用户身份来跳转不同的入口
                if (BaseData.getUserInfo().getUserType().equals("BUYER")) {
                    intent.putExtra("user_identity", 0);
                } else if (BaseData.getUserInfo().getUserType().equals("AGENT")) {
                    intent.putExtra("user_identity", 1);
                } else {
                    intent.putExtra("user_identity", 2);
                }
                startActivityForResult(intent, SEARCH_WORK_CODE);
                break;
            case R.id.iv_delete_work://删除作品
                // Only the business type is cleared; objectId still holds the earlier work's guid.
                rlWork.setVisibility(View.GONE);
                mDynamicVo.setBusinessType(null);
                break;
            case R.id.ll_topic://选择话题
                Intent topicIntent = new Intent(baseData.mContext, ChoseTopicActivity.class);
                // is_show_header is sent only when a topic has already been chosen.
                if (mDynamicVo.getTopic() != null && !TextUtils.isEmpty(mDynamicVo.getTopic())) {
                    topicIntent.putExtra("is_show_header", true);
                }
                startActivityForResult(topicIntent, SEARCH_TOPIC_CODE);
                break;
        }
    }

    /**
     * Called from the grid's add slot; it reopens the picker with the current selection preloaded.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            takePhone();
        }
    };

    /**
     * Opens the picker for images and videos, preloaded with selectList, and its result returns
     * under PictureConfig.CHOOSE_REQUEST. Its limit of six matches the adapter's, and videos over
     * 30 seconds are hidden.
     */
    private void takePhone() {
        // 进入相册
        PictureSelector.create(PublishMovingActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .theme(themeId)//主题样式设置 具体参考 values/styles
                .maxSelectNum(6)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .selectionMedia(selectList)// 传入已选图片
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .videoMaxSecond(30)//显示多少秒以内的视频or音频也可适用 int
                .recordVideoSecond(30)//视频秒数录制 int
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker or search leaves the earlier selection and
        // link as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片、视频、音频选择结果回调
                    // The picker returns the whole selection, so the old list is replaced, and the
                    // adapter must be given the new list before it refreshes.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case SEARCH_WORK_CODE://关联作品
                    DynamicWorksRefVo dynamicWorksRefVo = (DynamicWorksRefVo) data.getSerializableExtra("search_work");
                    // A null work leaves the current link unchanged.
                    if (dynamicWorksRefVo != null) {
                        rlWork.setVisibility(View.VISIBLE);
                        Glide.with(baseData.mContext).load(dynamicWorksRefVo.getProdUrl()).into(ivWork);
                        tvWorkContent.setText(dynamicWorksRefVo.getTitle());
                        tvWorkName.setText(dynamicWorksRefVo.getShopName());
                        //设置作品关联信息
                        mDynamicVo.setBusinessType(dynamicWorksRefVo.getBusinessType());
                        mDynamicVo.setObjectId(dynamicWorksRefVo.getGuid());
                    }
                    break;
                case SEARCH_TOPIC_CODE://设置话题
                    String topic = data.getStringExtra("topic_name");
                    // The topic is stored even when it is null or empty, which clears it; the
                    // label then returns to its default text, colour and icon.
                    mDynamicVo.setTopic(topic);
                    if (topic != null && !TextUtils.isEmpty(topic)) {
                        tvTopic.setText(topic);
                        tvTopic.setTextColor(Color.parseColor("#F85590"));
                        ivTopicTip.setImageResource(R.mipmap.ic_topic_list_tip_red);
                    } else {
                        tvTopic.setText("选择话题");
                        tvTopic.setTextColor(Color.parseColor("#333333"));
                        ivTopicTip.setImageResource(R.mipmap.ic_topic_list_tip);
                    }
                    break;
            }
        }
    }

    @Override
    public void showUpFilesSuc(List<String> data, boolean isVideo) {
        // For a video, index 0 is the video and index 1 is the frame, matching the order the parts
        // went into the map, so a video upload must return at least two addresses.
        if (selectList.size() > 0) {
            if (isVideo) {//视频发布时候 重组视频参数
                mDynamicVo.setVideo(data.get(0));//第一个是视频 后面才是图片

                //视频第一帧作为图片
                List<String> imgList = new ArrayList<>();
                imgList.add(data.get(1));
                mDynamicVo.setImgList(imgList);
            } else {//图片只需重组地址即可
                mDynamicVo.setImgList(data);
            }
        }
        //将数据集合上传发布动态接口
        mPresenter.publishDynamic(mDynamicVo);
    }

    @Override
    public void showPublishSuc(DynamicVo data) {
        hideLoading();
        //通知主页面刷新
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_DYNAMIC_LIST_CHANGE, null));
        //通知发布页面发布成功
        if (selectList.size() > 0) {
            publishResultBean.setLocalMedia(selectList.get(0));
        }
        publishResultBean.setSuscess(true);
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_DYNAMIC_PUBLISH_RESULT, publishResultBean));
        finish();

    }

    /**
     * Failure posts the same result event with the flag false; unlike success, it neither hides
     * the loading view nor finishes the screen.
     */
    @Override
    public void showPublishFile() {
        //通知发布页面发布失败
        if (selectList.size() > 0) {
            publishResultBean.setLocalMedia(selectList.get(0));
        }
        publishResultBean.setSuscess(false);
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_DYNAMIC_PUBLISH_RESULT, publishResultBean));
    }

    /**
     * 获取视频第一帧截图
     *
     * @param path 视频地址
     * @return 截图文件，失败时返回 null
     */
    public File getImag(String path) {
        // Takes a representative frame, saves it as an image file and returns that file, or null
        // if no frame is read or the write fails. An invalid path makes setDataSource throw; that
        // exception is not caught here, only release runs.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            media.setDataSource(path);
            bitmap = media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        File mfile;

        // The millisecond timestamp keeps file names distinct across calls; the bitmap is encoded
        // as JPEG at quality 100.
        String fileName = "publish" + System.currentTimeMillis() + ".png";
        String fliePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "qrcode";
        mfile = new File(fliePath);
        // mkdir creates only the last directory level and its result is not checked; if it fails,
        // opening the stream throws and null is returned.
        if (!mfile.exists()) {
            // 若不存在，创建目录
            mfile.mkdir();
        }
        mfile = new File(fliePath, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(mfile);
            boolean compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // When compress reports failure, null is returned, but the partly written file stays
            // on disk.
            if (!compress) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return mfile;
    }
}
