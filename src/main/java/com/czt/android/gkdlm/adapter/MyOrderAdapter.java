/*
 * Binds one order to each list row. It fills in the title, amount, quantity, version and shop
 * name, then chooses the status text, button styles and visible bottom buttons from the order's
 * web status string. Rows are recycled, so convert first hides the bottom bar, and each status
 * branch turns on only what it needs. For orders with status TO_PAY, setTime turns the pay
 * deadline into a countdown label. During the five seconds after the deadline, it also posts a
 * timer-out event carrying the row position.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.Order;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends BaseAdapter<Order> {
    /**
     * Every row shares this listener. It stays null until setOnTouchListener is called, and rows
     * bound earlier keep the old value until they are bound again.
     */
    private View.OnTouchListener onTouchListener;
    /**
     * Deadline strings must match this pattern. Parsing uses the device's default time zone, and
     * this one instance is reused for every row.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MyOrderAdapter(@Nullable List<Order> data) {
        super(R.layout.adapter_my_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        super.convert(helper, item);
        ImageView vipTag=helper.getView(R.id.img_vip_tag);
        ImageView extendMore=helper.getView(R.id.iv_extend_more);

        SpannableStringBuilder ss = new SpannableStringBuilder("合计：\u00A5");
        SpannableStringBuilder price = new SpannableStringBuilder(FormatUtil.getDecimalFormat(2).format(item.getFullAmount()));
        price.setSpan(new AbsoluteSizeSpan(13, true), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.append(price);

        // The quantity is concatenated with an empty string because passing a bare int to the
        // holder's setText would be taken as a string resource id.
        helper.setText(R.id.tv_product_title, item.getTitle())
                .setText(R.id.tv_product_price, FormatUtil.getDecimalFormat(2).format(item.getFullAmount()))
                .setText(R.id.tv_product_amount, item.getQuantity() +"")
                .setText(R.id.tv_ver_name, item.getProdVerName())
                .setText(R.id.tv_shopName, item.getShopName());

        // The freight note shows only for a positive total freight; zero or a negative value hides
        // it.
        if (item.getTotalFreight() > 0) {
            // In this holder, setGone(id, true) makes the view visible and false makes it gone, so
            // true here shows the freight note.
            helper.setGone(R.id.tv_order_feight, true);
            helper.setText(R.id.tv_order_feight, "(含运费¥" + FormatUtil.getDecimalFormat(2).format(item.getTotalFreight()) + ")");
        } else {
            helper.setGone(R.id.tv_order_feight, false);
        }

        // The tag image shows only when express pay is exactly FREE. A null value simply hides it,
        // because the constant sits on the left of equals.
        if("FREE".equals(item.getExpressPay())) {
            helper.getView(R.id.img_vip_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_vip_tag).setVisibility(View.GONE);
        }

        // The bar is hidden first because a recycled row may still show it from its previous
        // order. Only the branches that set it visible bring it back, so DONE, PENGDING_SHIP and
        // the cancelled statuses leave it hidden.
        helper.getView(R.id.layout_bottom).setVisibility(View.GONE);
        // Each branch compares the web status by exact string. A status that matches no branch
        // keeps whatever status text and button state the recycled row already had, apart from the
        // bottom bar.
        if ("DONE".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("已完成");
            helper.getView(R.id.tv_pay).setBackgroundResource(R.drawable.shape_color_ff277dfa_radius_4);
            ((TextView) helper.getView(R.id.tv_pay)).setTextColor(Color.parseColor("#FFFFFF"));
            helper.getView(R.id.tv_bottom_left).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);


        } else if ("PENGDING_COMMENT".equals(item.getWebStatus()) || "PENGDING_COMMENT".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("待评价");
            helper.getView(R.id.tv_pay).setBackgroundResource(R.drawable.shape_order_list_2ji_btn_bg);
            ((TextView) helper.getView(R.id.tv_pay)).setText("晒单评价");
            ((TextView) helper.getView(R.id.tv_pay)).setTextColor(Color.parseColor("#FF277DFA"));
            helper.getView(R.id.tv_bottom_left).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);

        } else if ("SHIIPED".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("待收货");
            ((TextView) helper.getView(R.id.tv_bottom_left)).setText("查看物流");
            ((TextView) helper.getView(R.id.tv_bottom_left)).setTextColor(Color.parseColor("#FF277DFA"));
            // Shipped orders show both buttons: the left one in the outlined style and the pay
            // button in the filled style.
            helper.getView(R.id.tv_bottom_left).setBackgroundResource(R.drawable.shape_order_list_2ji_btn_bg);
            helper.getView(R.id.tv_bottom_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_pay).setBackgroundResource(R.drawable.shape_color_ff277dfa_radius_4);
            ((TextView) helper.getView(R.id.tv_pay)).setText("确认收货");
            ((TextView) helper.getView(R.id.tv_pay)).setTextColor(Color.parseColor("#FFFFFF"));
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);

        } else if ("PENGDING_SHIP".equals(item.getWebStatus()) || "PENDING_RECEIPT".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("待发货");

        } else if ("PENGDING_PAY_SPOT".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("待付款");
            helper.getView(R.id.tv_pay).setBackgroundResource(R.drawable.shape_color_ff277dfa_radius_4);
            ((TextView) helper.getView(R.id.tv_pay)).setText("立即支付");
            ((TextView) helper.getView(R.id.tv_pay)).setTextColor(Color.WHITE);
            helper.getView(R.id.tv_bottom_left).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);

        } else if ("PENGDING_PAY_TO_TAIL".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("待补款");
            helper.getView(R.id.tv_pay).setBackgroundResource(R.drawable.shape_color_ff277dfa_radius_4);
            ((TextView) helper.getView(R.id.tv_pay)).setText("支付尾款");
            ((TextView) helper.getView(R.id.tv_pay)).setTextColor(Color.WHITE);
            helper.getView(R.id.tv_bottom_left).setBackgroundResource(R.drawable.shape_order_list_2ji_btn_bg);
            ((TextView) helper.getView(R.id.tv_bottom_left)).setTextColor(Color.parseColor("#FF277DFA"));

            // The left button offers a transfer when the flag is NOT_TRANSFER, USER_CANCELED or
            // SYS_CANCELED. Any other value, including null, shows the in-transfer label.
            if ("NOT_TRANSFER".equals(item.getTransferFlg())
                    ||"USER_CANCELED".equals(item.getTransferFlg())
                    ||"SYS_CANCELED".equals(item.getTransferFlg())){
                ((TextView) helper.getView(R.id.tv_bottom_left)).setText("转让订单");
                ((TextView) helper.getView(R.id.tv_bottom_left)).setEnabled(true);
                helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
            }else {
                ((TextView) helper.getView(R.id.tv_bottom_left)).setText("转让中");
                ((TextView) helper.getView(R.id.tv_bottom_left)).setEnabled(true);
                helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.tv_bottom_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);

        }else if ("PENGDING_PAY_TO_NOTICE".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("等待补款通知");
            helper.getView(R.id.tv_bottom_left).setBackgroundResource(R.drawable.shape_order_list_2ji_btn_bg);
            ((TextView) helper.getView(R.id.tv_bottom_left)).setTextColor(Color.parseColor("#FF277DFA"));

            // This branch also treats TRANSFERRED as transferable. The pay button is made gone
            // below, so only the left button appears.
            if ("NOT_TRANSFER".equals(item.getTransferFlg())
                    ||"USER_CANCELED".equals(item.getTransferFlg())
                    ||"SYS_CANCELED".equals(item.getTransferFlg())
                    ||"TRANSFERRED".equals(item.getTransferFlg())){
                ((TextView) helper.getView(R.id.tv_bottom_left)).setText("转让订单");
                ((TextView) helper.getView(R.id.tv_bottom_left)).setEnabled(true);
                helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
            }else {
                ((TextView) helper.getView(R.id.tv_bottom_left)).setText("转让中");
                ((TextView) helper.getView(R.id.tv_bottom_left)).setEnabled(true);
                helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.tv_bottom_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);

        } else if ("PENGDING_PAY_TO_DEPOSIT".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("待支付定金");
            helper.getView(R.id.tv_pay).setBackgroundResource(R.drawable.shape_color_ff277dfa_radius_4);
            ((TextView) helper.getView(R.id.tv_pay)).setText("支付定金");
            ((TextView) helper.getView(R.id.tv_pay)).setTextColor(Color.WHITE);
            helper.getView(R.id.tv_bottom_left).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
        } else if ("REFUNDING".equals(item.getWebStatus())||"REFUND_DONE".equals(item.getWebStatus())||"ABANDONED".equals(item.getWebStatus())){
             ((TextView) helper.getView(R.id.tv_status)).setText("已取消");
        }

        // The refund tag shows for any positive refund. Zero uses INVISIBLE, so the tag keeps its
        // space instead of collapsing.
        if (item.getRefund()>0.00){
            helper.getView(R.id.tv_refund).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_refund).setVisibility(View.INVISIBLE);
        }

        // Glide loads the product image using the request options in the application instance's
        // options2 field.
        Glide.with(mContext).load(item.getProdUrl()).apply(MyApplication.getInstance().options2).into((ImageView) helper.getView(R.id.img_product));

        // The countdown depends on the order's status field, not the web status used above. All
        // other orders hide the time view.
        if("TO_PAY".equals(item.getStatus())) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            // The row position is passed along so the timer-out event can identify which row
            // expired.
            setTime(item.getPayDeadLine(),(TextView) helper.getView(R.id.tv_time),helper.getPosition());
        } else {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }

        // Registering these ids routes their clicks to the adapter's item-child click listener,
        // separate from the row click.
        helper.addOnClickListener(R.id.tv_pay).addOnClickListener(R.id.tv_bottom_left);
        // Without a shop id the shop name is not tappable and the more icon is hidden. The
        // listener is cleared and clickable is turned off because a recycled holder may still be
        // wired from an earlier order that had an id.
        if (item.getShopGuid()==null){
            extendMore.setVisibility(View.GONE);
            helper.getView(R.id.tv_shopName).setOnClickListener(null);
            helper.getView(R.id.tv_shopName).setClickable(false);
        }else {
            extendMore.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_shopName);
        }

        // The same touch listener, which may be null, is attached to both buttons, the shop name
        // and the row root.
        helper.setOnTouchListener(R.id.tv_pay, onTouchListener);
        helper.setOnTouchListener(R.id.tv_bottom_left, onTouchListener);
        helper.setOnTouchListener(R.id.tv_shopName, onTouchListener);
        helper.setOnTouchListener(R.id.root, onTouchListener);

    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        onTouchListener = listener;
    }


    /**
     * Compares the parsed deadline with the device clock plus the application's disSystime offset.
     * From one day left it shows days and hours; from one hour left, hours and minutes; below
     * that, minutes and seconds. A null or unparsable string, or a deadline already passed, shows
     * zero. A deadline exactly equal to the adjusted now falls to the last branch and posts
     * nothing.
     */
    public void setTime(String endTime,TextView tv_time,int position) {
        long endTimeLong=0;

        try {
            // A null endTime also throws from parse and lands in the catch, which shows zero.
            endTimeLong = sdf.parse(endTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            tv_time.setText("剩余：0分0秒");
            return;
        }

        if(endTimeLong > (System.currentTimeMillis() + MyApplication.getInstance().disSystime)) {
            long lastTime = endTimeLong - (System.currentTimeMillis() + MyApplication.getInstance().disSystime);

            if (lastTime >= (1000 * 60 * 60 * 24)) {
                // Worked example: 90,061,000 ms left gives s = 90,061, m = 1,501 and h = 25, shown
                // as 1 day and 1 hour. Leftover minutes and seconds are dropped.
                long s = lastTime / 1000;
                long m = s / 60;
                long h = m / 60;

                long day = h / 24;
                long hour = h % 24;

                tv_time.setText("剩余:" + day + "天" + hour + "小时");
            } else if (lastTime >= (1000 * 60 * 60)) {
                // Worked example: 5,430,000 ms left gives s = 5,430, m = 90 and h = 1, so min = 90
                // % 60 = 30.
                long s = lastTime / 1000;
                long m = s / 60;
                long h = m / 60;
                long min = m % 60;
                tv_time.setText("剩余:" + h + "小时" + min + "分");
            } else {
                // Below one hour, all minutes are shown: 125,000 ms gives s = 125, so 2 minutes
                // and 5 seconds.
                long s = lastTime / 1000;
                long m = s / 60;
                long min = m;
                long sec = s % 60;
                tv_time.setText("剩余:" + min + "分" + sec + "秒");
            }
        } else if(endTimeLong < (System.currentTimeMillis() + MyApplication.getInstance().disSystime)
                && ((System.currentTimeMillis() + MyApplication.getInstance().disSystime) - endTimeLong) < 5000) {
            // Just expired: notify so the list can refresh this order
            tv_time.setText("剩余：0分0秒");
            // Every redraw inside this 5,000 ms window posts its own event, so a receiver may see
            // more than one per order.
            EventBus.getDefault().post(new EventMessageBean(null, Constants.EVENT_PAY_TIMER_OUT, position));
        } else {
            // From five seconds past the deadline onward, zero is shown and no event is sent.
            tv_time.setText("剩余：0分0秒");
            return;
        }
    }

}
