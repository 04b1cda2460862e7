/*
 * Shows the user's saved addresses so one can be picked and returned to the caller. On each resume
 * the presenter reloads the list and calls showAddressList. That method refills the shared
 * addressList, appends a self-pickup entry when the caller passed one, refreshes the adapter and
 * toggles the empty-state layout. Tapping a row returns that address as JSON through setResult and
 * closes the screen. The edit button and the title's right button open other screens to edit or
 * manage addresses. onCreate must run initData before initListener, because the listeners attach
 * to the adapter that initData creates.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ChooseAddressAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.ChooseAddressPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.ChooseAddressView;

import java.util.LinkedList;
import java.util.List;

public class ChooseAddressActivity extends BaseMvpActivity<ChooseAddressView, ChooseAddressPresenter> implements ChooseAddressView {

    @BindView(R.id.recycle_address_list)
    RecyclerView recyclerView;

    @BindView(R.id.layout_no)
    FrameLayout layout_no;

    @BindView(R.id.to_add_address)
    TextView to_add_address;

    private ChooseAddressAdapter addressAdapter;
    /**
     * The adapter is given this list, and showAddressList later edits it in place and then
     * notifies the adapter, so the field must not be reassigned.
     */
    private List<UserAddress> addressList = new LinkedList<>();
    /**
     * Stays -1 when the caller passes no address_id.
     */
    private int address_id = -1;
    private String ziTiAddress;

    /**
     * Non-null only when a non-empty self-pickup address was passed in. It is appended to every
     * reloaded list.
     */
    private UserAddress mZitiUserAddress;

    @Override
    public ChooseAddressPresenter initPresenter() {
        return new ChooseAddressPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        initView();
        initData();
        initListener();
    }

    public void initView() {
        //当前选择的地址
        address_id = getIntent().getIntExtra("address_id", -1);
        ziTiAddress = getIntent().getStringExtra("address_ziti");
        // An empty string is treated like a missing extra, so no self-pickup row is added.
        if (ziTiAddress != null && !TextUtils.isEmpty(ziTiAddress)) {
            mZitiUserAddress = new UserAddress();
            mZitiUserAddress.setZiTidian(true);
            mZitiUserAddress.setDetailAddress(ziTiAddress);
        }
        setTvRightText("管理");
        setTvRightTextColor(Color.parseColor("#F85590"));
        setTitleBackgroundColor(Color.WHITE);

    }

    public void initData() {
        // The adapter receives addressList, which showAddressList later fills in place.
        addressAdapter = new ChooseAddressAdapter(addressList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m.mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rather than once in onCreate means addresses added or edited
        // on the screens launched below appear on return.
        mPresenter.getAddressList();
    }

    private void handleEmpty() {
        // The empty layout shows for a null or zero-size list. INVISIBLE rather than GONE keeps
        // its space in the layout when hidden.
        if (addressAdapter.getData() == null || addressAdapter.getData().size() == 0) {
            layout_no.setVisibility(View.VISIBLE);
        } else {
            layout_no.setVisibility(View.INVISIBLE);
        }
    }

    public void initListener() {
        to_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(m.mContext, AddAddressActivity.class));
            }
        });
        setRightClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到管理地址页面
                startActivity(new Intent(m.mContext, MyAddressActivity.class));
            }
        });

        //选择地址
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result reuses the launching intent, so the caller gets back its original
                // extras plus user_address.
                Intent i = getIntent();
                i.putExtra("user_address", GsonUtil.gson.toJson(addressList.get(position)));
                // The custom result code, not RESULT_OK, is what the caller receives with this
                // intent.
                setResult(Constants.ACTIVITY_RESULT_CHOOSE_ADDRESS, i);
                finish();
            }
        });
        //编辑按钮
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the tv_change child has a handler; clicks on any other child view are
                // ignored.
                if (id == R.id.tv_change) {
                    //编辑
                    Intent intent = new Intent(m.mContext, AddAddressActivity.class);
                    intent.putExtra("user_address", GsonUtil.gson.toJson(addressList.get(position)));
                    intent.putExtra("isUpdate", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showAddressList(List<UserAddress> addressList) {
        // Clear then addAll keeps the same list instance the adapter holds. The self-pickup entry
        // goes last: for example, three saved addresses plus a pickup point give four rows.
        this.addressList.clear();
        this.addressList.addAll(addressList);
        if (mZitiUserAddress != null) {
            this.addressList.add(mZitiUserAddress);
        }

        addressAdapter.notifyDataSetChanged();
        handleEmpty();
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "选择收货地址";
    }
}
