/*
 * Collects a person's name and ID number and starts identity certification. The button accepts
 * only when both trimmed fields are non-empty, then shows loading and asks the presenter to begin.
 * The presenter replies through showUrl with a URL, which is URL-encoded into an app-scheme link
 * and opened as an intent; a failure ends in a toast.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.SettlePersonPresenter;
import com.czt.android.gkdlm.views.SettlePersonMvpView;

import java.net.URLEncoder;

public class SettlePersonActivity extends BaseMvpActivity<SettlePersonMvpView, SettlePersonPresenter> implements SettlePersonMvpView {

  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_shenfz)
  EditText etShenfz;
  @BindView(R.id.tv_ksrz)
  TextView tvKsrz;

  @Override
  public SettlePersonPresenter initPresenter() {
    return new SettlePersonPresenter();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settle_persong);
    ButterKnife.bind(this);
    initView();
    initData();
    initLisenter();
  }


  private void initView() {
  }


  private void initLisenter() {
  }

  private void initData() {
  }


  @Override
  protected CharSequence getCustomeTitle() {
    return "入驻人信息";
  }

  @OnClick(R.id.tv_ksrz)
  public void onViewClicked() {
    if (checkEmpty()) {
      showLoading();
      // The ID number is passed first and the name second, both trimmed.
      mPresenter.certifyInit(etShenfz.getText().toString().trim(), etName.getText().toString().trim());
    } else {
      m.showToast("请填写完整信息");
    }
  }

  /**
   * Trimming first means a field holding only spaces counts as empty.
   */
  private boolean checkEmpty() {
    return !TextUtils.isEmpty(etName.getText().toString().trim())
        && !TextUtils.isEmpty(etShenfz.getText().toString().trim());
  }


  @Override
  public void showUrl(String s) {
    hideLoading();
    // The whole returned URL is encoded as a single query value, so its own "?" and "&" do not
    // break the outer link.
    String url = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(s);
    Intent intent = null;
    // A parse error and a missing handler app both end in the catch, which shows a toast in
    // those cases.
    try {
      intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.addCategory("android.intent.category.BROWSABLE");
      // Clearing the component leaves the system to pick the app that handles the scheme.
      intent.setComponent(null);
      if (intent != null) {
        startActivity(intent);
      }

    } catch (Exception e) {
      m.showToast("无法打开认证页面");
    }
  }
}
