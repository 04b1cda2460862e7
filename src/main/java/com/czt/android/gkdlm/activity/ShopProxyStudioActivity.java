/*
 * Lists the studios linked to one shop and lets the user follow them or open them. initView
 * attaches an empty HotStudioAdapter, initData asks the presenter for the shop's studio list using
 * the shop_id_tag extra, and showDatas fills the adapter. Taps on a row's child views open the
 * studio page or a work's detail page, or send a follow or unfollow request keyed by the row
 * position. The presenter's replies update that row's collected flag and follower count in place.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.HotStudioAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.StudioInfo;
import com.czt.android.gkdlm.presenter.ShopProxyStudioPresenter;
import com.czt.android.gkdlm.views.ShopProxyStudioMvpView;

import java.util.List;

public class ShopProxyStudioActivity extends BaseMvpActivity<ShopProxyStudioMvpView, ShopProxyStudioPresenter> implements ShopProxyStudioMvpView {

    /**
     * Adapter behind recyclerview; the row positions sent to the presenter index into its data
     * list.
     */
    private HotStudioAdapter hotStudioAdapter;
    private boolean mIsFollow=false;
    /**
     * Shop id from the Intent, or 0 if the extra is missing.
     */
    private int mShopId;
    private String mShopName="";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public ShopProxyStudioPresenter initPresenter() {
        return new ShopProxyStudioPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_proxy_studio);

        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(m.mContext);
        // Created with no data, so the list stays empty until showDatas supplies rows.
        hotStudioAdapter = new HotStudioAdapter(null);
        recyclerview.setAdapter(hotStudioAdapter);
        recyclerview.setLayoutManager(layoutManager);
    }

    private void initData() {
        mShopId = getIntent().getIntExtra("shop_id_tag", 0);
        mPresenter.findShopWorkRoomList(mShopId);
    }

    private void initLisenter() {
        hotStudioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn) {
                    Intent intent = new Intent(m.mContext, HomeStudioActivity.class);
                    intent.putExtra("work_room_id", hotStudioAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });

        // Dispatches on the tapped child view's id. The Intent for the work detail page is built
        // up front, but only the picture cases start it.
        hotStudioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(m.mContext, WorkDetailNewActivity.class);
                switch (view.getId()) {
                    case R.id.btn:
                        // Login is checked with true before any follow request, and the row's
                        // isCollected flag picks unfollow or follow.
                        if (m.checkLogin(true)) {
                            if (hotStudioAdapter.getData().get(position).isCollected()) {
                                mPresenter.deleteFollow(position, hotStudioAdapter.getData().get(position).getId());
                            } else {
                                mPresenter.addFollow(position, hotStudioAdapter.getData().get(position).getId());
                            }
                        }
                        break;
                    case R.id.rl_header:
                        Intent intent2 = new Intent(m.mContext, HomeStudioActivity.class);
                        intent2.putExtra("work_room_id", hotStudioAdapter.getItem(position).getId());
                        startActivity(intent2);
                        break;
                    case R.id.iv_works_pic1:
                        // Each picture case first checks that the works list is long enough. For
                        // example, with a size of 2, taps on pictures 1 and 2 open a work and a
                        // tap on picture 3 does nothing.
                        if (hotStudioAdapter.getData().get(position).getWorksRoomVoList().size() > 0) {
                            // The work's state string is converted to a number by string2int
                            // before it is passed to WorkDetailNewActivity.
                            intent.putExtra("work_state", string2int(hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(0).getProdState()));
                            intent.putExtra("guid", hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(0).getGuid());
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_works_pic2:
                        if (hotStudioAdapter.getData().get(position).getWorksRoomVoList().size() > 1) {
                            intent.putExtra("work_state", string2int(hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(1).getProdState()));
                            intent.putExtra("guid", hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(1).getGuid());
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_works_pic3:
                        if (hotStudioAdapter.getData().get(position).getWorksRoomVoList().size() > 2) {
                            intent.putExtra("work_state", string2int(hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(2).getProdState()));
                            intent.putExtra("guid", hotStudioAdapter.getData().get(position).getWorksRoomVoList().get(2).getGuid());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 待预约：PENDING_RESERVATION     待预约
     //     预约成功：RESERVE
     //    订单拦截：INTERCEPTION
     //    补单：SUPPLEMENT
     //    补单完成：COMPLETE_SUPPLEMENT
     //    退货：EXIT_GOODS
    private int string2int(String prodState) {
        // Any value not listed keeps 0, so an unknown state reaches the detail page as 0. For
        // example, RESERVE gives 2 and EXIT_GOODS gives 6.
        int state = 0;
        switch (prodState) {
            case "PENDING_RESERVATION":
                state = 1;  // 待预约
                break;
            case "RESERVE":
                state = 2;  // 预约成功
                break;
            case "INTERCEPTION":
                state = 3;  // 拦截
                break;
            case "SUPPLEMENT":
                state = 4;  // 补单
                break;
            case "COMPLETE_SUPPLEMENT":
                state = 5;  // 补单完成
                break;
            case "EXIT_GOODS":
                state = 6;  // 退货
                break;
            default:
                break;
        }
        return state;
    }

    @Override
    public void showDatas(List<StudioInfo> data) {
        // A null list leaves the current rows in place, while a non-null list replaces all of
        // them.
        if (data != null) {
            hotStudioAdapter.setNewData(data);
        }
    }

    @Override
    public void showAddFollowData(int position, Boolean data) {
        m.showToast("关注成功");
        // The row's data is changed locally instead of being reloaded, and notifyItemChanged
        // redraws only that row.
        hotStudioAdapter.getData().get(position).setCollected(true);
        int followNo = hotStudioAdapter.getData().get(position).getFollowNo();
        // The pre-increment stores the raised count, so 7 becomes 8.
        hotStudioAdapter.getData().get(position).setFollowNo(++followNo);
        hotStudioAdapter.notifyItemChanged(position);
    }

    @Override
    public void showDeleteFollowData(int position, Boolean data) {
        m.showToast("取消关注成功");
        hotStudioAdapter.getData().get(position).setCollected(false);
        int followNo = hotStudioAdapter.getData().get(position).getFollowNo();
        // The count never drops below zero: 0 stays 0 and 5 becomes 4.
        if (followNo > 0) followNo--;
        hotStudioAdapter.getData().get(position).setFollowNo(followNo);
        hotStudioAdapter.notifyItemChanged(position);
    }
}
