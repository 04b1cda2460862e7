package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.view.View;
import butterknife.OnClick;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.ProdRecommend;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Product detail screen. Every action except back, share and invite is ignored when isSeller is
 * true.
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements ProdDetailView, PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {

    private ProdDetialResponse prodDetialResponse;
    /**
     * Index into prodDetail.getVersionInfoVoList(). The default of 0 selects the first version for
     * the brokerage subsidy.
     */
    private int prod_version = 0;
    /**
     * Sent as the product id for favorites and for both discussion screens. Buy record and share
     * screens receive prodDetail.getGuid() instead.
     */
    private int prodid = 40;
    private ProdDetail prodDetail;
    private ProdRecommend prodRecommend;
    private List<SubOrder> subOrders;
    private boolean isFavorite = false;
    /**
     * Starts at 0, so the first favorite tap always passes the 500 ms check.
     */
    private long lastClick = 0;
    private boolean isSeller = false;

    @OnClick({R.id.img_back, R.id.img_collection, R.id.img_share, R.id.tv_goshop, R.id.layout_brokerage, R.id.layout_no_discuss, R.id.tv_show_detail, R.id.re_discuss, R.id.tv_show_all_versionInfoVoList,
            R.id.iv_kefu, R.id.tv_to_buy_record, R.id.tv_add_discuss, R.id.tv_bottom_btn, R.id.iv_2_web, R.id.to_workRoom, R.id.tv_buy_record2,
            R.id.img_back1, R.id.img_share1, R.id.to_work_list, R.id.iv_kefu1, R.id.tv_kefu1, R.id.layout_to_buy_record})
    public void onClickBt(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back1:
                finish();
                break;
            //收藏
            case R.id.img_collection:
                if (isSeller) {
                    return;
                }
                // A logged-out user is sent to SMS login and the action is dropped. It has to be
                // tapped again after login.
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                // Taps within 500 ms of the last accepted one are ignored. lastClick is set only
                // after the seller, login and null checks pass, so blocked taps do not restart the
                // window.
                if (System.currentTimeMillis() - lastClick <= 500) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                showLoading();
                // The current isFavorite value picks delete or add. The field itself is not
                // changed here.
                if (isFavorite) {
                    mPresenter.deleteFavorite(prodid);
                } else {
                    mPresenter.addFavorite(prodid);
                }
                break;
            case R.id.img_share:
            case R.id.img_share1:
                showNewSharePop();
                break;
            //邀请好友
            case R.id.iv_2_web:
                if (baseData.checkLogin(true)) {
                    Intent intent = new Intent(baseData.mContext, InviteFriendWebViewActivity.class);
                    // The invite page URL carries the user's id and token as path segments, ending
                    // with the ANDROID tag.
                    intent.putExtra("web_url", "https://www.sample-store.example/share/invitation/" + BaseData.getUserInfo().getId() + "/" + BaseData.getUserData().getToken() + "/ANDROID");
                    intent.putExtra("web_title", "邀请好友");
                    startActivity(intent);
                }
                break;
            //客服
            case R.id.iv_kefu:
            case R.id.iv_kefu1:
            case R.id.tv_kefu1:
                if (isSeller) {
                    return;
                }
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                showLoading();
                mPresenter.getOnlineUserList(prodRecommend.getShop().getId());
                break;
            case R.id.layout_brokerage:
                if (isSeller) {
                    return;
                }
                Intent intent = new Intent(baseData.mContext, ShareActivity.class);
                // The share path is built by plain concatenation in this fixed key order. cover is
                // the first attachment. subsidyAmount comes from the version at prod_version; with
                // prod_version 1 it is the second entry's brokerage subsidy.
                intent.putExtra("path", BaseData.MINI_PROGRAM_PATH
                        + prodDetail.getGuid()
                        + "&from=" + BaseData.getUserData().getUserId()
                        + "&cover=" + prodDetail.getAttachments().get(0).getUrl()
                        + "&subsidyAmount=" + prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getSubsidyAmount()
                        + "&title=" + prodDetail.getTitle()
                        + "&isDirect=" + prodDetail.getShop().isDirect()
                        + "&shopName=" + prodDetail.getShop().getName()
                        + "&personAvatar=" + BaseData.getUserInfo().getAvatar()
                        + "&personName=" + BaseData.getUserInfo().getUserName()
                        + "&originalPrice=" + prodDetail.getReferencePrice());
                intent.putExtra("title", prodDetail.getTitle());
                intent.putExtra("price", prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getSubsidyAmount());
                intent.putExtra("isDirect", prodDetail.getShop().isDirect());
                intent.putExtra("guid", prodDetail.getGuid());
                // The url extra is left out when there are no attachments.
                if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
                    intent.putExtra("url", prodDetail.getAttachments().get(0).getUrl());
                }
                startActivity(intent);
                break;
            case R.id.layout_no_discuss:
            case R.id.tv_add_discuss:
                if (isSeller) {
                    return;
                }
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                // New comments are allowed only while the sale state is "SALEING". Otherwise the
                // tap does nothing.
                if (!"SALEING".equals(prodDetail.getSaleState())) {
                    return;
                }
                intent = new Intent(baseData.mContext, SendDiscussActivity.class);
                intent.putExtra("guid", prodid);
                intent.putExtra("businessType", "AGENT_PROD");
                intent.putExtra("isDetail", true);
                startActivity(intent);
                break;
            //购买记录
            case R.id.layout_to_buy_record:
            case R.id.tv_to_buy_record:
                if (isSeller) {
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                intent = new Intent(baseData.mContext, BuyRecordActivity.class);
                intent.putExtra("guid", prodDetail.getGuid());
                intent.putExtra("title", prodDetail.getTitle());
                intent.putExtra("img", prodDetail.getAttachments().get(0).getUrl());
                intent.putExtra("work_img", prodDetail.getWorkRoom().getSymbol());
                intent.putExtra("work_name", prodDetail.getWorkRoom().getName());
                // type 1 is passed for both buy record entries. The tv_buy_record2 entry also adds
                // isTransfer.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.re_discuss:
                if (isSeller) {
                    return;
                }
                if (prodDetail == null || !"SALEING".equals(prodDetail.getSaleState())) {
                    return;
                }
                intent = new Intent(baseData.mContext, ProdDiscussActivity.class);
                intent.putExtra("guid", prodid);
                // This extra is always true on this path, because the check above returns for any
                // other state.
                intent.putExtra("SALEING", "SALEING".equals(prodDetail.getSaleState()));
                startActivity(intent);
                break;
            case R.id.to_workRoom:
                if (isSeller) {
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                // With no work room the tap does nothing.
                if (prodDetail.getWorkRoom() != null) {
                    intent = new Intent();
                    intent.putExtra("work_room_id", prodDetail.getWorkRoom().getId());
                    intent.setClass(baseData.mContext, HomeStudioActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.to_work_list:
                if (isSeller) {
                    return;
                }
                ArrayList<Integer> list = new ArrayList<>();
                // IP ids come from prodDetialResponse, not prodDetail. An empty ipInfo list opens
                // the works list with an empty id list.
                for (IPInfo ipInfo : prodDetialResponse.getProdVo().getIpInfo()) {
                    list.add(ipInfo.getId());
                }
                intent = new Intent(baseData.mContext, WorksListActivity.class);
                intent.putIntegerArrayListExtra("ip_id_tag_list", list);
                startActivity(intent);
                break;
            case R.id.tv_bottom_btn:
            case R.id.tv_show_all_versionInfoVoList:
                if (isSeller) {
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                if (!BaseData.isLogin()) {
                    startActivity(new Intent(baseData.mContext, SmsLoginActivity.class));
                    return;
                }
                // Dispatch on product state. RESERVE always opens the reserve window.
                // PENDING_RESERVATION opens it only if the user has reserved. SUPPLEMENT needs
                // sub-orders. EXIT_GOODS opens the goods window. Any other state does nothing.
                if ("RESERVE".equals(prodDetail.getState()) || (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState()))) {
                    showReserveWindow();
                } else if ("SUPPLEMENT".equals(prodDetail.getState())) {
                    // With no sub-orders there is nothing to supplement, so the tap is ignored.
                    if (subOrders == null || subOrders.size() == 0) {
                        return;
                    }
                    // The supplement flow begins by requesting the address list.
                    mPresenter.getAddressList();
                } else if ("EXIT_GOODS".equals(prodDetail.getState())) {
                    showGoodsWindow();
                }
                break;
            case R.id.tv_buy_record2:
                if (isSeller) {
                    return;
                }
                if(prodDetail==null){
                    return;
                }
                intent = new Intent(baseData.mContext, BuyRecordActivity.class);
                intent.putExtra("guid", prodDetail.getGuid());
                intent.putExtra("title", prodDetail.getTitle());
                intent.putExtra("img", prodDetail.getAttachments().get(0).getUrl());
                intent.putExtra("work_img", prodDetail.getWorkRoom().getSymbol());
                intent.putExtra("work_name", prodDetail.getWorkRoom().getName());
                intent.putExtra("type", 1);
                // This is the only difference from the tv_to_buy_record entry.
                intent.putExtra("isTransfer",true);
                startActivity(intent);
                break;
            case R.id.tv_goshop:
                if (isSeller) {
                    return;
                }
                // Both the shop id and the shop name are needed for the shop screen.
                if (prodRecommend == null || prodRecommend.getShop() == null) {
                    return;
                }
                intent = new Intent(baseData.mContext, ShopMainActivity.class);
                intent.putExtra("shop_id_tag", prodRecommend.getShop().getId());
                intent.putExtra("shop_name_tag", prodRecommend.getShop().getName());
                startActivity(intent);
                break;
            case R.id.tv_show_detail:
                if (isSeller) {
                    return;
                }
                if (prodDetail == null) {
                    return;
                }
                showDetailDialog();
                break;

        }
    }

}
