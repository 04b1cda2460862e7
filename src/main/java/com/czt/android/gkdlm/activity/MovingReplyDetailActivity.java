/*
 * Shows one top-level comment of a post as a header above its list of replies, and lets the user
 * like comments and write or delete replies. Intent extras supply the comment and the post id.
 * initView, initData and initLisenter must run in that order, because each uses views or objects
 * the earlier step created. One shared DynamicReply draft is pointed at whichever comment the user
 * taps, filled with text from the popup editor and handed to the presenter. Likes change the local
 * model and views at once while the presenter is told separately, and presenter results come back
 * through showPlSucss and deleteDynamicReplySucess.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MovingDetailPlTwoAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.bean.DynamicReplyVo;
import com.czt.android.gkdlm.presenter.MovingReplyDetailPresenter;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.views.MovingReplyDetailMvpView;

public class MovingReplyDetailActivity extends BaseMvpActivity<MovingReplyDetailMvpView, MovingReplyDetailPresenter> implements MovingReplyDetailMvpView, View.OnClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_fbpl)
    TextView tvFbpl;

    /**
     * Top-level comment read from the intent. The header views and the reply list are filled from
     * it, and its liked flag and count are changed in place when the header like button is tapped.
     */
    private DynamicReplyVo mDynamicReplyVo;
    private MovingDetailPlTwoAdapter movingDetailPlTwoAdapter;


    private TextView tv_content;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_num;
    private ImageView iv_avater;
    private ImageView iv_dz;


    private int mDynamicId;
    /**
     * Reply draft reused for every send: the tap handlers set its target fields, the send button
     * sets its content, and the post id is set once in initData.
     */
    private DynamicReply mDynamicReply;
    private EditText inputComment;
    private TextView mTvSubmit;
    /**
     * Bottom input popup, built once in initPopWindow and shown again for each reply.
     */
    private PopupWindow popupWindow;

    @Override
    public MovingReplyDetailPresenter initPresenter() {
        return new MovingReplyDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moving_reply_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();

    }

    private void initView() {
        // The comment extra must be present, or building the adapter below fails with a
        // NullPointerException; a missing post id falls back to 0.
        mDynamicReplyVo = (DynamicReplyVo) getIntent().getSerializableExtra("dynamicreplyvo_info");
        mDynamicId = getIntent().getIntExtra("dynamic_id", 0);
        // Built first so that inputComment exists before the item click listener and onViewClicked
        // set its hint.
        initPopWindow();

        // Starts empty; the replies are loaded in initData, and the comment author's id is passed
        // to the adapter as well.
        movingDetailPlTwoAdapter = new MovingDetailPlTwoAdapter(null, mDynamicReplyVo.getUserId());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
        recyclerView.setAdapter(movingDetailPlTwoAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);


        //添加head
        View view = LayoutInflater.from(m.mContext).inflate(R.layout.header_moving_detail_pl_two, null);
        // The header takes adapter position 0, so each reply's adapter position is its data index
        // plus one, which the like handler relies on.
        movingDetailPlTwoAdapter.addHeaderView(view);
        iv_avater = view.findViewById(R.id.iv_avater);
        iv_dz = view.findViewById(R.id.iv_dz);
        iv_dz.setOnClickListener(this);
        tv_name = view.findViewById(R.id.tv_name);
        tv_content = view.findViewById(R.id.tv_content);
        tv_time = view.findViewById(R.id.tv_time);
        tv_num = view.findViewById(R.id.tv_num);

        //回复

        mDynamicReply = new DynamicReply();


    }

    /**
     * Copies the comment's avatar, like state, name, text, time and like count into the header,
     * then loads its replies and sets the default reply prompt. It needs initView to have run so
     * that mDynamicReply and the header views exist.
     */
    private void initData() {
        mDynamicReply.setDynamicId(mDynamicId);
        Glide.with(m.mContext).load(mDynamicReplyVo.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avater);
        if (mDynamicReplyVo.isLiked()) {
            iv_dz.setImageResource(R.mipmap.ic_moving_dz_sec);
        } else {
            iv_dz.setImageResource(R.mipmap.ic_moving_dz);
        }
        tv_name.setText(mDynamicReplyVo.getUserName());
        tv_content.setText(mDynamicReplyVo.getContent());
        tv_time.setText(DynamicTimeUtils.getTime(mDynamicReplyVo.getPublishTime()));
        tv_num.setText("" + mDynamicReplyVo.getLikeCount());

        movingDetailPlTwoAdapter.setNewData(mDynamicReplyVo.getReplies());
        tvFbpl.setText("回复" + mDynamicReplyVo.getUserName() + ":");

    }

    private void initLisenter() {
        movingDetailPlTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reply points the draft at that reply: the recipient is the reply's
                // author, the parent is the top comment and the id is the tapped reply's id.
                mDynamicReply.setToUserId(movingDetailPlTwoAdapter.getData().get(position).getUserId());
                mDynamicReply.setParentId(mDynamicReplyVo.getId());
                mDynamicReply.setId(movingDetailPlTwoAdapter.getData().get(position).getId());
                inputComment.setHint("回复 " + movingDetailPlTwoAdapter.getData().get(position).getUserName() + ":");
                showPopWindow();
            }
        });
        movingDetailPlTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_dz:
                        // When checkLogin(true) returns false, the like change stops before any
                        // model or server update.
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        if (movingDetailPlTwoAdapter.getData().get(position).isLiked()) {
                            quxiaoDzPl(movingDetailPlTwoAdapter.getData().get(position).getId());
                            movingDetailPlTwoAdapter.getData().get(position).setLiked(false);
                            int likeCount2 = movingDetailPlTwoAdapter.getData().get(position).getLikeCount();
                            // Unliking never drops the count below zero: 5 becomes 4, but 0 stays
                            // 0.
                            if (likeCount2 != 0) {
                                likeCount2--;
                            }
                            movingDetailPlTwoAdapter.getData().get(position).setLikeCount(likeCount2);
                            // Offset by one for the header view; notifying position alone would
                            // redraw the row above, and for the first reply it would redraw the
                            // header instead.
                            movingDetailPlTwoAdapter.notifyItemChanged(position + 1);
                        } else {
                            dzPl(movingDetailPlTwoAdapter.getData().get(position).getId());
                            movingDetailPlTwoAdapter.getData().get(position).setLiked(true);
                            int likeCount2 = movingDetailPlTwoAdapter.getData().get(position).getLikeCount() + 1;
                            movingDetailPlTwoAdapter.getData().get(position).setLikeCount(likeCount2);
                            movingDetailPlTwoAdapter.notifyItemChanged(position + 1);
                        }

                        break;
                    case R.id.iv_detele_pl:
                        // Only asks the presenter; the row stays until deleteDynamicReplySucess is
                        // called back with this same data position.
                        mPresenter.deleteDynamicReply(movingDetailPlTwoAdapter.getData().get(position).getId(), position);
                        break;
                }
            }
        });
    }

    /**
     * Unlike sends -1 for the given comment id, and dzPl sends +1 the same way. Neither waits for
     * a result before the caller changes local state.
     */
    private void quxiaoDzPl(Integer id) {
        mPresenter.complimentOrCancelDynamic(-1, id, 2);
    }

    private void dzPl(Integer id) {
        mPresenter.complimentOrCancelDynamic(+1, id, 2);
    }

    @OnClick(R.id.tv_fbpl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fbpl:
                // Replying to the top comment itself: the recipient is its author, the id is the
                // comment's id and the parent is cleared, while the reply-item path sets the
                // parent to the top comment.
                mDynamicReply.setToUserId(mDynamicReplyVo.getUserId());
                mDynamicReply.setId(mDynamicReplyVo.getId());
                mDynamicReply.setParentId(null);
                inputComment.setHint("回复 " + mDynamicReplyVo.getUserName() + ":");
                showPopWindow();
                break;
        }
    }

    private void showPopWindow() {

        // Dims the activity window to 60% while the popup is open; the popup's dismiss listener
        // sets it back to full opacity.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Focus is requested before the keyboard is shown so that the soft input goes to the
        // comment box.
        inputComment.setFocusable(true);
        inputComment.setFocusableInTouchMode(true);
        inputComment.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void showPlSucss(DynamicReply mdynamicReply_sucss) {
        // A null result is ignored and the list stays unchanged.
        if (mdynamicReply_sucss != null) {
            movingDetailPlTwoAdapter.addData(changeto(mdynamicReply_sucss));
            movingDetailPlTwoAdapter.notifyDataSetChanged();
            // With the header at position 0, the data size is the last reply's adapter position: 3
            // replies sit at 1, 2 and 3, so this scrolls to 3.
            recyclerView.scrollToPosition(movingDetailPlTwoAdapter.getData().size());
        }
    }

    @Override
    public void deleteDynamicReplySucess(int position) {
        // position is the data index passed to deleteDynamicReply, not the adapter position.
        movingDetailPlTwoAdapter.remove(position);
        movingDetailPlTwoAdapter.notifyDataSetChanged();
    }

    /**
     * Converts the server's reply into the list item type so it can be appended without reloading
     * the list.
     */
    private DynamicReplyVo changeto(DynamicReply mdynamicReply_sucss) {
        DynamicReplyVo mDynamicReplyVo = new DynamicReplyVo();
        mDynamicReplyVo.setAvatar(mdynamicReply_sucss.getAvatar());
        mDynamicReplyVo.setContent(mdynamicReply_sucss.getContent());
        mDynamicReplyVo.setDynamicId(mdynamicReply_sucss.getDynamicId());
        mDynamicReplyVo.setId(mdynamicReply_sucss.getId());
        // A reply that was just sent starts unliked with no likes.
        mDynamicReplyVo.setLikeCount(0);
        mDynamicReplyVo.setLiked(false);
        mDynamicReplyVo.setPublishTime(mdynamicReply_sucss.getPublishTime());
        mDynamicReplyVo.setUserId(mdynamicReply_sucss.getUserId());
        mDynamicReplyVo.setUserName(mdynamicReply_sucss.getUserName());
        mDynamicReplyVo.setToUserId(mdynamicReply_sucss.getToUserId());
        mDynamicReplyVo.setToUserName(mdynamicReply_sucss.getToUserName());
        return mDynamicReplyVo;
    }

    /**
     * 初始化pop
     */
    public void initPopWindow() {
        // Must run before the listeners are set, since inputComment and mTvSubmit are looked up
        // here.
        View conentViex = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_moving_detail_pl, null);
        inputComment = conentViex.findViewById(R.id.et_pl);
        mTvSubmit = conentViex.findViewById(R.id.tv_fasong);

        popupWindow = new PopupWindow(conentViex,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setFocusable(true);// 取得焦点

        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Keeps the keyboard shown while the popup is up and resizes the window around it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.update();


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
                // The reply button shows whatever is left in the editor when the popup closes.
                // After an outside tap that is the unsent draft; after a send it is empty text,
                // because the send handler clears the editor before dismissing.
                tvFbpl.setText(inputComment.getText().toString());
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: nothing is sent and the popup stays open.
                String pl = inputComment.getText().toString().trim();
                if (pl == null || "".equals(pl)) {
                    return;
                }
                mDynamicReply.setContent(pl);
                // The draft's recipient and ids are whatever the last tap on a reply or on the
                // reply button set.
                mPresenter.replyDynamic(mDynamicReply);
                inputComment.setText("");
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_dz:
                if (!m.checkLogin(true)) {
                    return;
                }
                // Header like toggle: it updates the shared comment model, the count text and the
                // icon directly, because the header is not redrawn through the adapter. The count
                // is clamped at zero the same way as for replies.
                if (mDynamicReplyVo.isLiked()) {
                    quxiaoDzPl(mDynamicReplyVo.getId());
                    mDynamicReplyVo.setLiked(false);
                    int likeCount2 = mDynamicReplyVo.getLikeCount();
                    if (likeCount2 != 0) {
                        likeCount2--;
                    }
                    mDynamicReplyVo.setLikeCount(likeCount2);
                    tv_num.setText("" + likeCount2);
                    iv_dz.setImageResource(R.mipmap.ic_moving_dz);
                } else {
                    dzPl(mDynamicReplyVo.getId());
                    mDynamicReplyVo.setLiked(true);
                    int likeCount2 = mDynamicReplyVo.getLikeCount() + 1;
                    mDynamicReplyVo.setLikeCount(likeCount2);
                    tv_num.setText("" + likeCount2);
                    iv_dz.setImageResource(R.mipmap.ic_moving_dz_sec);
                }
                break;

        }
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "回复详情";
    }
}
