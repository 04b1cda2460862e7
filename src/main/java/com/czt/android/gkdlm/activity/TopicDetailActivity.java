/*
 * Shows one topic: a header with the topic name, participation counts and a follow button, above a
 * paged list of posts with actions to like, share, open a poster's page, or publish under the
 * topic. The presenter is asked for pages of ten by topic name, and each reply comes back through
 * showData. On a refresh, showData fills the header and replaces the list; otherwise it appends.
 * topicVo holds the last reply and keeps the follow and publish handlers inactive until the first
 * page arrives. Follow and like changes are sent to the presenter and shown on screen at once,
 * without waiting for a reply.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MovingAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.presenter.TopicDetailPresenter;
import com.czt.android.gkdlm.views.TopicDetailMvpView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseMvpActivity<TopicDetailMvpView, TopicDetailPresenter> implements TopicDetailMvpView, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    /**
     * Header widgets are looked up in the inflated header view in initView, not bound by
     * annotation, because they live inside the list header rather than the activity layout.
     */
    private ImageView iv_back;
    private TextView tv_guanzhu, tv_name, tv_hot;
    /**
     * Page number of the last page requested; starts at 1 and is raised before each load-more
     * request.
     */
    private Integer mPageNum = 1;
    private MovingAdapter movingAdapter;
    private String mName;
    /**
     * Starts as the topic_id extra (0 when absent) and is overwritten by the id in each reply; it
     * is the target of follow and unfollow calls.
     */
    private int mId;
    private ShareDialog mShareDialog;
    /**
     * Kind of object sent with every follow and unfollow call.
     */
    private String mType = "TOPIC";
    /**
     * Last topic reply; null until showData first receives data, which keeps the follow and
     * publish handlers inactive until then.
     */
    private TopicVo topicVo;

    @Override
    public TopicDetailPresenter initPresenter() {
        return new TopicDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before initView uses recyclerView, and initView must
        // create the adapter and header widgets before initLisenter attaches listeners to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        mShareDialog = new ShareDialog();
        // The topic name, not the id, is what the page requests use to look the topic up.
        mName = getIntent().getStringExtra("name");
        mId = getIntent().getIntExtra("topic_id", 0);
        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // posts and shifts every post's adapter position by one.
        View headerView = LayoutInflater.from(m.mContext).inflate(R.layout.header_activity_topic_detail_rv, null);
        iv_back = (ImageView) headerView.findViewById(R.id.iv_back);
        tv_guanzhu = (TextView) headerView.findViewById(R.id.tv_guanzhu);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_hot = (TextView) headerView.findViewById(R.id.tv_hot);
        // Starts with no data; rows arrive through showData.
        movingAdapter = new MovingAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
        movingAdapter.addHeaderView(headerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(movingAdapter);
    }

    private void initData() {
        // First page, flagged as a refresh so showData fills the header and replaces the list.
        mPresenter.getTopicInfo(mName, mPageNum, 10, true);
    }

    private void initLisenter() {
        iv_back.setOnClickListener(this);
        tv_guanzhu.setOnClickListener(this);
        movingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and showData appends the result because
                // the refresh flag is false.
                mPageNum++;
                mPresenter.getTopicInfo(mName, mPageNum, 10, false);
            }
        }, recyclerView);
        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping a post's author header opens the poster's page, chosen by the post's
                    // type: SHOP opens the shop page with its guid and name, PERSONAL opens the
                    // user's posts, and any other type opens the studio page.
                    case R.id.ll_header:
                        Intent intent = new Intent();
                        if (movingAdapter.getData().get(position).data.getType().equals("SHOP")) {
                            intent.setClass(m.mContext, ShopMainActivity.class);
                            intent.putExtra("shop_id_tag", movingAdapter.getData().get(position).data.getObjectGuid());
                            intent.putExtra("shop_name_tag", movingAdapter.getData().get(position).data.getUserName());
                        } else if (movingAdapter.getData().get(position).data.getType().equals("PERSONAL")) {
                            intent.setClass(m.mContext, MyMovingActivity.class);
                            intent.putExtra("user_id", movingAdapter.getData().get(position).data.getObjectGuid());

                        } else {
                            intent.setClass(m.mContext, HomeStudioActivity.class);
                            intent.putExtra("work_room_id", movingAdapter.getData().get(position).data.getObjectGuid());
                        }
                        startActivity(intent);
                        break;
                    case R.id.iv_share:
                        // Before the share dialog opens, the post's share link is built from the
                        // post's id, so the dialog receives a post carrying its own link.
                        movingAdapter.getData().get(position).data.getDynamicShareBean().setH5Url("https://www.share-host.example/share/dynamic_info/" + movingAdapter.getData().get(position).data.getId());
                        mShareDialog.setData(movingAdapter.getData().get(position).data);
                        mShareDialog.show(getSupportFragmentManager(), "");
                        break;
                    case R.id.iv_dz:
                        // Liking requires m.checkLogin(true) to pass; otherwise the tap does
                        // nothing more.
                        if (!m.checkLogin(true)) {
                            return;
                        }
                        // The like is toggled optimistically: the request is sent, the local flag
                        // and count change at once, and the row is redrawn without waiting for a
                        // reply.
                        if (movingAdapter.getData().get(position).data.isLiked()) {
                            //现在是赞过的状态


                            quxiaoDzDynamic(movingAdapter.getData().get(position).data.getId());
                            movingAdapter.getData().get(position).data.setLiked(false);
                            int dzcont = movingAdapter.getData().get(position).data.getLikeCount();
                            // Keeps the count from going below zero; for example, a liked post
                            // showing 0 stays at 0 after unliking.
                            if (dzcont!=0){
                                dzcont--;
                            }

                            movingAdapter.getData().get(position).data.setLikeCount(dzcont);
                            // position indexes the data list, but notifyItemChanged takes an
                            // adapter position, which counts the header; hence the +1.
                            movingAdapter.notifyItemChanged(position + 1);
                        } else {
                            dzDynamic(movingAdapter.getData().get(position).data.getId());
                            movingAdapter.getData().get(position).data.setLiked(true);
                            int dzcont = movingAdapter.getData().get(position).data.getLikeCount();
                            // Pre-increment stores the raised count, so 4 becomes 5.
                            movingAdapter.getData().get(position).data.setLikeCount(++dzcont);
                            movingAdapter.notifyItemChanged(position + 1);
                        }
                        break;
                }
            }
        });
        movingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_guanzhu:
                // Following is ignored until the topic has loaded and m.checkLogin(true) passes.
                if (topicVo == null || !m.checkLogin(true)) {
                    return;
                }
                // Toggles on the cached flag. addFollow and deleteFollow restyle the button, and
                // the flag is flipped here so the next tap reverses it.
                if (topicVo.isFollowed()) {
                    deleteFollow(mId);
                    topicVo.setFollowed(false);
                } else {
                    addFollow(mId);
                    topicVo.setFollowed(true);
                }
                break;
        }
    }

    @OnClick(R.id.iv_publish)
    public void onViewClicked() {
        // Publishing needs a loaded topic, a passing login check and the storage permission group;
        // the topic word is passed on so the new post is tagged with it.
        if (topicVo == null || !m.checkLogin(true)) {
            return;
        }
        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Intent intent = new Intent();
                        intent.putExtra("topic_name", topicVo.getWord());
                        // The user type decides the target: BUYER, AGENT and STUDIO open the
                        // publish screen as personal, shop or studio with the matching id, and
                        // OPERATOR first picks a post type. Any other type gets a toast and no
                        // screen.
                        if (BaseData.getUserInfo().getUserType().equals("BUYER")) {
                            intent.setClass(m.mContext, PublishMovingActivity.class);
                            intent.putExtra("publish_moving_type", "PERSONAL");
                            intent.putExtra("publish_moving_id", BaseData.getUserInfo().getId());
                        } else if (BaseData.getUserInfo().getUserType().equals("AGENT")) {
                            intent.setClass(m.mContext, PublishMovingActivity.class);
                            intent.putExtra("publish_moving_type", "SHOP");
                            intent.putExtra("publish_moving_id", BaseData.getUserInfo().getShopId());
                        } else if (BaseData.getUserInfo().getUserType().equals("STUDIO")) {
                            intent.setClass(m.mContext, PublishMovingActivity.class);
                            intent.putExtra("publish_moving_type", "STUDIO");
                            intent.putExtra("publish_moving_id", BaseData.getUserInfo().getStudioId());
                        } else if (BaseData.getUserInfo().getUserType().equals("OPERATOR")) {
                            intent.setClass(m.mContext, ChoseMovingTypeActivity.class);
                        } else {
                            m.showToast("你没有权限在此处发布动态");
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        // Only a toast asking for the permission is shown; no screen is opened.
                        ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
                    }
                })
                .request();
    }

    @Override
    public void showData(TopicVo data, boolean isRefresh) {
        // A null reply changes nothing.
        if (data != null) {
            topicVo = data;
            // The id from the reply replaces the one passed in the intent, so follow calls use the
            // id the server returned.
            mId = data.getId();
            // A page shorter than the requested ten means no more pages: 7 records ends loading,
            // while 10 allows another load-more.
            if (data.getDynamics().getRecords().size() < 10) {
                movingAdapter.loadMoreEnd();
            } else {
                movingAdapter.loadMoreComplete();
            }
            // Only a refresh redraws the header and replaces the rows; later pages just append.
            if (isRefresh) {
                if (topicVo.isFollowed()) {
                    tv_guanzhu.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
                    tv_guanzhu.setText("已关注");
                    tv_guanzhu.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_guanzhu.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
                    tv_guanzhu.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_guanzhu.setText("关注");
                }
                tv_name.setText("# " + data.getWord());
                tv_hot.setText(data.getDiscussions() + "人参与" + "  " + data.getVisits() + "次浏览");
                movingAdapter.setNewData(changeData(data.getDynamics().getRecords()));

            } else {
                movingAdapter.addData(changeData(data.getDynamics().getRecords()));
            }
        }

    }

    /**
     * Sends the follow request and at once shows the toast and the followed style, the same style
     * showData uses for a followed topic.
     */
    private void addFollow(int id) {
        mPresenter.addFollow(mType, id);
        m.showToast("关注成功");
        tv_guanzhu.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
        tv_guanzhu.setText("已关注");
        tv_guanzhu.setTextColor(Color.parseColor("#999999"));

    }

    /**
     * Mirror of addFollow: sends the unfollow request and restores the unfollowed style at once.
     */
    private void deleteFollow(int id) {
        mPresenter.deleteFollow(mType, id);
        m.showToast("取消关注成功");
        tv_guanzhu.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
        tv_guanzhu.setTextColor(Color.parseColor("#FFFFFF"));
        tv_guanzhu.setText("关注");
    }


    /**
     * Wraps each post with an item type that picks its row layout; the checks run in order and the
     * first match wins. A video gives 7, type REPRODUCE or ORIGINAL gives 8, and type INFO gives
     * 9. Otherwise the number of images is used, with 0 meaning no images. For example, a PERSONAL
     * post with three images and no video becomes 3, while the same post with a video becomes 7.
     */
    private List<MultiWrapper<DynamicVo>> changeData(List<DynamicVo> data) {
        List<MultiWrapper<DynamicVo>> multiWrappers = new ArrayList<>();

        for (DynamicVo dynamicVo : data) {
            if (dynamicVo.getVideo() != null && !TextUtils.isEmpty(dynamicVo.getVideo())) {
                multiWrappers.add(new MultiWrapper<>(7, dynamicVo));
                continue;
            }
            if ((dynamicVo.getType() != null && dynamicVo.getType().equals("REPRODUCE")) || (dynamicVo.getType() != null && dynamicVo.getType().equals("ORIGINAL"))) {
                multiWrappers.add(new MultiWrapper<>(8, dynamicVo));
                continue;
            }
            if (dynamicVo.getType() != null && dynamicVo.getType().equals("INFO")) {
                multiWrappers.add(new MultiWrapper<>(9, dynamicVo));
                continue;
            }
            if (dynamicVo.getImgList() != null && dynamicVo.getImgList().size() != 0) {
                multiWrappers.add(new MultiWrapper<>(dynamicVo.getImgList().size(), dynamicVo));
                continue;
            }
            multiWrappers.add(new MultiWrapper<>(0, dynamicVo));
        }
        return multiWrappers;
    }
    private void dzDynamic(Integer id) {
        // A first argument of 1 asks for a like; quxiaoDzDynamic sends -1 to remove it.
        mPresenter.complimentOrCancelDynamic(1,id,1);
    }

    private void quxiaoDzDynamic(Integer id) {
        mPresenter.complimentOrCancelDynamic(-1,id,1);
    }
}
