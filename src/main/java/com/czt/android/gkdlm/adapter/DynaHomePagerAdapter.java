/*
 * Pages through a list of groups, with each page showing one group of category children in a
 * three-column grid. instantiateItem inflates a page, wires its grid adapter and click handling,
 * and adds it to the container. The inflated view is itself the page key, which isViewFromObject
 * and destroyItem rely on. Tapping the entry named "查看全部" opens the sort-type screen, and any
 * other entry opens the info center with the tapped item attached.
 */
package com.czt.android.gkdlm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.DynaInfoSortTypeActivity;
import com.czt.android.gkdlm.activity.DynamicInfoCenterActivity;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;

import java.io.Serializable;
import java.util.List;

public class DynaHomePagerAdapter extends PagerAdapter {
    private Context context;
    private List<List<ProdSortTypeChild>> mDatas;
    public DynaHomePagerAdapter(Context context, List<List<ProdSortTypeChild>> mDatas ){
    this.context=context;
    this.mDatas=mDatas;
    }

    /**
     * Swaps the list reference only; the pager sees the new page count after the caller invokes
     * notifyDataSetChanged.
     */
    public void setmDatas(List<List<ProdSortTypeChild>> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

        //首先通过LayoutInflater的inflate方法来获取View
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_dyna_info_list_view_child, null);

        RecyclerView recyclerView = linearLayout.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        // Each page gets its own adapter over the sublist at its position, so the click handler
        // below reads this page's data.
        InfoListItemAdapter adapter1 = new InfoListItemAdapter(mDatas.get(position));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position is the grid cell that was tapped, shadowing the page position.
                if(adapter1.getData().get(position).getName().equals("查看全部")){
                    context.startActivity(new Intent(context, DynaInfoSortTypeActivity.class));

                }else {
                    Intent intent = new Intent(context, DynamicInfoCenterActivity.class);
                    // The cast needs ProdSortTypeChild to implement Serializable, or it throws
                    // ClassCastException at tap time.
                    intent.putExtra("data", (Serializable) adapter1.getData().get(position));
                    context.startActivity(intent);

                }
            }
        });
        //然后通过addview将view加入
        container.addView(linearLayout);

        //在把view返回即可
        return linearLayout;
    }

    //销毁item的方法
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((LinearLayout) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated view as its key.
        return view == object;
    }

}
