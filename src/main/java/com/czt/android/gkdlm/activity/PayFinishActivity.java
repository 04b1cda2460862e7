/*
 * Shows the screen after a payment with three ways out: back, a button to the paid item's detail
 * screen, and a return to the main screen. The intent flags isOrder and isTransfer pick both the
 * button label in onCreate and the detail screen opened in onClickBt. isOrder wins for the label,
 * but isTransfer wins for navigation. With neither flag set, the button opens the reserve detail
 * screen.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseActivity;

public class PayFinishActivity extends BaseActivity {

    private boolean isTransfer;
    private boolean isOrder;
    private String id;
    @BindView(R.id.to_order)
    TextView to_order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToolBar();
        setContentView(R.layout.activity_pay_finish);

        // Callers hide the detail button by passing isShow false; a missing extra keeps it
        // visible.
        boolean isShow = getIntent().getBooleanExtra("isShow", true);
        if(!isShow) {
            to_order.setVisibility(View.GONE);
        }
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        isTransfer = getIntent().getBooleanExtra("isTransfer", false);
        id = getIntent().getStringExtra("id");
        // With neither flag set, the label from the layout stays unchanged.
        if(isOrder) {
            to_order.setText("查看订单");
        } else if(isTransfer) {
            to_order.setText("查看转单");
        }
    }


    @OnClick({R.id.img_back,R.id.to_order,R.id.to_main})
    public void onClickBt(View view){
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.to_order:
                // A null or empty id cannot address a detail screen, so the button just closes
                // this one.
                if(TextUtils.isEmpty(id)) {
                    finish();
                    return;
                } else if(isTransfer) {
                    Intent intent = new Intent(baseData.mContext, BuyerTranferDetailsActivity.class);
                    intent.putExtra("tranfer_order_id", id);
                    startActivity(intent);
                    // Each branch finishes this screen after starting the next, so back from the
                    // detail screen skips the payment result.
                    finish();
                } else if(isOrder) {
                    Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(baseData.mContext, ReserveDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.to_main:
                // Finishes the activities stacked above MainActivity; false keeps MainActivity
                // itself open.
                ActivityUtils.finishToActivity(MainActivity.class, false);
                break;
        }
    }

}
