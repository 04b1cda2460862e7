/*
 * Shows one discussion comment, an Evaluate passed in the intent, as a list header, with its
 * replies in the list below and a bottom bar for liking and replying. onCreate binds views;
 * initView then builds the adapters, header and reply popup; initData fills the header and asks
 * the presenter for replies; initLisenter wires the clicks. Each step reads fields the earlier
 * ones set. Presenter results return through the DiscussDetailMvpView callbacks, which update the
 * adapter or post EventBus messages. One request object is reused for every reply: initData fixes
 * its target, each opening of the popup sets the parent user, and submit adds the text.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.DiscussDetailHeaderItemAdapter;
import com.czt.android.gkdlm.adapter.DiscussDetailItemAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AddDiscussEvaluateVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.RefImgDiscussListBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.DiscussDetailPresenter;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.views.DiscussDetailMvpView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscussDetailActivity extends BaseMvpActivity<DiscussDetailMvpView, DiscussDetailPresenter>
        implements DiscussDetailMvpView, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Reply list adapter; the header added in initView occupies adapter position 0, so data index
     * i is shown at adapter position i + 1.
     */
    private DiscussDetailItemAdapter discussDetailItemAdapter;


    private ImageView iv_title_avater, iv_pic11, iv_pic21, iv_pic22;
    private TextView tv_name, tv_time, tv_content, tv_huifu_num;
    private RecyclerView recyclerView_pic;
    private DiscussDetailHeaderItemAdapter headerItemAdapter;
    private LinearLayout ll_pic2;
    private ImageView iv_detele_pl;

    /**
     * Comment being shown, read from the "evaluate" intent extra; nearly every method below
     * dereferences it, so the launching intent must supply it.
     */
    private Evaluate mEvaluate;
    /**
     * Image URLs in the comment's order, filled in initData; the preview viewer indexes into this
     * list, and it stays empty when the comment has no image list.
     */
    private List<String> mPicList;
    private AddDiscussEvaluateVo addDiscussEvaluateVo;

    @Override
    public DiscussDetailPresenter initPresenter() {
        return new DiscussDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and precede initView, because initView uses
        // recyclerView and initData writes ivBottomDz and tvDzNum2.
        setContentView(R.layout.activity_discuss_detail);
        ButterKnife.bind(this);

        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        mEvaluate = (Evaluate) getIntent().getSerializableExtra("evaluate");
        addDiscussEvaluateVo = new AddDiscussEvaluateVo();
        addDiscussEvaluateVo.setType("EVALUATE");
        mPicList = new ArrayList<String>();

        // Starts with no rows; showEvaluateChildList supplies them once the presenter answers. The
        // comment author's id is handed to the row adapter.
        discussDetailItemAdapter = new DiscussDetailItemAdapter(null, mEvaluate.getUserId());
        LinearLayoutManager mManager = new LinearLayoutManager(m.mContext);
        recyclerView.setAdapter(discussDetailItemAdapter);
        recyclerView.setLayoutManager(mManager);

        // Inflated without a parent, so the adapter attaches the header itself.
        View headView = LayoutInflater.from(m.mContext).inflate(R.layout.header_discuss_detail, null);
        discussDetailItemAdapter.addHeaderView(headView);

        iv_title_avater = headView.findViewById(R.id.iv_title_avater);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_time = headView.findViewById(R.id.tv_time);
        tv_content = headView.findViewById(R.id.tv_content);
        iv_pic11 = headView.findViewById(R.id.iv_pic11);
        ll_pic2 = headView.findViewById(R.id.ll_pic2);
        iv_pic21 = headView.findViewById(R.id.iv_pic21);
        iv_pic22 = headView.findViewById(R.id.iv_pic22);
        recyclerView_pic = headView.findViewById(R.id.recyclerView_pic);
        tv_huifu_num = headView.findViewById(R.id.tv_huifu_num);
        iv_detele_pl = headView.findViewById(R.id.iv_detele_pl);

        // Header clicks go to this activity's onClick, which tells the delete icon and the three
        // image views apart by id.
        iv_detele_pl.setOnClickListener(this);
        iv_pic11.setOnClickListener(this);
        iv_pic21.setOnClickListener(this);
        iv_pic22.setOnClickListener(this);


        headerItemAdapter = new DiscussDetailHeaderItemAdapter(null);
        // Three columns for the grid used when a comment has three or more images.
        GridLayoutManager gridManager = new GridLayoutManager(m.mContext, 3);
        recyclerView_pic.setAdapter(headerItemAdapter);
        recyclerView_pic.setLayoutManager(gridManager);

        // Creates inputComment and popupWindow before initLisenter installs handlers that use
        // them.
        initPopWindow();
    }


    private void initData() {
        // These target fields are never changed afterwards, so every reply is posted under this
        // comment; only parentUserId changes later, depending on who is being answered.
        addDiscussEvaluateVo.setBusinessType(mEvaluate.getBusinessType());
        addDiscussEvaluateVo.setGuid(mEvaluate.getGuid() + "");
        addDiscussEvaluateVo.setParentId(mEvaluate.getId());
        addDiscussEvaluateVo.setParentUserId(mEvaluate.getUserId());

        Glide.with(m.mContext).load(mEvaluate.getUserPhoto()).apply(MyApplication.getInstance().options3).into(iv_title_avater);

        tv_name.setText(mEvaluate.getUserName());
        tv_time.setText(DynamicTimeUtils.getTime(mEvaluate.getCreateAt()));
        tv_content.setText(mEvaluate.getContent());

        //图片设置
        if (mEvaluate.getRefImgDiscussList() == null) {
            recyclerView_pic.setVisibility(View.GONE);
            iv_pic11.setVisibility(View.GONE);
            ll_pic2.setVisibility(View.GONE);
        } else {
            if (mEvaluate.getRefImgDiscussList().size() > 0) {
                for (RefImgDiscussListBean b : mEvaluate.getRefImgDiscussList()) {
                    mPicList.add(b.getUrl());
                }
            }

            // Layout by image count: 0 hides everything, 1 uses the single large view, 2 uses the
            // side-by-side pair, and 3 or more use the three-column grid; for example, 5 images
            // fill two grid rows of 3 and 2.
            switch (mEvaluate.getRefImgDiscussList().size()) {
                case 0:
                    recyclerView_pic.setVisibility(View.GONE);
                    iv_pic11.setVisibility(View.GONE);
                    ll_pic2.setVisibility(View.GONE);
                    break;
                case 1:
                    recyclerView_pic.setVisibility(View.GONE);
                    iv_pic11.setVisibility(View.VISIBLE);
                    ll_pic2.setVisibility(View.GONE);
                    Glide.with(m.mContext).load(mEvaluate.getRefImgDiscussList().get(0).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic11);
                    break;
                case 2:
                    recyclerView_pic.setVisibility(View.GONE);
                    iv_pic11.setVisibility(View.GONE);
                    ll_pic2.setVisibility(View.VISIBLE);
                    Glide.with(m.mContext).load(mEvaluate.getRefImgDiscussList().get(0).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic21);
                    Glide.with(m.mContext).load(mEvaluate.getRefImgDiscussList().get(1).getUrl()).apply(MyApplication.getInstance().options2).into(iv_pic22);
                    break;
                default:
                    recyclerView_pic.setVisibility(View.VISIBLE);
                    iv_pic11.setVisibility(View.GONE);
                    ll_pic2.setVisibility(View.GONE);
                    // The grid receives the bean list, while its click handler indexes mPicList,
                    // which was filled from that same list in the same order.
                    headerItemAdapter.setNewData(mEvaluate.getRefImgDiscussList());
                    break;
            }
        }

        // Seeds the bottom bar from the comment's like state; onViewClicked keeps the icon, the
        // count and mEvaluate in step after this.
        if (mEvaluate.isIsLike()) {
            ivBottomDz.setImageResource(R.mipmap.ic_moving_dz_sec);
        } else {
            ivBottomDz.setImageResource(R.mipmap.ic_moving_dz);
        }
        tvDzNum2.setText(mEvaluate.getLikeCount() + "");

        // The delete icon shows only when m.checkLogin(false) returns true and the comment's user
        // id equals the stored user's id.
        if (!m.checkLogin(false)) {
            iv_detele_pl.setVisibility(View.GONE);
        } else {
            if (mEvaluate.getUserId() == BaseData.getUserInfo().getId()) {
                iv_detele_pl.setVisibility(View.VISIBLE);
            } else {
                iv_detele_pl.setVisibility(View.GONE);
            }
        }

        // Reply rows arrive later through showEvaluateChildList.
        mPresenter.getEvaluateChildList(mEvaluate.getId());
    }

    private void initLisenter() {
        headerItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid position equals the index into mPicList, so tapping the third tile
                // opens the viewer at image 2.
                startThumbUrl(position, mPicList);
            }
        });

        discussDetailItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_detele_pl:
                        // Here position is the data index, without the header, which matches what
                        // deleteChildEvaluate removes when the presenter reports back.
                        mPresenter.deleteChildEvaluate(position, discussDetailItemAdapter.getData().get(position).getId());
                        break;
                }
            }
        });

        discussDetailItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reply targets its author: the hint names them and parentUserId becomes
                // their id, while parentId stays the top comment's id.
                if(!m.checkLogin(true))return;
                inputComment.setHint("回复 " + discussDetailItemAdapter.getData().get(position).getUserName() + ":");
                addDiscussEvaluateVo.setParentUserId(discussDetailItemAdapter.getData().get(position).getUserId());
                showPopWindow();
            }
        });

    }

    @Override
    public void deleteEvaluate() {
        m.showToast("删除成功！");
        // Signals deletion of the whole comment with an EventBus message carrying code 20012 and
        // true, then closes the screen.
        EventBus.getDefault().post(new EventMessageBean(null, 20012, true));
        finish();
    }

    @Override
    public void deleteChildEvaluate(int position, int id) {
        // Removes data index position but notifies position + 1, because the header holds adapter
        // slot 0; for example, deleting the first reply notifies slot 1.
        discussDetailItemAdapter.getData().remove(position);
        discussDetailItemAdapter.notifyItemRemoved(position + 1);
    }

    @Override
    public void showEvaluateChildList(List<Evaluate> lists) {
        // The header line and the bottom-bar count both show the list size; for example, 4 replies
        // give "4条回复" and "4".
        tv_huifu_num.setText(lists.size() + "条回复");
        tvPlNum.setText(lists.size() + "");
        discussDetailItemAdapter.setNewData(lists);

    }

    @Override
    public void showAddEvaluate(Evaluate evaluate) {
        // The new reply is shown with the current user's avatar, inserted as the first row
        // (adapter slot 1, after the header), and broadcast with EVENT_DISCUSS_DETAIL_SEND.
        evaluate.setUserPhoto(BaseData.getUserInfo().getAvatar());

        discussDetailItemAdapter.addData(0, evaluate);
        EventBus.getDefault().post(new EventMessageBean(null, Constants.EVENT_DISCUSS_DETAIL_SEND, evaluate));
    }


    @Override
    protected CharSequence getCustomeTitle() {
        return "讨论详情";
    }


    @BindView(R.id.tv_fbpl)
    TextView tvFbpl;
    @BindView(R.id.iv_go_pl)
    ImageView ivGoPl;
    @BindView(R.id.tv_pl_num)
    TextView tvPlNum;
    @BindView(R.id.iv_bottom_dz)
    ImageView ivBottomDz;
    @BindView(R.id.tv_dz_num2)
    TextView tvDzNum2;
    @BindView(R.id.ll_huifu)
    LinearLayout llHuifu;

    @OnClick({R.id.tv_fbpl, R.id.iv_go_pl, R.id.iv_bottom_dz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fbpl:
            case R.id.iv_go_pl:
                if(!m.checkLogin(true))return;
                inputComment.setHint("分享您的想法吧...");
                // Replying to the comment itself resets parentUserId to its author, undoing any
                // earlier reply-to-a-reply target.
                addDiscussEvaluateVo.setParentUserId(mEvaluate.getUserId());
                showPopWindow();
                break;
            case R.id.iv_bottom_dz:
                if(!m.checkLogin(true))return;
                // Likes update optimistically: the icon, the count and mEvaluate change before the
                // presenter call. Unliking stops at zero, so 3 becomes 2 and 0 stays 0; liking
                // adds one.
                if (mEvaluate.isIsLike()) {
                    int sum = mEvaluate.getLikeCount();
                    if (sum > 0) {
                        sum--;
                    }
                    mEvaluate.setLikeCount(sum);
                    mEvaluate.setIsLike(false);
                    ivBottomDz.setImageResource(R.mipmap.ic_moving_dz);
                    tvDzNum2.setText(sum + "");
                    mPresenter.removeLike(mEvaluate.getId());
                } else {
                    int sum = mEvaluate.getLikeCount();
                    sum++;
                    mEvaluate.setLikeCount(sum);
                    mEvaluate.setIsLike(true);
                    ivBottomDz.setImageResource(R.mipmap.ic_moving_dz_sec);
                    tvDzNum2.setText(sum + "");
                    mPresenter.addLike(mEvaluate.getId());
                }
                break;
        }
    }


    /**
     * 评论操作
     */
    private TextView mTvSubmit;
    private EditText inputComment;
    private PopupWindow popupWindow;

    public void initPopWindow() {

        View view = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_moving_detail_pl, null);

        inputComment = (EditText) view.findViewById(R.id.et_pl);
        mTvSubmit = (TextView) view.findViewById(R.id.tv_fasong);

        // Created unfocusable, then made focusable on the next line so the EditText can take
        // input; the background drawable lets touches outside the popup dismiss it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        /**设置软键盘不会挡住pop**/
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity that showPopWindow lowered to 0.6, then mirrors the
                // trimmed draft into tvFbpl, or the placeholder text when the draft is empty.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

                tvFbpl.setText(inputComment.getText().toString().trim().equals("") ? "分享您的想法吧..." : inputComment.getText().toString().trim());
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to "" and is ignored, and the popup stays open.
                String s = inputComment.getText().toString().trim();
                if (s == null || "".equals(s)) {
                    return;
                }

                // The user id is filled at send time, not when the screen opens.
                addDiscussEvaluateVo.setUserId(BaseData.getUserData().getUserId());
                addDiscussEvaluateVo.setContent(s);

                mPresenter.addEvaluate(addDiscussEvaluateVo);

                // Clearing the text before dismiss means onDismiss sees an empty draft and resets
                // tvFbpl to the placeholder, not to the reply just sent.
                inputComment.setText("");
                popupWindow.dismiss();
            }
        });
    }

    private void showPopWindow() {
        // Dims the activity to 0.6 alpha behind the popup; onDismiss undoes this.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        // Anchored to the bottom of the decor view; focus is requested after showing, so the
        // keyboard opens into inputComment.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        inputComment.setFocusable(true);
        inputComment.setFocusableInTouchMode(true);

        inputComment.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detele_pl:
                // Deletes the top comment; the deleteEvaluate callback then closes the screen.
                mPresenter.deleteEvaluate(mEvaluate.getId());
                break;
            // Indices follow mPicList order: the single image and the left image of the pair are
            // image 0, and the right image of the pair is image 1.
            case R.id.iv_pic11:
            case R.id.iv_pic21:
                startThumbUrl(0, mPicList);
                break;
            case R.id.iv_pic22:
                startThumbUrl(1, mPicList);
                break;
        }
    }

    public void startThumbUrl(int position, List<String> urls) {
        // A null or empty list opens nothing.
        if (urls == null || urls.size() == 0) {
            return;
        }
        ArrayList<ThumbViewInfo> infoList = new ArrayList<>();
        infoList.clear();
        for (int i = 0; i < urls.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(urls.get(i));
            info.setBounds(bounds);
            infoList.add(info);
        }
        // Opens ImageLookActivity on every URL, starting at position, with a numeric page
        // indicator.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(infoList)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }


}
