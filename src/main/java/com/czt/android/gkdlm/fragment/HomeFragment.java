/*
 * Builds the account page, which shows the avatar, name, invitation code, a VIP countdown bar,
 * badge counts, the wallet balance and an unread message badge. When the user is logged in,
 * initView and onResume ask HomePresenter for user info, order counts and card count. The
 * presenter answers through the HomeMvpView callbacks, and showUserInfo then draws the profile and
 * requests the balance. When the user is logged out, updateLoginStatus(null) blanks every counter
 * and shows the login prompt instead. Row clicks open the matching activity, or SMS login when
 * there is no session. EventBus and JMessage events refresh or clear the badges until
 * onDestroyView unregisters both.
 */
package com.czt.android.gkdlm.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.InviteFriendWebViewActivity;
import com.czt.android.gkdlm.activity.MainMessageActivity;
import com.czt.android.gkdlm.activity.MyAddressActivity;
import com.czt.android.gkdlm.activity.MyAttentionActivity;
import com.czt.android.gkdlm.activity.MyCardActivity;
import com.czt.android.gkdlm.activity.MyCollectionActivity;
import com.czt.android.gkdlm.activity.MyMovingActivity;
import com.czt.android.gkdlm.activity.MyOrderActivity;
import com.czt.android.gkdlm.activity.MyReserveActivity;
import com.czt.android.gkdlm.activity.MyTransferActivity;
import com.czt.android.gkdlm.activity.MyWalletActivity;
import com.czt.android.gkdlm.activity.SettingActivity;
import com.czt.android.gkdlm.activity.SmsLoginActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.AgentSomeOrdersCntRes;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.OverView;
import com.czt.android.gkdlm.bean.PushOverViewRes;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.presenter.HomePresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.HomeMvpView;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<HomeMvpView, HomePresenter> implements HomeMvpView {
    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;

    @BindView(R.id.order_amount)
    TextView order_amount;
    @BindView(R.id.reserve_amount)
    TextView reserve_amount;
    @BindView(R.id.transfer_amount)
    TextView transfer_amount;
    @BindView(R.id.wallet_amount)
    TextView wallet_amount;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.to_login)
    LinearLayout to_login;
    @BindView(R.id.rl_notifi)
    RelativeLayout rl_notifi;
    @BindView(R.id.rl_baoyou_card)
    RelativeLayout rl_baoyou_card;

    @BindView(R.id.re_vip)
    RelativeLayout re_vip;
    @BindView(R.id.tv_vip_tip)
    TextView tv_vip_tip;
    @BindView(R.id.tv_vip_tip_tail)
    TextView tv_vip_tip_tail;
    @BindView(R.id.view_vip_line1)
    View view_vip_line1;
    @BindView(R.id.view_vip_line2)
    View view_vip_line2;
    @BindView(R.id.layout_vip_day)
    LinearLayout layout_vip_day;
    @BindView(R.id.tv_vip_day1)
    TextView tv_vip_day1;
    @BindView(R.id.tv_vip_day2)
    TextView tv_vip_day2;

    @BindView(R.id.tv_unread_num)
    TextView tv_unread_num;

    /**
     * Last profile passed to showUserInfo; it stays null until the first response arrives, and the
     * settings row does nothing until then.
     */
    private UserInfo info;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initView(View view) {
        // Lets onEvent receive JMessage events; onDestroyView removes this registration again.
        JMessageClient.registerEventReceiver(this);
        hideToolBar();
        // Only a logged-in session sends requests; otherwise the page is reset to its logged-out
        // look at once.
        if (BaseData.isLogin()) {
            mPresenter.getUserInfo();
            mPresenter.getAgentSomeOrdersCnt();
            mPresenter.getCardCount();
        } else {
            updateLoginStatus(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initView requests so the counts are current again after returning from any
        // screen this page opened.
        if (BaseData.isLogin()) {
            mPresenter.getUserInfo();
            mPresenter.getAgentSomeOrdersCnt();
            mPresenter.getCardCount();
        } else {
            updateLoginStatus(null);
        }
        // Runs even when logged out, so the unread badge is refreshed in both states.
        mPresenter.getOrderNotificationMsg();
    }

    /**
     * A non-null info fills the profile and VIP bar; null clears the counters and shows the login
     * prompt. The balance request is chained only from here, so the wallet amount never appears
     * before the user info.
     */
    private void updateLoginStatus(UserInfo info) {
        if (info != null) {//已登录状态
            tv_introduce.setText("邀请码：" + info.getInvitationCode());
            if (info.getUserName() != null) {
                tv_name.setText(info.getUserName());
            }
            tv_introduce.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            to_login.setVisibility(View.INVISIBLE);
            re_vip.setVisibility(View.VISIBLE);

            // Whole days left, rounded down, or -1 when expired or unparseable. The bar splits 60
            // weight units between the two lines, and the number shown is vipTime + 1 so that a
            // partly used day still counts.
            int vipTime = getVipTime(info.getVipTime());
            // Expired: the day digits and the name badge are removed, and weights 0 : 1 leave the
            // whole bar to the second line.
            if (vipTime == -1) {//过期
                layout_vip_day.setVisibility(View.GONE);
                tv_vip_tip_tail.setVisibility(View.GONE);
                tv_vip_tip.setText("oops~您的会员已过期");
                tv_name.setCompoundDrawables(null, null, null, null);
                ((LinearLayout.LayoutParams) view_vip_line1.getLayoutParams()).weight = 0.0f;
                ((LinearLayout.LayoutParams) view_vip_line2.getLayoutParams()).weight = 1.0f;
            } else if (vipTime >= 0 && vipTime < 10) {
                // Single-digit branch (vipTime 0 to 9): only the first digit view is used. For
                // example, vipTime 4 shows "5" and sets weights 5 : 55.
                Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.mipmap.vip_name_tail);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_name.setCompoundDrawables(null, null, drawable, null);
                layout_vip_day.setVisibility(View.VISIBLE);
                tv_vip_day1.setVisibility(View.VISIBLE);
                tv_vip_day2.setVisibility(View.GONE);
                tv_vip_tip_tail.setVisibility(View.VISIBLE);
                tv_vip_tip.setText("还剩");
                tv_vip_day1.setText((vipTime + 1) + "");
                ((LinearLayout.LayoutParams) view_vip_line1.getLayoutParams()).weight = (vipTime + 1);
                ((LinearLayout.LayoutParams) view_vip_line2.getLayoutParams()).weight = (60 - (vipTime + 1));
            } else if (vipTime > 9 && vipTime < 60) {
                // Two-digit branch (vipTime 10 to 59): the day count is split into tens and units.
                // For example, vipTime 23 gives 24, shown as "2" and "4", with weights 24 : 36.
                // vipTime 59 gives "6" "0" and weights 60 : 0.
                Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.mipmap.vip_name_tail);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_name.setCompoundDrawables(null, null, drawable, null);
                layout_vip_day.setVisibility(View.VISIBLE);
                tv_vip_day1.setVisibility(View.VISIBLE);
                tv_vip_day2.setVisibility(View.VISIBLE);
                tv_vip_tip_tail.setVisibility(View.VISIBLE);
                tv_vip_tip.setText("还剩");
                tv_vip_day1.setText((vipTime + 1) / 10 + "");
                tv_vip_day2.setText((vipTime + 1) % 10 + "");
                ((LinearLayout.LayoutParams) view_vip_line1.getLayoutParams()).weight = (vipTime + 1);
                ((LinearLayout.LayoutParams) view_vip_line2.getLayoutParams()).weight = (60 - (vipTime + 1));
            } else {
                // Sixty or more days left: the display is capped at "60", and weights 1 : 0 fill
                // the bar with the first line.
                Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.mipmap.vip_name_tail);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_name.setCompoundDrawables(null, null, drawable, null);
                layout_vip_day.setVisibility(View.VISIBLE);
                tv_vip_day1.setVisibility(View.VISIBLE);
                tv_vip_day2.setVisibility(View.VISIBLE);
                tv_vip_tip_tail.setVisibility(View.VISIBLE);
                tv_vip_tip.setText("还剩");
                tv_vip_day1.setText("6");
                tv_vip_day2.setText("0");
                ((LinearLayout.LayoutParams) view_vip_line1.getLayoutParams()).weight = 1.0f;
                ((LinearLayout.LayoutParams) view_vip_line2.getLayoutParams()).weight = 0.0f;
            }

            // With no avatar URL, the current image is kept rather than reset.
            if (info.getAvatar() != null) {
                Glide.with(getActivity()).load(info.getAvatar()).into(img_avatar);
            }

            mPresenter.getAccountBalance();//获取账户信息
        } else {
            // Logged-out state: the badge and amount texts are emptied, the VIP block is removed,
            // and the avatar falls back to the launcher icon.
            order_amount.setText("");
            reserve_amount.setText("");
            transfer_amount.setText("");
            wallet_amount.setText("");
            tv_card_num.setText("");
            transfer_amount.setText("");
            re_vip.setVisibility(View.GONE);
            tv_name.setVisibility(View.INVISIBLE);
            tv_introduce.setVisibility(View.INVISIBLE);
            to_login.setVisibility(View.VISIBLE);
            img_avatar.setImageResource(R.mipmap.ic_launcher);
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Inflated without a parent; attaching the view is left to the caller of getLayoutView.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @OnClick({R.id.to_my_order, R.id.to_my_reserve, R.id.to_my_transfer, R.id.to_wallet
            , 2131297494, 2131297502, R.id.re_to_setting, R.id.to_setting, R.id.to_address_setting
            ,R.id.to_collection,R.id.to_attention,R.id.rl_baoyou_card, R.id.rl_notifi
            ,R.id.tv_introduce,R.id.tv_vip_invite})
    public void onClickBt(View view) {
        // Cases guard login in one of two ways. Some call BaseData.isLogin() and start
        // SmsLoginActivity themselves; others call baseData.checkLogin(true) and skip the action
        // when it returns false.
        switch (view.getId()) {
            case R.id.re_to_setting:
                if (!baseData.checkLogin(true)) {
                    return;
                }
                // Opens MyMovingActivity for the current user, passing the cached user id.
                Intent intent = new Intent(baseData.mContext, MyMovingActivity.class);
                intent.putExtra("user_id", BaseData.getUserInfo().getId());
                startActivity(intent);
                break;
            case R.id.rl_baoyou_card://包邮卡
                if (baseData.checkLogin(true)){
                    Intent baoyouIntent = new Intent(baseData.mContext, InviteFriendWebViewActivity.class);
                    // The page address embeds the user id, the current session token and a
                    // platform segment, so it must be built after the login check.
                    baoyouIntent.putExtra("web_url", "https://www.app.example/share/invitation/" + BaseData.getUserInfo().getId()+ "/"
                            + BaseData.getUserData().getToken() + "/" + "ANDROID");
                    baoyouIntent.putExtra("web_title", "邀请好友");
                    startActivity(baoyouIntent);
                }
                break;
            case R.id.to_my_order:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                startActivity(new Intent(baseData.mContext, MyOrderActivity.class));
                break;
            case R.id.to_my_reserve:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                startActivity(new Intent(baseData.mContext, MyReserveActivity.class));
                break;
            case R.id.to_my_transfer:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                startActivity(new Intent(baseData.mContext, MyTransferActivity.class));
                break;
            case R.id.to_wallet:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }

                // Operator accounts stop here with a toast, and the wallet never opens for them.
                if (BaseData.getUserInfo().getUserType().equals("OPERATOR")) {//运营人员
                    baseData.showToast("运营人员无钱包权限！");
                    return;
                }

                startActivity(new Intent(baseData.mContext, MyWalletActivity.class));
                break;
            case R.id.to_my_card:
                if (baseData.checkLogin(true)) {
                    startActivity(new Intent(baseData.mContext, MyCardActivity.class));
                }
                break;
            case R.id.to_setting:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                // The user info sent to settings comes from the BaseData cache, but the row waits
                // until this fragment has received its own profile.
                if (info == null) return;

                Intent settingIntent = new Intent(baseData.mContext, SettingActivity.class);
                settingIntent.putExtra("user_info", GsonUtil.gson.toJson(BaseData.getUserInfo()));
                startActivity(settingIntent);
                break;
            case R.id.to_address_setting:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                startActivity(new Intent(baseData.mContext, MyAddressActivity.class));
                break;
            case R.id.to_collection:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                startActivity(new Intent(baseData.mContext, MyCollectionActivity.class));
                break;
            case R.id.to_attention:
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                startActivity(new Intent(baseData.mContext, MyAttentionActivity.class));
                break;
            case R.id.rl_notifi:
                if (baseData.checkLogin(true)){
                    startActivity(new Intent(baseData.mContext, MainMessageActivity.class));
                }
                break;
            case R.id.tv_introduce:
                // Copies the cached user's invitation code as plain text and confirms with a
                // toast.
                ClipboardManager clipboardManager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
                //创建剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clipData = ClipData.newPlainText("Label",BaseData.getUserInfo().getInvitationCode());
                //把数据集设置（复制）到剪贴板对象中
                clipboardManager.setPrimaryClip(clipData);
                baseData.showToast("邀请码已复制到剪切板");
                break;
            case R.id.tv_vip_invite:
                shareToVip();
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // The profile is kept locally, drawn, and then cached in BaseData, which the click
        // handlers and shareToVip read later.
        this.info = info;
        updateLoginStatus(info);
        BaseData.setUserInfo(info);
    }

    @Override
    public void showAccountBalance(AccountBalance balance) {
        // A null balance leaves the previous wallet text. Otherwise the total is formatted with
        // FormatUtil.getDecimalFormat(2).
        if (balance != null) {
            wallet_amount.setText(FormatUtil.getDecimalFormat(2).format(balance.getTotalAmount()) + "");
        }
    }

    @Override
    public void showTokenUnable() {
        // Called when the presenter reports that the session token can no longer be used; it sends
        // the user back to SMS login.
        startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
    }

    @Override
    public void showAgentSomeOrdersCnt(AgentSomeOrdersCntRes res) {
        // The order badge sums three pending counts. For example, 2 awaiting payment, 0 awaiting
        // notice and 1 awaiting receipt shows "3". A zero total shows an empty text rather than
        // "0".
        if (res.getOrderCnt().getPending_PAY() + res.getOrderCnt().getPending_NOTICE() + res.getOrderCnt().getPending_RECEIPT() > 0) {
            order_amount.setText((res.getOrderCnt().getPending_PAY() + res.getOrderCnt().getPending_NOTICE() + res.getOrderCnt().getPending_RECEIPT()) + "");
        } else {
            order_amount.setText("");
        }

        // The same empty-on-zero rule applies to the kept-item count and the transfer purchase
        // count.
        if (res.getKeepCnt().getKeeping() > 0) {
            reserve_amount.setText(res.getKeepCnt().getKeeping() + "");
        } else {
            reserve_amount.setText("");
        }

        if (res.getTransferOrderCnt().getBuy() > 0) {
            transfer_amount.setText(res.getTransferOrderCnt().getBuy() + "");
        } else {
            transfer_amount.setText("");
        }
    }

    @Override
    public void showCardCount(Integer cardCount) {
        // Unlike the other badges, the card count is shown even when it is 0.
        tv_card_num.setText(cardCount + "");
    }

    @Override
    public void initNofitMsgView(PushOverViewRes res) {
        // The notification overview is drawn by setUnreadNum, which also adds the JMessage unread
        // total.
        setUnreadNum(res);
    }

    //返回距离vip到期时间 返回-1已过期
    private int getVipTime(String vipTimeStr) {
        // The time string is parsed in the device's default time zone. A null or malformed string
        // throws, is caught and returns -1, so it looks the same as an expired membership.
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long mTime;
        try {
            mTime = myFmt.parse(vipTimeStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // "Now" is the device clock plus MyApplication.disSystime. Any remaining time is converted
        // to days by integer division; for example, 36 hours left gives 1. A time equal to or
        // before now gives -1.
        if (mTime > System.currentTimeMillis() + MyApplication.getInstance().disSystime) {
            return (int) ((mTime - (System.currentTimeMillis() + MyApplication.getInstance().disSystime)) / 1000 / 60 / 60 / 24);
        }
        return -1;
    }

    //分享到微信
    public void shareToVip() {
        // Shares a WeChat mini-program card to a chat session. The page path carries the user's
        // invitation code, and the title carries the user name.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        //携带参数
        miniProgramObj.path = "/packageA/pages/inviteRegister/inviteRegister?code=" + BaseData.getUserInfo().getInvitationCode();        //小程序页面路径;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "我是" + BaseData.getUserInfo().getUserName() + "，邀请你一起免费享用30天全场包邮";                    //小程序消息title
        Bitmap bmp = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.vip_invite); //小程序消息封面图片
        // The cover resource is scaled to 400x320 for the thumbnail. The full-size decode is then
        // recycled, because only the scaled copy is sent.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 400, 320, true);
        bmp.recycle();
        msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the corrected current time in milliseconds, written as a string.
        req.transaction = System.currentTimeMillis() + MyApplication.getInstance().disSystime + "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //分享到微信好友，场景需为WXSceneSession
        IWXAPI api = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
        api.sendReq(req);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so each created view
        // registers only once.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. A logout event hides the unread badge and clears the card
     * count; every other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> messageBean) {
        if (messageBean == null) return;
        if (messageBean.getCode() == Constants.EVENT_LOGOUT) {
            tv_unread_num.setVisibility(View.INVISIBLE);
            tv_card_num.setText("");
        }
    }

    private void setUnreadNum(PushOverViewRes res) {
        // Order notifications count only when the ORDER overview exists and has a last message.
        // The JMessage unread total is always added.
        OverView order = res.getData().get("ORDER");
        Integer unreadMsgCount = 0;
        if (order != null && order.getLast() != null) {
            unreadMsgCount = order.getUnread();
        }
        unreadMsgCount += JMessageClient.getAllUnReadMsgCount();

        if (unreadMsgCount > 0) {
            // Totals above 99 show "..."; for example, 120 unread shows "..." and 42 shows "42". A
            // total of zero hides the badge.
            if (unreadMsgCount > 99) {
                tv_unread_num.setText("...");
            } else {
                tv_unread_num.setText(unreadMsgCount + "");
            }
            tv_unread_num.setVisibility(View.VISIBLE);
        } else {
            tv_unread_num.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * JMessage calls this for each message event because of the registration in initView. It asks
     * for a new notification overview, which reaches the badge through initNofitMsgView.
     */
    public void onEvent(MessageEvent event) {
        mPresenter.getOrderNotificationMsg();
    }
}
