/*
 * A reusable list screen: the caller supplies an adapter and may set the empty-state panel's
 * visibility, background, and tip text with an icon at any time. Each setter stores its value and
 * applies it only if the views are bound. initView builds a vertical list with dividers and
 * replays the stored values.
 */
package com.czt.android.gkdlm.fragment;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.BaseAdapter;

public class RecyclerViewFragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.layout_no)
    FrameLayout layout_no;
    @BindView(R.id.tv_no)
    TextView tv_no;


    private BaseAdapter adapter;
    private LinearLayoutManager layoutManager;
    // 列表数据可能在页面视图建好之前返回：空页状态先记下，initView 时补上
    private Integer mNoVisibility, mNoColor, mNoIcon;
    private String mNoTips;


    public RecyclerViewFragment() {
        // Required empty public constructor
    }


    /**
     * Must be called before initView, which hands this field to the list; a later call does not
     * reach the RecyclerView.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(baseData.mContext,DividerItemDecoration.VERTICAL));
        if (mNoVisibility != null) setLayout_no(mNoVisibility);
        if (mNoColor != null) setLayout_no_Background(mNoColor);
        // mNoIcon is non-null whenever mNoTips is, because setTv_no stores both, so unboxing it
        // here cannot fail.
        if (mNoTips != null) setTv_no(mNoTips, mNoIcon);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_recycler_view, null);
    }

    public RecyclerView getRoot(){
       return recyclerView;
    }

    public void setLayout_no(int visi){
        mNoVisibility = visi;
        if (layout_no == null) return;
        layout_no.setVisibility(visi);
    }


    /**
     * The value goes to setBackgroundColor as is, so it must be a packed ARGB color, not a
     * resource id.
     */
    public void setLayout_no_Background(int color_id){
        mNoColor = color_id;
        if (layout_no == null) return;
        layout_no.setBackgroundColor(color_id);
    }

    public void setTv_no(String tips,int blank_icon_id){
        mNoTips = tips;
        mNoIcon = blank_icon_id;
        if (tv_no == null) return;
        tv_no.setText(tips);
        //让上面光成为图片居中
        Drawable drawable = MyApplication.getInstance().getResources().getDrawable(blank_icon_id);
        // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
        // minimum width and height.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_no.setCompoundDrawables(null,drawable,null,null);
    }
}
