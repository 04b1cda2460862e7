/*
 * Binds each Coupon to a list row. Its status picks the row tint and a stamp overlay, and its type
 * picks the title, the usage limit, the validity line and a tip icon. The description starts
 * collapsed to one line, with an arrow that expands it. Whether the description overflows is
 * measured once after layout and stored on the Coupon with setHasEllipsis. The expanded state is
 * stored with setShowMore, so both values outlive view recycling. Separately, onBindViewHolder
 * shows the selection mark only on the row whose position equals currentIndex, which callers set
 * through setCurrentIndex.
 */
package com.czt.android.gkdlm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.FormatUtil;

import java.util.List;

public class ChoseCardListItemAdapter extends BaseAdapter<Coupon> {

    /**
     * Adapter position of the selected row; -1 matches no position, so no row shows the mark until
     * a caller sets one.
     */
    private int currentIndex = -1;
    /**
     * Line count of the collapsed description; a measured line count above this marks the text as
     * overflowing.
     */
    private static final int LINES = 1;

    public ChoseCardListItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ChoseCardListItemAdapter(int layoutResId, @Nullable List<Coupon> data) {
        super(layoutResId, data);
    }

    public ChoseCardListItemAdapter(@Nullable List<Coupon> data) {
        super(R.layout.adapter_chose_card_list_item, data);
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        super.convert(helper, item);
        RelativeLayout rl = helper.getView(R.id.rl);
        ImageView iv_tip = helper.getView(R.id.iv_tip);
        ImageView iv_yiguoqi = helper.getView(R.id.iv_yiguoqi);

        //展示更多的
        ImageView iv_more_shuoming = helper.getView(R.id.iv_more_shuoming);
        TextView tv_shuoming = helper.getView(R.id.tv_shuoming);
        // Resets the arrow to the collapsed icon, since the holder may come from an expanded row;
        // setTextViewLines below then sets the icon this item needs.
        iv_more_shuoming.setImageResource(R.mipmap.ic_sanjiao_xia_gray);
        // Active coupons get a tint chosen by type and hide the stamp; expired, invalid and used
        // coupons get a grey row and a stamp image chosen by status.
        if (item.getStatus().equals("TO_BE_ACTIVATED") || item.getStatus().equals("NOT_USED")) {//未激活,未使用
            if (item.getType().equals("VOUCHER")) {//代金券
                rl.setBackgroundColor(Color.parseColor("#33F5A623"));
            } else {
                rl.setBackgroundColor(Color.parseColor("#33277DFA"));

            }
            iv_yiguoqi.setVisibility(View.GONE);
        } else if (item.getStatus().equals("EXPIRED") || item.getStatus().equals("INVALID")) {//过期,失效
            rl.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            iv_yiguoqi.setVisibility(View.VISIBLE);
            iv_yiguoqi.setImageResource(R.mipmap.ic_card_yiguoqi);

        } else if (item.getStatus().equals("USED")) {
            rl.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            iv_yiguoqi.setVisibility(View.VISIBLE);
            iv_yiguoqi.setImageResource(R.mipmap.ic_card_yishiyong);

        }
        // Both freight types show the same title and tip icon; FREIGHT_ASSIST shows fixed limit
        // and validity text instead of a date range.
        if (item.getType().equals("FREIGHT")) {//运费券
            helper.setText(R.id.tv_name, "包邮券");
            // Only expired or invalid coupons get the grey title colour; a used coupon keeps the
            // active colour.
            if (item.getStatus().equals("EXPIRED") || item.getStatus().equals("INVALID")) {
                //设置字体颜色
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF9FA1A8"));
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF277DFA"));
            }
            helper.setText(R.id.tv_xianzhi, "全场通用")
                    .setText(R.id.tv_time, getTime(item));
            iv_tip.setImageResource(R.mipmap.ic_card_che_tip);

        } else if (item.getType().equals("FREIGHT_ASSIST")) {//运费补偿券
            helper.setText(R.id.tv_name, "包邮券")
            ;
            if (item.getStatus().equals("EXPIRED") || item.getStatus().equals("INVALID")) {
                //设置字体颜色
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF9FA1A8"));
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF277DFA"));
            }
            helper.setText(R.id.tv_xianzhi, "仅限指定订单")
                    .setText(R.id.tv_time, "商品补款前有效");
            iv_tip.setImageResource(R.mipmap.ic_card_che_tip);

        } else if (item.getType().equals("VOUCHER")) {//代金券
            // The title is the formatted amount with the yuan unit, and the limit line gives the
            // minimum order amount, both formatted by FormatUtil.dou2StrSell.
            helper.setText(R.id.tv_name, FormatUtil.dou2StrSell(item.getAmount()) + "元")
            ;
            if (item.getStatus().equals("EXPIRED") || item.getStatus().equals("INVALID")) {
                //设置字体颜色
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FF9FA1A8"));
            } else {
                helper.setTextColor(R.id.tv_name, Color.parseColor("#FFF5A623"));
            }
            helper.setText(R.id.tv_xianzhi, "满" + FormatUtil.dou2StrSell(item.getMinAmount()) + "元可用")
                    .setText(R.id.tv_time, getTime(item));
            iv_tip.setImageResource(R.mipmap.ic_card_qian_tip);

        }

        helper.setText(R.id.tv_shuoming,  item.getDescription());
        // Tags the view with the item bound now, so the deferred check below can tell whether the
        // holder was rebound to another coupon before it ran.
        tv_shuoming.setTag(R.id.tv_shuoming, item);
        if (item.getHasEllipsis() == null) {//默认为空的时候  走这个方法


            // Line count and ellipsis are only known once the TextView has a layout, so the
            // measurement is posted to run later on the UI thread.
            tv_shuoming.post(new Runnable() {
                @Override
                public void run() {

                    // Identity check. If a recycled holder is now tagged with another Coupon, this
                    // stale run stops instead of writing this item's state onto that row.
                    if (tv_shuoming.getTag(R.id.tv_shuoming) != item) {
                        return;
                    }
                    Layout l = tv_shuoming.getLayout();
                    int line = tv_shuoming.getLineCount();
                    // Looks at the last laid-out line: a nonzero ellipsis count means text was
                    // cut. For example, a description laid out as 3 lines gives a line count of 3
                    // > LINES, so it is also marked as overflowing.
                    boolean isEllipsised = l.getEllipsisCount(line - 1) != 0;

                    // Another posted run for the same item may already have stored a result; the
                    // first stored value is kept.
                    if (item.getHasEllipsis() == null) {

                        item.setHasEllipsis(tv_shuoming.getLineCount() > LINES
                                || isEllipsised);

                    }
                    iv_more_shuoming.setVisibility(item.getHasEllipsis() ? View.VISIBLE : View.GONE);
                    // Collapses only when the text overflows and the user has not expanded it;
                    // otherwise it is shown in full.
                    setTextViewLines(tv_shuoming, iv_more_shuoming,
                            item.getHasEllipsis() && !item.isShowMore() ? false : true);


                }
            });
        } else {
            // A stored result needs no measuring, so the row is set up right away.
            iv_more_shuoming.setVisibility(item.getHasEllipsis() == true ? View.VISIBLE : View.GONE);

            setTextViewLines(tv_shuoming, iv_more_shuoming,
                    item.getHasEllipsis() && !item.isShowMore() ? false : true);
        }


        // Flips the Coupon's expanded flag and applies it directly: expanding allows up to 10
        // lines, and collapsing returns to LINES.
        iv_more_shuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!item.isShowMore()) {
                    item.setShowMore(true);
                    iv_more_shuoming.setImageResource(R.mipmap.ic_sanjiao_shang_gray);

                    tv_shuoming.setMaxLines(10);

                } else {
                    item.setShowMore(false);

                    iv_more_shuoming.setImageResource(R.mipmap.ic_sanjiao_xia_gray);
                    tv_shuoming.setMaxLines(LINES);

                }

            }
        });

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView iv_sel = holder.getView(R.id.iv_sel);
        // The null check lets layouts without an iv_sel view use this adapter as well.
        if (iv_sel != null) {
            if (position == currentIndex) {
                iv_sel.setVisibility(View.VISIBLE);
            } else {
                iv_sel.setVisibility(View.GONE);
            }
        }
    }


    /**
     * When isShow is true, the line limit is replaced by a pixel limit of the screen height and
     * the arrow points up. When false, the text is clipped to LINES lines and the arrow points
     * down.
     */
    private void setTextViewLines(TextView desc, ImageView ivMore, boolean isShow) {
        if (isShow) {
            desc.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
            ivMore.setImageResource(R.mipmap.ic_sanjiao_shang_gray);
        } else {
            desc.setMaxLines(LINES);
            ivMore.setImageResource(R.mipmap.ic_sanjiao_xia_gray);
        }
    }

    /**
     * Builds the validity line from the creation and expiry timestamps, each formatted by
     * DynamicTimeUtils.getnianyueri and joined with a tilde.
     */
    private String getTime(Coupon item) {
        StringBuffer sb = new StringBuffer();
        sb.append("有效期：")
                .append(DynamicTimeUtils.getnianyueri(item.getCreateAt()))
                .append("～")
                .append(DynamicTimeUtils.getnianyueri(item.getExpireAt()));
        return sb.toString();

    }
}
