/*
 * Lists history works as a two-type list. Type 0 rows are headers showing the first four
 * characters of the wrapper's date string. Type 1 rows show the last two characters of that string
 * beside a nested three-column grid of that group's works. Each content bind builds a fresh
 * HistoryWorksListItemAdapter and grid layout manager for the row's RecyclerView. Taps in that
 * grid open WorkDetailNewActivity for the tapped work.
 */
package com.czt.android.gkdlm.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.WorkDetailNewActivity;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.WorksHistoryVo;
import com.czt.android.gkdlm.bean.WorksHistoryVoRes;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class HistoryWorksAdapter extends BaseMultiAdapter<MultiWrapper<WorksHistoryVoRes>> {

    /**
     * These fields hold only the adapter and layout manager created by the most recent
     * contentConvert. Each content-row bind replaces them.
     */
    private HistoryWorksListItemAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;

    public HistoryWorksAdapter(List<MultiWrapper<WorksHistoryVoRes>> data) {
        super(data);
        // The item type of each MultiWrapper picks the layout here. Type 0 is the title row and
        // type 1 is the content row. convert does nothing for any other type.
        addItemType(0, R.layout.adapter_his_works_title);
        addItemType(1, R.layout.adapter_his_works_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiWrapper<WorksHistoryVoRes> item) {
        super.convert(helper, item);
        switch (item.getItemType()) {
            case 0:
                titleConvert(helper, item);
                break;
            case 1:
                contentConvert(helper, item);
                break;
        }
    }

    private void titleConvert(BaseViewHolder helper, MultiWrapper<WorksHistoryVoRes> item) {
        // getData must hold at least four characters, or substring throws
        // StringIndexOutOfBoundsException. For "abcdefg" the header reads "abcd".
        helper.setText(R.id.tv_title, item.data.getData().substring(0, 4));
    }

    private void contentConvert(BaseViewHolder helper, MultiWrapper<WorksHistoryVoRes> item) {
        // A new adapter and layout manager are set on every bind, so a recycled row never keeps
        // the previous group's works.
        mAdapter = new HistoryWorksListItemAdapter(null);
        gridLayoutManager = new GridLayoutManager(baseData.mContext, 3);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Recycled rows already carry the spacing decoration. Adding it again would stack the 6dp
        // gaps on every rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(baseData.mContext, 6f), false));
        }
        mAdapter.setNewData(item.data.getWorksHistoryVoList());

        // Takes the last two characters. For a seven-character string this is substring(5, 7).
        helper.setText(R.id.tv_month, item.data.getData().substring(item.data.getData().length() - 2, item.data.getData().length()));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(baseData.mContext, WorkDetailNewActivity.class);
                // The position indexes the nested grid's own data, so the cast to WorksHistoryVo
                // matches what setNewData supplied. The work's guid and a work_state of 5 go to
                // the detail screen as extras.
                WorksHistoryVo worksHistoryVo = (WorksHistoryVo) adapter.getData().get(position);
                intent.putExtra("work_state", 5);
                intent.putExtra("guid",worksHistoryVo.getGuid());
                mContext.startActivity(intent);
            }
        });
    }
}
