/*
 * Lists the user's fund journal entries, filtered by journal type and loaded in pages. At start-up
 * the activity asks the presenter for the type map. showAllJournalType keeps the map's keys,
 * selects the first one and requests page 1 with that key's mapped value. showUserFundJournals
 * replaces the list on page 1, appends on later pages, and stops load-more when a page does not
 * hold exactly 10 entries. The popup from showTypeWindow changes the type, resets to page 1 and
 * reloads, and dims the window until it closes.
 */
package com.czt.android.gkdlm.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.MyWalletHistoryAdapter;
import com.czt.android.gkdlm.adapter.WalletHistoryTypeAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.UserFundJournal;
import com.czt.android.gkdlm.presenter.MyWalletHistoryPresenter;
import com.czt.android.gkdlm.views.MyWalletHistoryView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 资金历史
 */
public class MyWalletHistoryActivity extends BaseMvpActivity<MyWalletHistoryView, MyWalletHistoryPresenter> implements MyWalletHistoryView {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.layout_no)
    FrameLayout layout_no;

    private MyWalletHistoryAdapter adapter;

    /**
     * Current page, starting at 1. It is reset to 1 whenever the type changes, and
     * showUserFundJournals uses it to decide between replacing and appending.
     */
    private int mPage = 1;

    @Override
    public MyWalletHistoryPresenter initPresenter() {
        return new MyWalletHistoryPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_my_wallet_history);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        // Journals are not requested here; the first request is made only once the types arrive in
        // showAllJournalType.
        mPresenter.getAllJournalType();
    }

    private void initData() {
        adapter = new MyWalletHistoryAdapter(new LinkedList<UserFundJournal>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                // Needs types and type to be set already, which first happens in
                // showAllJournalType. The request sends the selected key's mapped value, not the
                // key itself.
                mPresenter.getUserFundJournals(mPage,types.get(type));
            }
        }, recycle);
    }

    @OnClick({R.id.img_back,R.id.tv_choose_type})
    public void onClickBt(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_choose_type:
                //选择类型
                showTypeWindow();
                break;

        }
    }

    private void handleEmpty(){
        // INVISIBLE keeps the placeholder's layout space when entries exist.
        if (adapter.getData()==null||adapter.getData().size()==0){
            layout_no.setVisibility(View.VISIBLE);
        }else {
            layout_no.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showUserFundJournals(List<UserFundJournal> datas) {
        // A null result leaves the list, the page and the load-more state as they were.
        if (datas==null){
            return;
        }
        if (mPage==1){
            adapter.setNewData(datas);
        }else {
            adapter.addData(datas);
        }
        // A page size of 10 is assumed. With exactly 10 entries, load-more stays open and the next
        // scroll requests mPage+1; with 7 entries, loading ends.
        if (datas.size()!=10){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
        handleEmpty();
    }

    /**
     * keys holds the types shown in the popup, type is the selected key, and types maps each key
     * to the value sent to the presenter.
     */
    private List<String> keys;
    private String type;
    private Map<String,String> types;
    private List<String> values;
    private WalletHistoryTypeAdapter type_adapter;
    @Override
    public void showAllJournalType(Map<String, String> map) {
        if (map!=null&&map.size()>0){
            types = map;
            keys = new LinkedList<>();
            values = new LinkedList<>();
            // Keys follow the map's iteration order, and that order decides which type is selected
            // by default.
            for (Map.Entry<String, String> entry:map.entrySet()){
                keys.add(entry.getKey());
                values.add(entry.getValue());
            }
            type = keys.get(0);
            mPage =1;
            mPresenter.getUserFundJournals(mPage,map.get(keys.get(0)));
        }
    }

    private PopupWindow typeWindow;
    public void showTypeWindow(){
        // Nothing can be offered before the types have arrived.
        if (keys==null){
            return;
        }
        // The popup is built once and reused; its adapter keeps the keys list as it was at that
        // point.
        if (typeWindow==null){
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_wallet_history_type,null);
            typeWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_close = view.findViewById(R.id.tv_close);
            RecyclerView typeRecycle = view.findViewById(R.id.recycle);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(baseData.mContext,3);
            typeRecycle.setLayoutManager(gridLayoutManager);
            type_adapter = new WalletHistoryTypeAdapter(keys);
            typeRecycle.setAdapter(type_adapter);
            type_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a type highlights it, resets to page 1 and reloads; closing the
                    // popup then restores the window's opacity.
                    type_adapter.setSelection(position);
                    type_adapter.notifyDataSetChanged();
                    type = keys.get(position);
                    mPage = 1;
                    mPresenter.getUserFundJournals(mPage,types.get(type));
                    typeWindow.dismiss();
                }
            });
            // A background together with focusable and outside-touchable lets a tap outside the
            // popup dismiss it.
            typeWindow.setBackgroundDrawable(new BitmapDrawable());
            typeWindow.setFocusable(true);
            typeWindow.setOutsideTouchable(true);
            // Every way of closing the popup (item choice, close text, outside tap) ends here and
            // undoes the dimming.
            typeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    typeWindow.dismiss();
                }
            });
        }
        typeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup is open.
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void setBackgroundAlpha(float alpha) {
        // Casts the context to Activity, so baseData.mContext must be an Activity; any other
        // context throws ClassCastException.
        WindowManager.LayoutParams params = ((Activity) baseData.mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) baseData.mContext).getWindow().setAttributes(params);
    }
}
