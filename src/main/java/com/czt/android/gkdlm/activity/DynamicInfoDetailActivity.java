/*
 * Shows one dynamic in detail: an image or video cover, a header with the dynamic's text,
 * referenced work, reminder row and topic tags, and a paged list of comments with their latest
 * replies. onCreate builds the views, then initData asks the presenter for the dynamic and the
 * first comment page; the presenter answers through the view callbacks (showDynamicInfo,
 * showReply, showPlSucss, deleteDynamicReplySucess). Every way of writing a comment or reply fills
 * the shared mDynamicReply and mPlType, then opens the one popup input, whose send button submits
 * them. Likes, reminders and deletions change local state and the list on screen while the request
 * is sent.
 */
package com.czt.android.gkdlm.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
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
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MovingDetailPlAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.bean.DynamicReplyVo;
import com.czt.android.gkdlm.bean.DynamicUserLike;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.ReplyQueryBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.presenter.DynamicInfoDetailPresenter;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GlideImageLoader;
import com.czt.android.gkdlm.utils.ImageCompressUtil;
import com.czt.android.gkdlm.views.DynamicInfoDetailMvpView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicInfoDetailActivity extends BaseMvpActivity<DynamicInfoDetailMvpView, DynamicInfoDetailPresenter> implements DynamicInfoDetailMvpView, View.OnClickListener {

    /**
     * Cover image; filled either from the preview url in the intent or, without one, sized to the
     * screen width in showDynamicInfo.
     */
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    /**
     * Null until showDynamicInfo receives a non-null result; the iv_pic and view_toumingceng
     * handlers check for null, while most other handlers read it directly and so assume the load
     * has finished.
     */
    private DynamicVo mDynamicVo;

    /**
     * Taken from the "dynamic_info_id" extra, 0 when absent; copied into mDynamicReply and
     * mReplyQueryBean and used for likes, reminders and sharing.
     */
    private Integer mDynamicInfoId;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the top-level comments; one header view sits before them, so data index i is adapter
     * position i + 1, which is why item updates notify position + 1.
     */
    private MovingDetailPlAdapter movingDetailPlAdapter;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.tv_pl_num)
    TextView tvPlNum;
    @BindView(R.id.iv_go_pl)
    ImageView ivGoPl;
    private ImageView iv_work_pic;
    @BindView(R.id.tv_dz_num2)
    TextView tvDzNum2;
    @BindView(R.id.iv_bottom_dz)
    ImageView ivBottomDz;
    @BindView(R.id.iv_bottom_go)
    ImageView ivBottomGo;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.tv_fbpl)
    TextView tvFbpl;
    private View view_toumingceng;
    private RelativeLayout rl_go;
    private ImageView iv_tixing;
    @BindView(R.id.iv_video)
    ImageView ivVideo;

    /**
     * Comment page query; its dynamic id is set once in initData and its page number is updated
     * before every request.
     */
    private ReplyQueryBean mReplyQueryBean;
    /**
     * 1-based number of the comment page last requested: initData asks for page 1 and each
     * load-more adds one.
     */
    private int mPageNum = 1;
    private TextView mTvSubmit;
    /**
     * Created in initPopWindow, which runs during initView, so it exists before any click handler
     * that sets its hint.
     */
    private EditText inputComment;
    private PopupWindow popupWindow;
    /**
     * One reusable reply draft. Each entry point overwrites toUserId, parentId and id before the
     * popup opens, and the send button adds the content, so leftover values from an earlier target
     * never reach a new submission.
     */
    private DynamicReply mDynamicReply;
    /**
     * -1 means a new top-level comment; any other value is the data index of the comment being
     * answered. It is sent with each reply and uses the same convention as the position argument
     * of showPlSucss.
     */
    private int mPlType = 0;

    private TextView tv_topic, tv_topic1, tv_topic2, tv_topic3, tv_status, tv_title, tv_tip1, tv_tip2,
            tv_tixing, tv_ydsj, tv_work_title, tv_price, tv_buy_num;

    private Banner banner;
    private LinearLayout ll_tixing;
    private boolean isBk = false;
    private TextView tv_buy;
    private LinearLayout ll_topic;

    private ShareDialog mShareDialog;
    /**
     * Preview image url from the launching intent; when present it fills ivPic at once and
     * showDynamicInfo skips loading and sizing the first image.
     */
    private String mStrPic;
    /**
     * Reminder label chosen in showDynamicInfo from the start and payment times; shown while no
     * reminder is open and restored when the user turns the reminder off.
     */
    private String mWkttixing;
    private String mYkttixing;
    private TextView tv_publish_time;


    private OrientationUtils orientationUtils;
    private boolean isPlay = false;
    private boolean isPause = true;
    /**
     * Pixel size given to ivPic once the first image has loaded; setView reads both, so it must
     * only run after they are assigned.
     */
    private int mPicWidth;
    private int mPicHeight;

    @Override
    public DynamicInfoDetailPresenter initPresenter() {
        return new DynamicInfoDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before initView uses recyclerView, initView must
        // create mDynamicReply and mReplyQueryBean before initData writes the id into them, and
        // initLisenter needs the adapter and inputComment that initView builds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_info_detail);
        ButterKnife.bind(this);

        initView();
        initData();
        initLisenter();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds an empty comment adapter with the header view and the empty layout, then wires the
     * header's views and the input popup.
     */
    private void initView() {
        hideToolBar();
        // The enter transition waits until the preview image from the intent is drawn, or starts
        // at once in initData when there is none or it fails to load.
        postponeEnterTransition();
        // Created here, before initData stores the dynamic id in the reply draft and the query.
        mShareDialog = new ShareDialog();
        mDynamicReply = new DynamicReply();
        mReplyQueryBean = new ReplyQueryBean();
        movingDetailPlAdapter = new MovingDetailPlAdapter(null);
        LinearLayoutManager layout = new LinearLayoutManager(m.mContext);
        recyclerView.setAdapter(movingDetailPlAdapter);
        recyclerView.setLayoutManager(layout);
        // The header is inflated without a parent and lives inside the list, so its views are
        // found in initHeaderView instead of through the @BindView fields.
        View view = LayoutInflater.from(m.mContext).inflate(R.layout.header_dyna_info_detail, null);
        movingDetailPlAdapter.addHeaderView(view);
        // With setHeaderAndEmpty(true) the header stays visible together with the empty layout
        // when there are no comments, so the dynamic itself still shows.
        movingDetailPlAdapter.setEmptyView(R.layout.empty_moving_detail_pl, recyclerView);
        movingDetailPlAdapter.setHeaderAndEmpty(true);
        initHeaderView(view);
    }


    /**
     * Caches the header's views and sends their clicks to onClick; it ends by building the popup
     * so the input field exists before any list handler can use it.
     */
    private void initHeaderView(View headerView) {
        tv_status = (TextView) headerView.findViewById(R.id.tv_status);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tv_tip1 = (TextView) headerView.findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) headerView.findViewById(R.id.tv_tip2);
        tv_tixing = (TextView) headerView.findViewById(R.id.tv_tixing);
        tv_ydsj = (TextView) headerView.findViewById(R.id.tv_ydsj);
        tv_work_title = (TextView) headerView.findViewById(R.id.tv_work_title);
        tv_price = (TextView) headerView.findViewById(R.id.tv_price);
        tv_buy_num = (TextView) headerView.findViewById(R.id.tv_buy_num);
        tv_topic = (TextView) headerView.findViewById(R.id.tv_topic);
        tv_topic1 = (TextView) headerView.findViewById(R.id.tv_topic1);
        tv_topic2 = (TextView) headerView.findViewById(R.id.tv_topic2);
        tv_topic3 = (TextView) headerView.findViewById(R.id.tv_topic3);
        view_toumingceng = headerView.findViewById(R.id.view_toumingceng);
        tv_publish_time = (TextView) headerView.findViewById(R.id.tv_publish_time);
        rl_go = (RelativeLayout) headerView.findViewById(R.id.rl_go);
        iv_tixing = (ImageView) headerView.findViewById(R.id.iv_tixing);
        iv_work_pic = (ImageView) headerView.findViewById(R.id.iv_work_pic);
        ll_tixing = (LinearLayout) headerView.findViewById(R.id.ll_tixing);
        ll_topic = (LinearLayout) headerView.findViewById(R.id.ll_topic);
        tv_buy = (TextView) headerView.findViewById(R.id.tv_buy);
        rl_go.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        ll_tixing.setOnClickListener(this);
        tv_topic.setOnClickListener(this);
        tv_topic1.setOnClickListener(this);
        tv_topic2.setOnClickListener(this);
        tv_topic3.setOnClickListener(this);
        view_toumingceng.setOnClickListener(this);
        initPopWindow();
    }

    /**
     * Reads the intent extras, shows the preview image if there is one, and starts the two
     * requests for the dynamic and its first comment page.
     */
    private void initData() {
        mDynamicInfoId = getIntent().getIntExtra("dynamic_info_id", 0);
        mStrPic = getIntent().getStringExtra("dynamic_info_pic");

        if (mStrPic != null && !TextUtils.isEmpty(mStrPic)) {

            Glide.with(m.mContext).load(mStrPic).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ivPic.setImageDrawable(resource);
                    startPostponedEnterTransition();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    startPostponedEnterTransition();
                }
            });
        } else {
            startPostponedEnterTransition();
        }

        // The loading state is cleared at the start of showDynamicInfo. The comment request passes
        // true so the first page replaces the adapter contents instead of being appended.
        showLoading();
        mPresenter.getOneDynamicInfo(mDynamicInfoId);
        // Both the reply draft and the page query carry this id for the life of the screen, so
        // every later reply and page request targets this dynamic.
        mDynamicReply.setDynamicId(mDynamicInfoId);
        mReplyQueryBean.setDynamicId(mDynamicInfoId);
        mReplyQueryBean.setPageNum(mPageNum);
        mPresenter.getPagedReplyByDynamicId(mReplyQueryBean, true);
    }

    /**
     * Registers paging, comment taps and the comment row's child taps on the adapter.
     */
    private void initLisenter() {
        movingDetailPlAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter is advanced before the request and false is passed so the
                // result is appended; after two load-more calls page 3 is requested.
                mPageNum = mPageNum + 1;
                mReplyQueryBean.setPageNum(mPageNum);
                mPresenter.getPagedReplyByDynamicId(mReplyQueryBean, false);
            }
        }, recyclerView);
        movingDetailPlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns without opening the input when m.checkLogin(true) returns false.
                if (!m.checkLogin(true)) {
                    return;
                }
                // Opening the popup before the target fields are set does no harm, since sending
                // needs a further tap on the submit button.
                showPopWindow();
                mPlType = position;
                // Answering a comment itself: the draft points at the comment's author and id with
                // no parentId, and mPlType keeps the comment's index for showPlSucss.
                mDynamicReply.setToUserId(movingDetailPlAdapter.getData().get(position).getUserId());
                mDynamicReply.setParentId(null);
                mDynamicReply.setId(movingDetailPlAdapter.getData().get(position).getId());
                inputComment.setHint("回复 " + movingDetailPlAdapter.getData().get(position).getUserName() + ":");
            }
        });
        movingDetailPlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The two reply rows under a comment address replies from the end of its list: the
                // _1 views use index size() - 2 and the _2 views size() - 1. With 5 replies, _1
                // acts on index 3 and _2 on index 4.
                switch (view.getId()) {
                    case R.id.ll_zipl_1:
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        // Answering a shown reply: parentId is the top-level comment's id, while
                        // id, toUserId and the hint come from the reply at size() - 2.
                        mPlType = position;
                        mDynamicReply.setToUserId(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getUserId());
                        mDynamicReply.setParentId(movingDetailPlAdapter.getData().get(position).getId());
                        mDynamicReply.setId(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getId());
                        inputComment.setHint("回复 " + movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getUserName() + ":");
                        showPopWindow();
                        break;
                    case R.id.ll_zipl_2:
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        // Same as ll_zipl_1 but for the last reply, index size() - 1.
                        mPlType = position;
                        mDynamicReply.setToUserId(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getUserId());
                        mDynamicReply.setParentId(movingDetailPlAdapter.getData().get(position).getId());
                        mDynamicReply.setId(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getId());
                        inputComment.setHint("回复 " + movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getUserName() + ":");
                        showPopWindow();
                        break;
                    case R.id.tv_show_allpl://显示所有回复
                        // Opens the full reply list elsewhere, passing the whole comment object
                        // and the dynamic id.
                        mPlType = position;
                        Intent i = new Intent(m.mContext, MovingReplyDetailActivity.class);
                        i.putExtra("dynamicreplyvo_info", (Serializable) movingDetailPlAdapter.getData().get(position));
                        i.putExtra("dynamic_id", mDynamicInfoId);
                        startActivity(i);
                        break;
                    case R.id.iv_detele_pl://删除评论
                        // The third argument tells deleteDynamicReplySucess what to remove: -1 the
                        // whole comment at position, 1 its reply at size() - 2, 2 its last reply.
                        mPresenter.deleteDynamicReply(movingDetailPlAdapter.getData().get(position).getId(), position, -1);
                        break;
                    case R.id.iv_detele_pl1://删除回复1
                        mPresenter.deleteDynamicReply(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getId(), position, 1);
                        break;
                    case R.id.iv_detele_pl2://删除回复2
                        mPresenter.deleteDynamicReply(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getId(), position, 2);
                        break;
                    case R.id.iv_dz://点赞
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        // The like state and count change at once after the request is sent,
                        // without waiting for its result. Unliking lowers the count but not below
                        // 0: a count of 3 becomes 2, a count of 0 stays 0.
                        if (movingDetailPlAdapter.getData().get(position).isLiked()) {
                            quxiaoDzPl(movingDetailPlAdapter.getData().get(position).getId());
                            movingDetailPlAdapter.getData().get(position).setLiked(false);
                            int num = movingDetailPlAdapter.getData().get(position).getLikeCount();
                            if (num != 0) {
                                num = num - 1;
                            }
                            movingDetailPlAdapter.getData().get(position).setLikeCount(num);
                            // position + 1 skips the header view to reach the comment's row.
                            movingDetailPlAdapter.notifyItemChanged(position + 1);
                            return;
                        }
                        dzPl(movingDetailPlAdapter.getData().get(position).getId());
                        movingDetailPlAdapter.getData().get(position).setLiked(true);
                        int num = movingDetailPlAdapter.getData().get(position).getLikeCount() + 1;
                        movingDetailPlAdapter.getData().get(position).setLikeCount(num);
                        movingDetailPlAdapter.notifyItemChanged(position + 1);
                        break;
                    case R.id.iv_dz1:
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        // Same like toggle as iv_dz, applied to the reply at index size() - 2 of
                        // this comment.
                        if (movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).isLiked()) {
                            quxiaoDzPl(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getId());
                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).setLiked(false);
                            num = movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getLikeCount();
                            if (num != 0) {
                                num = num - 1;
                            }
                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).setLikeCount(num);
                            movingDetailPlAdapter.notifyItemChanged(position + 1);
                            return;
                        }
                        dzPl(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getId());
                        movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).setLiked(true);
                        num = movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).getLikeCount() + 1;
                        movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 2).setLikeCount(num);
                        movingDetailPlAdapter.notifyItemChanged(position + 1);
                        break;
                    case R.id.iv_dz2:
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        // Same like toggle as iv_dz, applied to the last reply of this comment.
                        if (movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).isLiked()) {
                            quxiaoDzPl(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getId());
                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).setLiked(false);
                            num = movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getLikeCount();
                            if (num != 0) {
                                num = num - 1;
                            }
                            movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).setLikeCount(num);
                            movingDetailPlAdapter.notifyItemChanged(position + 1);
                            return;
                        }
                        dzPl(movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getId());
                        movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).setLiked(true);
                        num = movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).getLikeCount() + 1;
                        movingDetailPlAdapter.getData().get(position).getReplies().get(movingDetailPlAdapter.getData().get(position).getReplies().size() - 1).setLikeCount(num);
                        movingDetailPlAdapter.notifyItemChanged(position + 1);
                        break;
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 23) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }
    }


    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
    }

    /**
     * Handles the views bound from the activity layout: comment input, close, cover, bottom like,
     * bottom link and share.
     */
    @OnClick({R.id.iv_share, R.id.tv_fbpl, R.id.iv_bottom_go, R.id.iv_bottom_dz, R.id.iv_pic, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fbpl://发布评论
                if (!m.checkLogin(true)) {
                    return;
                }
                // A new top-level comment clears all target fields and sets id to 0, and mPlType
                // -1 makes showPlSucss insert the result at the top of the list.
                mPlType = -1;
                mDynamicReply.setToUserId(null);
                mDynamicReply.setParentId(null);
                mDynamicReply.setId(0);
                inputComment.setHint("分享您的想法吧...");
                showPopWindow();
                break;
            case R.id.iv_finish:
                // Finishes with the reverse of the enter transition that initView postponed.
                finishAfterTransition();
                break;
            case R.id.iv_pic:
                // A dynamic with a video opens the player; otherwise the image viewer starts at
                // the first image. Before showDynamicInfo has run there is nothing to open.
                if (mDynamicVo == null) {
                    break;
                }
                if (mDynamicVo.getVideo() != null && !TextUtils.isEmpty(mDynamicVo.getVideo())) {
                    Intent inte = new Intent(m.mContext, VideoPlayDetailActivity.class);
                    inte.putExtra("video_url", mDynamicVo.getVideo());
                    startActivity(inte);
                } else {
                    startThumbUrl(0, mDynamicVo.getImgList());
                }
                break;
            case R.id.iv_bottom_dz:
                if (!m.checkLogin(true)) {
                    return;
                }
                // The count is read back from the text view, which showDynamicInfo filled with the
                // plain number; "12" becomes 13 on liking or 11 on unliking.
                int dz_num = Integer.parseInt(tvDzNum2.getText().toString());
                // Like state, icon and count change locally right after the request is sent.
                if (mDynamicVo.isLiked()) {
                    ivBottomDz.setImageResource(R.mipmap.ic_info_detail_bottom_dz_unsel);
                    mDynamicVo.setLiked(false);
                    quxiaoDzDynamic(mDynamicInfoId);
                    dz_num = dz_num - 1;
                } else {
                    mDynamicVo.setLiked(true);
                    ivBottomDz.setImageResource(R.mipmap.ic_moving_dz_sec);
                    dzDynamic(mDynamicInfoId);
                    DynamicUserLike dul = new DynamicUserLike();
                    dul.setAvatar(BaseData.getUserInfo().getAvatar());
                    dz_num = dz_num + 1;
                }
                tvDzNum2.setText(dz_num + "");
                break;
            case R.id.iv_bottom_go:
                // The info type string is mapped to 0..5 and then to a work state of 1..6; an
                // unrecognized type keeps -1 and gives 0. For example "SUPPLEMENT" gives type 3
                // and work state 4.
                int type = -1;
                switch (mDynamicVo.getRefInfo().getInfoType()) {
                    case "PENDING_RESERVATION":
                        type = 0;
                        break;
                    case "RESERVE":
                        type = 1;
                        break;
                    case "INTERCEPTION":
                        type = 2;
                        break;
                    case "SUPPLEMENT":
                        type = 3;
                        break;
                    case "COMPLETE_SUPPLEMENT":
                        type = 4;
                        break;
                    case "EXIT_GOODS":
                        type = 5;
                }
                int mWorkType = 0;
                switch (type) {
                    case 0:
                        mWorkType = 1;
                        break;
                    case 1:
                        mWorkType = 2;
                        break;
                    case 2:
                        mWorkType = 3;
                        break;
                    case 3:
                        mWorkType = 4;
                        break;
                    case 4:
                        mWorkType = 5;
                        break;
                    case 5:
                        mWorkType = 6;
                        break;
                }

                // Passes the referenced work's id, state, image, title, price and sales to the
                // shop list screen.
                Intent intent2 = new Intent(m.mContext, SellingShopListActivity.class);
                intent2.putExtra("work_room_id", mDynamicVo.getRefInfo().getGuid());
                intent2.putExtra("work_state", mWorkType);
                intent2.putExtra("work_url", mDynamicVo.getRefInfo().getProdUrl());
                intent2.putExtra("work_title", mDynamicVo.getRefInfo().getTitle());
                intent2.putExtra("work_price", mDynamicVo.getDynamicInfo().getReferencePrice());
                intent2.putExtra("work_buy_num", mDynamicVo.getDynamicInfo().getSales());
                startActivity(intent2);
                break;
            case R.id.iv_share:
                // Sets the share bean's web address from the dynamic id and gives the dialog a
                // page path carrying the same id, then shows the dialog.
                mDynamicVo.getDynamicShareBean().setH5Url("https://www.share-app.example/share/dynamic_info/" + mDynamicInfoId);
                mShareDialog.setData(mDynamicVo, true,"pages/dynamicDetail/dynamicDetail?dynamicId=" + mDynamicInfoId);
                mShareDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tixing:
                if (!m.checkLogin(true)) {
                    return;
                }
                // Toggles the reminder: the presenter call goes out and the local flag, icon and
                // label switch at once. Turning it off restores the label chosen in
                // showDynamicInfo.
                if (mDynamicVo.isOpenReminder()) {

                    mPresenter.removeReminder(mDynamicInfoId);
                    mDynamicVo.setOpenReminder(false);
                    iv_tixing.setImageResource(R.mipmap.ic_dyna_info_detail_ytx);
                    tv_tixing.setText(mWkttixing);
                } else {
                    mPresenter.remindMe(mDynamicInfoId);
                    mDynamicVo.setOpenReminder(true);
                    iv_tixing.setImageResource(R.mipmap.ic_dyna_info_detail_wtx);
                    tv_tixing.setText("已开提醒");
                }
                break;
            case R.id.rl_go://跳转到藏品详情
                // Opens the referenced work with its product state and guid.
                Intent intent = new Intent();
                intent.setClass(m.mContext, WorkDetailNewActivity.class);
                intent.putExtra("work_state", mDynamicVo.getProdState());
                intent.putExtra("guid", mDynamicVo.getRefInfo().getGuid());
                startActivity(intent);
                break;
            case R.id.tv_buy:
                // Opens the shop screen only when m.checkLogin(true) returns true.
                if (m.checkLogin(true)) {
                    Intent i = new Intent(m.mContext, SellingShopNewActivity.class);
                    i.putExtra("work_id", mDynamicVo.getObjectId());
                    i.putExtra("work_title", mDynamicVo.getTitle());
                    startActivity(i);
                }
                break;
            case R.id.tv_topic:
                // The category tag opens the works list filtered by a one-element list holding the
                // category code.
                ArrayList<String> list = new ArrayList<>();
                list.add(mDynamicVo.getDynamicInfo().getCategoryCode());
                Intent intent1 = new Intent(m.mContext, WorksListActivity.class);
                intent1.putStringArrayListExtra("tpte_id_list", list);
                startActivity(intent1);
                break;
            case R.id.tv_topic1:
                // Tag labels are taken from getRefIP, while taps read ids from getRefIPObj at the
                // same index; each tap opens the works list with that single id.
                ArrayList<Integer> id_list1 = new ArrayList<>();
                id_list1.add(mDynamicVo.getDynamicInfo().getRefIPObj().get(0).getId());
                Intent intent2 = new Intent();
                intent2.putIntegerArrayListExtra("ip_id_tag_list", id_list1);
                intent2.setClass(m.mContext, WorksListActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_topic2:
                ArrayList<Integer> id_list2 = new ArrayList<>();
                id_list2.add(mDynamicVo.getDynamicInfo().getRefIPObj().get(1).getId());
                Intent intent3 = new Intent();
                intent3.putIntegerArrayListExtra("ip_id_tag_list", id_list2);
                intent3.putExtra("ip_id_tag_list", id_list2);
                intent3.setClass(m.mContext, WorksListActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_topic3:
                ArrayList<Integer> id_list3 = new ArrayList<>();
                id_list3.add(mDynamicVo.getDynamicInfo().getRefIPObj().get(2).getId());
                Intent intent4 = new Intent();
                intent4.putIntegerArrayListExtra("ip_id_tag_list", id_list3);
                intent4.putExtra("ip_id_tag_list", id_list3);
                intent4.setClass(m.mContext, WorksListActivity.class);
                startActivity(intent4);
                break;
            case R.id.view_toumingceng:
                // The overlay over the cover opens the video or the image viewer, just like a tap
                // on iv_pic.
                if (mDynamicVo != null) {
                    if (mDynamicVo.getVideo() != null && !TextUtils.isEmpty(mDynamicVo.getVideo())) {
                        Intent inte = new Intent(m.mContext, VideoPlayDetailActivity.class);
                        inte.putExtra("video_url", mDynamicVo.getVideo());
                        startActivity(inte);
                    } else {
                        startThumbUrl(0, mDynamicVo.getImgList());
                    }
                }
                break;
        }
    }

    @Override
    public void showDynamicInfo(DynamicVo dynamicReplyVo) {
        hideLoading();
        if (dynamicReplyVo == null) {
            m.showToast("该动态不存在或已被删除");
            finish();
            return;
        }
        mDynamicVo = dynamicReplyVo;
        // Only without a preview image: ivPic is sized to the screen width with the image's aspect
        // ratio. An 800 x 1200 image on a 1080 px wide screen gives d = 1.5 and a 1080 x 1620
        // view.
        if (mStrPic == null || mStrPic.length() == 0) {
            Glide.with(m.mContext).load(ImageCompressUtil.get50Image(dynamicReplyVo.getImgList().get(0))).apply(MyApplication.getInstance().options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    WindowManager wm = getWindowManager();
                    double height = resource.getIntrinsicHeight();
                    double width = resource.getIntrinsicWidth();
                    double d = height / width;
                    int j = wm.getDefaultDisplay().getWidth();
                    int i = (int) (wm.getDefaultDisplay().getWidth() * (d));
                    mPicWidth = wm.getDefaultDisplay().getWidth();
                    mPicHeight = (int) (wm.getDefaultDisplay().getWidth() * d);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(j, i);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
                    // The video icon's top margin is half the picture height, 810 px in that
                    // example.
                    layoutParams2.setMargins(0, mPicHeight / 2, 0, 0);
                    ivPic.setLayoutParams(layoutParams1);
                    ivPic.setImageDrawable(resource);
                    ivVideo.setLayoutParams(layoutParams2);
                    // setView runs only here, after mPicWidth and mPicHeight are set, so with a
                    // preview image the overlay and llPic keep their layout values.
                    setView();
                }
            });
        }

        // The video icon shows only when the dynamic has a non-empty video url.
        if (dynamicReplyVo.getVideo() != null && !TextUtils.isEmpty(dynamicReplyVo.getVideo())) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }


        // For EXIT_GOODS only the start time counts. A null or future start time offers a sale
        // reminder, and a past one hides the reminder row. Other types go on to check the payment
        // time once the start time has passed. Both times are parsed as "yyyy-MM-dd HH:mm:ss" and
        // compared with now. Without a referenced work there is nothing to remind of.
        if (mDynamicVo.getRefInfo() == null) {
            ll_tixing.setVisibility(View.GONE);
        } else if ("EXIT_GOODS".equals(mDynamicVo.getRefInfo().getInfoType())) {
            if (mDynamicVo.getRefInfo().getStartTime() == null) {
                mWkttixing = "开售提醒";
            } else if (TimeUtils.string2Millis(mDynamicVo.getRefInfo().getStartTime(), "yyyy-MM-dd HH:mm:ss") > TimeUtils.date2Millis(new Date())) {
                mWkttixing = "开售提醒";
            } else {
                ll_tixing.setVisibility(View.GONE);
            }
        } else {
            if (mDynamicVo.getRefInfo().getStartTime() == null) {
                mWkttixing = "开售提醒";
            } else if (TimeUtils.string2Millis(mDynamicVo.getRefInfo().getStartTime(), "yyyy-MM-dd HH:mm:ss") > TimeUtils.date2Millis(new Date())) {//开售时间未到  开售提醒
                mWkttixing = "开售提醒";
            } else if (mDynamicVo.getRefInfo().getPaymentTime() == null) {
                mWkttixing = "补款提醒";
            } else if (TimeUtils.string2Millis(mDynamicVo.getRefInfo().getPaymentTime(), "yyyy-MM-dd HH:mm:ss") > TimeUtils.date2Millis(new Date())) {//补款时间未到 补款提醒
                mWkttixing = "补款提醒";
            } else {
                ll_tixing.setVisibility(View.GONE);
                mWkttixing = "开启提醒";
            }
        }
        // An open reminder always shows its own label, whatever was chosen above.
        if (mDynamicVo.isOpenReminder()) {
            tv_tixing.setText("已开提醒");
        } else {
            tv_tixing.setText(mWkttixing);
        }

        tvPlNum.setText(dynamicReplyVo.getReplyCount() + "");
        // This text must stay a plain integer because the bottom like handler parses it back.
        tvDzNum2.setText(dynamicReplyVo.getLikeCount() + "");
        tv_publish_time.setText("发布于" + DynamicTimeUtils.getTime(dynamicReplyVo.getPublishTime()));
        // Shows how many images the dynamic has.
        tvPicNum.setText(dynamicReplyVo.getImgList().size() + "");
        if (dynamicReplyVo.isLiked()) {
            ivBottomDz.setImageResource(R.mipmap.ic_dynamic_heart_sel);
        } else {
            ivBottomDz.setImageResource(R.mipmap.ic_info_detail_bottom_dz_unsel);
        }
        List<String> imgList = dynamicReplyVo.getImgList();

        if (dynamicReplyVo.getDynamicInfo() != null) {
            // Title, text, price with two decimals and sales count come from the dynamic's info
            // when it is present.
            tv_title.setText(dynamicReplyVo.getDynamicInfo().getTitle());
            tv_ydsj.setText(dynamicReplyVo.getContent());
            tv_price.setText("¥ " + FormatUtil.getDecimalFormat(2).format(dynamicReplyVo.getDynamicInfo().getReferencePrice()));
            tv_buy_num.setText(dynamicReplyVo.getDynamicInfo().getSales() + "人付款");
        }

        if (dynamicReplyVo.getRefInfo() != null) {

            // For EXIT_GOODS only the start time is shown and the payment line is hidden; other
            // types show both, with a fallback text when a time is null.
            if ("EXIT_GOODS".equals(mDynamicVo.getRefInfo().getInfoType())) {
                tv_tip2.setVisibility(View.GONE);
                tv_tip1.setText("开售时间：" + (dynamicReplyVo.getRefInfo().getStartTime() == null ? "未知" : dynamicReplyVo.getRefInfo().getStartTime()));
            } else {
                tv_tip1.setText("开售时间：" + (dynamicReplyVo.getRefInfo().getStartTime() == null ? "未知" : dynamicReplyVo.getRefInfo().getStartTime()));
                tv_tip2.setText("补款时间：" + (dynamicReplyVo.getRefInfo().getPaymentTime() == null ? "未知" : dynamicReplyVo.getRefInfo().getPaymentTime()));
            }
            Glide.with(m.mContext).load(ImageCompressUtil.get50Image(dynamicReplyVo.getRefInfo().getProdUrl())).apply(MyApplication.getInstance().options).into(iv_work_pic);
            tv_work_title.setText(dynamicReplyVo.getRefInfo().getTitle());
            if (dynamicReplyVo.getRefInfo().getInfoType() != null) {
                String work_type = "";
                // Sets the status badge's text, background and color per info type; SUPPLEMENT
                // also hides the bottom link button, and any other type gets the fallback text
                // with the layout's default style.
                switch (dynamicReplyVo.getRefInfo().getInfoType()) {
                    case "PENDING_RESERVATION":
                        work_type = "预告";
                        tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_dyd);
                        tv_status.setTextColor(Color.parseColor("#fff9a332"));
                        break;
                    case "RESERVE":
                        work_type = "预定";
                        tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_yd);
                        tv_status.setTextColor(Color.parseColor("#ff277dfa"));
                        break;
                    case "SUPPLEMENT":
                        work_type = "补款";
                        tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_bk);
                        tv_status.setTextColor(Color.parseColor("#FFAF7E"));
                        isBk = true;
                        ivBottomGo.setVisibility(View.GONE);
                        break;
                    case "EXIT_GOODS":
                        work_type = "现货";
                        tv_status.setBackgroundResource(R.drawable.shape_fenlei_state_tv_bg_xh);
                        tv_status.setTextColor(Color.parseColor("#50E3C2"));
                        break;
                    default:
                        work_type = "未知";
                        break;
                }
                tv_status.setText(work_type);
            }
        }


        // The category tag appears only for a non-empty category name and makes the tag row
        // visible.
        if (mDynamicVo.getDynamicInfo().getCategoryName() != null && !TextUtils.isEmpty(mDynamicVo.getDynamicInfo().getCategoryName())) {
            ll_topic.setVisibility(View.VISIBLE);
            tv_topic.setVisibility(View.VISIBLE);
            tv_topic.setText("#" + mDynamicVo.getDynamicInfo().getCategoryName());
        } else {
            tv_topic.setVisibility(View.GONE);
        }
        if (mDynamicVo.getDynamicInfo().getRefIP() != null && mDynamicVo.getDynamicInfo().getRefIP().size() > 0) {
            ll_topic.setVisibility(View.VISIBLE);
        }
        if (mDynamicVo.getDynamicInfo().getRefIP() != null && mDynamicVo.getDynamicInfo().getRefIP().size() > 0) {
            // Shows as many of the three tag views as there are tags: 1 shows the first, 2 the
            // first two, and 3 or more the first three, ignoring the rest.
            if (mDynamicVo.getDynamicInfo().getRefIP().size() == 1) {
                tv_topic1.setVisibility(View.VISIBLE);
                tv_topic2.setVisibility(View.GONE);
                tv_topic3.setVisibility(View.GONE);
                tv_topic1.setText("#" + mDynamicVo.getDynamicInfo().getRefIP().get(0));
            } else if (mDynamicVo.getDynamicInfo().getRefIP().size() == 2) {
                tv_topic1.setVisibility(View.VISIBLE);
                tv_topic2.setVisibility(View.VISIBLE);
                tv_topic3.setVisibility(View.GONE);
                tv_topic1.setText("#" + mDynamicVo.getDynamicInfo().getRefIP().get(0));
                tv_topic2.setText("#" + mDynamicVo.getDynamicInfo().getRefIP().get(1));
            } else {
                tv_topic1.setVisibility(View.VISIBLE);
                tv_topic2.setVisibility(View.VISIBLE);
                tv_topic3.setVisibility(View.VISIBLE);
                tv_topic1.setText("#" + mDynamicVo.getDynamicInfo().getRefIP().get(0));
                tv_topic2.setText("#" + mDynamicVo.getDynamicInfo().getRefIP().get(1));
                tv_topic3.setText("#" + mDynamicVo.getDynamicInfo().getRefIP().get(2));
            }
        } else {
            tv_topic1.setVisibility(View.GONE);
            tv_topic2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReply(List<DynamicReplyVo> replyList, boolean isRefresh) {
        if (isRefresh) {
            movingDetailPlAdapter.setNewData(replyList);
        } else {
            movingDetailPlAdapter.addData(replyList);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Tells the adapter there are no more pages, so load-more stops firing.
        movingDetailPlAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        // Ends the current load-more so the next page can be requested when the list end is
        // reached again.
        movingDetailPlAdapter.loadMoreComplete();
    }

    @Override
    public void showPlSucss(int postion, DynamicReply reply) {
        // A null reply changes nothing. Position -1 inserts the new comment at data index 0; any
        // other position appends the reply to that comment's replies, creating the list if null,
        // so it becomes the last one, which the _2 views address.
        if (reply != null) {
            if (postion == -1) {
                movingDetailPlAdapter.addData(0, changeto(reply));
                movingDetailPlAdapter.notifyDataSetChanged();
            } else {
                if (movingDetailPlAdapter.getData().get(postion).getReplies() == null) {
                    movingDetailPlAdapter.getData().get(postion).setReplies(new ArrayList<DynamicReplyVo>());
                }
                movingDetailPlAdapter.getData().get(postion).getReplies().add(changeto(reply));
                movingDetailPlAdapter.notifyItemChanged(postion + 1);
            }
        }
    }

    @Override
    public void deleteDynamicReplySucess(int postion, int type) {
        // Mirrors the third argument given to deleteDynamicReplySucess's request: -1 removes the
        // comment, 1 the reply at size() - 2 and 2 the last reply, then redraws the row at postion
        // + 1.
        if (type == -1) {
            movingDetailPlAdapter.remove(postion);
            movingDetailPlAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            movingDetailPlAdapter.getData().get(postion).getReplies().remove(movingDetailPlAdapter.getData().get(postion).getReplies().size() - 2);
            movingDetailPlAdapter.notifyItemChanged(postion + 1);
        } else if (type == 2) {
            movingDetailPlAdapter.getData().get(postion).getReplies().remove(movingDetailPlAdapter.getData().get(postion).getReplies().size() - 1);
            movingDetailPlAdapter.notifyItemChanged(postion + 1);
        }
    }

    /**
     * Turns the server's reply into the list item type; a new item always starts with 0 likes and
     * not liked.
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


    private void showPopWindow() {
        // Dims the whole window to 0.6 while the popup is open; the dismiss listener sets it back
        // to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        inputComment.setFocusable(true);
        inputComment.setFocusableInTouchMode(true);
        // The input gets focus and the keyboard is shown so typing can start at once.
        inputComment.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    /**
     * Builds the reply popup once; every later showPopWindow reuses it.
     */
    public void initPopWindow() {
        View content = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_moving_detail_pl, null);
        inputComment = (EditText) content.findViewById(R.id.et_pl);
        mTvSubmit = (TextView) content.findViewById(R.id.tv_fasong);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set, which PopupWindow needs on older platform versions for
        // outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                // The bottom bar shows the unsent draft, or the placeholder text when the trimmed
                // input is empty.
                tvFbpl.setText(inputComment.getText().toString().trim().equals("") ? "分享您的想法吧..." : inputComment.getText().toString().trim());
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Empty or blank input is ignored. The text is cleared before dismissing so the
                // dismiss listener sees an empty field and puts the placeholder back in the bottom
                // bar.
                String content = inputComment.getText().toString().trim();
                if (content == null || "".equals(content)) {
                    return;
                }
                mDynamicReply.setContent(content);
                // Sends the draft with the target chosen by whichever entry point opened the
                // popup.
                mPresenter.replyDynamic(mDynamicReply, mPlType);
                inputComment.setText("");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * As called here, the first argument is 1 to like and -1 to unlike, and the third is 2 for
     * comments and replies and 1 for the dynamic itself.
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
     * Opens the image viewer at currentPosition with the 70-variant of each url; a null or empty
     * list opens nothing.
     */
    public void startThumbUrl(int currentPosition, List<String> mImageList) {
        if (mImageList == null || mImageList.size() == 0)
            return;
        ArrayList<ThumbViewInfo> thumbViewInfos = new ArrayList<>();
        thumbViewInfos.clear();
        for (int i = 0; i < mImageList.size(); i++) {
            // Each entry gets an empty bounds rectangle, since no thumbnail position on screen is
            // passed.
            Rect bounds = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(ImageCompressUtil.get70Image(mImageList.get(i)));
            thumbViewInfo.setBounds(bounds);
            thumbViewInfos.add(thumbViewInfo);
        }
        //使用自定义的intent方式，更加灵活
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(thumbViewInfos)
                .setCurrentIndex(currentPosition)
                .setSingleFling(false)//是否在黑屏区域点击返回
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                .start();//启动
    }

    /**
     * Sizes the overlay to the picture height less 22dp and places llPic 54dp above the end of the
     * shorter side. At density 3 with 1080 x 1620 px: the overlay starts at 1554 and, as the
     * picture is taller than wide, shrinks over 1000 ms to 1014, and llPic's top margin is 918.
     */
    private void setView() {
        int picWith = mPicWidth;
        int picHeight = mPicHeight;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view_toumingceng.getLayoutParams();
        layoutParams1.height = picHeight - ConvertUtils.dp2px(22f);
        view_toumingceng.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPic.getLayoutParams();
        if (picWith < picHeight) {
            startValAnim(layoutParams1.height, picWith - ConvertUtils.dp2px(22), new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    layoutParams1.height = Integer.parseInt(valueAnimator.getAnimatedValue().toString());
                    view_toumingceng.setLayoutParams(layoutParams1);
                }
            }, 1000);
            layoutParams.topMargin = picWith - ConvertUtils.dp2px(54);
        } else {
            layoutParams.topMargin = picHeight - ConvertUtils.dp2px(54);
        }
        llPic.setLayoutParams(layoutParams);
    }

    /**
     * Animates an int from startVal to endVal over duration ms, slowing toward the end, and passes
     * each value to updateListener.
     */
    private void startValAnim(int startVal, int endVal, ValueAnimator.AnimatorUpdateListener updateListener, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startVal, endVal);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
