/*
 * Lets the user paste a source URL, asks the presenter to resolve the author behind it, and opens
 * the publish screen with the result. The send button is enabled only while the text has more than
 * two non-space characters. Views are bound in onCreate before the text listener is attached. The
 * presenter answers through showData, which also hides the loading indicator shown at click time.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.TextWatcherAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AuthorVo;
import com.czt.android.gkdlm.presenter.ReproducedFromPresenter;
import com.czt.android.gkdlm.views.ReproducedFromMvpView;

/**
 * 转发来源
 */
public class ReproducedFromActivity extends BaseMvpActivity<ReproducedFromMvpView, ReproducedFromPresenter> implements ReproducedFromMvpView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.to_send)
    TextView toSend;
    @BindView(R.id.et_url)
    EditText etUrl;

    @Override
    public ReproducedFromPresenter initPresenter() {
        return new ReproducedFromPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reproduced_from);
        // Binding must come before initLisenter, which uses etUrl and toSend; reversing the order
        // would reach those fields while they are still null.
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
    }

    private void initData() {

    }

    private void initLisenter() {
        etUrl.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = etUrl.getText().toString();
                // Only plain spaces are stripped for the length check, so "a b" counts as two
                // characters and keeps the button disabled, while "abc" enables it; tabs and
                // newlines still count toward the length.
                if (TextUtils.isEmpty(content) || content.replace(" ", "").length() <= 2) {
                    toSend.setTextColor(Color.parseColor("#999999"));
                    toSend.setBackgroundColor(Color.parseColor("#fff5f5f5"));
                    toSend.setEnabled(false);
                } else {
                    toSend.setBackgroundColor(Color.parseColor("#F85590"));
                    toSend.setTextColor(Color.parseColor("#FFFFFF"));
                    toSend.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.to_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.to_send:
                showLoading();
                // The trimmed text is sent here, and showData trims the field again for the
                // intent, so the URL passed on matches the one resolved as long as the field was
                // not edited in between.
                mPresenter.pickAuthorFromUrl(etUrl.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showData(AuthorVo authorVo) {
        hideLoading();
        // A null result only clears the loading indicator and leaves the user on this screen.
        if (authorVo != null) {
            Intent intent = new Intent(baseData.mContext, PublishReproduceActivity.class);
            // AuthorVo travels as an intent extra, so it has to stay a type that putExtra accepts
            // for the receiving screen to get it back.
            intent.putExtra("data_authorvo", authorVo);
            intent.putExtra("data_url",etUrl.getText().toString().trim());
            startActivity(intent);
        }
    }
}
