/*
 * Presenter for the product search results screen. appletSearch sends the SearchVo, sets the
 * load-more state from the returned page counters and passes the records with the caller's refresh
 * flag to the view. appGetIpsAndWorkRoomList2Prod fetches the IP and workroom list linked to one
 * product and shows it through showCheckData. Failures in both methods stop at the base callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.SearchVo;
import com.czt.android.gkdlm.views.ProdSearchResultMvpView;

import retrofit2.Call;
import retrofit2.Response;

/** 商品搜索结果界面 */
public class ProdSearchResultPresenter extends BasePresenter<ProdSearchResultMvpView> {

  /** 查询搜索结果集 */
  public void appletSearch(SearchVo searchVo, boolean mIsRefresh) {
    mGKService
        .appletSearch(searchVo)
        .enqueue(
            new CommonResultCallback<IPage<ProdListInfo>>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<IPage<ProdListInfo>>> call,
                  CommonResult<IPage<ProdListInfo>> response,
                  IPage<ProdListInfo> data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                  // Page 1 of 4 gives showLoadMoreComplete; page 4 of 4, or a result with 0 pages,
                  // gives showLoadMoreEnd.
                  if (data.getCurrent() < data.getPages()) {
                    mMvpView.showLoadMoreComplete();
                  } else {
                    mMvpView.showLoadMoreEnd();
                  }
                  // Only the record list is passed, not the page object, together with mIsRefresh
                  // unchanged.
                  mMvpView.showProdList(data.getRecords(), mIsRefresh);
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<IPage<ProdListInfo>>> response, String errMsg) {
                // There is no onFailure override here, so network failures take the base
                // callback's behaviour alone.
                super.onFailResponse(response, errMsg);
              }
            });
  }

  /**
   * 获取与商品相关的IP及工作室列表
   *
   * @param apObjNo
   */
  public void appGetIpsAndWorkRoomList2Prod(String apObjNo) {
    // The second service argument is always sent as null.
    mGKService
        .appGetIpsAndWorkRoomList2Prod(apObjNo, null)
        .enqueue(
            new CommonResultCallback<IpsAndWorkRoomListInfo>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<IpsAndWorkRoomListInfo>> call,
                  CommonResult<IpsAndWorkRoomListInfo> response,
                  IpsAndWorkRoomListInfo data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                  mMvpView.showCheckData(data);
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<IpsAndWorkRoomListInfo>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
              }

              @Override
              public void onFailure(Call<CommonResult<IpsAndWorkRoomListInfo>> call,
                                       Throwable t) {
                super.onFailure(call, t);
              }

              @Override
              public void onTokenOvertime(Response<CommonResult<IpsAndWorkRoomListInfo>> response
              ) {
                // A token timeout is left to the base callback; the view is not told.
                super.onTokenOvertime(response);
              }
            });
  }
}
