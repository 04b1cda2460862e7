/*
 * Shows a right-aligned dialog with an indexed list of IPInfo items and reset and confirm buttons.
 * The views are found in onCreateView. setData then fills the list: its first call builds the
 * adapter and layout manager, and later calls only swap the data. Because setData uses
 * index_layout, it can run only after the view has been created.
 */
package com.czt.android.gkdlm.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.IndexSearchIPAdapter;
import com.czt.android.gkdlm.base.BaseDialogFragment;
import com.czt.android.gkdlm.bean.IPInfo;
import com.czt.android.gkdlm.indexview.IndexableLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexSelDialog extends BaseDialogFragment implements View.OnClickListener {


    private IndexableLayout index_layout; //索引列表
    private TextView tv_index_chongzhi;   // 重置
    private TextView tv_index_queding;    //确定
    private List<IPInfo> mData;
    private IndexSearchIPAdapter indexSearchIPAdapter;

    private List<IPInfo> mSelip = new ArrayList<>();

    /**
     * Each call returns a new dialog, not a shared one.
     */
    public static IndexSelDialog getInstance() {
        return new IndexSelDialog();
    }

    @Override
    protected void onSetPosition() {
        super.onSetPosition();
        // Passes -1 as the second placement value, with right gravity, to the base class.
        setPosition(0.9f, -1,  Gravity.RIGHT);
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the three views are looked up once here.
        View view = inflater.inflate(R.layout.popwindow_work_index_bar, null);
        index_layout = ((IndexableLayout) view.findViewById(R.id.index_layout));
        tv_index_chongzhi = (TextView) view.findViewById(R.id.tv_index_chongzhi);
        tv_index_queding = (TextView) view.findViewById(R.id.tv_index_queding);

        tv_index_chongzhi.setOnClickListener(this);
        tv_index_queding.setOnClickListener(this);

        initLisenter();
        return view;
    }


    public void  setData(List<IPInfo> data){
        this.mData = data;
        // The first call wires the adapter and a vertical LinearLayoutManager into index_layout.
        // Later calls reuse them.
        if (indexSearchIPAdapter==null) {
            indexSearchIPAdapter = new IndexSearchIPAdapter(getActivity());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            index_layout.setLayoutManager(linearLayoutManager);
            index_layout.setAdapter(indexSearchIPAdapter);
            indexSearchIPAdapter.setDatas(data);
        }else {
            indexSearchIPAdapter.setDatas(data);
        }
        // The refresh runs on both paths, so new data always reaches the list.
        indexSearchIPAdapter.notifyDataSetChanged();
    }

    private void initLisenter() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_index_chongzhi:

                break;
            case R.id.tv_index_queding:

                break;

        }
    }
}
