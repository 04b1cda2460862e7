/*
 * Shows a pull-to-refresh list of dynamic info items for one product category, and lets the user
 * narrow the list by info type through a popup. Every load goes through one shared
 * MovingQueryBean. initData fills in the category code, the full type list and the "INFO" type,
 * and each later refresh, page or filter change edits that same object before calling the
 * presenter. The presenter answers through showData, whose flag decides whether the adapter's list
 * is replaced or appended to, and through showLoadMoreComplete and showLoadMoreEnd for paging
 * state. Tapping an item opens a detail screen for that item's id.
 */
package com.czt.android.gkdlm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynamicInfoDetailActivity;
import com.czt.android.gkdlm.adapter.FenleiDynaInfoListAdapter;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.presenter.FenleiDynaInfoPrensenter;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.views.FenleiDynaInfoMvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FenleiDynaInfoFragment extends BaseMvpFragment<FenleiDynaInfoMvpView, FenleiDynaInfoPrensenter> implements FenleiDynaInfoMvpView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    /**
     * Starts with null data; showData later swaps in a new list or extends the current one.
     */
    private FenleiDynaInfoListAdapter fenleiDynaInfoListAdapter;

    private String mCategoryCode;
    private String mCategoryType;
    /**
     * Query state shared by the initial load, pull-to-refresh, load-more and the popup choices.
     * lastId is null for a first page, and holds the id of the last shown item when the next page
     * is requested.
     */
    private MovingQueryBean mMovingQueryBean;
    /**
     * Built on the first tap of tvLeixing and reused after that, so the row highlight set inside
     * it carries over between openings.
     */
    private PopupWindow popupWindow;
    private String[] mIsBkList = {
            "SUPPLEMENT"
    };
    private String[] mNotBkList = {
            "PENDING_RESERVATION", "RESERVE", "EXIT_GOODS"
    };
    /**
     * Six info type codes, used by the initial load and by the ll_quanbu choice.
     */
    private String[] mAllList = {
            "PENDING_RESERVATION", "RESERVE", "EXIT_GOODS", "SUPPLEMENT", "INTERCEPTION", "COMPLETE_SUPPLEMENT"
    };
    /**
     * One code, used by the ll_xianhuo choice.
     */
    private String[] mXianhuoList = {
            "EXIT_GOODS"
    };
    /**
     * Two codes, used by the ll_yushou choice.
     */
    private String[] mYushouList = {
            "PENDING_RESERVATION", "RESERVE"
    };
    /**
     * Category read from the fragment arguments in initView; its code becomes the query's category
     * code in initData.
     */
    private ProdSortTypeChild prodSortTypeChild;

    @Override
    public FenleiDynaInfoPrensenter initPresenter() {
        return new FenleiDynaInfoPrensenter();
    }

    @Override
    protected void initView(View mNewRootView) {
        //隐藏标题栏
        hideToolBar();

        // Created here because initData and the listeners all edit this object and expect it to
        // exist.
        mMovingQueryBean = new MovingQueryBean();

        // The arguments must carry a ProdSortTypeChild under this key, because initData calls
        // getCode on it.
        prodSortTypeChild = (ProdSortTypeChild) getArguments().getSerializable("prod_Sort_TypeChild");

        fenleiDynaInfoListAdapter = new FenleiDynaInfoListAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerview.setAdapter(fenleiDynaInfoListAdapter);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter shows this layout whenever its list has no items, including after a refresh
        // that returns nothing.
        fenleiDynaInfoListAdapter.setEmptyView(R.layout.empty_list_data_view, recyclerview);

        // Paging is handled by the adapter's load-more listener set in initListener, so the
        // refresh layout only provides pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_fenlei_dynainfo, null);
    }

    @Override
    protected void initData() {
        super.initData();

        mMovingQueryBean.setCategoryCode(prodSortTypeChild.getCode());
        mMovingQueryBean.setInfoTypes(mAllList);
        mMovingQueryBean.setType("INFO");
        // true makes showData replace the adapter's list rather than append to it.
        mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View mNewRootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(mNewRootView, savedInstanceState);
    }

    @Override
    protected void initListener() {
        super.initListener();

        fenleiDynaInfoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, DynamicInfoDetailActivity.class);
                // position indexes the adapter's data list directly, and only the item's id is
                // passed to the detail screen.
                intent.putExtra("dynamic_info_id", fenleiDynaInfoListAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        fenleiDynaInfoListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is keyed on the id of the last item now in the adapter. For
                // example, if the last shown item has id 57, the query goes out with lastId 57.
                // false makes showData append the results.
                mMovingQueryBean.setLastId(fenleiDynaInfoListAdapter.getData().get(fenleiDynaInfoListAdapter.getData().size() - 1).getId());
                mPresenter.getPagedDynamicByType(mMovingQueryBean, false);
            }
        }, recyclerview);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing lastId restarts from the first page, while the category and the filter
                // types keep their last values.
                mMovingQueryBean.setLastId(null);
                mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                // Ends the refresh animation after 3000 ms, without waiting for showData.
                refreshlayout.finishRefresh(3000);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills recyclerview, refreshLayout and tvLeixing and wires the tv_leixing click.
        // The returned Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing first runs the popup's dismiss listener, which restores the activity window
        // alpha to 1.0, so the dimming does not outlast this view.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
        // Clears the bound fields; unbinding a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void showTitleData(ProdSortTypeChild prodSortTypeChild) {

    }

    @OnClick(R.id.tv_leixing)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_leixing:
                showPop();
                break;
        }
    }

    @Override
    public void showData(List<DynamicVo> dynamicVoList, boolean hasRefresh) {
        // Clears the loading indicator that a popup choice shows before reloading.
        hideLoading();
        // hasRefresh mirrors the second argument of getPagedDynamicByType: true for the initial
        // load, pull-to-refresh and filter changes, and false for load-more.
        if (hasRefresh) {
            fenleiDynaInfoListAdapter.setNewData(dynamicVoList);
        } else {
            fenleiDynaInfoListAdapter.addData(dynamicVoList);
        }
    }

    @Override
    public void showLoadMoreComplete() {
        // Lets the adapter fire onLoadMoreRequested again when the user next reaches the end of
        // the list.
        fenleiDynaInfoListAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreEnd() {
        // Marks the list as fully loaded in the adapter, so it shows its end state instead of
        // requesting another page.
        fenleiDynaInfoListAdapter.loadMoreEnd();
    }

    private void showPop() {
        if (popupWindow == null) {
            View mPopRootView = LayoutInflater.from(baseData.mContext).inflate(R.layout.popwindow_fenlei_dynamic_chose_type, null);
            // Width is 90% of the screen width, truncated to int; a 1080 px screen gives 972.
            // Height wraps the content.
            popupWindow = new PopupWindow(mPopRootView, (int) (HqDisplayUtils.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout ll_quanbu = (LinearLayout) mPopRootView.findViewById(R.id.ll_quanbu);
            LinearLayout ll_yushou = (LinearLayout) mPopRootView.findViewById(R.id.ll_yushou);
            LinearLayout ll_xianhuo = (LinearLayout) mPopRootView.findViewById(R.id.ll_xianhuo);

            TextView tv_quanbu = (TextView) mPopRootView.findViewById(R.id.tv_quanbu);
            TextView tv_yushou = (TextView) mPopRootView.findViewById(R.id.tv_yushou);
            TextView tv_xianhuo = (TextView) mPopRootView.findViewById(R.id.tv_xianhuo);

            ImageView iv_quanbu = (ImageView) mPopRootView.findViewById(R.id.iv_quanbu);
            ImageView iv_yushou = (ImageView) mPopRootView.findViewById(R.id.iv_yushou);
            ImageView iv_xianhuo = (ImageView) mPopRootView.findViewById(R.id.iv_xianhuo);

            ll_quanbu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each choice highlights its own row with the highlight colour and the
                    // selected icon, resets the other two rows to black with the unselected icon,
                    // and then reloads from the first page with its own type list.
                    tv_quanbu.setTextColor(Color.parseColor("#FF277DFA"));
                    iv_quanbu.setImageResource(R.mipmap.ic_dynamin_info_type_sel);


                    tv_yushou.setTextColor(Color.parseColor("#FF000000"));
                    iv_yushou.setImageResource(R.mipmap.ic_dynamin_info_type_unsel);

                    tv_xianhuo.setTextColor(Color.parseColor("#FF000000"));
                    iv_xianhuo.setImageResource(R.mipmap.ic_dynamin_info_type_unsel);

                    // Clearing lastId makes the new filter start from the first page, and true
                    // replaces the list instead of appending to it.
                    mMovingQueryBean.setInfoTypes(mAllList);
                    mMovingQueryBean.setLastId(null);
                    mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                    popupWindow.dismiss();
                    // The label on tvLeixing shows which choice is active.
                    tvLeixing.setText("所有类型");
                    // Paired with hideLoading in showData, which runs when the presenter returns
                    // results.
                    showLoading();
                }
            });

            ll_yushou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_yushou.setTextColor(Color.parseColor("#FF277DFA"));
                    iv_yushou.setImageResource(R.mipmap.ic_dynamin_info_type_sel);


                    tv_quanbu.setTextColor(Color.parseColor("#FF000000"));
                    iv_quanbu.setImageResource(R.mipmap.ic_dynamin_info_type_unsel);

                    tv_xianhuo.setTextColor(Color.parseColor("#FF000000"));
                    iv_xianhuo.setImageResource(R.mipmap.ic_dynamin_info_type_unsel);

                    // Same steps as the ll_quanbu choice, using the two codes in mYushouList.
                    mMovingQueryBean.setInfoTypes(mYushouList);
                    mMovingQueryBean.setLastId(null);
                    mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                    popupWindow.dismiss();
                    tvLeixing.setText("预售类型");
                    showLoading();
                }
            });

            ll_xianhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_xianhuo.setTextColor(Color.parseColor("#FF277DFA"));
                    iv_xianhuo.setImageResource(R.mipmap.ic_dynamin_info_type_sel);


                    tv_quanbu.setTextColor(Color.parseColor("#FF000000"));
                    iv_quanbu.setImageResource(R.mipmap.ic_dynamin_info_type_unsel);

                    tv_yushou.setTextColor(Color.parseColor("#FF000000"));
                    iv_yushou.setImageResource(R.mipmap.ic_dynamin_info_type_unsel);

                    // Same steps as the ll_quanbu choice, using the single code in mXianhuoList.
                    mMovingQueryBean.setInfoTypes(mXianhuoList);
                    mMovingQueryBean.setLastId(null);
                    mPresenter.getPagedDynamicByType(mMovingQueryBean, true);
                    popupWindow.dismiss();
                    tvLeixing.setText("现货类型");
                    showLoading();
                }
            });
            // A background drawable, together with focusable and outside-touchable, lets a tap
            // outside the popup or the back key close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Every way of dismissing the popup passes through here, undoing the 0.5 dimming set
            // in showPop.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        // Placed at the top of the activity's decor view, 200 px down. This runs on every tap,
        // whether the popup was just built or is being reused.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 200);
        // Dims the whole activity window to half opacity while the popup is showing.
        setBackgroundAlpha(0.5f);
    }

    /**
     * Writes the alpha into the window attributes: 1.0 is fully opaque and 0.5 is half.
     * baseData.mContext must be an Activity, because it is cast to one here.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(lp);
    }
}
