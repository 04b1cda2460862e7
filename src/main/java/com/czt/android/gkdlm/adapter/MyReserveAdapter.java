/*
 * Binds one reservation to each list row: title, price total, item count and shop name, then a
 * status label and pay button text chosen from the web status string. Each bind first resets the
 * refund tag, bottom bar and pay button, because rows are recycled. setTime drives the countdown
 * for TO_PAY items, ending one hour after the creation time. setTimeDeadLine drives it for
 * KEEP_SUCC_TO_PAY items, ending at the sub-order pay deadline. Both post a timer-out event with
 * the row position during the five seconds after expiry.
 */
package com.czt.android.gkdlm.adapter;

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
import com.czt.android.gkdlm.bean.UserKeeps;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyReserveAdapter extends BaseAdapter<UserKeeps> {
    private View.OnTouchListener onTouchListener;
    /**
     * Every row parses its times with this single pattern instance.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public MyReserveAdapter(@Nullable List<UserKeeps> data) {
        super(R.layout.adapter_my_reserve, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserKeeps item) {
        super.convert(helper, item);

        SpannableStringBuilder ss = new SpannableStringBuilder("合计：\u00A5");
        // A zero unit price shows placeholder text instead of a number; otherwise the total is
        // unit price times quantity, e.g. 12.5 × 2 is formatted from 25. The span sets the price
        // part to 13 dip, while the label prefix keeps the view's own size.
        SpannableStringBuilder price = new SpannableStringBuilder(item.getProdPrice()==0?"待定" :FormatUtil.getDecimalFormat(2).format(item.getProdPrice() * item.getQuantity()));
        price.setSpan(new AbsoluteSizeSpan(13, true), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.append(price);

        helper.setText(R.id.tv_product_title, item.getTitle())
                .setText(R.id.tv_product_price, ss)
                .setText(R.id.tv_product_amount,"共"+ item.getQuantity()+"件商品")
                .setText(R.id.tv_shopName, item.getShopName());
        // These are the defaults for a recycled row: refund tag hidden, bottom bar gone, pay
        // button visible. The branches below switch on only what their status needs.
        helper.getView(R.id.tv_refund).setVisibility(View.INVISIBLE);

        helper.getView(R.id.layout_bottom).setVisibility(View.GONE);
        helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);

        // Only KEEPING and KEEP_SUCC_TO_PAY leave the bottom bar visible, each with its own pay
        // button text. The other matched statuses only set the status label.
        if("KEEPING".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("待付预留保证金");
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_pay, "支付预留金");
        } else if ("KEEP_SUCC_PENGDING_ORDER".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("预留成功，等待开定");
        }else if ("KEEP_SUCC_TO_PAY".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("预留成功，待付定金");
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_pay, "支付定金");
        }else if ("KEEP_SUCC_HAD_PAY".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("预留成功，完成预定");
        }else if ("KEEP_SUCC_PENGDING_RECEIPT".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("预留成功，完成预定");
        }else if ("KEEP_SUCC_HAD_RECEIPT".equals(item.getWebStatus())) {
            ((TextView) helper.getView(R.id.tv_status)).setText("预留成功，完成预定");
        }else if ("KEEP_FAIL".equals(item.getWebStatus()) && item.getRefund() > 0) {
            ((TextView) helper.getView(R.id.tv_status)).setText("预留失败");
            if (item.getRefund() > 0) {
                helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
                // A failed reservation with a positive refund is the only case that shows the
                // refund tag.
                helper.getView(R.id.tv_refund).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_pay).setVisibility(View.INVISIBLE);
                helper.getView(R.id.layout_bottom).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_refund).setVisibility(View.INVISIBLE);
            }
        } else if ("KEEP_FAIL".equals(item.getWebStatus()) && item.getRefund() == 0) {
            ((TextView) helper.getView(R.id.tv_status)).setText("预留失败");
            helper.getView(R.id.layout_bottom).setVisibility(View.GONE);
        }

        // Glide loads the image using the application instance's options field, not options2.
        Glide.with(mContext).load(item.getProdUrl()).apply(MyApplication.getInstance().options).into((ImageView) helper.getView(R.id.img_product));
        // When both hold, the TO_PAY status wins over the KEEP_SUCC_TO_PAY web status, so the
        // creation-time countdown is the one shown.
        if ("TO_PAY".equals(item.getStatus())) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            setTime(item.getCreateAt(), (TextView) helper.getView(R.id.tv_time),helper.getPosition());
        }else  if ("KEEP_SUCC_TO_PAY".equals(item.getWebStatus())) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            setTimeDeadLine(item.getRefSubOrderPayDeadLine(), (TextView) helper.getView(R.id.tv_time),helper.getPosition());
        } else {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }

        // These clicks go to the adapter's item-child click listener; the same touch listener,
        // possibly null, is attached below.
        helper.addOnClickListener(R.id.tv_pay).addOnClickListener(R.id.tv_shopName);

        helper.setOnTouchListener(R.id.tv_pay, onTouchListener);
        helper.setOnTouchListener(R.id.tv_shopName, onTouchListener);
        helper.setOnTouchListener(R.id.root, onTouchListener);

    }

    /**
     * The listener must be set before rows are bound; rows bound earlier keep the old one until
     * they are rebound.
     */
    public void setOnTouchListener(View.OnTouchListener listener) {
        onTouchListener = listener;
    }

    //预留
    public void setTime(String endTime,TextView tv_time,int position) {
        // A null or unparsable creation time shows zero and posts no event.
        long endTimeLong=0;

        try {
            endTimeLong = sdf.parse(endTime).getTime();
        } catch (Exception e) {
            tv_time.setText("剩余：0分0秒");
            e.printStackTrace();
            return;
        }

        // Countdown runs for one hour after the given time
        if(endTimeLong > (System.currentTimeMillis() + MyApplication.getInstance().disSystime - (1000 * 60 * 60))) {
            // Worked example: created at 10:00:00 with an adjusted now of 10:20:30 gives
            // (3,600,000 − 1,230,000) / 1000 = 2,370 s, shown as 39 minutes and 30 seconds.
            long diff = (endTimeLong + (1000 * 60 * 60) - (System.currentTimeMillis() + MyApplication.getInstance().disSystime)) / 1000;
            tv_time.setText("剩余：" + diff / 60 + "分" + diff % 60 + "秒");
        } else if(endTimeLong < (System.currentTimeMillis() + MyApplication.getInstance().disSystime - (1000 * 60 * 60))
                && (System.currentTimeMillis() + MyApplication.getInstance().disSystime - (1000 * 60 * 60) -endTimeLong) < 5000) {
            // This is reached only between one hour and one hour plus five seconds after the
            // creation time, and every redraw in that window posts again.
            tv_time.setText("剩余：0分0秒");
            EventBus.getDefault().post(new EventMessageBean(null, Constants.EVENT_PAY_TIMER_OUT, position));
        } else {
            tv_time.setText("剩余：0分0秒");
            return;
        }
    }

    //预留
    public void setTimeDeadLine(String endTime,TextView tv_time,int position) {
        // Same flow as setTime, but the count runs straight to endTime with no added hour.
        long endTimeLong=0;

        try {
            endTimeLong = sdf.parse(endTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            tv_time.setText("剩余：0分0秒");
            return;
        }

        if(endTimeLong > (System.currentTimeMillis() + MyApplication.getInstance().disSystime)) {
            long diff = (endTimeLong
                    - (System.currentTimeMillis() + MyApplication.getInstance().disSystime)) / 1000;
            // Minutes are not split into hours, so 7,500 s left reads as 125 minutes and 0
            // seconds.
            tv_time.setText("剩余：" + diff / 60 + "分" + diff % 60 + "秒");
        } else if(endTimeLong < (System.currentTimeMillis() + MyApplication.getInstance().disSystime)
                && (System.currentTimeMillis() + MyApplication.getInstance().disSystime -endTimeLong) < 5000) {
            tv_time.setText("剩余：0分0秒");
            // The event fires only during the first 5,000 ms after the deadline. A deadline
            // exactly equal to the adjusted now shows zero with no event.
            EventBus.getDefault().post(new EventMessageBean(null, Constants.EVENT_PAY_TIMER_OUT, position));
        } else {
            tv_time.setText("剩余：0分0秒");
            return;
        }
    }

}
