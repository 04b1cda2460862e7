/*
 * Loads the data for a discovery screen through five independent asynchronous requests: hot
 * studios, banners or upcoming items by type, upcoming items, hot IPs and a paged hot-product
 * list. Each request has its own CommonResultCallback subclass. The two-argument onSuccessResponse
 * overrides only delegate to super, while the three-argument variant carries the view update and
 * runs only when mMvpView is non-null. The two paged loaders compare the returned page number with
 * the total page count to tell the view whether more can load, then pass isRefresh through
 * unchanged. How errors reach the view differs per request, and some reach only super.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.BannerResInfo;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.FindHotStudioWorksInfo;
import com.czt.android.gkdlm.bean.HotProdInfo;
import com.czt.android.gkdlm.bean.IPVo;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.WillBeAroundResp;
import com.czt.android.gkdlm.views.FindMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FindPresenter extends BasePresenter<FindMvpView> {

    /**
     * isRefresh is captured by the callback and returned to the view with the data; current and
     * size go to the service.
     */
    public void findAllWorkRoom(int current, int size, boolean isRefresh) {
        mGKService.findAllWorkRoom(current,size).enqueue(new CommonResultCallback<IPage<FindHotStudioWorksInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<FindHotStudioWorksInfo>>> call, CommonResult<IPage<FindHotStudioWorksInfo>> response, IPage<FindHotStudioWorksInfo> data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // The paging state is set before the data is shown. For example, current 2 of
                    // 5 pages gives showHotStudioLoadMoreComplete, while 5 of 5 gives
                    // showHotStudioLoadMoreEnd. A result with 0 pages and current 1 also counts as
                    // the end.
                    if (data.getCurrent() < data.getPages()) {
                        mMvpView.showHotStudioLoadMoreComplete();
                    } else {
                        mMvpView.showHotStudioLoadMoreEnd();
                    }
                    // The whole IPage is handed over, counters included, not just its records.
                    mMvpView.showHotStudioListData(data,isRefresh);
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<FindHotStudioWorksInfo>>> call, IPage<FindHotStudioWorksInfo> response) {
                // Only delegates; no view update happens on this variant.
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<FindHotStudioWorksInfo>>> call, Throwable t) {
                // Transport failures reach only super, so the view gets no message for them.
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<FindHotStudioWorksInfo>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    // A failed result shows the server's msg.
                    mMvpView.showFailMsg(msg);
                }
            }
        });
    }

    /**
     * type is final so the callback can read it to choose which view list receives the result.
     */
    public void findByType(final String type) {
        mGKService.findByType(type).enqueue(new CommonResultCallback<List<BannerResInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<BannerResInfo>>> call, List<BannerResInfo> response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<BannerResInfo>>> call, CommonResult<List<BannerResInfo>> response, List<BannerResInfo> data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // Only the exact string "SLIDE_SHOW" fills the banner. Every other type value,
                    // whatever it is, goes to showWillListData.
                    if (type.equals("SLIDE_SHOW")){
                        mMvpView.showBannerListData(data);
                    }else{
                        mMvpView.showWillListData(data);
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<BannerResInfo>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<BannerResInfo>>> call, Throwable t) {
                // Transport failures are not reported to the view.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Only a successful result reaches the view. The fail, transport-failure and token-overtime
     * hooks below only delegate to super.
     */
    public void findWillBeAroundToApp() {
        mGKService.findWillBeAroundToApp().enqueue(new CommonResultCallback<WillBeAroundResp>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WillBeAroundResp>> call, WillBeAroundResp response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<WillBeAroundResp>> call, CommonResult<WillBeAroundResp> response, WillBeAroundResp data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // The WillBeAroundResp is passed whole to the view.
                    mMvpView.showWillBeAroundData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WillBeAroundResp>> response, String msg) {
                // The failure msg is dropped after super; nothing is shown.
                super.onFailResponse(response, msg);

            }

            @Override
            public void onFailure(Call<CommonResult<WillBeAroundResp>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<WillBeAroundResp>> response) {
                // Overridden only to delegate; the view is not notified.
                super.onTokenOvertime(response);
            }
        });
    }

    /**
     * Takes no paging arguments; the full IPVo list from the result goes to showIPListData.
     */
    public void findHotIP() {
        mGKService.findHotIP().enqueue(new CommonResultCallback<List<IPVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<IPVo>>> call, CommonResult<List<IPVo>> response, List<IPVo> data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showIPListData(data);
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<IPVo>>> call, List<IPVo> response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onFailure(Call<CommonResult<List<IPVo>>> call, Throwable t) {
                // Transport failures stay with super.
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<IPVo>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    // Failed results show the server's msg.
                    mMvpView.showFailMsg(msg);
                }
            }
        });
    }

    /**
     * hotId selects the hot list, and current and size page it. isRefresh is handed back unchanged
     * with the records.
     */
    public void findHotList(String hotId, int current, int size, boolean isRefresh) {
        mGKService.findHotList(hotId, current, size).enqueue(new CommonResultCallback<IPage<HotProdInfo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<HotProdInfo>>> call, IPage<HotProdInfo> response) {
                super.onSuccessResponse(call, response);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<HotProdInfo>>> call, CommonResult<IPage<HotProdInfo>> response, IPage<HotProdInfo> data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // Same rule as the studio list: a current page below the total page count
                    // means more pages remain.
                    if (data.getCurrent() < data.getPages()) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    // Only the records go to the view, unlike findAllWorkRoom, which passes the
                    // whole page.
                    mMvpView.showProdListData(data.getRecords(), isRefresh);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<HotProdInfo>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    // All three error hooks of this request end in the same showProdDataFail call,
                    // with no message text.
                    mMvpView.showProdDataFail();
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<HotProdInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showProdDataFail();
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<IPage<HotProdInfo>>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null) {
                    // The token-overtime case is treated like any other product-load failure.
                    mMvpView.showProdDataFail();
                }
            }
        });
    }
}
