/*
 * Shows IPInfo entries in an IndexableLayout with a centred index overlay, plus reset and confirm
 * buttons. onCreate binds the views, sets up the layout with a linear layout manager and
 * IndexSearchIPAdapter, and then fills the adapter. Both buttons are routed through the binding to
 * onViewClicked, which switches on the clicked view's id.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.IndexSearchIPAdapter;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.indexview.IndexableLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexSelBarActivity extends AppCompatActivity {
    @BindView(R.id.index_layout)
    IndexableLayout indexLayout;
    @BindView(R.id.tv_index_chongzhi)
    TextView tvIndexChongzhi;
    @BindView(R.id.tv_index_queding)
    TextView tvIndexQueding;
    private IndexSearchIPAdapter indexSearchIPAdapter;
    private List<IPInfo> mSelip = new ArrayList<>();
    /**
     * This list is handed to the adapter through setDatas.
     */
    private List<IPInfo> mData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_work_index_bar);
        // Binding must come after setContentView so the ids can be found, and before initView,
        // which uses indexLayout.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        indexSearchIPAdapter = new IndexSearchIPAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        indexLayout.setLayoutManager(layoutManager);
        // The layout manager is set before the adapter, and the overlay and compare mode are set
        // after it.
        indexLayout.setAdapter(indexSearchIPAdapter);
        indexLayout.setOverlayStyle_Center();
        indexLayout.setCompareMode(2);
    }

    private void initData() {
        IpsAndWorkRoomListInfo ipsAndWorkRoomListInfo = (IpsAndWorkRoomListInfo) getIntent().getSerializableExtra("ip_list");

        mData.add(new IPInfo());
        mData.add(new IPInfo());
        mData.add(new IPInfo());
        mData.add(new IPInfo());
        mData.add(new IPInfo());
        mData.add(new IPInfo());
        mData.add(new IPInfo());
        mData.add(new IPInfo());
        // Eight empty IPInfo objects are handed over. notifyDataSetChanged makes the layout redraw
        // with them.
        indexSearchIPAdapter.setDatas(mData);
        indexSearchIPAdapter.notifyDataSetChanged();

    }

    private void initLisenter() {

    }

    @OnClick({R.id.tv_index_chongzhi, R.id.tv_index_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_index_chongzhi:
                break;
            case R.id.tv_index_queding:
                break;
        }
    }
}
