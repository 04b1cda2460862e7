/*
 * Confirmation screen that shows the amount and account label passed by WithDrawActivity as the
 * "withdraw_amount" and "withdraw_type" extras. Both the back icon and the finish button close it.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseActivity;

public class WithDrawFinishActivity extends BaseActivity {

  @BindView(R.id.withdraw_amount)
  TextView withdraw_amount;
  @BindView(R.id.withdraw_type)
  TextView withdraw_type;

  private String amount, type;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideToolBar();
    setContentView(R.layout.activity_withdraw_finish);
    amount = getIntent().getStringExtra("withdraw_amount");
    type = getIntent().getStringExtra("withdraw_type");
    // Both texts arrive ready for display, the amount already with its currency sign; a missing
    // extra gives null, which leaves the view empty.
    withdraw_amount.setText(amount);
    withdraw_type.setText(type);
  }

  @OnClick({R.id.img_back, R.id.finish})
  public void onClickBt(View view) {
    switch (view.getId()) {
      case R.id.img_back:
      // The back icon and the finish button share this case and both only close the screen.
      case R.id.finish:
        finish();
        break;
    }
  }
}
