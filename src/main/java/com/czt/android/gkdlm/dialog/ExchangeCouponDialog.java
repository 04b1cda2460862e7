/*
 * Shows a dialog where the user types a card code and redeems it as a coupon. The redeem button
 * sends the trimmed code through the shared service and shows the host activity's loading state
 * until a callback ends it. On success the dialog closes and the host's card list fragment is
 * refreshed. On failure the dialog stays open and a toast is shown. The host must be a
 * MyCardActivity, because the activity is cast to that type.
 */
package com.czt.android.gkdlm.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.MyCardActivity;
import com.czt.android.gkdlm.base.BaseDialogFragment;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Coupon;

import retrofit2.Call;
import retrofit2.Response;

public class ExchangeCouponDialog extends BaseDialogFragment implements View.OnClickListener {
    private EditText et_card;
    private TextView tv_cancel;
    private TextView tv_duihuan;

    @Override
    protected void onSetPosition() {
        super.onSetPosition();
        // The placement values are passed to the base class with centered gravity.
        setPosition(0.8f, 0.25f,  Gravity.CENTER);
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the views are looked up once and kept for
        // onClick and exchangeCoupon.
        View view = inflater.inflate(R.layout.popwindow_duihuan_card, null);
        et_card = ((EditText) view.findViewById(R.id.et_card));
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_duihuan = (TextView) view.findViewById(R.id.tv_duihuan);

        tv_cancel.setOnClickListener(this);
        tv_duihuan.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_duihuan:
                // Blank or whitespace-only input is ignored, so no request is sent.
                if (et_card.getText().toString().trim().length()>0) {
                    exchangeCoupon();
                }
                break;
        }
    }


    private void exchangeCoupon() {
        // Held as final so every callback reaches the same activity after the request ends. The
        // cast throws if the dialog is hosted elsewhere.
        final MyCardActivity activity = (MyCardActivity) getActivity();
        activity.showLoading();
        baseData.mGKService.exchangeCoupon(et_card.getText().toString().trim())
                .enqueue(new CommonResultCallback<Coupon>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<Coupon>> call, Coupon coupon) {
                        super.onSuccessResponse(call, coupon);
                        activity.hideLoading();
                        dismiss();
                        activity.getMyCardListFragment().notifyData();
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<Coupon>> response, String errorMessage) {
                        super.onFailResponse(response, errorMessage);
                        activity.hideLoading();
                        // The server's error message is shown as returned.
                        baseData.showToast(errorMessage);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<Coupon>> call, Throwable t) {
                        super.onFailure(call, t);
                        activity.hideLoading();
                        // Transport failures show the throwable's message.
                        baseData.showToast(t.getMessage());
                    }

                    @Override
                    public void onTokenOvertime(Response<CommonResult<Coupon>> response) {
                        super.onTokenOvertime(response);
                        activity.hideLoading();
                        // A token timeout shows a fixed network-check message instead of response
                        // text.
                        baseData.showToast("请检查网络");
                    }
                });
    }
}
