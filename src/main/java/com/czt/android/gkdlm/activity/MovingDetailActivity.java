/*
 * Shows a single post whose id comes from the DYNAMIC_ID intent extra. onCreate binds views,
 * builds adapters, the comment popup and the WebView bridge, sends the first presenter requests
 * and then wires every handler. Results come back through the MovingDetailMvpView callbacks:
 * showDynamicInfo fills the header, media, counters and type-specific rows, and showReply,
 * showPlSucss and deleteDynamicReplySucess keep the paged comment list in step. Like, follow and
 * reminder taps change the screen and the cached DynamicVo straight away. The shared fields
 * mDynamicReply and mPlType carry the reply target from a tap to the popup's send button.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MovingDetailDzListAdapter;
import com.czt.android.gkdlm.adapter.MovingDetailImageListAdapter;
import com.czt.android.gkdlm.adapter.MovingDetailPlAdapter;
import com.czt.android.gkdlm.adapter.MovingDetailPlTwoAdapter;
import com.czt.android.gkdlm.adapter.UltraPagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.bean.DynamicReplyVo;
import com.czt.android.gkdlm.bean.DynamicUserLike;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.IPObj;
import com.czt.android.gkdlm.bean.ReplyQueryBean;
import com.czt.android.gkdlm.bean.WebViewToMePicBean;
import com.czt.android.gkdlm.bean.YuanWenBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.presenter.MovingDetailPresenter;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.MovingDetailMvpView;
import com.czt.android.gkdlm.widget.SpacesItemDecoration;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic BaseMvpActivity gets its presenter from initPresenter and exposes it as mPresenter.
 * This class is also the view that the presenter reports back to, through the overridden
 * MovingDetailMvpView callbacks further down.
 */
