/*
 * Lists the user's delivery addresses and lets them add, edit, delete or set a default one. The
 * list is fetched again from the presenter on every onResume, so returning from the add/edit
 * screen shows the changes. Delete and update requests arrive as EventBus messages, and their
 * results come back through showDeleteDate and showUpdateDate. addressList is given to the adapter
 * at creation and refilled in place on each load. handleEmpty toggles the empty-state layout after
 * loads and deletes.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MyAddressAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.MyAddressPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.MyAddressView;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseMvpActivity<MyAddressView, MyAddressPresenter> implements MyAddressView {
    @BindView(R.id.recycle_address_list)
    RecyclerView root;
    @BindView(R.id.layout_no)
    FrameLayout layout_no;
    private List<UserAddress> addressList = new LinkedList<>();
    private MyAddressAdapter addressAdapter;

    @Override
    public MyAddressPresenter initPresenter() {
        return new MyAddressPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        initView();
        initData();
        initListener();
        // Registered last, after the views and adapter exist, so an event handled on the main
        // thread finds them ready; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.to_add_address})
    public void onClickBt(View v) {
        switch (v.getId()) {
            case R.id.to_add_address:
                startActivity(new Intent(m.mContext, AddAddressActivity.class));
                break;
        }

    }

    public void initView() {
        setTvRightText("添加");
        setTvRightTextColor(Color.parseColor("#F85590"));
        setTitleBackgroundColor(Color.WHITE);

    }

    public void initData() {
        addressAdapter = new MyAddressAdapter(addressList);
        LinearLayoutManager llm = new LinearLayoutManager(m.mContext);
        root.setLayoutManager(llm);
        root.setAdapter(addressAdapter);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<UserAddress> event) {
        // Null events and codes other than delete or update are ignored.
        if (null == event) return;
        if (event.getCode() == Constants.EVENT_DELETE_ADDRESS) {
            mPresenter.deleteAddress(event.getObject().getId());
        } else if (event.getCode() == Constants.EVENT_UPDATE_ADDRESS) {
            mPresenter.updateAddress(event.getObject());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, including after the add/edit screen finishes.
        mPresenter.getAddressList();
    }

    public void initListener() {
        setRightClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(m.mContext, AddAddressActivity.class));
            }
        });
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(m.mContext, AddAddressActivity.class);
                // Edits pass the tapped address as JSON with isUpdate set; both add paths start
                // the same screen with no extras.
                intent.putExtra("user_address", GsonUtil.gson.toJson(addressList.get(position)));
                intent.putExtra("isUpdate", true);
                startActivity(intent);
            }
        });
    }


    @Override
    public void showAddressList(List<UserAddress> mAddressList) {
        // Cleared and refilled in place rather than replaced, so it stays the same list object the
        // adapter was created with.
        addressList.clear();
        addressList.addAll(mAddressList);
        addressAdapter.notifyDataSetChanged();
        handleEmpty();
    }

    private void handleEmpty() {
        // The list is hidden with INVISIBLE rather than GONE, so the empty layout keeps its space.
        if (addressAdapter.getData() == null || addressAdapter.getData().size() == 0) {
            layout_no.setVisibility(View.VISIBLE);
        } else {
            layout_no.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void showDeleteDate(int id) {
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getId() != id) {
                continue;
            } else {
                //如果地址是默认地址，则默认第一条为默认地址
                if (addressList.get(i).isIsDefault() && addressList.size() > 0 && addressAdapter.getData().size() > 1) {
                    addressAdapter.remove(i);
                    addressAdapter.getData().get(0).setIsDefault(true);
                    addressAdapter.notifyDataSetChanged();
                } else {
                    addressAdapter.remove(i);
                }
                break;
            }
        }
        handleEmpty();
    }

    @Override
    public void showUpdateDate(int id) {
        // Marks the entry with the given id as default and clears the flag on all others; an
        // unknown id leaves none marked.
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getId() == id) {
                addressList.get(i).setIsDefault(true);
            } else {
                addressList.get(i).setIsDefault(false);
            }
        }
        addressAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "收货地址";
    }
}
