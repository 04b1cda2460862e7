/*
 * Shows one shop's home page and lets the user follow it, open related screens and share it to
 * WeChat. initData reads the shop id from the host activity's intent and asks ShopHomePresenter
 * for the page data and follow state. The presenter answers through showShopHomeInfo and the
 * follow callbacks. Those callbacks fill mShopHomeInfo, mIsFollow and mShareImageUrl, which the
 * click handlers and share2mini read later. ButterKnife binds the views in onCreateView and
 * releases them in onDestroyView. A two-page pager of child fragments is kept in step with a
 * segment tab bar.
 */
package com.czt.android.gkdlm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.HomeStudioActivity;
import com.czt.android.gkdlm.activity.ShopInfoDetailsActivity;
import com.czt.android.gkdlm.activity.ShopMainActivity;
import com.czt.android.gkdlm.activity.ShopProxyStudioActivity;
import com.czt.android.gkdlm.activity.ShopSearchActivity;
import com.czt.android.gkdlm.adapter.CommonPagerAdapter;
import com.czt.android.gkdlm.adapter.ShopHomeProdAdapter;
import com.czt.android.gkdlm.adapter.ShopHomeWorkRoomAdapter;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.presenter.ShopHomePresenter;
import com.czt.android.gkdlm.utils.BitmapUtils;
import com.czt.android.gkdlm.views.ShopHomeMvpView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tmall.ultraviewpager.UltraViewPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页---Fragment
 */
public class ShopHomeFragment extends BaseMvpFragment<ShopHomeMvpView, ShopHomePresenter> implements ShopHomeMvpView {


