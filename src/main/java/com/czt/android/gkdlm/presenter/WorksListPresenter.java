/*
 * Drives a works search screen through two asynchronous requests. One fetches filter data for a
 * query string and passes it to the view unchanged. The other fetches a page of search results.
 * For results, the callback first sets the load-more state from the page counters, then refreshes
 * the studio list only on refreshes, then hands the works records to the view together with the
 * refresh flag. Every view call is skipped while mMvpView is null, and the failure, token-timeout
 * and raw-response overrides only defer to the base callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksSearchResult;
import com.czt.android.gkdlm.views.WorksListMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class WorksListPresenter extends BasePresenter<WorksListMvpView> {

    public void appGetWorksIpsAndWorkRoomList(String query) {
        mGKService.appGetWorksIpsAndWorkRoomList(query).enqueue(new CommonResultCallback<IpsAndWorkRoomListInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IpsAndWorkRoomListInfo>> call, CommonResult<IpsAndWorkRoomListInfo> body, IpsAndWorkRoomListInfo ipsAndWorkRoomListInfo) {
                super.onSuccessResponse(call, body, ipsAndWorkRoomListInfo);
                if (null != mMvpView) {
                    // The whole IpsAndWorkRoomListInfo object goes to the view without any
                    // filtering or paging here.
                    mMvpView.showCheckData(ipsAndWorkRoomListInfo);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IpsAndWorkRoomListInfo>> response, String msg) {
                super.onFailResponse(response, msg);
            }
        });
    }

    public void appSearch(int pageNumber, int pageSize, SearchWorksVo searchWorksVo, boolean isRefresh) {
        mGKService.appSearch(pageNumber, pageSize, searchWorksVo).enqueue(new CommonResultCallback<WorksSearchResult>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WorksSearchResult>> call, CommonResult<WorksSearchResult> body, WorksSearchResult worksSearchResult) {
                super.onSuccessResponse(call, body, worksSearchResult);
                if (null != mMvpView) {
                    // More pages remain while current is below pages. For example, current 2 of 5
                    // completes the load and current 5 of 5 ends it; current 1 with 0 pages also
                    // ends it.
                    if (worksSearchResult.getWorksList().getCurrent() <worksSearchResult.getWorksList().getPages()) {
                        mMvpView.showLoadMoreComplete();
                    } else {
                        mMvpView.showLoadMoreEnd();
                    }
                    // The studio and shop list is replaced only when isRefresh is true. Load-more
                    // pages leave it untouched and update just the product list.
                    if (isRefresh) {
                        mMvpView.showStudioList(worksSearchResult.getStdiosAndShopsList());
                    }
                    // The same isRefresh flag is forwarded, so the view receives first pages and
                    // later pages through this one call and can tell them apart.
                    mMvpView.showProdList(worksSearchResult.getWorksList().getRecords(), isRefresh);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WorksSearchResult>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<WorksSearchResult>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<WorksSearchResult>> response) {
                super.onTokenOvertime(response);
            }

            @Override
            public void onResponse(Call<CommonResult<WorksSearchResult>> call, Response<CommonResult<WorksSearchResult>> response) {
                super.onResponse(call, response);
            }
        });
    }
}
