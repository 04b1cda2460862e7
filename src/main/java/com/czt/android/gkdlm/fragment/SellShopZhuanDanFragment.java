/*
 * Lists transfer orders for one work in pages of ten and opens a detail screen for a tapped order.
 * The work ID comes from the arguments in initData. Each onResume reloads page 1, so the list
 * refreshes every time the fragment comes back to the front. Results arrive in showTransferList,
 * which uses the current page counter to choose between replacing and appending rows and also
 * reports the total count to the hosting activity.
 */
package com.czt.android.gkdlm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.SellingShopListActivity;
import com.czt.android.gkdlm.activity.TranferWorkActivity;
import com.czt.android.gkdlm.adapter.SellShopZhuanDanAdapter;
import com.czt.android.gkdlm.bean.TransferListResponse;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.presenter.SellShopZhuanDanPresenter;
import com.czt.android.gkdlm.views.SellShopZhuanDanMvpView;

public class SellShopZhuanDanFragment extends BaseMvpFragment<SellShopZhuanDanMvpView, SellShopZhuanDanPresenter>
        implements SellShopZhuanDanMvpView {


  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  Unbinder unbinder;
  /**
   * Defaults to 0 when the argument is absent, and that 0 is then sent with every request.
   */
  private int mWorkId;
  private int mPageNum = 1;
  private SellShopZhuanDanAdapter sellShopZhuanDanAdapter;

  @Override
  protected View getLayoutView(LayoutInflater layoutInflater) {
    return layoutInflater.inflate(R.layout.fragment_sell_shop_zhuandan, null);
  }

  @Override
  public SellShopZhuanDanPresenter initPresenter() {
    return new SellShopZhuanDanPresenter();
  }

  @Override
  protected void initView(View contentView) {
    hideToolBar();
    sellShopZhuanDanAdapter = new SellShopZhuanDanAdapter(null);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
    recyclerView.setAdapter(sellShopZhuanDanAdapter);
    recyclerView.setLayoutManager(linearLayoutManager);
  }

  @Override
  protected void initData() {
    super.initData();
    mWorkId = getArguments().getInt("work_room_id", 0);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resetting here makes the next response replace the list rather than append to it.
    mPageNum = 1;
    mPresenter.getTransferList(mWorkId, mPageNum, 10);
  }

  @Override
  protected void initListener() {
    super.initListener();
    sellShopZhuanDanAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // The counter is raised before the request so showTransferList sees a page above 1; for
        // example, the second scroll to the end asks for page 3 with ten rows.
        mPageNum++;
        mPresenter.getTransferList(mWorkId, mPageNum, 10);
      }
    }, recyclerView);
    sellShopZhuanDanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps stop here when the login check returns false.
        if (!m.checkLogin(true)) {
          return;
        }
        TransferOrder transferOrder = sellShopZhuanDanAdapter.getData().get(position);
        Intent intent = new Intent(m.mContext, TranferWorkActivity.class);
        // Only the order ID and the work ID are passed to the detail activity, under these keys.
        intent.putExtra("tranfer_order_id", sellShopZhuanDanAdapter.getData()
                .get(position).getOrderId());
        intent.putExtra("work_id", mWorkId);
        startActivity(intent);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void showLoadMoreEnd() {
    sellShopZhuanDanAdapter.loadMoreEnd();
  }

  @Override
  public void showLoadMoreComplete() {
    sellShopZhuanDanAdapter.loadMoreComplete();
  }

  @Override
  public void showTransferList(TransferListResponse response) {
    // The page counter, not the response, decides whether the rows replace the list or follow it.
    // The host must be SellingShopListActivity, because the cast below throws otherwise.
    if (mPageNum == 1) {
      sellShopZhuanDanAdapter.setNewData(response.getRecords());
    } else {
      sellShopZhuanDanAdapter.addData(response.getRecords());
    }
    ((SellingShopListActivity) getActivity()).setZhuanDanNum(response.getTotal());
  }
}
