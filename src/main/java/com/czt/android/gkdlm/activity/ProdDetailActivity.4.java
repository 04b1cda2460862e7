package com.czt.android.gkdlm.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.BuyRecordAdapter;
import com.czt.android.gkdlm.adapter.DialogReserveAdapter;
import com.czt.android.gkdlm.adapter.ImagePagerAdapter;
import com.czt.android.gkdlm.adapter.ProdDetailGridAdapter;
import com.czt.android.gkdlm.adapter.ProdPresentationAdapter;
import com.czt.android.gkdlm.adapter.WorkDetailGridAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Presentation;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.widget.ShareImageView;
import com.czt.android.gkdlm.widget.ShareView;
import java.util.LinkedList;
import java.util.List;

/**
 * Detail screen for one product. showProdDetail fills every section from the loaded response, and
 * its order matters: the top price copies the bottom price, and the pending popup needs the fresh
 * state.
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements ProdDetailView, PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {
    private ShareView mShareView;
    private ShareImageView mShareImageView;
    private CountTimer countTimer;
    private DialogReserveAdapter dialogReserveAdapter;
    private PopupWindow popupWindow;
    private BaseQuickAdapter gridAdapter;
    /**
     * True while no version is picked. Pager image clicks then open the product attachments
     * instead of the selected version's images.
     */
    private boolean gridUnSelect;
    /**
     * When the pending popup is for SUPPLEMENT, the address request is only made if this list has
     * at least one entry.
     */
    private List<SubOrder> subOrders;
    @BindView(R.id.product_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_viewpager_indicator)
    TextView viewpager_indicator;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.tv_collectNum)
    TextView tv_collectNum;
    @BindView(R.id.tv_bookStartTime)
    TextView tv_bookStartTime;
    @BindView(R.id.tv_bookEndTime)
    TextView tv_bookEndTime;
    @BindView(R.id.tv_paymentStartTime)
    TextView tv_paymentStartTime;
    @BindView(R.id.tv_versionInfoVoList_num)
    TextView tv_versionInfoVoList_num;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_product_price_)
    TextView tv_product_price_;
    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price;
    @BindView(R.id.tv_bottom_price_)
    TextView tv_bottom_price_;
    @BindView(R.id.version_gridView)
    RecyclerView version_gridView;
    @BindView(R.id.layout_top_timer)
    LinearLayout layout_top_timer;
    @BindView(R.id.tv_top_price)
    TextView tv_top_price;
    @BindView(R.id.tv_top_timer1)
    TextView tv_top_timer1;
    @BindView(R.id.recycle_presentation)
    RecyclerView recycle_presentation;

    @BindView(R.id.layout_installationVideo)
    LinearLayout layout_installationVideo;
    @BindView(R.id.my_webview)
    WebView my_webview;


    @BindView(R.id.tv_ziti)
    TextView tv_ziti;
    @BindView(R.id.layout_brokerage)
    LinearLayout layout_brokerage;
    @BindView(R.id.tv_brokerage_share)
    TextView tv_brokerage_share;
    @BindView(R.id.tv_brokerage)
    TextView tv_brokerage;
    @BindView(R.id.tv_workRoom_name)
    TextView tv_workRoom_name;
    @BindView(R.id.to_prototyper)
    FrameLayout to_prototyper;
    @BindView(R.id.tv_prototyper)
    TextView tv_prototyper;
    @BindView(R.id.to_worksSeries)
    FrameLayout to_worksSeries;
    @BindView(R.id.tv_worksSeries_name)
    TextView tv_worksSeries_name;
    @BindView(R.id.tv_shippingTime)
    TextView tv_shippingTime;
    @BindView(R.id.tv_ip_name)
    TextView tv_ip_name;
    @BindView(R.id.layout_versionInfoVoList)
    FrameLayout layout_versionInfoVoList;
    @BindView(R.id.view_ziti)
    View view_ziti;
    @BindView(R.id.view_prototyper_line)
    View view_prototyper_line;
    @BindView(R.id.view_worksSeries_line)
    View view_worksSeries_line;


    /**
     * One adapter per version, added in version order.
     */
    private List<ImagePagerAdapter> pagerAdapters = new LinkedList<>();
    private ProdDetialResponse prodDetialResponse;
    /**
     * 商品数据实体
     */
    private ProdDetail prodDetail;

    private BuyRecordAdapter adapter;
    //当前选中的版本,默认第一个版本
    private int prod_version = 0;
    /**
     * Product id passed to getSubOrderList.
     */
    private int prodid = 40;
    //加载详情后是否需要弹出窗口
    private boolean isShowWindow = false;
    //判断商品是否属于自提,默认不属于
    private boolean mIsZiTi = false;


    /**
     * Highest brokerage amount across versions, set only when sharing is open and there are
     * several versions.
     */
    private double mHighBrokeragePrice;

    @Override
    public void showProdDetail(ProdDetialResponse prodDetialResponse) {
        hideLoading();
        initViewStatus();
        if (prodDetialResponse != null) {
            // Stop any countdown left from an earlier load so two timers never run, and clear its
            // row until it is started again.
            if (countTimer != null) {
                countTimer.cancel();
                countTimer = null;
                layout_top_timer.setVisibility(View.GONE);
                tv_top_timer1.setText("");
            }
            this.prodDetialResponse = prodDetialResponse;
            prodDetail = prodDetialResponse.getProdVo();


            //工作室名称
            if (prodDetail.getWorkRoom() != null) {
                tv_workRoom_name.setText(prodDetail.getWorkRoom().getName());
            }
            //ip
            if (prodDetail.getIpInfo() != null && prodDetail.getIpInfo().size() != 0) {
                // Each name is put in front of the previous ones, so the names appear in reverse
                // order with a trailing space: ["A", "B"] gives "B A ".
                String ip_str = "";
                for (int i = 0; i < prodDetail.getIpInfo().size(); i++) {
                    ip_str = prodDetail.getIpInfo().get(i).getName() + " " + ip_str;
                }
                tv_ip_name.setText(ip_str);
            }

            //hide工作室系列
            if (prodDetail.getWorksSeries() == null || TextUtils.isEmpty(prodDetail.getWorksSeries().getSeriesName())) {
                to_worksSeries.setVisibility(View.GONE);
                view_worksSeries_line.setVisibility(View.GONE);
            } else {
                tv_worksSeries_name.setText(prodDetail.getWorksSeries().getSeriesName());
            }

            if (prodDetail.getPrototypers() == null || prodDetail.getPrototypers().size() <= 0) {
                to_prototyper.setVisibility(View.GONE);
                view_prototyper_line.setVisibility(View.GONE);
            } else {
                // Only the first prototyper's name is shown.
                tv_prototyper.setText(prodDetail.getPrototypers().get(0).getName());
            }

            //发货时间
            if (!TextUtils.isEmpty(prodDetail.getShippingTime())) {
                tv_shippingTime.setText(prodDetail.getShippingTime());
            }


            if (TextUtils.isEmpty(prodDetail.getInstallationVideo())) {
                layout_installationVideo.setVisibility(View.GONE);
            } else {
                //系统版本大于等于26时，关闭安全浏览
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // setSafeBrowsingEnabled only exists from API 26, so the version check keeps
                    // older devices from hitting a missing method.
                    my_webview.getSettings().setSafeBrowsingEnabled(false);
                }

                my_webview.getSettings().setJavaScriptEnabled(true);
                my_webview.setWebViewClient(new WebViewClient());
                my_webview.loadUrl(prodDetail.getInstallationVideo());
            }
            LinearLayoutManager manager = new LinearLayoutManager(baseData.mContext);
            recycle_presentation.setLayoutManager(manager);

            ProdPresentationAdapter presentationAdapter = new ProdPresentationAdapter(prodDetail.getPresentation());
            presentationAdapter.setBeans(prodDetail.getVersionInfoVoList());
            recycle_presentation.setAdapter(presentationAdapter);
            presentationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only IMG entries react. The viewer opens at the clicked image's index among
                    // all IMG entries; if two entries share a URL, the first match's index is
                    // used.
                    Presentation bean = (Presentation) adapter.getData().get(position);
                    if ("IMG".equals(bean.getContentType())) {
                        List<String> imgUrl = new LinkedList<>();
                        for (int i = 0; i < prodDetail.getPresentation().size(); i++) {
                            if ("IMG".equals(prodDetail.getPresentation().get(i).getContentType())) {
                                imgUrl.add(prodDetail.getPresentation().get(i).getContent());
                            }

                        }

                        for (int k = 0; k < imgUrl.size(); k++) {
                            if (bean.getContent().equals(imgUrl.get(k))) {
                                startThumbUrl(k, imgUrl);
                                break;
                            }
                        }
                    }


                }
            });

            for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                /**
                 * 将轮播的图片放入ImageView,创建pageradapter
                 */
                ImagePagerAdapter adapter = new ImagePagerAdapter();
                // A version without images still gets an empty adapter, so adapter positions stay
                // aligned with version indexes.
                if (prodDetail.getVersionInfoVoList().get(i).getRefImgInfos() != null) {
                    List<ImageView> imageViews = new LinkedList<>();
                    for (int j = 0; j < prodDetail.getVersionInfoVoList().get(i).getRefImgInfos().size(); j++) {
                        ImageView imageView = (ImageView) LayoutInflater.from(baseData.mContext)
                                .inflate(R.layout.imageview_prod_detail, null);
                        Glide.with(baseData.mContext)
                                .load(prodDetail.getVersionInfoVoList().get(i).getRefImgInfos().get(j).getUrl())
                                .into(imageView);
                        imageViews.add(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The list is chosen at click time, not when the view is built, so
                                // it follows later version picks. The start index is the pager's
                                // current page.
                                if (gridUnSelect) {
                                    startThumb(viewPager.getCurrentItem(), prodDetail.getAttachments());
                                } else {
                                    startThumb(viewPager.getCurrentItem(), prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos());
                                }
                            }
                        });
                    }
                    adapter.setPagerViewList(imageViews);
                }
                pagerAdapters.add(adapter);
            }

            /**
             * 判断商品是否是直售
             */
            if (prodDetail.getShop() != null && prodDetail.getShop().isDirect()) {
                Drawable drawable = MyApplication.getInstance().getResources()
                        .getDrawable(R.mipmap.worker_direct);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // first or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                product_title.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Clear the icon so a reload of a non-direct product does not keep an earlier one.
                product_title.setCompoundDrawables(null, null, null, null);
            }

            /**
             * 填充控件的数据
             */
            product_title.setText(prodDetail.getTitle());
            tv_collectNum.setText(prodDetail.getCollectNum() + "");
            //预约起始时间
            if (prodDetail.getBookStartTime() != null) {
                // Keeps the part before the first space and turns dashes into dots: "yyyy-MM-dd
                // HH:mm:ss" becomes "yyyy.MM.dd". The value must contain a space, otherwise
                // substring(0, -1) throws StringIndexOutOfBoundsException.
                tv_bookStartTime.setText(prodDetail.getBookStartTime().substring(0, prodDetail.getBookStartTime().indexOf(" "))
                        .replaceAll("-", "."));
            }
            //预约结束时间
            if (prodDetail.getBookEndTime() != null) {
                tv_bookEndTime.setText(prodDetail.getBookEndTime().substring(0, prodDetail.getBookEndTime().indexOf(" "))
                        .replaceAll("-", "."));
            }
            if (prodDetail.getPaymentStartTime() != null) {
                tv_paymentStartTime.setText(prodDetail.getPaymentStartTime().substring(0, prodDetail.getPaymentStartTime().indexOf(" "))
                        .replaceAll("-", "."));
            }

            tv_versionInfoVoList_num.setText("选择版本(" + prodDetail.getVersionInfoVoList().size() + ")");
            LinearLayoutManager manager1 = new LinearLayoutManager(baseData.mContext);
            manager1.setOrientation(OrientationHelper.HORIZONTAL);
            version_gridView.setLayoutManager(manager1);
            // More than two versions use ProdDetailGridAdapter; one or two use
            // WorkDetailGridAdapter. The casts in the click handler and below rely on the same ">
            // 2" test.
            if (prodDetail.getVersionInfoVoList().size() > 2) {
                gridAdapter = new ProdDetailGridAdapter(prodDetail.getVersionInfoVoList());
            } else {
                gridAdapter = new WorkDetailGridAdapter(prodDetail.getVersionInfoVoList());
            }
            version_gridView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a version records its index and ends the unselected state, so image
                    // clicks switch to that version's images.
                    prod_version = position;
                    gridUnSelect = false;
                    if (prodDetail.getVersionInfoVoList().size() > 2) {
                        ((ProdDetailGridAdapter) gridAdapter).setSelection(position);
                    } else {
                        ((WorkDetailGridAdapter) gridAdapter).setSelection(position);
                    }

                    switchVersion();

                }
            });

            // With several versions the screen starts with none picked. A single version counts as
            // picked, at index 0.
            if (prodDetail.getVersionInfoVoList().size() > 1) {
                gridUnSelect = true;
            } else {
                gridUnSelect = false;
            }

            // -1 clears the grid highlight to match the unselected start.
            if (prodDetail.getVersionInfoVoList().size() > 2) {
                ((ProdDetailGridAdapter) gridAdapter).setSelection(-1);
            } else {
                ((WorkDetailGridAdapter) gridAdapter).setSelection(-1);
            }

            switchBottomStatus();

            // The pager first shows the product attachments, not any version's images.
            ImagePagerAdapter adapter = new ImagePagerAdapter();
            if (prodDetail.getAttachments() != null) {
                List<ImageView> imageViews = new LinkedList<>();
                for (int i = 0; i < prodDetail.getAttachments().size(); i++) {
                    ImageView imageView = (ImageView) LayoutInflater.from(baseData.mContext)
                            .inflate(R.layout.imageview_prod_detail, null);
                    Glide.with(baseData.mContext)
                            .load(prodDetail.getAttachments().get(i).getUrl())
                            .into(imageView);
                    imageViews.add(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (gridUnSelect) {
                                startThumb(viewPager.getCurrentItem(), prodDetail.getAttachments());
                            } else {
                                startThumb(viewPager.getCurrentItem(), prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos());
                            }
                        }
                    });
                }
                adapter.setPagerViewList(imageViews);
            }
            /**
             * 处理ProdVo的价格和标签对应的状态
             */
            if (prodDetail.getVersionInfoVoList().size() == 1) {
                if (prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice() > 0) {
                    tv_product_price.setText(FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(0).getOriginalPrice()));
                    tv_product_price_.setVisibility(View.VISIBLE);
                } else {
                    tv_product_price_.setVisibility(View.GONE);
                    tv_product_price.setText("待定");
                }
            } else {
                // The first pass finds the highest price and the second lowers it to the smallest
                // positive price, so zero-priced versions are skipped. Prices 0, 120, 80 give 80.
                // If no price is positive it stays 0 and "待定" is shown.
                double originalPrice = 0.00;

                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getOriginalPrice() > originalPrice) {
                        originalPrice = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice();
                    }
                }
                for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                    if (prodDetail.getVersionInfoVoList().get(i).getOriginalPrice() < originalPrice && prodDetail.getVersionInfoVoList().get(i).getOriginalPrice() > 0) {
                        originalPrice = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice();
                    }
                }

                if (originalPrice > 0) {
                    tv_product_price_.setVisibility(View.VISIBLE);
                    SpannableString spannableString =
                            new SpannableString(FormatUtil.getDecimalFormat(2).format(originalPrice) + " 起");
                    spannableString.setSpan(
                            new RelativeSizeSpan(0.5f),
                            (originalPrice + " 起").length() - 1, (originalPrice + " 起").length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_product_price.setText(spannableString);

                } else {
                    tv_product_price_.setVisibility(View.GONE);
                    tv_product_price.setText("待定");
                }
            }
            // The indicator counts attachments, matching the adapter set on the next line.
            viewpager_indicator.setText("1/" + prodDetail.getAttachments().size());
            viewPager.setAdapter(adapter);
            // The bottom "from" price is only set here for several versions. The state picks the
            // minimum: deposit for PENDING_RESERVATION and RESERVE, supplement for INTERCEPTION
            // and SUPPLEMENT, original for EXIT_GOODS. Any other state leaves 0, which shows "待定".
            if (prodDetail.getVersionInfoVoList() != null && prodDetail.getVersionInfoVoList().size() > 1) {
                double price = 0.00;
                if ((!prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState()))) {
                    price = getDepositMin();
                } else if (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState())) {
                    price = getDepositMin();
                } else if ("RESERVE".equals(prodDetail.getState())) {
                    price = getDepositMin();
                } else if ("INTERCEPTION".equals(prodDetail.getState())) {
                    price = getSupplementMin();
                } else if ("SUPPLEMENT".equals(prodDetail.getState())) {
                    price = getSupplementMin();
                } else if ("EXIT_GOODS".equals(prodDetail.getState())) {
                    price = getOriginalMin();
                }

                if (price > 0) {
                    SpannableString spannableString =
                            new SpannableString(FormatUtil.getDecimalFormat(2).format(price) + " 起");
                    spannableString.setSpan(
                            new RelativeSizeSpan(0.5f),
                            (price + " 起").length() - 1, (price + " 起").length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_bottom_price.setText(spannableString);
                    tv_bottom_price_.setVisibility(View.VISIBLE);
                } else {
                    tv_bottom_price.setText("待定");
                    tv_bottom_price_.setVisibility(View.GONE);
                }

            }
            // Must come after the bottom price is set, since the top bar copies its text.
            tv_top_price.setText(tv_bottom_price.getText());
            // Sub-orders are only requested for a logged-in user.
            if (BaseData.isLogin()) {
                //已登录时获取当前商品的子订单列表
                mPresenter.getSubOrderList(prodid);
            }
            /**
             * 如果还在显示,就需要根据商品的状态判断显示
             */
            if (isShowWindow) {
                // A popup requested before the load finished is shown now, based on the fresh
                // state.
                if ("RESERVE".equals(prodDetail.getState())
                        || (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState()))) {
                    showReserveWindow();
                } else if ("SUPPLEMENT".equals(prodDetail.getState())) {
                    if (subOrders == null || subOrders.size() == 0) {
                        // Returning here skips the rest of the method, including resetting
                        // isShowWindow, refreshing the open popup, share info, brokerage and
                        // pickup setup.
                        return;
                    }
                    mPresenter.getAddressList();
                } else if ("EXIT_GOODS".equals(prodDetail.getState())) {
                    showGoodsWindow();
                }
                isShowWindow = false;
            }

            // An open reserve popup gets the reloaded versions so its list matches the new data.
            if (popupWindow != null && popupWindow.isShowing()) {
                dialogReserveAdapter.setNewData(prodDetail.getVersionInfoVoList());
            }

            // Share info uses the first version's brokerage flag, or "0" without one. It reads the
            // first attachment, so at least one attachment is required.
            if (prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo() != null) {
                mShareView.setInfo(prodDetail.getTitle(), prodDetail.getAttachments().get(0).getUrl(),
                        prodDetail.getApplateShareUrl(),
                        prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen());
                mShareImageView.setImageInfo(prodDetail.getAttachments().get(0).getUrl(), prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen());
            } else {
                mShareView.setInfo(prodDetail.getTitle(), prodDetail.getAttachments().get(0).getUrl(),
                        prodDetail.getApplateShareUrl(), "0");
                mShareImageView.setImageInfo(prodDetail.getAttachments().get(0).getUrl(), "0");
            }

            //最高赚佣金额 判断是否开启分享
            if (prodDetail.getVersionInfoVoList() != null && prodDetail.getVersionInfoVoList().size() > 1 && prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo()
                    != null) {
                //判断是否开启分享
                if ("1".equals(prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen())) {
                    layout_brokerage.setVisibility(View.VISIBLE);
                    double high = 0.00;
                    for (int i = 0; i < prodDetail.getVersionInfoVoList().size(); i++) {
                        if (prodDetail.getVersionInfoVoList().get(i).getBrokerageInfo().getBrokerageAmount() > high) {
                            high = prodDetail.getVersionInfoVoList().get(i).getBrokerageInfo().getBrokerageAmount();
                        }
                    }
                    tv_brokerage_share.setText("分享最高");
                    tv_brokerage.setText("赚佣¥" + high);
                    mHighBrokeragePrice = high;
                }
            } else if (prodDetail.getVersionInfoVoList() != null && prodDetail.getVersionInfoVoList().size() == 1) {
                // A single version is selected straight away, and the version chooser is hidden.
                switchVersion();
                layout_versionInfoVoList.setVisibility(View.GONE);
                version_gridView.setVisibility(View.GONE);
                if (prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo() != null) {
                    if ("1".equals(prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getIsOpen())) {
                        tv_brokerage_share.setText("分享");
                        tv_brokerage.setText("赚佣¥" + prodDetail.getVersionInfoVoList().get(0).getBrokerageInfo().getBrokerageAmount());
                    }
                }

            }


            //判断商品是否支持自提
            for (String deliverWay : prodDetail.getDeliverWayValue()) {
                // MENTION marks pickup support. The flag is only ever set to true here, never
                // reset.
                if ("MENTION".equals(deliverWay)) {
                    tv_ziti.setVisibility(View.VISIBLE);
                    view_ziti.setVisibility(View.VISIBLE);
                    mIsZiTi = true;
                }
            }

        }
    }

}
