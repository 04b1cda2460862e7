/*
 * Shows one user's profile header above a paged list of that user's dynamics, and lets the viewer
 * like, delete, follow, message or publish. onCreate reads the "user_id" extra and decides whether
 * the page is the viewer's own. It places the header inside the adapter, then asks the presenter
 * for the profile and the first page; the view methods this class implements (showData,
 * showOpenUserInfo and the rest) fill the list and header. The shared MovingQueryBean carries the
 * last loaded id as a paging cursor, and an EventBus subscription clears it and reloads. Likes and
 * follows change the screen at once while the request goes out.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MovingAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.presenter.MyMovingPresenter;
import com.czt.android.gkdlm.views.MyMovingMvpView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：我的动态 / 用户动态界面
 */
public class MyMovingActivity extends BaseMvpActivity<MyMovingMvpView, MyMovingPresenter>
    implements MyMovingMvpView, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds MultiWrapper<DynamicVo> items; its data list leaves out the header view, so data index
     * i is shown at adapter position i+1.
     */
    private MovingAdapter movingAdapter; //动态列表适配器

    private ImageView iv_avater; //头像
    private ImageView iv_gender; //性别
    private TextView tv_name; //姓名
    private TextView tv_sixin; //私信
    private TextView tv_profile; //签名
    private TextView tv_fans_num; //粉丝数量
    private TextView tv_guanzhu_num; //关注量
    private TextView tv_guanzhu; //关注

    private LinearLayout ll_publish_moving; //发布动态布局
    private LinearLayout ll_fensi; //粉丝列表
    private LinearLayout ll_guanzhu; //关注列表

    /**
     * Reused for every page request: type PERSONAL and the viewed user's id stay fixed, while
     * lastId is the paging cursor and stays unset for the first page.
     */
    private MovingQueryBean mMovingQueryBean;
    /**
     * Ids of dynamics whose delete is still pending, keyed by the position sent with the request.
     */
    private final Map<Integer, Integer> mPendingDeleteIds = new HashMap<>();
    /**
     * Viewed user's id from the "user_id" extra, 0 when the extra is missing; it is also sent with
     * follow calls and to the fans and follow lists.
     */
    private Integer mId; //用户id


    /**
     * Set once in initView and read by initData, so initView must run first.
     */
    private boolean isMyself = true; //是否是我自己的动态
    /**
     * Stays null until initData (own page) or showOpenUserInfo sets it; the follow and message
     * clicks return early while it is null.
     */
    private UserInfo mUserInfo; //用户信息实体类
    @Override
    public MyMovingPresenter initPresenter() {
        return new MyMovingPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_moving);
        // Binding has to follow setContentView because the bound RecyclerView is found in the
        // inflated layout, and initView uses it right away.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onMessageEvent only runs while this activity
        // is alive.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initLisenter();

    }

    /**
     * 获取布局
     */
    private void initView() {

        //获取跳转传值
        this.mId = getIntent().getIntExtra("user_id",0);

        //判断是否登录  没登录按照非自己的来处理

        if(!m.checkLogin(false)) {
            // Without a login there is no current user id to compare, so the page is treated as
            // someone else's.
            isMyself = false;
        }else if(this.mId.intValue() == BaseData.getUserInfo().getId()) {  //得到当前登录人的id 和 传过来的是一样，就自己的动态
            isMyself = true;
        }else {
            isMyself = false;
        }

        mMovingQueryBean = new MovingQueryBean();
        mMovingQueryBean.setType("PERSONAL");
        // Pages this user's personal dynamics; a user id of 0 from a missing extra goes through
        // unchanged.
        mMovingQueryBean.setObjectGuid(mId);


        // Starts with no items; the first list arrives through showData with refresh set.
        movingAdapter = new MovingAdapter(null);
        //初始化 1，默认布局管理
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(m.mContext);

        //2.设置适配器
        recyclerView.setAdapter(movingAdapter);
        //3.设置布局管理器
        recyclerView.setLayoutManager(mLinearLayoutManager);

        //头布局
        View heardView = LayoutInflater.from(m.mContext)
                .inflate(
                        R.layout.header_acitivity_my_moving,null);
        //初始化头布局
        iv_avater = (ImageView) heardView.findViewById(R.id.iv_avater); //头像

        tv_name = (TextView) heardView.findViewById(R.id.tv_name); //用户名称
        tv_sixin = (TextView) heardView.findViewById(R.id.tv_sixin); //私信

        tv_profile = (TextView) heardView.findViewById(R.id.tv_profile); //签名

        iv_gender = (ImageView) heardView.findViewById(R.id.iv_gender); //性别

        tv_fans_num = (TextView) heardView.findViewById(R.id.tv_fans_num); //粉丝数量

        tv_guanzhu_num = (TextView)heardView.findViewById(R.id.tv_guanzhu_num); //关注数量

        tv_guanzhu = (TextView)heardView.findViewById(R.id.tv_guanzhu); //关注

        ll_publish_moving = (LinearLayout)heardView.findViewById(R.id.ll_publish_moving); //发布动态

        ll_fensi = (LinearLayout)heardView.findViewById(R.id.ll_fensi); //粉丝列表

        ll_guanzhu = (LinearLayout)heardView.findViewById(R.id.ll_guanzhu); //关注列表
        //添加监听
        tv_guanzhu.setOnClickListener(this);
        ll_publish_moving.setOnClickListener(this);
        ll_fensi.setOnClickListener(this);
        ll_guanzhu.setOnClickListener(this);
        tv_sixin.setOnClickListener(this);




        //添加头
        movingAdapter.addHeaderView(heardView);


        // The own page offers publishing and no follow button; another user's page offers
        // following and no publishing.
        if(isMyself) {
            tv_guanzhu.setVisibility(View.GONE);
            ll_publish_moving.setVisibility(View.VISIBLE);
        }else {
            tv_guanzhu.setVisibility(View.VISIBLE);
            ll_publish_moving.setVisibility(View.GONE);
        }


        //空数据时也显示头布局
        movingAdapter.setHeaderAndEmpty(true);

        //设置空布局
        movingAdapter.setEmptyView(R.layout.empty_list_data_view,recyclerView);



    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The own page is filled at once from the cached login user and then refreshed by the
        // openInfo reply; another user's header stays empty until showOpenUserInfo runs.
        if(isMyself) {
            UserInfo userInfo = BaseData.getUserInfo();
            mUserInfo = userInfo;
            Glide.with(m.mContext).load(userInfo.getAvatar()).into(iv_avater); //头像

            tv_name.setText(userInfo.getUserName()); //用户名称
            if(userInfo.getGender().equals("FEMALE")) //性别
            {
                iv_gender.setImageResource(R.mipmap.ic_gender_woman);
            }else if(userInfo.getGender().equals("MALE")) {
                iv_gender.setImageResource(R.mipmap.ic_gender_man);
            }else {
                // Any gender value other than FEMALE or MALE hides the icon.
                iv_gender.setVisibility(View.GONE);
            }

            tv_profile.setText(userInfo.getProfile());
            // Concatenating with "" turns the count into text; setText with a plain int would be
            // read as a string resource id.
            tv_fans_num.setText(""+userInfo.getFansCount());
            tv_guanzhu_num.setText(""+userInfo.getFollowCount());

            //获取开设用户信息
            mPresenter.openInfo(userInfo.getId());

        }else {
            //获取对方的用户信息
            mPresenter.openInfo(mId);


        }
        //获取动态
        mPresenter.getPagedDynamicByType(mMovingQueryBean,true);



    }

    /**
     * 初始化列表监听
     */
    private void initLisenter() {

        // Pages by cursor: the id of the last loaded dynamic becomes lastId and refresh=false
        // makes showData append the reply, e.g. a list ending with id 57 sends lastId 57.
        movingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                Integer id = ((DynamicVo) ((MultiWrapper) movingAdapter.getData().get((movingAdapter.getData().size() - 1))).data).getId();
                mMovingQueryBean.setLastId(id);
                mPresenter.getPagedDynamicByType(mMovingQueryBean,false);
            }
        }, recyclerView);

        movingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(m.mContext, MovingDetailActivity.class);

                // The listener's position is a data index, so get(position) reads the tapped
                // dynamic directly without the header offset.
                intent.putExtra("DYNAMIC_ID",((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).getId());
                startActivity(intent);
            }
        });



        movingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_dz:

                        // Liking needs a login; the check with true is left to decide what happens
                        // when there is none.
                        Boolean login = m.checkLogin(true);
                        if(!login) return;

                        if(((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).isLiked()) {
                            quxiaoDzDynamic(((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).getId());
                            ((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).setLiked(false);
                            Integer likeCount = ((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).getLikeCount();
                            // Keeps the count from going below zero: 3 becomes 2, while 0 stays 0.
                            if(likeCount!=0){
                                likeCount = likeCount-1;
                            }
                            ((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).setLikeCount(likeCount);
                            // The adapter position is one more than the data index because of the
                            // header, e.g. data index 0 is refreshed at position 1.
                            movingAdapter.notifyItemChanged(position+1);
                        }else{
                            dzDynamic(((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).getId());
                            ((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).setLiked(true);
                            Integer likeCount = ((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).getLikeCount()+1;

                            ((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).setLikeCount(likeCount);
                            movingAdapter.notifyItemChanged(position+1);
                        }

                        break;

                    case R.id.iv_detele:
                        // The id is kept under the position so showDeteleSucess removes the same
                        // dynamic once the server confirms.
                        Integer deleteId = ((DynamicVo)((MultiWrapper)movingAdapter.getData().get(position)).data).getId();
                        mPendingDeleteIds.put(position,deleteId);
                        mPresenter.deleteDynamic(deleteId,position);

                        break;
                }
            }
        });
    }

    /**
     * 点赞
     * */
    private void dzDynamic(Integer id){
        // Both like calls send the same id and third argument; only the first differs, 1 here and
        // -1 in quxiaoDzDynamic.
        mPresenter.complimentOrCancelDynamic(1,id,1);
    }


    /**
     * 取消点赞
     * */
    private void quxiaoDzDynamic(Integer id){
        mPresenter.complimentOrCancelDynamic(-1,id,1);
    }

    @Override
    public void showData(List<MultiWrapper<DynamicVo>> data, boolean refresh) {
        // Refresh replaces the whole list, used for the first page and for reloads; otherwise the
        // page is appended after the items already shown.
        if (refresh) {
            movingAdapter.setNewData(data);
        } else {
            movingAdapter.addData(data);
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // No further pages exist, so the adapter stops asking for more.
        movingAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        // Ends this load-more round so the next scroll to the bottom can request another page.
        movingAdapter.loadMoreComplete();
    }

    /**
     * 开设用户信息获取
     * @param mUserInfo
     */
    @Override
    public void showOpenUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;

        // Private messages are hidden on the own page and for users whose type is AUTHOR.
        if(isMyself || mUserInfo.getUserType().equals("AUTHOR")) {
            tv_sixin.setVisibility(View.GONE);
        }
        Glide.with(m.mContext).load(mUserInfo.getAvatar()).into(iv_avater); //头像

        tv_name.setText(mUserInfo.getUserName()); //用户名称
        // Unlike initData, an unknown gender leaves the icon as it already is instead of hiding
        // it.
        if(mUserInfo.getGender().equals("FEMALE")) //性别
        {
            iv_gender.setImageResource(R.mipmap.ic_gender_woman);
        }else if(mUserInfo.getGender().equals("MALE")) {
            iv_gender.setImageResource(R.mipmap.ic_gender_man);
        }

        tv_profile.setText(mUserInfo.getProfile());
        tv_fans_num.setText(""+mUserInfo.getFansCount());
        tv_guanzhu_num.setText(""+mUserInfo.getFollowCount());


        // The follow button's look and text follow the followed flag from the loaded profile.
        if(mUserInfo.isFollowed()) { //已经关注该用户
            tv_guanzhu.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setTextColor(Color.parseColor("#999999"));
        }else {
            tv_guanzhu.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
            tv_guanzhu.setTextColor(Color.parseColor("#FFFFFF"));
            tv_guanzhu.setText("关注");
        }



    }


    /**
     * 删除动态
     * @param position
     */
    @Override
    public void showDeteleSucess(int position) {
        // Looks up the dynamic recorded when the delete icon was tapped and removes it by id.
        Integer deleteId = mPendingDeleteIds.remove(position);
        // Null when no pending delete was recorded for that position, in which case the list is
        // left unchanged.
        if (deleteId != null){
            movingAdapter.removeDynamic(deleteId);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fensi: //粉丝列表

                Intent fenisIntent = new Intent(m.mContext,FansListActivity.class);
                // Fans and followed lists open the same screen, told apart by user_type 0 or 1 and
                // the title.
                fenisIntent.putExtra("user_id",mId);
                fenisIntent.putExtra("user_type",0);//粉丝
                fenisIntent.putExtra("title","粉丝");
                startActivity(fenisIntent);

                break;
            case R.id.ll_guanzhu: //关注列表

                Intent guanzhuIntent = new Intent(m.mContext,FansListActivity.class);
                guanzhuIntent.putExtra("user_id",mId);
                guanzhuIntent.putExtra("user_type",1);//关注
                guanzhuIntent.putExtra("title","关注");

                startActivity(guanzhuIntent);

                break;
            case R.id.ll_publish_moving: //发布动态
                // Publishing needs the storage permission group; when it is denied the publish
                // screen is not opened and a toast asks for it.
                PermissionUtils.permission("android.permission-group.STORAGE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                Intent intentPublish = new Intent(m.mContext, PublishMovingActivity.class);
                                intentPublish.putExtra("publish_moving_type","PERSONAL");
                                startActivity(intentPublish);

                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
                            }
                        })
                        .request();


                break;
            case R.id.tv_guanzhu: //关注

                // Follow needs a login and a loaded profile; the flag in mUserInfo is flipped
                // after the call so the next tap does the opposite.
                Boolean login = m.checkLogin(true);
                if(!login) return;
                if(mUserInfo == null) return;
                if(mUserInfo.isFollowed()) { //取消关注
                    deleteFollow(mId);
                    mUserInfo.setFollowed(false);
                }else {
                    addFollow(mId);
                    mUserInfo.setFollowed(true);
                }


                break;

            case R.id.tv_sixin: //私信 开始跟他聊天

                if (mUserInfo == null) return;
                // The conversation id is "buyer_" plus the user id, e.g. user 42 gives "buyer_42";
                // an existing conversation is reused.
                String conId = "buyer_" + mUserInfo.getId();
                Conversation conversation = JMessageClient.getSingleConversation(conId, "");
                if (conversation == null) {
                    conversation = Conversation.createSingleConversation(conId, "");
                    // Only a newly created conversation is announced on the EventBus.
                    EventBus.getDefault().post(new Event.Builder()
                            .setType(EventType.createConversation)
                            .setConversation(conversation)
                            .build());
                }
                Intent intent = new Intent();
                // These are the messaging library's UserInfo, not the app bean of the same name;
                // the chat screen gets the target's user name, nickname and app key.
                String targetId = ((cn.jpush.im.android.api.model.UserInfo) conversation.getTargetInfo()).getUserName();
                String conv_title = ((cn.jpush.im.android.api.model.UserInfo) conversation.getTargetInfo()).getNickname();
                intent.putExtra("conv_title", conv_title);
                intent.putExtra("targetId", targetId);
                intent.putExtra("targetAppKey", conversation.getTargetAppKey());
                intent.putExtra("draft", "");
                intent.setClass(m.mContext, ChatActivity.class);
                startActivity(intent);



                break;
        }
    }


    /**
     * 添加关注
     * @param mId
     */
    private void addFollow(int mId) {
        mPresenter.addFollow(mId);
        m.showToast("关注成功");
        tv_guanzhu.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
        tv_guanzhu.setText("已关注");
        tv_guanzhu.setTextColor(Color.parseColor("#999999"));

        //判断粉丝＋＋
        int fans_num = Integer.valueOf(tv_fans_num.getText().toString()).intValue();
        fans_num = fans_num + 1;
        tv_fans_num.setText(""+fans_num);
    }

    /**
     * 删除关注
     * @param mId
     */
    private void deleteFollow(int mId) {
        mPresenter.deleteFollow(mId);
        m.showToast("取消关注成功");
        tv_guanzhu.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
        tv_guanzhu.setTextColor(Color.parseColor("#FFFFFF"));
        tv_guanzhu.setText("关注");

        int fans_num_two = Integer.valueOf(tv_fans_num.getText().toString()).intValue();
        // Unfollowing never shows a count below zero; a displayed 0 is left as it is.
        if(fans_num_two > 0) {
            fans_num_two = fans_num_two - 1; //取消关注 粉丝--
            tv_fans_num.setText(""+fans_num_two);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到事件码 20007 时刷新动态数据
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<String> event) {

        if (event == null) {
            return;
        }

        // Clearing lastId and passing refresh=true reloads from the first page and replaces the
        // list.
        if (event.getCode() == Constants.EVENT_DYNAMIC_LIST_CHANGE) {
            //清除最后一个id,刷新数据

            mMovingQueryBean.setLastId(null);
            mPresenter.getPagedDynamicByType(mMovingQueryBean,true);

        }

    }
}
