/*
 * Backs a paged works list plus like/unlike and favorite toggles on single works. Only the list
 * request updates the view. The like and favorite calls send their request and leave every outcome
 * to the base callback. Favorite requests send a fixed type "2" with the works id. The requests
 * are independent and may complete in any order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.WorkDetailResponse;
import com.czt.android.gkdlm.bean.WorksSearchVo;
import com.czt.android.gkdlm.views.InfoCalendarListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class InfoCalendarListPresenter extends BasePresenter<InfoCalendarListMvpView> {

    /**
     * worksId, type and action are passed through as given. The String reply is not shown to the
     * view.
     */
    public void complimentOrCancelDynamic(Integer worksId, Integer type, Integer action) {
        mGKService.complimentOrCancelDynamic(worksId, type, action).enqueue(new CommonResultCallback<String>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String data) {
                super.onSuccessResponse(call, data);

            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * The page number, page size and filter are passed through unchanged, and isRefresh is
     * captured for the view.
     */
    public void worksListOrderByBookTimeDesc(Integer pageNum, Integer pageSize, WorksSearchVo vo, boolean isRefresh) {
        mGKService.worksListOrderByBookTimeDesc(pageNum, pageSize, vo).enqueue(new CommonResultCallback<IPage<WorkDetailResponse>>() {


            // Unlike the other list presenters, this one reads its page from the two-argument
            // success overload.
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<WorkDetailResponse>>> call, IPage<WorkDetailResponse> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    // A full page here means exactly 10 records, whatever pageSize was. For
                    // example, 10 records shows load-more-complete, while 9 or 0 shows
                    // load-more-end.
                    if (data.getRecords().size() == 10) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    mMvpView.showData(data.getRecords(), isRefresh);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<WorkDetailResponse>>> response, String msg) {
                super.onFailResponse(response, msg);

            }

            @Override
            public void onFailure(Call<CommonResult<IPage<WorkDetailResponse>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Only the request is sent, and neither success nor failure reaches the view.
     */
    public void addFavorite(int worksId) {
        mGKService.addFavorite("2", worksId).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean aBoolean) {
                super.onSuccessResponse(call, aBoolean);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                }

            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Mirrors addFavorite through deleteFavorite with the same fixed type "2".
     */
    public void deleteFavorite(int worksId) {
        mGKService.deleteFavorite("2", worksId).enqueue(new CommonResultCallback<Boolean>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean aBoolean) {
                super.onSuccessResponse(call, aBoolean);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> result, Boolean data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                }

            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

}
