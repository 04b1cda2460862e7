/*
 * Fetches home-page data and a page of works-search results for a view, each through one
 * asynchronous Retrofit call. Each call gets its own CommonResultCallback subclass whose overrides
 * call super first, then pass the result to mMvpView only when it is non-null, so a response that
 * arrives with no view set changes nothing on screen. Success hands the payload to a view method.
 * Transport errors, failed results and the token-overtime case all end in showFileMsg, each with
 * different text.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.HomePageData;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.WorksSearchResult;
import com.czt.android.gkdlm.views.FindNewMvpView;

import retrofit2.Call;
import retrofit2.Response;

public class FindNewPresenter extends BasePresenter<FindNewMvpView> {

    /**
     * Takes no input. The HomePageData payload goes unchanged to showHomePageData, and each of the
     * three error hooks below reports through showFileMsg.
     */
    public void getHomePage() {
        mGKService.getHomePage().enqueue(new CommonResultCallback<HomePageData>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<HomePageData>> call, CommonResult<HomePageData> response, HomePageData data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null){
                    mMvpView.showHomePageData(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<HomePageData>> call, Throwable t) {
                // A transport-level failure with no server result: the Throwable's own message is
                // what the user sees.
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<HomePageData>> response) {
                // The token-overtime hook shows a fixed timeout text and reads nothing from the
                // response.
                super.onTokenOvertime(response);
                if (mMvpView != null){
                    mMvpView.showFileMsg("链接超时");
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<HomePageData>> response, String msg) {
                // msg is the error text given to this hook for a failed result; it is shown as is.
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }
        });
    }

    /**
     * current and size go straight to the service as page index and page size. Unlike
     * FindWorkListPresenter's search, no paging state reaches the view here.
     */
    public void appSearch(int current, int size, SearchWorksVo vo) {
        mGKService.appSearch(current, size, vo).enqueue(new CommonResultCallback<WorksSearchResult>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WorksSearchResult>> call, CommonResult<WorksSearchResult> response, WorksSearchResult data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // Only the records of the nested works-list page are passed on; the page
                    // counters are dropped.
                    mMvpView.showWorkList(data.getWorksList().getRecords());
                }
            }

            @Override
            public void onResponse(Call<CommonResult<WorksSearchResult>> call, Response<CommonResult<WorksSearchResult>> response) {
                // Only delegates, so the base callback's handling of the raw response is
                // unchanged.
                super.onResponse(call, response);
            }

            @Override
            public void onFailResponse(Response<CommonResult<WorksSearchResult>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null){
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WorksSearchResult>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<WorksSearchResult>> response) {
                super.onTokenOvertime(response);
                if (mMvpView != null){
                    // The timeout text differs from the one getHomePage shows for the same hook.
                    mMvpView.showFileMsg("请求超时");
                }
            }
        });
    }
}
