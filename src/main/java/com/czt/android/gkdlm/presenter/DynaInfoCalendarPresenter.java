/*
 * Loads the data for a calendar-style works screen: works grouped by status for a search, a list
 * of strings for showTimeData, and a ProdSortTypeChild list. It also adds and removes a favorite
 * for a prodSortId. Each load forwards its result to its own show method on the inherited
 * mMvpView, checked for null at reply time. The three loads update the view from the two-argument
 * success overload, which receives only the unwrapped data, while the favorite calls override both
 * overloads and pass nothing to the view. The failure overrides only delegate to the base, and the
 * methods share no state, so they can be called in any order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CalendarListResp;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.WorksSearchVo;
import com.czt.android.gkdlm.views.DynaInfoCalendarMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DynaInfoCalendarPresenter extends BasePresenter<DynaInfoCalendarMvpView> {

    public DynaInfoCalendarPresenter() {
    }

    /**
     * Passes worksSearchVo straight to the service. The grouped CalendarListResp is handed to
     * showDynaInfoData as received, with no null check on data.
     */
    public void worksListGroupByStatus(WorksSearchVo worksSearchVo) {
        CommonResultCallback<CalendarListResp> worksListGroupByStatusCallback = new CommonResultCallback<CalendarListResp>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<CalendarListResp>> call,
                                             CalendarListResp data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showDynaInfoData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<CalendarListResp>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<CalendarListResp>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.worksListGroupByStatus(worksSearchVo).enqueue(worksListGroupByStatusCallback);
    }

    /**
     * Takes no input; the string list from worksCalendar goes to showTimeData as received.
     */
    public void worksCalendar() {
        CommonResultCallback<List<String>> worksCalendarCallback = new CommonResultCallback<List<String>>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<List<String>>> call,
                                             List<String> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showTimeData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<String>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.worksCalendar().enqueue(worksCalendarCallback);
    }

    /**
     * The service is called with null as its only argument, and the returned list goes to
     * showProdSortData without any filtering.
     */
    public void findWithoutRoot() {
        CommonResultCallback<List<ProdSortTypeChild>> findWithoutRootCallback = new CommonResultCallback<List<ProdSortTypeChild>>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeChild>>> call, List<ProdSortTypeChild> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showProdSortData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<ProdSortTypeChild>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<ProdSortTypeChild>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        mGKService.findWithoutRoot(null).enqueue(findWithoutRootCallback);
    }

    /**
     * The literal first argument "2" is the same one deleteFavorite uses, so only prodSortId
     * differs between calls. The success path calls no view method, so no on-screen favorite state
     * is changed from here.
     */
    public void addFavorite(int prodSortId) {
        CommonResultCallback<Boolean> addFavoriteCallback = new CommonResultCallback<Boolean>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call,
                                             CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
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
        };
        mGKService.addFavorite("2", prodSortId).enqueue(addFavoriteCallback);
    }

    /**
     * Counterpart of addFavorite that uses deleteFavorite, with the same literal first argument
     * and the same callback that never calls the view.
     */
    public void deleteFavorite(int prodSortId) {
        CommonResultCallback<Boolean> deleteFavoriteCallback = new CommonResultCallback<Boolean>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call,
                                             CommonResult<Boolean> response, Boolean data) {
                super.onSuccessResponse(call, response, data);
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
        };
        mGKService.deleteFavorite("2", prodSortId).enqueue(deleteFavoriteCallback);
    }

}
