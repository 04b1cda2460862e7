/*
 * Lists the past works of one work room in a single column and inserts a header item at each
 * change of year. initData reads the room id from the fragment arguments and asks
 * HistoryWorksPresenter for that room's past works. The presenter hands the list to showData,
 * which wraps each entry for the multi-type adapter.
 */
package com.czt.android.gkdlm.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.HistoryWorksAdapter;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.WorksHistoryVoRes;
import com.czt.android.gkdlm.presenter.HistoryWorksPresenter;
import com.czt.android.gkdlm.views.HistoryWorksMvpView;

import java.util.ArrayList;
import java.util.List;

public class HistoryWorksFragment extends BaseMvpFragment<HistoryWorksMvpView, HistoryWorksPresenter> implements HistoryWorksMvpView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private HistoryWorksAdapter historyWorksAdapter;
    /**
     * Read from the fragment arguments in initData and sent to the presenter.
     */
    private int workRoomId;

    @Override
    public HistoryWorksPresenter initPresenter() {
        return new HistoryWorksPresenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        historyWorksAdapter = new HistoryWorksAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(historyWorksAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // The "work_room_id" argument must be supplied when the fragment is created; an absent key
        // reads as 0.
        workRoomId = getArguments().getInt("work_room_id");
        mPresenter.appGetPastWorksByRoom(workRoomId);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }
    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_history_works, null);
    }

    @Override
    public void showData(List<WorksHistoryVoRes> data) {
        // A null list leaves the adapter as it was.
        if (data != null){
            // Holds the first four characters of the previous entry's getData value; starting
            // empty means the first entry always gets a header.
            String date = "";
            List<MultiWrapper<WorksHistoryVoRes>> list = new ArrayList<>();
            // Headers depend on adjacency: prefixes A, A, B become header A, item, item, header B,
            // item. A prefix that shows up again later, not next to its group, gets a second
            // header. Each getData value needs at least four characters.
            for (WorksHistoryVoRes worksHistoryVoRes : data){
                // a year header (type 0) precedes the first entry of each year
                if (!date.equals(worksHistoryVoRes.getData().substring(0,4))){
                    list.add(new MultiWrapper(0, worksHistoryVoRes));
                    date = worksHistoryVoRes.getData().substring(0,4);
                }
                list.add(new MultiWrapper(1, worksHistoryVoRes));
            }
            // The whole wrapped list replaces the adapter's data, so there is no paging here.
            historyWorksAdapter.setNewData(list);
        }
    }
}
