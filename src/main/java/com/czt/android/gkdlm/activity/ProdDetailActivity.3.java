package com.czt.android.gkdlm.activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ImagePagerAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import java.util.LinkedList;
import java.util.List;

/**
 * Product detail screen with several versions of one product. The bottom bar, the top price strip
 * and the timeline are all driven by prodDetail.getState(), the sale state and the selected
 * version.
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements ProdDetailView, PasswordInputDialog.PasswordInputDelegate ,CounTtimerListener{

    private ProdDetail prodDetail;

    // 支持多版本
    private List<ImagePagerAdapter> pagerAdapters = new LinkedList<>();
    /**
     * Index into both getVersionInfoVoList() and pagerAdapters, so pagerAdapters must hold one
     * adapter per version in the same order. It must stay below the list size, or every
     * get(prod_version) below throws.
     */
    private int prod_version = 0;
    /**
     * When true, the stock count sums all versions instead of reading only the selected one.
     */
    private boolean gridUnSelect; // 是否存在多于一个的版本规格没被选择

    /**
     * Checked only in the SUPPLEMENT state to decide whether the balance button stays usable. Null
     * or empty disables it for a logged-in user.
     */
    private List<SubOrder> subOrders;

    /**
     * While this popup is showing, dispatchTouchEvent drops every touch on the activity window.
     */
    private PopupWindow payWindow;


    /**
     * Restores the defaults that switchBottomStatus only overrides in some branches. Without it, a
     * highlighted timeline circle, a visible stock line or the brokerage row from the previous
     * state or version would stay on screen.
     */
    private void initViewStatus(){
        tv_bottom_amount.setVisibility(View.INVISIBLE);
        tv_sale_out.setVisibility(View.INVISIBLE);
        tv_shelf.setVisibility(View.GONE);
        tv_bottom_price.setText("");
        tv_bottom_tip.setText("");
        tv_bottom_btn.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
        layout_brokerage.setVisibility(View.GONE);
        view_time_circle1.setBackgroundResource(R.drawable.shape_voal);
        view_time_circle2.setBackgroundResource(R.drawable.shape_voal);
        view_time_circle3.setBackgroundResource(R.drawable.shape_voal);
        tv_time_yuding.setTextColor(Color.parseColor("#999999"));
        tv_time_interception.setTextColor(Color.parseColor("#999999"));
        tv_time_supplement.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 切换版本：图片、价格和底部状态
     */
    private void switchVersion() {
        // A ViewPager given a new adapter starts again on its first page, which is why the
        // indicator is reset to "1/" plus the image count.
        viewPager.setAdapter(pagerAdapters.get(prod_version));
        viewpager_indicator.setText("1/" + prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos().size());
        // A price of zero or less shows 待定 and hides the companion view, so a missing price never
        // shows as 0.
        if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() > 0) {
            tv_product_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice()));
            tv_product_price_.setVisibility(View.VISIBLE);
        }else {
            tv_product_price_.setVisibility(View.GONE);
            tv_product_price.setText("待定");
        }
        switchBottomStatus();
    }

    /**
     * 底部状态切换
     */

    private void switchBottomStatus() {

        // Re-enable first, because the sold-out, waiting and balance branches disable these
        // controls and nothing else turns them back on.
        tv_bottom_btn.setEnabled(true);
        tv_show_all_versionInfoVoList.setEnabled(true);
        // Only PENDING_RESERVATION (keep inventory) and RESERVE or EXIT_GOODS (regular inventory)
        // fill this. Every other state leaves it at 0. For example, with gridUnSelect and two
        // versions holding 3 and 5, the total is 8.
        int inventory = 0;
        if ("PENDING_RESERVATION".equals(prodDetail.getState())) { // 待预留 即预售
            if (gridUnSelect){
                for (int i=0 ; i< prodDetail.getVersionInfoVoList().size() ;i++){
                    inventory+=prodDetail.getVersionInfoVoList().get(i).getInventories().getKeepInventory();
                }
            }else {
                inventory = prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getKeepInventory();
            }

        }else if ("RESERVE".equals(prodDetail.getState()) || "EXIT_GOODS".equals(prodDetail.getState())){// 开启预约，退货商品也按开启预约计算库存
            if (gridUnSelect){
                for (int i=0 ; i< prodDetail.getVersionInfoVoList().size() ;i++){
                    inventory +=  prodDetail.getVersionInfoVoList().get(i).getInventories().getInventory();
                }
            }else {
                inventory =  prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory();
            }


        }

        // This check does not end the method. The state branches below still run and set texts
        // even though the buy bar is hidden.
        if (!"SALEING".equals(prodDetail.getSaleState())) { // 商品下架

            layout_bottom_buy.setVisibility(View.GONE);
            tv_shelf.setVisibility(View.VISIBLE);
            layout_no_discuss1.setVisibility(View.VISIBLE);
            layout_no_discuss.setVisibility(View.GONE);

        }
        // Reservable only when reserved, in stock and pending. A pending product that fails either
        // of the first two tests falls through to the last branch, which shows 等待开定 and disables
        // the button, so keep that branch last.
        if (prodDetail.isIsReserved() && inventory!=0 && "PENDING_RESERVATION".equals(prodDetail.getState())) {// 可预订

            tv_bottom_tip.setText("定金");
            if (prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format( prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()) );
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("预留");
            tv_bottom_btn.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
            // Brokerage is shown only when the info exists, the amount is above 0 and getIsOpen()
            // is "1".
            if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo()!= null) {
                if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount() > 0) {//赚佣战情显示
                    if ("1".equals(prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getIsOpen())) {//是否开启赚佣
                        layout_brokerage.setVisibility(View.VISIBLE);
                        tv_brokerage_share.setText("分享");
                        tv_brokerage.setText("赚佣¥" + prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount());
                    }
                }

            }
            tv_top_timer_tip.setText("距离开定");
            startCountTimer(prodDetail.getBookStartTime()); // 距离开定

            // The low-stock line appears only for 1 to 10 items. Zero and anything above 10 hide
            // it.
            if (inventory <= 10 && inventory > 0 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + inventory + "件");
            }else {
                tv_bottom_amount.setVisibility(View.INVISIBLE);
            }




        } else if ("RESERVE".equals(prodDetail.getState())) { // 定金

            tv_bottom_tip.setText("定金");
            view_time_circle1.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            tv_time_yuding.setTextColor(Color.parseColor("#F85590"));
            if (prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("预定");
            if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo()!= null) {
                if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount() > 0) {//赚佣战情显示
                    if ("1".equals(prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getIsOpen())) {//是否开启赚佣
                        layout_brokerage.setVisibility(View.VISIBLE);
                        tv_brokerage_share.setText("分享");
                        tv_brokerage.setText("赚佣¥" + prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount());
                    }
                }

            }
            tv_top_timer_tip.setText("距离截定");
            startCountTimer(prodDetail.getBookEndTime());
            // This reads the selected version's stock, but the aggregated-inventory block right
            // after decides the final visibility and text.
            if (prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory() <= 10 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory() + "件");
            }else {
                tv_bottom_amount.setVisibility(View.INVISIBLE);
            }

            if (inventory <= 10 && inventory > 0 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + inventory + "件");
                tv_sale_out.setVisibility(View.INVISIBLE);
            }else if (inventory == 0){
                tv_sale_out.setVisibility(View.VISIBLE);
                tv_bottom_btn.setEnabled(false);
                tv_show_all_versionInfoVoList.setEnabled(false);
                layout_top_timer.setVisibility(View.GONE);
            }else {
                tv_sale_out.setVisibility(View.INVISIBLE);
                tv_bottom_amount.setVisibility(View.INVISIBLE);
            }


        } else if ("INTERCEPTION".equals(prodDetail.getState())) { // 尾款

            tv_bottom_tip.setText("尾款");
            view_time_circle2.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            tv_time_interception.setTextColor(Color.parseColor("#F85590"));
            // The balance is the original price minus the deposit. For example, 300 minus 100
            // gives 200. A result of zero or less shows 待定.
            if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("截定");
            tv_top_timer_tip.setText("距离补款");
            startCountTimer(prodDetail.getPaymentStartTime());

            // Only the colour changes here, so the button keeps the enabled state set at the top.
            tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));

        } else if ("SUPPLEMENT".equals(prodDetail.getState())) {  // 补款

            tv_bottom_tip.setText("尾款");
            view_time_circle3.setBackgroundResource(R.drawable.shape_cyan_circle_solid);
            tv_time_supplement.setTextColor(Color.parseColor("#F85590"));
            if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() - prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("补款");
            //根据用户状态判断购买按钮的可用性，
            if (BaseData.isLogin()) {

                if (subOrders != null && subOrders.size() > 0) {
                    if ("SUPPLEMENT".equals(prodDetail.getState())) {
                        tv_bottom_btn.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
                    } else {
                        tv_bottom_btn.setEnabled(false);
                        tv_show_all_versionInfoVoList.setEnabled(false);
                        tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    }
                } else {

                    tv_bottom_btn.setEnabled(false);
                    tv_show_all_versionInfoVoList.setEnabled(false);
                    tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }

            }
            tv_top_timer_tip.setText("截止补款");
            startCountTimer(prodDetail.getPaymentEndTime());


        } else if ("COMPLETE_SUPPLEMENT".equals(prodDetail.getState())) { // 完成尾款
            // Balance complete is treated as sold out: no countdown and no buying.
            tv_sale_out.setVisibility(View.VISIBLE);
            layout_top_timer.setVisibility(View.GONE);
            tv_bottom_btn.setEnabled(false);
            tv_show_all_versionInfoVoList.setEnabled(false);

        } else if ("EXIT_GOODS".equals(prodDetail.getState())) { // 退货商品
            img_goods_icon.setVisibility(View.VISIBLE);
            tv_bottom_tip.setVisibility(View.GONE);
            layout_top_timer.setVisibility(View.GONE);
            layout_time.setVisibility(View.GONE);
            layout_tv_time.setVisibility(View.GONE);
            // Returned goods are sold at the full original price with no deposit step, so the
            // timer and timeline are hidden.
            if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("购买");
            if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo()!= null) {
                if (prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount() > 0) {//赚佣战情显示
                    if ("1".equals(prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getIsOpen())) {//是否开启赚佣
                        layout_brokerage.setVisibility(View.VISIBLE);
                        tv_brokerage_share.setText("分享");
                        tv_brokerage.setText("赚佣¥" + prodDetail.getVersionInfoVoList().get(prod_version).getBrokerageInfo().getBrokerageAmount());
                    }
                }

            }

            tv_buy_record2.setText("");

            if (prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory() <= 10 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + prodDetail.getVersionInfoVoList().get(prod_version).getInventories().getInventory() + "件");
            }else {
                tv_bottom_amount.setVisibility(View.INVISIBLE);
            }

            if (inventory <= 10 && inventory > 0 ){
                tv_bottom_amount.setVisibility(View.VISIBLE);
                tv_bottom_amount.setText("仅剩" + inventory + "件");
                tv_sale_out.setVisibility(View.INVISIBLE);
            }else if (inventory == 0){
                tv_sale_out.setVisibility(View.VISIBLE);
                tv_bottom_btn.setEnabled(false);
                tv_show_all_versionInfoVoList.setEnabled(false);
                layout_top_timer.setVisibility(View.GONE);
            }else {
                tv_bottom_amount.setVisibility(View.INVISIBLE);
                tv_sale_out.setVisibility(View.INVISIBLE);
            }



        } else if ("PENDING_RESERVATION".equals(prodDetail.getState())) { // 未预留或无库存，等待开定
            // Pending products that are not reserved or have no stock end here, with a disabled
            // waiting button.
            tv_bottom_tip.setText("定金");
            if (prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice() > 0) {
                tv_bottom_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()));
                tv_bottom_price_.setVisibility(View.VISIBLE);
            }else {
                tv_bottom_price.setText("待定");
                tv_bottom_price_.setVisibility(View.GONE);
            }
            tv_bottom_btn.setText("等待开定");
            tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
            tv_bottom_btn.setEnabled(false);
            tv_show_all_versionInfoVoList.setEnabled(false);
            tv_bottom_amount.setVisibility(View.INVISIBLE);
            tv_top_timer_tip.setText("距离开定");
            tv_sale_out.setVisibility(View.INVISIBLE);
            startCountTimer(prodDetail.getBookStartTime());
        }
        // This must run after the state branches because it copies their text. The literal must
        // match the 待定 placeholder set above, or a currency sign is prefixed to it.
        if ("待定".equals(tv_bottom_price.getText())) {
            tv_top_price_head.setText(tv_bottom_tip.getText() +"  ");

        }else{
            tv_top_price_head.setText(tv_bottom_tip.getText() +"  ¥");
        }
        tv_top_price.setText(tv_bottom_price.getText());


        // This runs last so that it overrides whatever the branches set. It applies only when more
        // than one version exists and none is selected.
        if (gridUnSelect && prodDetail.getVersionInfoVoList().size() > 1) { //多个版本规格且没有被选择的规格时，隐藏库存与赚佣
            tv_bottom_amount.setVisibility(View.INVISIBLE);
            layout_brokerage.setVisibility(View.GONE);
        }



    }




    /**
     * Returning false drops the touch, so the page cannot be scrolled or tapped while the payment
     * popup is open.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (payWindow != null && payWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);



    }
    @BindView(R.id.product_viewpager) ViewPager viewPager;
    @BindView(R.id.img_goods_icon) ImageView img_goods_icon;
    @BindView(R.id.tv_viewpager_indicator) TextView viewpager_indicator;
    //商品底部
    @BindView(R.id.layout_bottom_buy) LinearLayout layout_bottom_buy;
    @BindView(R.id.layout_no_discuss) RelativeLayout layout_no_discuss;
    @BindView(R.id.tv_sale_out) TextView tv_sale_out;
    @BindView(R.id.tv_shelf) TextView tv_shelf;
    @BindView(R.id.layout_no_discuss1) RelativeLayout layout_no_discuss1;
    @BindView(R.id.tv_bottom_btn) TextView tv_bottom_btn;
    @BindView(R.id.tv_bottom_tip) TextView tv_bottom_tip;
    @BindView(R.id.tv_bottom_amount) TextView tv_bottom_amount;
    @BindView(R.id.tv_bottom_price) TextView tv_bottom_price;
    @BindView(R.id.tv_bottom_price_) TextView tv_bottom_price_;
    @BindView(R.id.layout_brokerage) LinearLayout layout_brokerage;
    @BindView(R.id.tv_brokerage) TextView tv_brokerage;
    @BindView(R.id.tv_brokerage_share) TextView tv_brokerage_share;
    @BindView(R.id.tv_buy_record2) TextView tv_buy_record2;

    // 顶部倒计时与价格
    @BindView(R.id.layout_top_timer) LinearLayout layout_top_timer;
    @BindView(R.id.tv_top_timer_tip) TextView tv_top_timer_tip;
    @BindView(R.id.tv_top_price) TextView tv_top_price;
    @BindView(R.id.tv_top_price_head) TextView tv_top_price_head;

    // 预定/截定/补款时间轴
    @BindView(R.id.layout_time) LinearLayout layout_time;
    @BindView(R.id.layout_tv_time) TextView layout_tv_time;
    @BindView(R.id.view_time_circle1) View view_time_circle1;
    @BindView(R.id.view_time_circle2) View view_time_circle2;
    @BindView(R.id.view_time_circle3) View view_time_circle3;
    @BindView(R.id.tv_time_yuding) TextView tv_time_yuding;
    @BindView(R.id.tv_time_interception) TextView tv_time_interception;
    @BindView(R.id.tv_time_supplement) TextView tv_time_supplement;

    @BindView(R.id.tv_show_all_versionInfoVoList) TextView tv_show_all_versionInfoVoList;


    @BindView(R.id.tv_product_price) TextView tv_product_price;
    @BindView(R.id.tv_product_price_) TextView tv_product_price_;


}
