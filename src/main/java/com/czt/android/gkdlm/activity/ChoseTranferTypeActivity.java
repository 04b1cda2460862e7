/*
 * Offers two cards and starts the next screen for the tapped one, passing on the "work_id" extra
 * this activity was started with. initData reads that id once, and onViewClicked chooses the
 * screen. crar_my always opens SearchOrderListActivity. crar_tb opens a work chooser when the id
 * is 0 and a version chooser for that work otherwise.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.ChoseTranferTypePresenter;
import com.czt.android.gkdlm.views.ChoseTranferTypeMvpView;

public class ChoseTranferTypeActivity extends
    BaseMvpActivity<ChoseTranferTypeMvpView, ChoseTranferTypePresenter> implements ChoseTranferTypeMvpView {


    @BindView(R.id.crar_my)
    CardView crarMy;
    @BindView(R.id.crar_tb)
    CardView crarTb;

    /**
     * Work id from the intent, or 0 when the caller passed none.
     */
    private Integer mWorkId;

    @Override
    public ChoseTranferTypePresenter initPresenter() {
        return new ChoseTranferTypePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_tranfer_type);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }



    private void initView() {

    }

    private void initData() {
        Intent intent = getIntent();
        // getIntExtra falls back to 0 rather than null, so the later == 0 comparison always has a
        // value to unbox.
        mWorkId = intent.getIntExtra("work_id", 0);
    }

    private void initLisenter() {

    }

    @OnClick({R.id.crar_my, R.id.crar_tb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.crar_my:
                Intent intent = new Intent(baseData.mContext, SearchOrderListActivity.class);
                intent.putExtra("work_id", mWorkId);
                startActivity(intent);
                break;
            case R.id.crar_tb:
                // With the default id of 0 the user first picks a work in
                // TBTranferChoseWorkActivity. Any other id goes straight to
                // TbTranferChoseVerActivity carrying that id.
                if (mWorkId == 0) {
                    Intent intent1 = new Intent(baseData.mContext, TBTranferChoseWorkActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(baseData.mContext, TbTranferChoseVerActivity.class);
                    intent2.putExtra("work_id", mWorkId);
                    startActivity(intent2);
                }
                break;
        }
    }
}