public class MovingDetailActivity extends BaseMvpActivity<MovingDetailMvpView, MovingDetailPresenter> implements MovingDetailMvpView {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.iv_avater)
    ImageView ivAvater;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_dz)
    ImageView ivDz;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.video_view)
    StandardGSYVideoPlayer videoView;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_dz_num)
    TextView tvDzNum;
    @BindView(R.id.tv_dz_num2)
    TextView tvDzNum2;
    @BindView(R.id.tv_pl_num)
    TextView tvPlNum;
    @BindView(R.id.tv_fbpl)
    TextView tvFbpl;
    @BindView(R.id.recycle_dz_list)
    RecyclerView recycleDzList;
    @BindView(R.id.iv_bottom_dz)
    ImageView ivBottomDz;
    @BindView(R.id.ll_bottom_dz)
    LinearLayout llBottomDz;
    @BindView(R.id.tv_pl_title)
    TextView tvPlTitle;
    @BindView(R.id.recycler_pl)
    RecyclerView recyclerPl;
    @BindView(R.id.iv_go_pl)
    ImageView ivGoPl;
    @BindView(R.id.ll_go_pl)
    LinearLayout llGoPl;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ultraviewpager)
    UltraViewPager ultraviewpager;
    @BindView(R.id.iv_studio_avater)
    ImageView ivStudioAvater;
    @BindView(R.id.tv_studio_name)
    TextView tvStudioName;
    @BindView(R.id.iv_work_avatar)
    ImageView ivWorkAvatar;
    @BindView(R.id.tv_work_content)
    TextView tvWorkContent;
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.iv_detele)
    ImageView ivDetele;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.rl_go_dz_list)
    RelativeLayout rlGoDzList;
    /**
     * The bridge WebView only becomes visible when the post has an article URL and no video. It
     * also talks back to the activity through the handlers registered in initLisenter.
     */
    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * This popup holds the comment input. It is built once in initPopWindow, and inputComment and
     * mTvSubmit are views inside it.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindowTwo;
    private EditText inputComment;
    /**
     * This query object carries the dynamic id and the current page number for every comment-list
     * request.
     */
    private ReplyQueryBean mReplyQueryBean;
    /**
     * The comment page starts at 1 and is incremented before each load-more request. For example,
     * after two load-more events the request asks for page 3. Nothing in this class resets it.
     */
    private int mPageNum = 1;
    private MovingDetailImageListAdapter movingDetailImageListAdapter;
    private MovingDetailPlAdapter movingDetailPlAdapter;
    private MovingDetailDzListAdapter movingDetailDzListAdapter;
    /**
     * One reply draft is reused for every comment sent. Tap handlers set its toUserId, parentId
     * and id, and the send button adds the content before passing it to replyDynamic.
     */
    private DynamicReply mDynamicReply;
    /**
     * A value of -1 means a new top-level comment. Any other value is the adapter position of the
     * comment being replied to. It goes to replyDynamic, and showPlSucss reads the same convention
     * when the result comes back.
     */
    private int mPlType = 0;
    /**
     * This is the post id from the intent (0 when the extra is missing). It is used for all
     * post-level requests: info, replies, likes, delete, reminders and share paths.
     */
    private Integer mDynamicId;
    private ShareDialog mShareDialog;
    /**
     * This stays null until showDynamicInfo receives a non-null post. Most click handlers in
     * onViewClicked and the share event handler read it without a null check.
     */
    private DynamicVo mDynamicVo;
    private MovingDetailPlTwoAdapter movingDetailPlTwoAdapter;
    private ImageView iv_dz;
    private TextView tv_num;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_name;
    private ImageView iv_avater;
    private TextView tv_fbpl_two;
    /**
     * This is the follow target kind passed to addFollow and deleteFollow. It starts as PERSON in
     * initView, and showDynamicInfo replaces it according to the post type.
     */
    private String mType;
    private TextView mTvSubmit;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.rl_fashou_time)
    RelativeLayout rlFashouTime;
    @BindView(R.id.tv_)
    TextView tv;
    @BindView(R.id.iv_tixing)
    ImageView ivTixing;
    @BindView(R.id.ll_tixing)
    LinearLayout llTixing;
    @BindView(R.id.iv_info_go)
    ImageView ivInfoGo;
    @BindView(R.id.ll_info_go)
    LinearLayout llInfoGo;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_topic1)
    TextView tvTopic1;
    @BindView(R.id.tv_topic2)
    TextView tvTopic2;
    @BindView(R.id.tv_topic3)
    TextView tvTopic3;
    /**
     * A new pager adapter is created for each showDynamicInfo call, built from that post's image
     * list.
     */
    private UltraPagerAdapter ultraPagerAdapter;

    /**
     * BaseMvpActivity calls this to create the presenter that the rest of the class uses as
     * mPresenter.
     */
    @Override
    public MovingDetailPresenter initPresenter() {
        return new MovingDetailPresenter();
    }

    /**
     * The order matters. Views must be bound before initView touches them. initView creates
     * mDynamicReply, mReplyQueryBean and the adapters, which initData and initLisenter then write
     * to and attach listeners on. Registering for EventBus here pairs with the unregister in
     * onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moving_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initLisenter();

    }

    /**
     * Builds everything that does not depend on server data: the popup, the share dialog, the
     * three lists with empty adapters, the video player chrome and the WebView settings. The data
     * arrives later through setNewData in the callbacks.
     */
    private void initView() {

        hideToolBar();
        initPopWindow();
        mShareDialog = new ShareDialog();
        // This is the default follow kind, used if showDynamicInfo never maps a type.
        mType = "PERSON";
        // The image-strip adapter and the two-level reply adapter start with null data. Only the
        // strip adapter is attached here, to the horizontal thumbnail list under the pager.
        movingDetailImageListAdapter = new MovingDetailImageListAdapter(null);
        movingDetailPlTwoAdapter = new MovingDetailPlTwoAdapter(null, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(movingDetailImageListAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(m.mContext, DividerItemDecoration.HORIZONTAL));

        // The liker avatars sit in a horizontal row with 8dp gaps, converted to pixels for the
        // current screen density.
        movingDetailDzListAdapter = new MovingDetailDzListAdapter(null);//动态点赞列表adapter
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(m.mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleDzList.setAdapter(movingDetailDzListAdapter);
        recycleDzList.setLayoutManager(linearLayoutManager1);
        recycleDzList.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(8)));

        mDynamicReply = new DynamicReply();
        mReplyQueryBean = new ReplyQueryBean();
        movingDetailPlAdapter = new MovingDetailPlAdapter(null);//动态的回复列表
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(m.mContext);

        recyclerPl.setLayoutManager(layoutManager4);
        recyclerPl.setAdapter(movingDetailPlAdapter);
        // With this set, BaseQuickAdapter does not fire load-more when the first page of comments
        // does not fill the RecyclerView. A short list therefore never asks for page 2 by itself.
        movingDetailPlAdapter.disableLoadMoreIfNotFullPage(recyclerPl);
        // This layout is shown when the comment adapter holds no items, for example when a post
        // has no replies yet.
        movingDetailPlAdapter.setEmptyView(R.layout.empty_moving_detail_pl, recyclerPl);

        // The player sits inline in the header, so its own title and back button are hidden.
        videoView.getTitleTextView().setVisibility(View.GONE);
        videoView.getBackButton().setVisibility(View.GONE);

        // Article pages need JavaScript and DOM storage for the bridge calls, and they may open
        // windows from script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed-content mode only exists from API 21. On API 21 and up it lets https article pages
        // load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // BridgeWebViewClient handles the bridge's own messaging URLs. This subclass decides which
        // URLs reach it.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("yy://return/") || url.startsWith("yy://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {

                    return true;
                }
            }

        });

    }

    /**
     * Reads the post id and starts two requests at once: the post details and page 1 of its
     * comments. The id is also copied into the reply draft and the query object so that later
     * requests carry it.
     */
    private void initData() {

        // Without the extra this is 0, and every request below is then made for id 0.
        mDynamicId = getIntent().getIntExtra("DYNAMIC_ID", 0);
        mPresenter.getOneDynamicInfo(mDynamicId);


        mDynamicReply.setDynamicId(mDynamicId);
        mReplyQueryBean.setDynamicId(mDynamicId);
        mReplyQueryBean.setPageNum(mPageNum);
        // Passing true makes showReply replace the adapter data instead of appending to it.
        mPresenter.getPagedReplyByDynamicId(mReplyQueryBean, true);

        // The player manager and show type are process-wide singletons. They are set here and
        // changed again in onResume and onDestroy.
        GSYVideoManager.instance().setNeedMute(false);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }

    /**
     * Attaches the JS bridge handlers, keeps the image pager and thumbnail strip in sync, and
     * routes taps on comments, their last two sub-replies and the liker row.
     */
    private void initLisenter() {

        // The page sends JSON for a YuanWenBean. Its url is opened in SecWebViewActivity, and a
        // fixed string is returned to the page's callback.
        webView.registerHandler("scanOriginal", (data, function) -> {
            YuanWenBean yuanWenBean = GsonUtil.gson.fromJson(data, YuanWenBean.class);
            Intent intent = new Intent(m.mContext, SecWebViewActivity.class);
            intent.putExtra("url", yuanWenBean.getUrl());
            startActivity(intent);
            function.onCallBack("这是我反馈给web端的数据");//数据回调给前端页面
        });

        // The page sends JSON with an index and a list of image URLs. These open the full-screen
        // preview at that index through startThumbUrl.
        webView.registerHandler("click", (data, function) -> {
            WebViewToMePicBean webViewToMePicBean = GsonUtil.gson.fromJson(data, WebViewToMePicBean.class);
            startThumbUrl(webViewToMePicBean.getIndex(), webViewToMePicBean.getImgUrls());
            function.onCallBack("这是我反馈给web端的数据");//数据回调给前端页面
        });


        // Swiping the pager moves the highlighted thumbnail. Only onPageSelected does any work.
        ultraviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                movingDetailImageListAdapter.setCurrentIndex(position);
                movingDetailImageListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a thumbnail highlights it and moves the pager to the same index. This is the
        // reverse of the pager listener above.
        movingDetailImageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                movingDetailImageListAdapter.setCurrentIndex(position);
                movingDetailImageListAdapter.notifyDataSetChanged();
                ultraviewpager.setCurrentItem(position);
            }
        });
        // Tapping a top-level comment makes it the reply target. mPlType becomes its position so
        // that showPlSucss appends the new reply under it, toUserId is its author, id is the
        // comment id, and parentId is cleared. The popup opens before these fields are set, but
        // sending only reads them after the user taps send.
        movingDetailPlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!m.checkLogin(true)) return;
                showPopWindow();
                mPlType = position;
                mDynamicReply.setToUserId(movingDetailPlAdapter.getData().get(position).getUserId());
                mDynamicReply.setParentId(null);
                mDynamicReply.setId(movingDetailPlAdapter.getData().get(position).getId());
                inputComment.setHint("回复 " + movingDetailPlAdapter.getData().get(position).getUserName() + ":");
            }
        });
        // Each load-more event asks for the next page with false, so showReply appends the page.
        // showLoadMoreEnd and showLoadMoreComplete later tell the adapter whether more pages
        // exist.
        movingDetailPlAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                mPageNum++;
                mReplyQueryBean.setPageNum(mPageNum);
                mPresenter.getPagedReplyByDynamicId(mReplyQueryBean, false);
            }
        }, recyclerPl);
        // A comment item shows the last two entries of its replies list. Controls suffixed 1 act
        // on index size-2 and controls suffixed 2 act on size-1. For example, with 5 replies they
        // act on indices 3 and 4.
        movingDetailPlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Code -1 tells deleteDynamicReplySucess to remove the whole top-level item at
                    // this position.
                    case R.id.iv_detele_pl:
                        mPresenter.deleteDynamicReply(movingDetailPlAdapter.getData().get(position).getId(), position, -1);
                        break;
                    // Toggles the like on the first shown sub-reply. The request goes out with
                    // type 2, and the cached flag and count change at once without waiting for a
                    // server answer.
                    case R.id.iv_dz1:


                        if (!m.checkLogin(true)) return;


                        if (movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).isLiked()) {

                            quxiaoDzPl(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getId());


                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).setLiked(false);

                            int count = movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getLikeCount();
                            // The decrement stops at zero. A count of 3 becomes 2, but a count of
                            // 0 stays 0, so the shown number never goes negative.
                            if (count != 0) {

                                count--;
                            }
                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).setLikeCount(count);
                            movingDetailPlAdapter.notifyItemChanged(position);
                        } else {
                            dzPl(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getId());

                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).setLiked(true);

                            int count = movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getLikeCount();

                            count++;

                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).setLikeCount(count);
                            movingDetailPlAdapter.notifyItemChanged(position);
                        }


                        break;
                    // This repeats the toggle above for the last sub-reply, at index size-1.
                    case R.id.iv_dz2:

                        if (!m.checkLogin(true)) return;

                        if (movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).isLiked()) {

                            quxiaoDzPl(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getId());


                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).setLiked(false);

                            int count = movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getLikeCount();
                            if (count != 0) {

                                count--;
                            }
                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).setLikeCount(count);
                            movingDetailPlAdapter.notifyItemChanged(position);
                        } else {
                            dzPl(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getId());

                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).setLiked(true);

                            int count = movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getLikeCount();

                            count++;

                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).setLikeCount(count);
                            movingDetailPlAdapter.notifyItemChanged(position);
                        }


                        break;
                    // This is the same toggle for the top-level comment itself, using its own id,
                    // liked flag and like count.
                    case R.id.iv_dz:

                        if (!m.checkLogin(true)) return;

                        if (movingDetailPlAdapter.getData().get(position).isLiked()) {

                            quxiaoDzPl(movingDetailPlAdapter.getData().get(position).getId());


                            movingDetailPlAdapter.getData().get(position).setLiked(false);

                            int count = movingDetailPlAdapter.getData().get(position).getLikeCount();
                            if (count != 0) {

                                count--;
                            }
                            movingDetailPlAdapter.getData().get(position).setLikeCount(count);
                            movingDetailPlAdapter.notifyItemChanged(position);
                        } else {
                            dzPl(movingDetailPlAdapter.getData().get(position).getId());

                            movingDetailPlAdapter.getData().get(position).setLiked(true);

                            int count = movingDetailPlAdapter.getData().get(position).getLikeCount();

                            count++;

                            movingDetailPlAdapter.getData().get(position).setLikeCount(count);
                            movingDetailPlAdapter.notifyItemChanged(position);
                        }

                        break;
                    // Replies to the first shown sub-reply. parentId is the top-level comment's id
                    // and id is the sub-reply's id, so the new reply threads under the top-level
                    // comment while addressing the sub-reply's author.
                    case R.id.ll_zipl_1:

                        if (!m.checkLogin(true)) return;

                        mPlType = position;
                        mDynamicReply.setToUserId(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getUserId());
                        mDynamicReply.setParentId(movingDetailPlAdapter.getData().get(position).getId());
                        mDynamicReply.setId(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getId());
                        inputComment.setHint("回复 " + movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getUserName() + ":");

                        showPopWindow();
                        break;
                    // This mirrors the case above for the last sub-reply, at index size-1.
                    case R.id.ll_zipl_2:

                        if (!m.checkLogin(true)) return;

                        mPlType = position;
                        mDynamicReply.setToUserId(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getUserId());
                        mDynamicReply.setParentId(movingDetailPlAdapter.getData().get(position).getId());
                        mDynamicReply.setId(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getId());
                        inputComment.setHint("回复 " + movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getUserName() + ":");

                        showPopWindow();
                        break;

                    // Codes 1 and 2 tell deleteDynamicReplySucess which of the two shown
                    // sub-replies to drop, at size-2 and size-1 respectively.
                    case R.id.iv_detele_pl1:

                        mPresenter.deleteDynamicReply(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getId(), position, 1);
                        break;
                    case R.id.iv_detele_pl2:

                        mPresenter.deleteDynamicReply(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getId(), position, 2);

                        break;
                    // Opens the full thread by passing the whole DynamicReplyVo as a Serializable
                    // extra together with the post id.
                    case R.id.tv_show_allpl:

                        mPlType = position;
                        Intent intent = new Intent(m.mContext, MovingReplyDetailActivity.class);
                        intent.putExtra("dynamicreplyvo_info", (Serializable) movingDetailPlAdapter.getData().get(position));
                        intent.putExtra("dynamic_id", mDynamicId);
                        startActivity(intent);
                        break;
                }


            }
        });
        // Tapping any liker avatar opens the full liker list. This is the same intent that
        // rl_go_dz_list builds in onViewClicked.
        movingDetailDzListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(m.mContext, FansListActivity.class);
                // The post id is sent under the user_id key. user_type 2 together with that id
                // selects the likers of this post.
                intent.putExtra("user_id", mDynamicId);
                intent.putExtra("user_type", 2);
                intent.putExtra("title", "赞过的用户");
                startActivity(intent);
            }
        });

    }


    /**
     * Opens the image viewer for a list of URLs, starting at currentIndex. A null or empty list
     * does nothing.
     */
    public void startThumbUrl(int currentIndex, List<String> mListUrl) {

        if (mListUrl == null || mListUrl.size() == 0) {

            return;
        }
        ArrayList<ThumbViewInfo> mInfoList = new ArrayList<>();
        mInfoList.clear();


        for (int i = 0; i < mListUrl.size(); i++) {
            // Each entry gets an empty Rect because the images come from the web page and have no
            // on-screen thumbnail to animate from.
            Rect bounds = new Rect();

            ThumbViewInfo item = new ThumbViewInfo(mListUrl.get(i));

            item.setBounds(bounds);

            mInfoList.add(item);
        }
        // Swipe-to-close is turned off, and a numeric page indicator such as 2/5 is shown.
        GPreviewBuilder.from(MovingDetailActivity.this)
                .to(ImageLookActivity.class)
                .setData(mInfoList)
                .setCurrentIndex(currentIndex)
                .setSingleFling(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();

    }


    /**
     * All four helpers call one presenter method. The first argument is 1 to like and -1 to
     * unlike. The last argument is 2 for reply ids and 1 for the post's own id.
     */
    private void quxiaoDzPl(Integer id) {
        mPresenter.complimentOrCancelDynamic(-1, id, 2);
    }

    private void dzPl(Integer id) {
        mPresenter.complimentOrCancelDynamic(1, id, 2);
    }

    private void dzDynamic(Integer id) {
        mPresenter.complimentOrCancelDynamic(1, id, 1);
    }

    private void quxiaoDzDynamic(Integer id) {
        mPresenter.complimentOrCancelDynamic(-1, id, 1);
    }

    /**
     * Fills the whole header from the server copy of the post and caches it in mDynamicVo for
     * later click handlers. A null post leaves the screen as it is. Sections are shown or hidden
     * per post type: INFO posts get topic tags, sale times and a reminder row, while other types
     * get a single topic.
     */
    @Override
    public void showDynamicInfo(DynamicVo dynamicInfo) {
        if (dynamicInfo != null) {

            mDynamicVo = dynamicInfo;
            tvShareNum.setText(dynamicInfo.getShareCount() + "");

            // The pager and the thumbnail strip get the same image list, so a pager index and a
            // strip index always mean the same image.
            ultraPagerAdapter = new UltraPagerAdapter(this, false, dynamicInfo.getImgList());
            ultraviewpager.setAdapter(ultraPagerAdapter);
            ultraviewpager.refresh();
            movingDetailImageListAdapter.setNewData(dynamicInfo.getImgList());

            // With no images the whole media frame and the strip are hidden. With exactly one
            // image only the strip is hidden, because there is nothing to pick between.
            if (dynamicInfo.getImgList() == null || dynamicInfo.getImgList().size() == 0) {

                frameLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            if (dynamicInfo.getImgList() != null && dynamicInfo.getImgList().size() == 1) {
                recyclerView.setVisibility(View.GONE);
            }


            // The author avatar is loaded with a circle crop. The referenced work or product card
            // is filled only when refInfo exists and is hidden otherwise.
            Glide.with(m.mContext).load(dynamicInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvater);

            tvName.setText(dynamicInfo.getUserName());
            tvContent.setText(dynamicInfo.getContent());
            if (dynamicInfo.getRefInfo() == null) {
                llWork.setVisibility(View.GONE);
            } else {
                Glide.with(m.mContext).load(dynamicInfo.getRefInfo().getProdUrl()).into(ivWorkAvatar);
                tvWorkContent.setText(dynamicInfo.getRefInfo().getTitle());
                tvStudioName.setText(dynamicInfo.getRefInfo().getShopName());
                Glide.with(m.mContext).load(dynamicInfo.getRefInfo().getShopLogo()).into(ivStudioAvater);
            }


            // Both like counters show the same number. onViewClicked later parses tvDzNum back to
            // an int, so this text must stay purely numeric.
            tvTime.setText(DynamicTimeUtils.getTime(dynamicInfo.getPublishTime()));
            movingDetailDzListAdapter.setNewData(dynamicInfo.getUserLikeList());
            tvDzNum.setText(dynamicInfo.getLikeCount() + "");
            tvDzNum2.setText(dynamicInfo.getLikeCount() + "");
            // The reply count appears twice: inside the list title and as the bare counter in the
            // bottom bar.
            tvPlTitle.setText("全部评论（" + dynamicInfo.getReplyCount() + "）");
            tvPlNum.setText(dynamicInfo.getReplyCount() + "");


            // The icon pair chosen here must match mDynamicVo.isLiked, because the like toggle in
            // onViewClicked flips the icons according to that flag.
            if (dynamicInfo.isLiked()) {
                ivDz.setImageResource(R.mipmap.ic_moving_dz_sec);
                ivBottomDz.setImageResource(R.mipmap.ic_moving_dz_sec);
            } else {

                ivDz.setImageResource(R.mipmap.ic_moving_dz);
                ivBottomDz.setImageResource(R.mipmap.ic_moving_dz);
            }
            // These styles are the same ones that addFollow and deleteFollow apply when the follow
            // button is tapped.
            if (dynamicInfo.isFollowed()) {

                tvGuanzhu.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
                tvGuanzhu.setText("已关注");
                tvGuanzhu.setTextColor(Color.parseColor("#999999"));
            } else {

                tvGuanzhu.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
                tvGuanzhu.setTextColor(Color.parseColor("#FFFFFF"));
                tvGuanzhu.setText("关注");

            }

            // Maps the post type to the follow kind: PERSONAL and REPRODUCE map to PERSON, SHOP to
            // SHOP, and STUDIO and WORKS to STUDIO. Any other type, such as INFO, keeps the
            // previous value, which starts as PERSON.
            if (dynamicInfo.getType().equals("PERSONAL")) {
                mType = "PERSON";
            } else if (dynamicInfo.getType().equals("SHOP")) {

                mType = "SHOP";
            } else if (dynamicInfo.getType().equals("STUDIO") || dynamicInfo.getType().equals("WORKS")) {

                mType = "STUDIO";
            } else if (dynamicInfo.getType().equals("REPRODUCE")) {

                mType = "PERSON";
            }


            // A video takes priority. The article WebView is used only when there is no video and
            // articleUrl is non-empty. Otherwise the image pager stays.
            if (dynamicInfo.getVideo() != null && !TextUtils.isEmpty(dynamicInfo.getVideo())) {

                videoView.setUp(dynamicInfo.getVideo(), true, "");
                ultraviewpager.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.startPlayLogic();
                recyclerView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(dynamicInfo.getArticleUrl())) {

                ultraviewpager.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(dynamicInfo.getArticleUrl());
            }

            // The delete button replaces the follow button when m.checkLogin(false) is true and
            // either the post's user id matches the current user or the current user's type is
            // OPERATOR. In every other case, the follow button is shown.
            if (m.checkLogin(false)) {

                if (dynamicInfo.getUserId() == BaseData.getUserInfo().getId() || BaseData.getUserInfo().getUserType().equals("OPERATOR")) {

                    ivDetele.setVisibility(View.VISIBLE);
                    tvGuanzhu.setVisibility(View.GONE);
                } else {

                    ivDetele.setVisibility(View.GONE);
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }
            } else {

                ivDetele.setVisibility(View.GONE);
                tvGuanzhu.setVisibility(View.VISIBLE);
            }


            // INFO posts show the sale info link, a category tag, up to three tags taken from
            // refIP, and the time row. Other types only show their topic.
            if (dynamicInfo.getType().equals("INFO")) {

                llInfoGo.setVisibility(View.VISIBLE);

                if (dynamicInfo.getDynamicInfo().getCategoryName() != null && !TextUtils.isEmpty(dynamicInfo.getDynamicInfo().getCategoryName())) {

                    llTopic.setVisibility(View.VISIBLE);
                    tvTopic.setVisibility(View.VISIBLE);
                    tvTopic.setText("#" + dynamicInfo.getDynamicInfo().getCategoryName());
                } else {

                    tvTopic.setVisibility(View.GONE);
                }
                // Only the first three refIP entries are shown. With one entry only tag 1 shows,
                // with two entries tags 1 and 2 show, and with five entries tags 1 to 3 show and
                // the remaining two are left out.
                if (dynamicInfo.getDynamicInfo().getRefIP() == null || dynamicInfo.getDynamicInfo().getRefIP().size() <= 0) {

                    tvTopic1.setVisibility(View.GONE);
                    tvTopic2.setVisibility(View.GONE);
                } else {
                    llTopic.setVisibility(View.VISIBLE);
                    if (dynamicInfo.getDynamicInfo().getRefIP().size() == 1) {
                        tvTopic1.setVisibility(View.VISIBLE);
                        tvTopic2.setVisibility(View.GONE);
                        tvTopic3.setVisibility(View.GONE);
                        tvTopic1.setText("#" + dynamicInfo.getDynamicInfo().getRefIP().get(0));
                    } else if (dynamicInfo.getDynamicInfo().getRefIP().size() == 2) {
                        tvTopic1.setVisibility(View.VISIBLE);
                        tvTopic2.setVisibility(View.VISIBLE);
                        tvTopic3.setVisibility(View.GONE);
                        tvTopic1.setText("#" + dynamicInfo.getDynamicInfo().getRefIP().get(0));
                        tvTopic2.setText("#" + dynamicInfo.getDynamicInfo().getRefIP().get(1));
                    } else {

                        tvTopic1.setVisibility(View.VISIBLE);
                        tvTopic2.setVisibility(View.VISIBLE);
                        tvTopic3.setVisibility(View.VISIBLE);
                        tvTopic1.setText("#" + dynamicInfo.getDynamicInfo().getRefIP().get(0));
                        tvTopic2.setText("#" + dynamicInfo.getDynamicInfo().getRefIP().get(1));

                        tvTopic3.setText("#" + dynamicInfo.getDynamicInfo().getRefIP().get(2));
                    }

                }


                // The time row is always visible for INFO posts. Its contents depend on
                // refInfo.getInfoType() and are set only when refInfo exists.
                rlFashouTime.setVisibility(View.VISIBLE);

                if (dynamicInfo.getRefInfo() != null) {


                    // For EXIT_GOODS only the first time is shown, and the second time and the
                    // reminder row are hidden. Any missing time shows a fixed placeholder text
                    // instead of null.
                    if (dynamicInfo.getRefInfo().getInfoType().equals("EXIT_GOODS")) {

                        tvTip2.setVisibility(View.GONE);
                        tvTime2.setVisibility(View.GONE);
                        llTixing.setVisibility(View.GONE);
                        tvTime1.setText(dynamicInfo.getRefInfo().getStartTime() == null ? "未知" : dynamicInfo.getRefInfo().getStartTime());
                    } else {

                        tvTime1.setText(dynamicInfo.getRefInfo().getStartTime() == null ? "未知" : dynamicInfo.getRefInfo().getStartTime());
                        tvTime2.setText(dynamicInfo.getRefInfo().getPaymentTime() == null ? "未知" : dynamicInfo.getRefInfo().getPaymentTime());
                    }
                    // The reminder row appears only for PENDING_RESERVATION and RESERVE. When it
                    // is off, the two types show different button labels. When it is on, they
                    // share one label, which ll_tixing toggles later.
                    if (dynamicInfo.getRefInfo().getInfoType().equals("PENDING_RESERVATION")) {
                        llTixing.setVisibility(View.VISIBLE);
                        if (dynamicInfo.isOpenReminder()) {

                            ivTixing.setImageResource(R.mipmap.ic_dynamic_info_yitixing);
                            tv.setText("已开提醒");
                        } else {
                            ivTixing.setImageResource(R.mipmap.ic_dynamic_info_weitixing);
                            tv.setText("开定提醒");
                        }
                    } else if (dynamicInfo.getRefInfo().getInfoType().equals("RESERVE")) {
                        llTixing.setVisibility(View.VISIBLE);
                        if (dynamicInfo.isOpenReminder()) {

                            ivTixing.setImageResource(R.mipmap.ic_dynamic_info_yitixing);
                            tv.setText("已开提醒");
                        } else {
                            ivTixing.setImageResource(R.mipmap.ic_dynamic_info_weitixing);
                            tv.setText("补款提醒");
                        }
                    } else {
                        llTixing.setVisibility(View.GONE);
                    }
                }

            } else {

                // Non-INFO posts hide the sale rows. They show the topic line only when getTopic
                // is non-empty, and then prefix it with "# ".
                llInfoGo.setVisibility(View.GONE);
                rlFashouTime.setVisibility(View.GONE);
                if (dynamicInfo.getTopic() == null || TextUtils.isEmpty(dynamicInfo.getTopic())) {
                    tvTopic.setVisibility(View.GONE);
                    llTopic.setVisibility(View.GONE);
                } else {
                    llTopic.setVisibility(View.VISIBLE);
                    tvTopic.setVisibility(View.VISIBLE);
                    tvTopic.setText("# " + dynamicInfo.getTopic());
                }

            }
        }
    }

    /**
     * type true replaces the list, as for the first page from initData. type false appends, as for
     * load-more pages.
     */
    @Override
    public void showReply(List<DynamicReplyVo> replyVoList, boolean type) {

        if (type) {
            movingDetailPlAdapter.setNewData(replyVoList);//type 为true的话，刷新数据，为false的话，加载数据
        } else {

            movingDetailPlAdapter.addData(replyVoList);
        }
    }

    /**
     * Places a newly sent reply according to the mPlType value it was sent with. -1 puts it at the
     * top as a new comment. Any other value appends it to that comment's replies, creating the
     * list if it is null. A null reply changes nothing.
     */
    @Override
    public void showPlSucss(int type, DynamicReply dynamicReply) {

        if (dynamicReply != null) {
            if (type == -1) {
                movingDetailPlAdapter.addData(0, changeto(dynamicReply));
                movingDetailPlAdapter.notifyDataSetChanged();
            } else {

                if (movingDetailPlAdapter.getData().get(type).getReplies() == null) {

                    movingDetailPlAdapter.getData().get(type).setReplies(new ArrayList<>());
                }
                movingDetailPlAdapter.getData().get(type).getReplies().add(changeto(dynamicReply));
                movingDetailPlAdapter.notifyItemChanged(type);
            }
        }
    }

    @Override
    public void showLoadMoreEnd() {
        movingDetailPlAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {

        movingDetailPlAdapter.loadMoreComplete();
    }

    /**
     * attention uses the codes from the delete taps: -1 removes the comment item, 1 removes reply
     * size-2, and 2 removes reply size-1. For example, with 3 replies, code 1 removes index 1.
     */
    @Override
    public void deleteDynamicReplySucess(int postion, int attention) {

        if (attention == -1) {
            movingDetailPlAdapter.remove(postion);
            movingDetailPlAdapter.notifyDataSetChanged();
        } else if (attention == 1) {

            movingDetailPlAdapter.getData().get(postion).getReplies().remove(movingDetailPlAdapter.getData().get(postion).getReplies().size() - 2);
            movingDetailPlAdapter.notifyItemChanged(postion);
        } else if (attention == 2) {
            movingDetailPlAdapter.getData().get(postion).getReplies().remove(movingDetailPlAdapter.getData().get(postion).getReplies().size() - 1);
            movingDetailPlAdapter.notifyItemChanged(postion);
        }
    }

    /**
     * Ends the loading shown by the iv_detele tap, and posts EVENT_DYNAMIC_LIST_CHANGE so that
     * subscribers can refresh their lists before this screen closes.
     */
    @Override
    public void showDeteleSucess() {

        hideLoading();
        EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_DYNAMIC_LIST_CHANGE, null));
        m.showToast("删除成功");
        finish();
    }

    /**
     * After the base class handles the message, the screen closes. This screen does not stay open
     * in a failed state.
     */
    @Override
    public void showFileMsg(String msg) {

        super.showFileMsg(msg);
        finish();
    }

    /**
     * Builds the list item for a reply the user has just sent. It starts with 0 likes and not
     * liked. parentId and nested replies are not copied, so the item carries only the fields set
     * below.
     */
    private DynamicReplyVo changeto(DynamicReply reply) {

        DynamicReplyVo replyVo = new DynamicReplyVo();
        replyVo.setAvatar(reply.getAvatar());
        replyVo.setContent(reply.getContent());
        replyVo.setDynamicId(reply.getDynamicId());
        replyVo.setId(reply.getId());
        replyVo.setLikeCount(0);
        replyVo.setLiked(false);
        replyVo.setPublishTime(reply.getPublishTime());
        replyVo.setUserId(reply.getUserId());
        replyVo.setUserName(reply.getUserName());
        replyVo.setToUserId(reply.getToUserId());
        replyVo.setToUserName(reply.getToUserName());
        return replyVo;
    }

    /**
     * Handles every tap bound in the annotation. Most branches read mDynamicVo, so they need
     * showDynamicInfo to have received a post first. Like, follow and reminder taps change the
     * screen and the cached post before the server replies.
     */
    @OnClick({R.id.iv_dz, R.id.ll_bottom_dz, R.id.tv_fbpl, R.id.ll_go_pl, R.id.ll_share, R.id.iv_back, R.id.tv_guanzhu, R.id.iv_avater, R.id.tv_name, R.id.ll_work, R.id.iv_detele, R.id.rl_go_dz_list, R.id.tv_topic, R.id.iv_tixing, R.id.ll_tixing, R.id.iv_info_go, R.id.tv_topic1, R.id.tv_topic2, R.id.tv_topic3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The header heart has no break, so it falls through to the bottom like button and
            // both taps run the same toggle.
            case R.id.iv_dz:

            case R.id.ll_bottom_dz:

                if (!m.checkLogin(true)) return;

                // The new count comes from the displayed number, not from mDynamicVo. For example,
                // "12" becomes 11 after an unlike or 13 after a like, and both counters are then
                // set to that value.
                int num = Integer.parseInt(tvDzNum.getText().toString());
                if (mDynamicVo.isLiked()) {

                    ivDz.setImageResource(R.mipmap.ic_moving_dz);
                    ivBottomDz.setImageResource(R.mipmap.ic_moving_dz);
                    mDynamicVo.setLiked(false);

                    // Removes the user's own avatar from the liker row by matching the avatar URL
                    // against the current user's avatar.
                    for (int i = 0; i < movingDetailDzListAdapter.getData().size(); i++) {

                        if (BaseData.getUserInfo().getAvatar() != null && !TextUtils.isEmpty(BaseData.getUserInfo().getAvatar())) {

                            //自己点赞过
                            if (BaseData.getUserInfo().getAvatar().equals(movingDetailDzListAdapter.getData().get(i).getAvatar())) {

                                movingDetailDzListAdapter.remove(i);
                            }
                        } else {
                            // own avatar is empty: remove the first liker without an avatar and stop here
                            if (movingDetailDzListAdapter.getData().get(i).getAvatar() != null && !TextUtils.isEmpty(movingDetailDzListAdapter.getData().get(i).getAvatar())) {
                                continue;
                            } else {

                                movingDetailDzListAdapter.remove(i);
                                break;
                            }
                        }


                    }
                    // The unlike request is sent after the local list and icons have already been
                    // updated.
                    movingDetailDzListAdapter.notifyDataSetChanged();
                    quxiaoDzDynamic(mDynamicId);

                    num--;
                } else {
                    // Liking appends an entry with the user's own avatar and id to the end of the
                    // liker row.
                    mDynamicVo.setLiked(true);
                    ivDz.setImageResource(R.mipmap.ic_moving_dz_sec);
                    ivBottomDz.setImageResource(R.mipmap.ic_moving_dz_sec);

                    dzDynamic(mDynamicId);
                    DynamicUserLike dynamicUserLike = new DynamicUserLike();
                    dynamicUserLike.setAvatar(BaseData.getUserInfo().getAvatar());
                    dynamicUserLike.setUserId(BaseData.getUserData().getUserId());
                    movingDetailDzListAdapter.addData(dynamicUserLike);
                    movingDetailDzListAdapter.notifyDataSetChanged();
                    num++;
                }

                tvDzNum.setText(num + "");
                tvDzNum2.setText(num + "");
                break;
            case R.id.iv_back:
                finish();
                break;
            // Starts a new top-level comment: mPlType is set to -1, the target fields are cleared,
            // id is set to 0, and the hint is empty before the popup opens.
            case R.id.tv_fbpl:

                if (!m.checkLogin(true)) return;

                mPlType = -1;
                mDynamicReply.setToUserId(null);
                mDynamicReply.setParentId(null);
                mDynamicReply.setId(0);
                inputComment.setHint("");

                showPopWindow();
                break;
            case R.id.ll_go_pl:

                // Collapsing the app bar with animation scrolls the header away so that the
                // comment list comes into view.
                appBarLayout.setExpanded(false, true);
                break;
            // Before opening the share dialog, this sets the post's H5 share URL and a share path
            // that both end with mDynamicId. The share count rises only when EVENT_DYNAMIC_SHARE
            // arrives in onMessageEvent.
            case R.id.ll_share://分享


                mDynamicVo.getDynamicShareBean().setH5Url("https://www.app.example/share/dynamic_info/" + mDynamicId);

                mShareDialog.setData(mDynamicVo, true, "packageA/pages/shareDynamic/shareDynamic?dynamicId=" + mDynamicId);

                mShareDialog.show(getSupportFragmentManager(), "");
                break;
            // For REPRODUCE posts the follow target is refUserId. For all other types it is
            // objectGuid. mType, set in showDynamicInfo, supplies the kind, and the cached
            // followed flag flips straight away.
            case R.id.tv_guanzhu:
                if (!m.checkLogin(true)) return;
                if (mDynamicVo.isFollowed()) {//已关注

                    if (mDynamicVo.getType().equals("REPRODUCE")) {
                        deleteFollow(mDynamicVo.getRefUserId());
                    } else {
                        deleteFollow(mDynamicVo.getObjectGuid());
                    }
                    mDynamicVo.setFollowed(false);
                } else {
                    if (mDynamicVo.getType().equals("REPRODUCE")) {
                        addFollow(mDynamicVo.getRefUserId());
                    } else {

                        addFollow(mDynamicVo.getObjectGuid());
                    }
                    mDynamicVo.setFollowed(true);
                }
                break;
            // The avatar and name open a profile that depends on the post type. SHOP opens the
            // shop page, PERSONAL opens the user by objectGuid, REPRODUCE and ORIGINAL open the
            // user by refUserId, and WORKS and INFO open the studio page. Any other type returns
            // without navigating.
            case R.id.iv_avater:
            case R.id.tv_name:
                Intent intentUserInfo = new Intent();
                if (mDynamicVo.getType().equals("SHOP")) {
                    intentUserInfo.setClass(m.mContext, ShopMainActivity.class);
                    intentUserInfo.putExtra("shop_id_tag", mDynamicVo.getObjectGuid());
                    intentUserInfo.putExtra("shop_name_tag", mDynamicVo.getUserName());
                } else if (mDynamicVo.getType().equals("PERSONAL")) {
                    intentUserInfo.setClass(m.mContext, MyMovingActivity.class);
                    intentUserInfo.putExtra("user_id", mDynamicVo.getObjectGuid());
                } else if (mDynamicVo.getType().equals("REPRODUCE") || mDynamicVo.getType().equals("ORIGINAL")) {
                    intentUserInfo.setClass(m.mContext, MyMovingActivity.class);
                    intentUserInfo.putExtra("user_id", mDynamicVo.getRefUserId());
                } else if (mDynamicVo.getType().equals("WORKS") || mDynamicVo.getType().equals("INFO")) {
                    intentUserInfo.setClass(m.mContext, HomeStudioActivity.class);
                    intentUserInfo.putExtra("work_room_id", mDynamicVo.getObjectGuid());
                } else {
                    return;
                }
                startActivity(intentUserInfo);
                break;
            // The loading shown here is hidden again in showDeteleSucess, which also closes the
            // screen.
            case R.id.iv_detele:
                showLoading();
                mPresenter.deleteDynamic(mDynamicId);
                break;
            // The referenced card opens the work detail page for a WORKS business type or the
            // product page for PRODUCT. Other business types do nothing.
            case R.id.ll_work:
                if (mDynamicVo.getRefInfo().getBusinessType().equals("WORKS")) {
                    Intent intent = new Intent();
                    intent.setClass(m.mContext, WorkDetailNewActivity.class);
                    intent.putExtra("work_state", mDynamicVo.getProdState());
                    intent.putExtra("guid", mDynamicVo.getRefInfo().getGuid());
                    startActivity(intent);
                } else if (mDynamicVo.getRefInfo().getBusinessType().equals("PRODUCT")) {
                    Intent intent = new Intent();
                    intent.setClass(m.mContext, ProdDetailActivity.class);
                    intent.putExtra("prodid", mDynamicVo.getObjectId());
                    startActivity(intent);
                }

                break;
            case R.id.rl_go_dz_list:

                Intent intentUser = new Intent(m.mContext, FansListActivity.class);
                intentUser.putExtra("user_id", mDynamicId);
                intentUser.putExtra("user_type", 2);
                intentUser.putExtra("title", "赞过的用户");
                startActivity(intentUser);
                break;
            // On INFO posts the tag opens the works list filtered by the category code. On other
            // posts it opens the topic page by topic name.
            case R.id.tv_topic:

                if (mDynamicVo.getType().equals("INFO")) {

                    ArrayList<String> topicTagIdList = new ArrayList<>();
                    topicTagIdList.add(mDynamicVo.getDynamicInfo().getCategoryCode());
                    Intent intentTopic = new Intent(m.mContext, WorksListActivity.class);
                    intentTopic.putStringArrayListExtra("tpte_id_list", topicTagIdList);
                    startActivity(intentTopic);
                } else {
                    Intent intentTag = new Intent(m.mContext, TopicDetailActivity.class);//标签详情
                    intentTag.putExtra("name", mDynamicVo.getTopic());
                    startActivity(intentTag);
                }
                break;

            // Opens the seller list for the referenced item. The info type is turned into the
            // numeric work_state through string2int.
            case R.id.iv_info_go:

                int status = string2int(mDynamicVo.getRefInfo().getInfoType());


                Intent intentInfo = new Intent(m.mContext, SellingShopListActivity.class);
                intentInfo.putExtra("work_room_id", mDynamicVo.getRefInfo().getGuid());
                intentInfo.putExtra("work_state", status);
                intentInfo.putExtra("work_url", mDynamicVo.getRefInfo().getProdUrl());
                intentInfo.putExtra("work_title", mDynamicVo.getRefInfo().getTitle());
                intentInfo.putExtra("work_price", mDynamicVo.getDynamicInfo().getReferencePrice());
                intentInfo.putExtra("work_buy_num", mDynamicVo.getDynamicInfo().getSales());
                startActivity(intentInfo);
                break;
            // Toggles the sale reminder: it calls the presenter, then flips the cached flag, icon
            // and label at once. The off label here matches the PENDING_RESERVATION label from
            // showDynamicInfo.
            case R.id.ll_tixing:

                if (!m.checkLogin(true)) return;

                if (mDynamicVo.isOpenReminder()) {
                    //已提醒
                    mPresenter.removeReminder(mDynamicId);
                    mDynamicVo.setOpenReminder(false);
                    ivTixing.setImageResource(R.mipmap.ic_dynamic_info_weitixing);
                    tv.setText("开定提醒");
                } else {
                    //未提醒
                    mPresenter.remindMe(mDynamicId);
                    mDynamicVo.setOpenReminder(true);
                    ivTixing.setImageResource(R.mipmap.ic_dynamic_info_yitixing);
                    tv.setText("已开提醒");
                }
                break;
            // The three tag taps read refIPObj at indexes 0, 1 and 2, while the labels were filled
            // from refIP. Both lists are taken to be in the same order.
            case R.id.tv_topic1:
                ArrayList<Integer> topicTagIdList1 = new ArrayList<>();
                topicTagIdList1.add(mDynamicVo.getDynamicInfo().getRefIPObj().get(0).getId());
                Intent intentIpId1 = new Intent();
                intentIpId1.putIntegerArrayListExtra("ip_id_tag_list", topicTagIdList1);
                intentIpId1.setClass(m.mContext, WorksListActivity.class);
                startActivity(intentIpId1);
                break;
            case R.id.tv_topic2:
                ArrayList<Integer> topicTagIdList2 = new ArrayList<>();
                topicTagIdList2.add(mDynamicVo.getDynamicInfo().getRefIPObj().get(1).getId());
                Intent intentIpId2 = new Intent();
                intentIpId2.putIntegerArrayListExtra("ip_id_tag_list", topicTagIdList2);
                intentIpId2.putExtra("ip_id_tag_list", topicTagIdList2);
                intentIpId2.setClass(m.mContext, WorksListActivity.class);
                startActivity(intentIpId2);
                break;
            case R.id.tv_topic3:
                ArrayList<Integer> topicTagIdList3 = new ArrayList<>();
                topicTagIdList3.add(mDynamicVo.getDynamicInfo().getRefIPObj().get(2).getId());
                Intent intentIpId3 = new Intent();
                intentIpId3.putIntegerArrayListExtra("ip_id_tag_list", topicTagIdList3);
                intentIpId3.putExtra("ip_id_tag_list", topicTagIdList3);
                intentIpId3.setClass(m.mContext, WorksListActivity.class);
                startActivity(intentIpId3);
                break;
        }
    }

    /**
     * Removes liker entries whose userId equals the current user's id. Each removal shifts the
     * later entries down by one, and the adapter is notified after every removal.
     */
    private void changeDzData() {

        for (int i = 0; i < movingDetailDzListAdapter.getData().size(); i++) {

            if (movingDetailDzListAdapter.getData().get(i).getUserId() == BaseData.getUserInfo().getId()) {

                movingDetailDzListAdapter.remove(i);
                movingDetailDzListAdapter.notifyDataSetChanged();
            }
        }
    }

    // maps an info type to the work state passed to SellingShopListActivity
    private int string2int(String state) {
        // For example, "RESERVE" gives 2 and "EXIT_GOODS" gives 6. Any type not listed gives 0.
        switch (state) {

            case "PENDING_RESERVATION":
                return 1;
            case "RESERVE":
                return 2;
            case "INTERCEPTION":
                return 3;
            case "SUPPLEMENT":
                return 4;
            case "COMPLETE_SUPPLEMENT":
                return 5;
            case "EXIT_GOODS":
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Sends the follow request, then shows the success toast and the followed style immediately.
     * The result of the request is not awaited.
     */
    private void addFollow(int userId) {

        mPresenter.addFollow(mType, userId);
        m.showToast("关注成功");
        tvGuanzhu.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
        tvGuanzhu.setText("已关注");
        tvGuanzhu.setTextColor(Color.parseColor("#999999"));

    }

    /**
     * Mirrors addFollow: it sends the unfollow request, then restores the unfollowed style and
     * shows its toast at once.
     */
    private void deleteFollow(int userId) {
        mPresenter.deleteFollow(mType, userId);
        m.showToast("取消关注成功");
        tvGuanzhu.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
        tvGuanzhu.setTextColor(Color.parseColor("#FFFFFF"));
        tvGuanzhu.setText("关注");
    }

    /**
     * Dims the activity window to 60% alpha while the comment popup is open. The popup's dismiss
     * listener sets it back to 1. The EditText then takes focus and the keyboard is forced open.
     */
    private void showPopWindow() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        inputComment.setFocusable(true);
        inputComment.setFocusableInTouchMode(true);
        inputComment.requestFocus();
        KeyboardUtils.showSoftInput(MovingDetailActivity.this);
    }

    /**
     * Sets the window alpha of the Activity obtained by casting m.mContext, in the same way
     * showPopWindow dims the window.
     */
    @Override
    public void setBackgroundAlpha(float alpha) {

        WindowManager.LayoutParams lp = ((Activity) m.mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) m.mContext).getWindow().setAttributes(lp);
    }

    /**
     * Builds the comment popup once, from initView. It uses full width and wraps its height. It is
     * focusable so that the EditText can take input, and a background drawable plus
     * outside-touchable lets a tap outside dismiss it.
     */
    public void initPopWindow() {

        View view = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_moving_detail_pl, null);
        inputComment = (EditText) view.findViewById(R.id.et_pl);
        mTvSubmit = (TextView) view.findViewById(R.id.tv_fasong);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The keyboard stays visible, and the popup resizes instead of being covered by the
        // keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.update();
        // On every dismiss the window is undimmed, and the current draft text is copied into
        // tvFbpl. A comment closed without sending therefore stays visible as the bottom-bar text.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

                tvFbpl.setText(inputComment.getText().toString());
            }

        });


        // Sends the draft together with the target fields set by the tap that opened the popup.
        // Text that is empty after trimming is ignored and the popup stays open.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = inputComment.getText().toString().trim();
                if (comment != null) {
                    if ("".equals(comment)) return;
                }

                mDynamicReply.setContent(comment);
                mPresenter.replyDynamic(mDynamicReply, mPlType);
                // The input is cleared before dismiss, so onDismiss copies an empty string to
                // tvFbpl after a successful send.
                inputComment.setText("");
                popupWindow.dismiss();


            }
        });


    }

    /**
     * If the popup is showing it is closed first, then the default back handling runs.
     */
    @Override
    public void onBackPressed() {

        if (popupWindow.isShowing()) {

            popupWindow.dismiss();
        }
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate, releases all players, and
     * changes the shared GSY mute and show-type settings that initData and onResume had set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        GSYVideoManager.instance().setNeedMute(true);
        GSYVideoType.setShowType(-4);
    }

    /**
     * Pausing the shared player manager stops playback while the screen is in the background.
     * onResume resumes it and unmutes it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        GSYVideoManager.instance().setNeedMute(false);
    }


    /**
     * Runs on the main thread so that it can update the share counter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<String> eventMessage) {

        //判断数据是否为空
        if (eventMessage == null) {
            return;
        }

        // Only EVENT_DYNAMIC_SHARE is handled. It raises the cached share count by one, for
        // example 4 to 5, and shows the new value.
        if (eventMessage.getCode() == Constants.EVENT_DYNAMIC_SHARE) {
            int num = mDynamicVo.getShareCount() + 1;
            mDynamicVo.setShareCount(num);
            tvShareNum.setText(mDynamicVo.getShareCount() + "");
        }
    }


}