    /**
     * ButterKnife fills these annotated views during onCreateView and releases them through
     * unbinder in onDestroyView.
     */
    @BindView(R.id.iv_heard_pic)
    ImageView ivHeardPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_followNo)
    TextView tvFollowNo;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.tv_briefIntroduction)
    TextView tvBriefIntroduction;
    @BindView(R.id.tv_hot_studio)
    TextView tvHotStudio;
    @BindView(R.id.viewpager)
    UltraViewPagerView viewpager;
    @BindView(R.id.recyclerView_workroom)
    RecyclerView recyclerViewWorkroom;
    @BindView(R.id.sliding_tablayout)
    SegmentTabLayout sliding_tablayout;
    @BindView(R.id.tv_workroom_title)
    TextView tvWorkroomTitle;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private List<ProdListInfo> mAllDatas1, mTwoDatas1;
    private List<ProdListInfo> mAllDatas2, mTwoDatas2;
    private List<ProdListInfo> mAllDatas3, mTwoDatas3;
    private boolean isMore1 = false;
    private boolean isMore2 = false;
    private boolean isMore3 = false;
    private ShopHomeProdAdapter shopHomeProdAdapter1, shopHomeProdAdapter2, shopHomeProdAdapter3;
    private ShopHomeWorkRoomAdapter mShopHomeWorkRoomAdapter;
    /**
     * Reused for every launch of the shop detail screen. The shop extra is written when data
     * arrives and again on each click, so it always carries the latest shop.
     */
    private Intent mIntent;
    private CommonPagerAdapter mPagerAdapter;
    private ShopHomeNowSellFragment shopHomeNowSellFragment;
    private ShopMovingListFragment shopMovingListFragment;
    /**
     * Decides whether a tap on the follow button sends deleteFollow or addFollow. It is written by
     * showCheckFollowData, showAddFollowData and showDeleteFollowData.
     */
    private boolean mIsFollow = false;//是否已经关注
    /**
     * Read from the "shop_id_tag" extra in initData, or 0 when the extra is absent. It is then
     * passed to every presenter call, to the search and studio screens and into the mini-program
     * path.
     */
    private int mShopId;
    /**
     * Stays null until the first non-null showShopHomeInfo; the detail and studio click cases test
     * for null before using it.
     */
    private ShopHomeInfo mShopHomeInfo;
    /**
     * Tab labels. Their order must match the fragment order given to mPagerAdapter.setFragments,
     * because the tab index and the pager index are used interchangeably.
     */
    private String[] mTitles = {"在售", "动态"};
    Unbinder unbinder;
    /**
     * Built on the first showShareWindow call and reused afterwards, so its listeners are attached
     * only once.
     */
    private PopupWindow shareWindow;
    /**
     * First attachment URL picked in showShareWindow's data callback. When it is null, share2mini
     * falls back to a bundled image.
     */
    private String mShareImageUrl;

    @Override
    public ShopHomePresenter initPresenter() {
        return new ShopHomePresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();

        mTwoDatas1 = new ArrayList<>();
        mTwoDatas2 = new ArrayList<>();
        mTwoDatas3 = new ArrayList<>();

        mAllDatas1 = new ArrayList<>();
        mAllDatas2 = new ArrayList<>();
        mAllDatas3 = new ArrayList<>();

        shopHomeProdAdapter1 = new ShopHomeProdAdapter(null);
        shopHomeProdAdapter2 = new ShopHomeProdAdapter(null);
        shopHomeProdAdapter3 = new ShopHomeProdAdapter(null);

        RecyclerView.LayoutManager manager1 = new LinearLayoutManager(baseData.mContext);

        RecyclerView.LayoutManager manager2 = new LinearLayoutManager(baseData.mContext);

        RecyclerView.LayoutManager manager3 = new LinearLayoutManager(baseData.mContext);

        RecyclerView.LayoutManager manager1h = new GridLayoutManager(baseData.mContext, 2);

        RecyclerView.LayoutManager manager2h = new GridLayoutManager(baseData.mContext, 2);

        RecyclerView.LayoutManager manager3h = new GridLayoutManager(baseData.mContext, 2);

        mIntent = new Intent();

        isMore1 = false;
        isMore2 = false;
        isMore3 = false;

        //代理工作室
        mShopHomeWorkRoomAdapter = new ShopHomeWorkRoomAdapter(null);
        // The proxy studio list scrolls horizontally; item taps are wired in initListener.
        LinearLayoutManager mWorkRoomlayoutManager = new LinearLayoutManager(baseData.mContext);
        mWorkRoomlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewWorkroom.setLayoutManager(mWorkRoomlayoutManager);
        recyclerViewWorkroom.setAdapter(mShopHomeWorkRoomAdapter);

        //在售、动态两页
        mPagerAdapter = new CommonPagerAdapter(getChildFragmentManager());
        shopHomeNowSellFragment = new ShopHomeNowSellFragment();
        shopMovingListFragment = new ShopMovingListFragment();

        mPagerAdapter.setFragments(shopHomeNowSellFragment, shopMovingListFragment);
        viewpager.setAdapter(mPagerAdapter);
        // With only two pages, a limit of 2 keeps both child fragments alive while the other one
        // is shown.
        viewpager.setOffscreenPageLimit(2);
        sliding_tablayout.setTabData(mTitles);
        // The tab listener and the page listener mirror each other: picking a tab moves the pager,
        // and swiping the pager moves the tab. Reselecting the current tab does nothing.
        sliding_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sliding_tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //默认选择第一页
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        super.initData();
        // If the host intent lacks the extra, mShopId is 0 and the presenter is asked for shop 0.
        mShopId = getActivity().getIntent().getIntExtra("shop_id_tag", 0);
        mPresenter.findShopHomePage(mShopId);
        // Follow state is requested here only when checkLogin(false) returns true. onResume
        // requests it again without that check.
        if (baseData.checkLogin(false)) {
            mPresenter.checkFollow(mShopId);
        }


    }

    @Override
    protected void initListener() {
        super.initListener();

        // The position indexes the adapter's current data list, so the studio id sent as
        // "work_room_id" always comes from the most recent setNewData.
        mShopHomeWorkRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, HomeStudioActivity.class);
                intent.putExtra("work_room_id", mShopHomeWorkRoomAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.fragment_shop_home, null);
    }

    @Override
    public void showShopHomeInfo(ShopHomeInfo shopHomeInfo) {
        // A null response is ignored and the screen keeps whatever it showed before.
        if (shopHomeInfo != null) {
            mShopHomeInfo = shopHomeInfo;

            mTwoDatas1.clear();
            mAllDatas1.clear();
            mTwoDatas2.clear();
            mAllDatas2.clear();
            mTwoDatas3.clear();
            mAllDatas3.clear();

            if (shopHomeInfo.getShop() != null) {
                // The shop logo is drawn circle-cropped into the header image.
                Glide.with(baseData.mContext)
                        .load(shopHomeInfo.getShop().getLogo())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivHeardPic);
                tvName.setText(shopHomeInfo.getShop().getName());
                // The follower count is joined with the suffix, e.g. 12 becomes "12粉丝".
                tvFollowNo.setText(shopHomeInfo.getShop().getFollowNum() + "粉丝");
                tvBriefIntroduction.setText(shopHomeInfo.getShop().getSummary());

                //获取店铺信息,详情时需要传参
                mIntent.putExtra("shop_info_tag", shopHomeInfo.getShop());
            }

            // When the studio list is null, the previous list and title stay unchanged. Otherwise
            // the title shows the count, e.g. three studios give "代理工作室（3）".
            if (shopHomeInfo.getWorkRooms() != null) {

                mShopHomeWorkRoomAdapter.setNewData(shopHomeInfo.getWorkRooms());

                tvWorkroomTitle.setText("代理工作室（" + shopHomeInfo.getWorkRooms().size() + "）");
            }

            // The share image comes from the first non-empty list, checked in the order keep list,
            // book list, exit goods list. The first item's first attachment is used. If all three
            // are empty or null, the previous value is kept, which is null on the first load.
            if (shopHomeInfo.getKeepList() != null && shopHomeInfo.getKeepList().size() > 0) {
                mShareImageUrl = shopHomeInfo.getKeepList().get(0).getAttachments().get(0).getUrl();
            } else if (shopHomeInfo.getBookList() != null && shopHomeInfo.getBookList().size() > 0) {
                mShareImageUrl = shopHomeInfo.getBookList().get(0).getAttachments().get(0).getUrl();
            } else if (shopHomeInfo.getExitGoodslist() != null && shopHomeInfo.getExitGoodslist().size() > 0) {
                mShareImageUrl = shopHomeInfo.getExitGoodslist().get(0).getAttachments().get(0).getUrl();
            }
        }
    }

    @Override
    public void showCheckFollowData(Boolean aBoolean) {
        if (aBoolean) {
            btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
            btnFollow.setText("已关注");
            btnFollow.setTextColor(Color.parseColor("#999999"));
        } else {
            btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
            btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
            btnFollow.setText("关注");
        }

        // Stored after the button is restyled, so the next follow tap acts on this result.
        mIsFollow = aBoolean;
    }

    @Override
    public void showAddFollowData(Boolean aBoolean) {
        // The Boolean argument is not read; any call of this callback marks the shop as followed
        // and restyles the button.
        mIsFollow = true;
        btnFollow.setBackgroundResource(R.drawable.shape_home_studio_btn_bg_gray);
        btnFollow.setText("已关注");
        btnFollow.setTextColor(Color.parseColor("#999999"));
        baseData.showToast("关注成功");
    }

    @Override
    public void showDeleteFollowData(Boolean aBoolean) {
        // As with adding, the argument is not read; the shop becomes unfollowed on every call.
        mIsFollow = false;
        btnFollow.setBackgroundResource(R.drawable.item_home_studio_btn_bg);
        btnFollow.setText("关注");
        btnFollow.setTextColor(Color.parseColor("#FFFFFF"));
        baseData.showToast("取消关注成功");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes follow state every time the fragment resumes, so the button matches changes
        // made while another screen was in front.
        mPresenter.checkFollow(mShopId);
    }


    @OnClick({R.id.btn_follow, R.id.ll_shopdetail, R.id.tv_hot_studio, R.id.btn_search, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_follow:
                // When checkLogin(true) fails, no add or delete is sent. Follow state is only
                // re-queried.
                if (!baseData.checkLogin(true)) {
                    mPresenter.checkFollow(mShopId);
                    break;
                }
                //已经关注，点击取消关注,否则加入关注
                if (mIsFollow) {
                    mPresenter.deleteFollow(mShopId);
                } else {
                    mPresenter.addFollow(mShopId);
                }

                break;
            case R.id.ll_shopdetail://详情

                // A tap before the shop data has arrived is ignored.
                if (mShopHomeInfo == null) {
                    break;
                }
                mIntent.putExtra("shop_info_tag", mShopHomeInfo.getShop());
                mIntent.setClass(baseData.mContext, ShopInfoDetailsActivity.class);
                startActivity(mIntent);

                break;
            case R.id.tv_hot_studio://人气工作室
                Intent mainIntent = new Intent();
                // The id is put before the null check, so a tap before data has loaded just
                // discards this intent.
                mainIntent.putExtra("shop_id_tag", mShopId);//id
                if (mShopHomeInfo == null) {
                    break;
                }
                mainIntent.putExtra("title", mShopHomeInfo.getShop().getName());//name
                mainIntent.setClass(baseData.mContext, ShopProxyStudioActivity.class);
                startActivity(mainIntent);


                break;


            case R.id.btn_search:
                Intent intent = new Intent();
                intent.setClass(baseData.mContext, ShopSearchActivity.class);
                intent.putExtra("shop_id_tag", mShopId);//店铺id
                startActivity(intent);
                break;

            case R.id.iv_back:
                // Closes the ShopMainActivity screen through ActivityUtils instead of finishing
                // the fragment's own activity directly.
                ActivityUtils.finishActivity(ShopMainActivity.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class returns the inflated view. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are released, so code running later must not rely on them.
        unbinder.unbind();

    }

    @Override
    public void hideWaitDialog() {
        super.hideWaitDialog();
        ((ShopMainActivity) getActivity()).hideLoading();

    }


    /**
     * Shows the share sheet at the bottom of the window and dims the activity to half alpha.
     * Dismissing the sheet by any route restores full alpha through the dismiss listener.
     */
    public void showShareWindow() {
        if (shareWindow == null) {
            View shareWindowView = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_share_window, null);
            shareWindow = new PopupWindow(shareWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_cancel = (TextView) shareWindowView.findViewById(R.id.tv_cancel);
            LinearLayout ll_share_friend = (LinearLayout) shareWindowView.findViewById(R.id.ll_share_friend);
            LinearLayout ll_getim = (LinearLayout) shareWindowView.findViewById(R.id.ll_getim);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWindow.dismiss();
                }
            });
            ll_share_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share2mini();
                }
            });
            ll_getim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //点击空白处使其消失,获得焦点
            shareWindow.setBackgroundDrawable(new BitmapDrawable());
            // A background drawable combined with outside touchability lets a tap outside the
            // sheet dismiss it. That dismissal also runs the alpha-restoring listener.
            shareWindow.setFocusable(true);
            shareWindow.setOutsideTouchable(true);

            shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }
        // Shown before dimming, anchored to the decor view so it spans the screen width at the
        // bottom.
        shareWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);

    }

    /**
     * Builds a WeChat mini-program message that opens this shop's page and is titled with the shop
     * name. With a share image URL the thumbnail is loaded asynchronously and the request is sent
     * from the load callback. Otherwise a bundled image is used and the request is sent at once.
     */
    private void share2mini() {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // The shop id is appended as a query value; for example, mShopId 42 gives
        // "/pages/shopIndexPage/shopIndexPage?shopId=42".
        miniProgramObj.path = "/pages/shopIndexPage/shopIndexPage?shopId=" + mShopId;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"；

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = mShopHomeInfo.getShop().getName();


        if (mShareImageUrl != null) {
            // The send happens inside the Glide callback, so share2mini returns before anything is
            // sent. If the image never loads, onResourceReady is not called and no request goes
            // out.
            Glide.with(baseData.mContext)
                    .load(mShareImageUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                            // The thumbnail is always scaled to exactly 500x400 whatever the
                            // source ratio, so a 1000x1000 image is squeezed vertically.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 500, 400 , true);   //设置分享的缩略图
                            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);//压缩处理
                            bitmap.recycle();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction tag is the current time in milliseconds plus
                            // MyApplication's disSystime.
                            req.transaction = String.valueOf(System.currentTimeMillis() + MyApplication.getInstance().disSystime);
                            req.message = msg;
                            // WXSceneSession sends the message to a single chat instead of a
                            // timeline.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            // A new API handle is created for each send using
                            // BaseData.WECHAT_OPEN_ID.
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                            iwxapi.sendReq(req);
                        }
                    });
        } else {
            // Without a share URL, the bundled error image is converted to bytes and used as the
            // thumbnail.
            msg.thumbData = BitmapUtil.Bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_hot_studio_error_im));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis() + MyApplication.getInstance().disSystime);
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
            iwxapi.sendReq(req);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {

        // Requires baseData.mContext to be an Activity. A value of 0.5 dims the screen behind the
        // popup and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(lp);

    }

}
