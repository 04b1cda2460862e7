/*
 * Shows one transfer order to its seller as a five-step fragment page with a progress strip above
 * it and up to two action buttons below it. onCreate builds the fragments, shows step 0 and reads
 * the order id and order flag from the intent. onStart then requests the detail. showTranferInfo
 * maps the order's state string to a step index, switches fragments, marks the strip and sets the
 * bottom button labels. onViewClicked later branches on those same labels, so the labels act as
 * the action keys. The customer-service action opens a single chat conversation with the user
 * named by a system parameter.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.fragment.BuyerTranDeta1Fragment;
import com.czt.android.gkdlm.fragment.BuyerTranDeta2Fragment;
import com.czt.android.gkdlm.fragment.BuyerTranDeta3Fragment;
import com.czt.android.gkdlm.fragment.BuyerTranDeta4Fragment;
import com.czt.android.gkdlm.fragment.SellerTranDeta1Fragment;
import com.czt.android.gkdlm.fragment.SellerTranDeta2Fragment;
import com.czt.android.gkdlm.fragment.SellerTranDeta3Fragment;
import com.czt.android.gkdlm.fragment.SellerTranDeta4Fragment;
import com.czt.android.gkdlm.fragment.SellerTranDeta5Fragment;
import com.czt.android.gkdlm.presenter.SellerTranferDetailsPresenter;
import com.czt.android.gkdlm.views.SellerTranferDetailsMvpView;

import org.greenrobot.eventbus.EventBus;

public class SellerTranferDetailsActivity extends BaseMvpActivity<SellerTranferDetailsMvpView, SellerTranferDetailsPresenter>
        implements SellerTranferDetailsMvpView {

    @Override
    public SellerTranferDetailsPresenter initPresenter() {
        return new SellerTranferDetailsPresenter();
    }
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_costumer)
    ImageView ivCostumer;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.ll_dian)
    LinearLayout llDian;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.ll_tv)
    LinearLayout llTv;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.iv_fail)
    ImageView ivFail;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_fail)
    TextView tvFail;

    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;

    private boolean isOrder;//是否是订单转让
    /**
     * Id read from the "tranfer_order_id" extra and passed unchanged to every detail request.
     */
    private String mTranferOrderId;
    /**
     * Latest non-null detail; a null result leaves the previous value in place. Revoking and each
     * fragment's setData read it.
     */
    private TransferOrderDetailVo mTransferOrderDetailVo;

    private SellerTranDeta1Fragment sellerTranDeta1Fragment;
    private SellerTranDeta2Fragment sellerTranDeta2Fragment;
    private SellerTranDeta3Fragment sellerTranDeta3Fragment;
    private SellerTranDeta4Fragment sellerTranDeta4Fragment;
    private SellerTranDeta5Fragment sellerTranDeta5Fragment;
    private BuyerTranDeta1Fragment buyerTranDeta1Fragment;
    private BuyerTranDeta2Fragment buyerTranDeta2Fragment;
    private BuyerTranDeta3Fragment buyerTranDeta3Fragment;
    private BuyerTranDeta4Fragment buyerTranDeta4Fragment;

    /**
     * Array index is the step position used by setTitleState and switchFragment. Only the five
     * seller fragments are in it.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment currently shown. It starts at 0 to match the fragment installed in
     * initView.
     */
    private int lastfragment = 0;
    private boolean isSeller;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_tranfer_details);
        ButterKnife.bind(this);
        // initView runs before initData, but the first request waits for onStart, which follows
        // onCreate, so the intent extras are already read by then.
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        sellerTranDeta1Fragment = new SellerTranDeta1Fragment();
        sellerTranDeta2Fragment = new SellerTranDeta2Fragment();
        sellerTranDeta3Fragment = new SellerTranDeta3Fragment();
        sellerTranDeta4Fragment = new SellerTranDeta4Fragment();
        sellerTranDeta5Fragment = new SellerTranDeta5Fragment();
        fragments = new Fragment[]{sellerTranDeta1Fragment, sellerTranDeta2Fragment, sellerTranDeta3Fragment
                , sellerTranDeta4Fragment, sellerTranDeta5Fragment
        };
        FragmentManager fm = getSupportFragmentManager();
        // replace installs step 0 directly, which is why lastfragment starts at 0. Later changes
        // go through switchFragment, which hides and shows fragments instead of replacing them, so
        // each fragment keeps its state.
        fm.beginTransaction().replace(R.id.frame, sellerTranDeta1Fragment).show(sellerTranDeta1Fragment).commit();
    }

    private void initData() {
        mTranferOrderId = getIntent().getStringExtra("tranfer_order_id");//转单id
        isOrder = getIntent().getBooleanExtra("is_order", false);
    }

    private void initLisenter() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from another screen such as the chat reloads the
        // detail.
        showLoading();
        mPresenter.transferOrdersInfo(isOrder,mTranferOrderId);
    }


    @Override
    protected CharSequence getCustomeTitle() {
        return "转单";
    }

    @OnClick({R.id.iv_back, R.id.iv_costumer, R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_costumer:
                // If checkLogin(true) returns false the click does nothing further. The two bottom
                // buttons repeat this check.
                if (!m.checkLogin(true))
                    return;
                showLoading();
                mPresenter.getParamValueByName();
                break;
            case R.id.tv_bottom_left://删除 撤销转让
                if (!m.checkLogin(true))
                    return;
                // Dispatch compares the trimmed button text with the labels set in
                // showTranferInfo, so a label changed there must be changed here too. "撤销转让"
                // (revoke) sends the revoke request; "删除" (delete) is handed to the step-4
                // fragment.
                if (tvBottomLeft.getText().toString().trim().equals("撤销转让")){
                    showLoading();
                    mPresenter.revokeTransferOrder(mTransferOrderDetailVo.getTransferOrderId());
                }else  if (tvBottomLeft.getText().toString().trim().equals("删除")){
                    sellerTranDeta5Fragment.detel();
                }
                break;
            case R.id.tv_bottom_right://通知平台 。。。。。    联系客服
                if (!m.checkLogin(true))
                    return;
                // The notify label appears only in the PRE_CONFIRM state and is handled by the
                // step-1 fragment. The contact label reuses the same system-parameter request as
                // the toolbar icon.
                if (tvBottomRight.getText().toString().trim().equals("通知平台，已完成官转")){
                    sellerTranDeta2Fragment.guanzhuan();
                }else if (tvBottomRight.getText().toString().trim().equals("联系客服")){
                    showLoading();
                    mPresenter.getParamValueByName();
                }
                break;
        }
    }


    @Override
    public void showTranferInfo(TransferOrderDetailVo transferOrderDetailVo) {
        hideLoading();
        layoutBottom.setVisibility(View.GONE);
        tvBottomLeft.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.GONE);
        if (transferOrderDetailVo == null) {
            m.showToast("获取转单信息失败，请稍后再试");
            return;
        }
        this.mTransferOrderDetailVo = transferOrderDetailVo;
        // State-to-step mapping: TRANSFER_LOCK gives 0, PRE_CONFIRM 1, UNCHECK 2, TRANSFERRED 3,
        // and CANCELED and DELETE give 4. For example, PRE_CONFIRM calls setTitleState(1), which
        // marks view1 and view2 and shows only the right button with the notify label.
        switch (transferOrderDetailVo.getState()) {
            case "TRANSFER_LOCK":
                setTitleState(0);
                layoutBottom.setVisibility(View.VISIBLE);
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("撤销转让");
                break;
            case "TRANSFERRED":
                setTitleState(3);
                break;
            case "CANCELED":
                setTitleState(4);
                layoutBottom.setVisibility(View.VISIBLE);
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("删除");
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("联系客服");
                break;
            case "UNCHECK":
                setTitleState(2);
                break;
            case "PRE_CONFIRM":
                setTitleState(1);
                layoutBottom.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("通知平台，已完成官转");
                break;
            case "DELETE":
                setTitleState(4);
                layoutBottom.setVisibility(View.VISIBLE);
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("删除");

                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomRight.setText("联系客服");
                break;
            case "IN_TRANSFER":
                // This case passes the data to the step-0 fragment without calling setTitleState,
                // so the fragment shown and the progress strip stay unchanged.
                sellerTranDeta1Fragment.setData(mTransferOrderDetailVo);
                layoutBottom.setVisibility(View.VISIBLE);
                tvBottomLeft.setVisibility(View.VISIBLE);
                tvBottomLeft.setText("撤销转让");
                break;
        }
    }

    @Override
    public void showCoustomerId(SystemParam systemParam) {
        hideLoading();
        if (systemParam == null||systemParam.getValue()==null){
            m.showToast("联系客服失败，请稍后再试");
            return;
        }
        Conversation conversation = JMessageClient.getSingleConversation(systemParam.getValue(), "");
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(systemParam.getValue(), "YOUR_JMESSAGE_APP_KEY");
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation).setConversation(conversation).build());
        }
        Intent intent = new Intent();
        intent.putExtra("conv_title", conversation.getTitle());
        intent.putExtra("targetId", ((UserInfo) conversation.getTargetInfo()).getUserName());
        intent.putExtra("targetAppKey", conversation.getTargetAppKey());
        intent.putExtra("draft", "");
        intent.setClass(m.mContext, ChatActivity.class);
        startActivity(intent);
    }

    @Override
    public void revokeTransferOrder() {
        hideLoading();
        m.showToast("取消转单成功！");
        finish();
    }


    private void switchFragment(int next) {
        // Returning early keeps the same fragment from being hidden and then shown again. This
        // includes the first TRANSFER_LOCK result, where step 0 is already visible.
        if (next == lastfragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastfragment]);

        // 如果要显示的fragment已经添加过了，就不需要在添加了
        if (!fragments[next].isAdded()) {
            // Each fragment is added at most once; later switches only toggle its visibility.
            // commitAllowingStateLoss lets the switch go through even when it runs after the
            // activity state was saved.
            transaction.add(R.id.frame, fragments[next]);
        }
        transaction.show(fragments[next]).commitAllowingStateLoss();
        lastfragment = next;
    }

    /**
     * Marks the strip cumulatively: step n sets the selected background on view1 through
     * view(n+1). For example, step 3 marks all four views. Step 4 hides the dot and label rows and
     * shows the failure icon and text instead. Each case then passes the current detail to that
     * step's fragment.
     */
    private void setTitleState(int pos) {
        switchFragment(pos);
        switch (pos) {
            case 0:
                view1.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                sellerTranDeta1Fragment.setData(mTransferOrderDetailVo);
                break;
            case 1:
                view1.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                view2.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                sellerTranDeta2Fragment.setData(mTransferOrderDetailVo);
                break;
            case 2:
                view1.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                view2.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                view3.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                sellerTranDeta3Fragment.setData(mTransferOrderDetailVo);
                break;
            case 3:
                view1.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                view2.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                view3.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                view4.setBackgroundResource(R.mipmap.ic_tranfer_detail_top_sel);
                sellerTranDeta4Fragment.setData(mTransferOrderDetailVo);
                break;
            case 4:
                llDian.setVisibility(View.INVISIBLE);
                llTv.setVisibility(View.INVISIBLE);
                ivFail.setVisibility(View.VISIBLE);
                tvFail.setVisibility(View.VISIBLE);
                sellerTranDeta5Fragment.setData(mTransferOrderDetailVo);
                break;
        }
    }

    /**
     * Bottom bar holding both buttons. showTranferInfo hides it on every result and shows it again
     * for the states that have actions.
     */
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Sends the same request as onStart, but without calling showLoading first.
     */
    public void refreshData() {
        mPresenter.transferOrdersInfo(isOrder,mTranferOrderId);
    }

}
