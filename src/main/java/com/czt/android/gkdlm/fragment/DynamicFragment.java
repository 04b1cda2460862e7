/*
 * Hosts the two-tab post feed: a ViewPager of two MovingFragment pages with a sliding tab bar,
 * plus a publish button, a notification banner and a publish-progress panel. Clicks reach
 * onViewClicked through the view binding. Events from EventBus reach onMessageEvent on the main
 * thread, and they update the unread count and the publish-result panel. Registration with
 * EventBus and with ButterKnife is made in onCreateView and released in onDestroyView. The unread
 * counter and the result panel are the state that the click handler and the event handler share.
 */
package com.czt.android.gkdlm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ChoseMovingTypeActivity;
import com.czt.android.gkdlm.activity.DynamicNotificationActivity;
import com.czt.android.gkdlm.activity.PublishMovingActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PublishResultBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.DynamicPresenter;
import com.czt.android.gkdlm.views.DynamicMvpView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends BaseMvpFragment<DynamicMvpView, DynamicPresenter> implements DynamicMvpView {

    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout slidingTablayout;
    @BindView(R.id.iv_publish_moving)
    ImageView ivPublishMoving;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_notification_num)
    TextView tvNotificationNum;
    @BindView(R.id.ll_moving_nofi)
    LinearLayout llMovingNofi;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_publish_bg)
    ImageView ivPublishBg;
    @BindView(R.id.tv_publish_result_tip)
    TextView tvPublishResultTip;
    @BindView(R.id.tv_re_publish)
    TextView tvRePublish;
    @BindView(R.id.iv_publish_back)
    ImageView ivPublishBack;
    @BindView(R.id.ll_publish_result)
    LinearLayout llPublishResult;
    Unbinder unbinder;


    private CommonPagerAdapter mPagerAdapter;
    /**
     * Two instances of the same fragment; their only difference is the isOnlyLookFollowedUsers
     * argument, 0 for the first tab and 1 for the second.
     */
    private MovingFragment movingFragment2;
    private MovingFragment movingFragment3;
    private DynamicInfoFragment dynamicInfoFragment;

    /**
     * Count of notification events received since the banner was last tapped; it is shown as
     * "N条通知".
     */
    private int unReadNum = 0;





    private Timer timer;
    private TimerTask timerTask;


    @Override
    public DynamicPresenter initPresenter() {
        return new DynamicPresenter();
    }

    @Override
    protected void initView(View rootView) {
        hideToolBar();
        // Child fragment manager, because the pages are nested inside this fragment.
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        movingFragment2 = new MovingFragment();
        movingFragment3 = new MovingFragment();
        Bundle b1 = new Bundle();
        b1.putInt("isOnlyLookFollowedUsers",0);
        Bundle b2 = new Bundle();
        b2.putInt("isOnlyLookFollowedUsers",1);
        movingFragment2.setArguments(b1);
        movingFragment3.setArguments(b2);
        dynamicInfoFragment = new DynamicInfoFragment();

        mPagerAdapter.setTitles("推荐","关注");
        mPagerAdapter.setFragments(movingFragment2,movingFragment3);
        viewpager.setAdapter(mPagerAdapter);
        // With a limit of 2, both pages stay alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
        slidingTablayout.setViewPager(viewpager);
        slidingTablayout.setCurrentTab(0);
        // The selected title is drawn at size 21 and the other at 14; this sets the look for the
        // initial tab 0.
        slidingTablayout.getTitleView(0).setTextSize(21);
        slidingTablayout.getTitleView(1).setTextSize(14);
    }

    @Override
    protected View getLayoutView(LayoutInflater inf) {
        return inf.inflate(R.layout.fragment_dynamic, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each view lifetime subscribes
        // once. EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The tab listener and the page listener below apply the same sizing, so tapping a tab and
        // swiping a page end in the same look.
        slidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if(position==0){
                    slidingTablayout.getTitleView(0).setTextSize(21);
                    slidingTablayout.getTitleView(1).setTextSize(14);
                }else if(position ==1){
                    slidingTablayout.getTitleView(0).setTextSize(14);
                    slidingTablayout.getTitleView(1).setTextSize(21);
                }else if(position==2){
                    slidingTablayout.getTitleView(0).setTextSize(14);
                    slidingTablayout.getTitleView(1).setTextSize(14);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){
                    slidingTablayout.getTitleView(0).setTextSize(21);
                    slidingTablayout.getTitleView(1).setTextSize(14);
                }else if(position ==1){
                    slidingTablayout.getTitleView(0).setTextSize(14);
                    slidingTablayout.getTitleView(1).setTextSize(21);
                }else if(position==2){
                    slidingTablayout.getTitleView(0).setTextSize(14);
                    slidingTablayout.getTitleView(1).setTextSize(14);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering stops events from reaching onMessageEvent after the bound views are
        // cleared.
        EventBus.getDefault().unregister(this);
    }



    @OnClick({R.id.iv_publish_moving, R.id.ll_moving_nofi, R.id.tv_re_publish, R.id.iv_publish_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish_moving:
                // The publish flow needs a signed-in user; when the check fails, nothing further
                // happens.
                if(!baseData.checkLogin(true)){
                    return;
                }
                // Storage permission is requested before publishing. When it is denied, only a
                // toast is shown.
                PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                        // Finishes any open PublishMovingActivity and hides the old result panel
                        // before a new publish starts.
                        ActivityUtils.finishActivity(PublishMovingActivity.class);
                        llPublishResult.setVisibility(View.GONE);
                        // The user type picks the publish mode and owner id. BUYER publishes as
                        // PERSONAL with the user id, AGENT as SHOP with the shop id, and STUDIO as
                        // STUDIO with the studio id.
                        Intent intent = new Intent();
                        //判断身份 个人买手店正工作室
                        if(BaseData.getUserInfo().getUserType().equals("BUYER")){
                            intent.setClass(baseData.mContext, PublishMovingActivity.class);
                            intent.putExtra("publish_moving_type", "PERSONAL");
                            intent.putExtra("publish_moving_id",BaseData.getUserInfo().getId());
                        }else if(BaseData.getUserInfo().getUserType().equals("AGENT")){
                            intent.setClass(baseData.mContext, PublishMovingActivity.class);
                            intent.putExtra("publish_moving_type", "SHOP");
                            intent.putExtra("publish_moving_id",BaseData.getUserInfo().getShopId());
                        }else if(BaseData.getUserInfo().getUserType().equals("STUDIO")){
                            intent.setClass(baseData.mContext, PublishMovingActivity.class);
                            intent.putExtra("publish_moving_type", "STUDIO");
                            intent.putExtra("publish_moving_id",BaseData.getUserInfo().getStudioId());
                        }else if(BaseData.getUserInfo().getUserType().equals("OPERATOR")){
                            // OPERATOR goes to a type-choosing screen instead, with no extras.
                            intent.setClass(baseData.mContext, ChoseMovingTypeActivity.class);
                        } else{
                            // Any other user type gets a toast and no screen is opened.
                            baseData.showToast("你没有权限在此处发布动态");
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
                    }
                }).request();
                break;
            //动态通知
            case R.id.ll_moving_nofi:
                startActivity(new Intent(baseData.mContext, DynamicNotificationActivity.class));
                // Opening the notification list clears the counter and hides the banner; the next
                // notification event starts counting again from 1.
                unReadNum = 0;
                llMovingNofi.setVisibility(View.GONE);
                break;
            case R.id.tv_re_publish:
                //重新发布
                Intent intent = new Intent(baseData.mContext, PublishMovingActivity.class);
                // Retrying opens the publish screen with no type or id extras.
                startActivity(intent);
                llPublishResult.setVisibility(View.GONE);
                break;
            case R.id.iv_publish_back:
                llPublishResult.setVisibility(View.GONE);
                // Dismissing the result also closes a publish screen that may still be open.
                ActivityUtils.finishActivity(PublishMovingActivity.class);
                break;
        }
    }


    /**
     * MAIN delivery lets this handler touch views directly, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> bean) {
        if (bean == null) {
            return;
        }
        if (bean.getCode() == Constants.EVENT_DYNAMIC_NOTIFICATION) {
            // Each notification event adds one; after three events, the banner reads "3条通知".
            unReadNum++;
            llMovingNofi.setVisibility(View.VISIBLE);
            tvNotificationNum.setText(unReadNum + "条通知");
        } else if (bean.getCode() == Constants.EVENT_DYNAMIC_LIST_CHANGE) {
            //清除动态发布消息未读数量的事件，此处不处理
        } else if (bean.getCode() == Constants.EVENT_DYNAMIC_PUBLISH_RESULT) {//动态发布结果
            // Publish-result events are expected to carry a PublishResultBean; a different payload
            // type would fail this cast.
            PublishResultBean object = (PublishResultBean) bean.getObject();
            if (object.getLocalMedia() != null) {
                //获取路径 优先度 压缩>裁剪>原图
                String showPath;
                // Picks the preview path. A cut but uncompressed image uses the cut path, any
                // compressed image uses the compress path, and the rest use the original path. For
                // example, cut=true with compressed=true gives the compress path.
                if (object.getLocalMedia().isCut() && !object.getLocalMedia().isCompressed()) {
                    // 裁剪过
                    showPath = object.getLocalMedia().getCutPath();
                } else if (object.getLocalMedia().isCompressed() || (object.getLocalMedia().isCut() && object.getLocalMedia().isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    showPath = object.getLocalMedia().getCompressPath();
                } else {
                    // 原图
                    showPath = object.getLocalMedia().getPath();
                }
                // The preview image appears only when the result carries local media; the text and
                // the buttons below are updated either way.
                Glide.with(baseData.mContext).load(showPath).into(ivPublishBg);
            }
            // Publishing has ended, so the progress bar that the start event showed is hidden and
            // the result panel is shown.
            progressBar.setVisibility(View.GONE);
            llPublishResult.setVisibility(View.VISIBLE);
            if (object.isSuscess()) {
                tvPublishResultTip.setText("发布成功！");
                tvRePublish.setVisibility(View.GONE);
                //延迟关闭
                final Timer timer = new Timer();
                // Hides the success panel after a delay. Timer threads cannot touch views, so the
                // work is posted to the UI thread.
                TimerTask timerTaskNow = new TimerTask() {
                    @Override
                    public void run() {
                        // A null activity means the fragment is detached; the timer is stopped
                        // without touching views.
                        Activity activity = getActivity();
                        if (activity == null) {
                            timer.cancel();
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view may already have been cleared by unbind when the task
                                // runs.
                                if (llPublishResult != null) {
                                    llPublishResult.setVisibility(View.GONE);
                                }
                                timer.cancel();
                            }
                        });
                    }
                };
                // First run after 2000 ms. The task cancels the timer on that run, so the 10000 ms
                // repeat never fires and the timer acts as a one-shot.
                timer.schedule(timerTaskNow, 2000, 10000);
                // On success, the publish screen is closed.
                ActivityUtils.finishActivity(PublishMovingActivity.class);
            } else {
                tvPublishResultTip.setText("发布失败！");
                // On failure, the retry button stays visible next to the failure text.
                tvRePublish.setVisibility(View.VISIBLE);
            }
        } else if (bean.getCode() == Constants.EVENT_DYNAMIC_PUBLISH_START) {//有动态正在发布
            // A publish is in progress; the result event hides this bar again.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}
