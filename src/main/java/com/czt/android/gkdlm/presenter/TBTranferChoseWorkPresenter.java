/*
 * Supports choosing a studio: first it loads the studio categories, then pages of studios for a
 * chosen category. Both requests are queued with Retrofit's enqueue, and each result reaches
 * TBTranferChoseWorkMvpView only if the view is set. For the studio list, the caller's pageSize is
 * captured and compared with the number of records returned to decide whether more pages remain.
 * Failures and server errors are shown as text through showFileMsg.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.WorkStudioInfoVo;
import com.czt.android.gkdlm.views.TBTranferChoseWorkMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TBTranferChoseWorkPresenter extends BasePresenter<TBTranferChoseWorkMvpView> {

    /**
     * 查询工作室大类
     */
    public void findWithoutRoot(){
        // Called with a null argument and delivers the whole category list to showProdSortData.
        mGKService.findWithoutRoot(null).enqueue(new CommonResultCallback<List<ProdSortTypeChild>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeChild>>> call, List<ProdSortTypeChild> data) {
                super.onSuccessResponse(call, data);
                if(mMvpView!=null){
                    mMvpView.showProdSortData(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<ProdSortTypeChild>>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<ProdSortTypeChild>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }
        });
    }

    /**
     * 获取工作室信息
     * @param category
     * @param pageNum
     * @param pageSize
     */
    public void findWorkRoomListByCategory(String category, int pageNum, int pageSize){
        // pageNum and pageSize go to the server, and pageSize is also captured for the end-of-list
        // check below.
        mGKService.findWorkRoomListByCategory(category, pageNum, pageSize).enqueue(new CommonResultCallback<IPage<WorkStudioInfoVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<WorkStudioInfoVo>>> call, IPage<WorkStudioInfoVo> data) {
                super.onSuccessResponse(call, data);
                if (mMvpView !=null){
                    // Any count other than pageSize ends loading more. For example, with pageSize
                    // 20, 20 records means more may follow, while 13 or 0 records means the end.
                    // The load-more state is set before the records are handed over.
                    if(data.getRecords().size() != pageSize){
                        mMvpView.showLoadMoreEnd();
                    }else {
                        mMvpView.showLoadMoreCom();
                    }
                    mMvpView.showStudio(data.getRecords());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<WorkStudioInfoVo>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<WorkStudioInfoVo>>> call, Throwable t) {
                super.onFailure(call, t);
                if(mMvpView!=null){
                    mMvpView.showFileMsg(t.getMessage());
                }
            }

            @Override
            public void onTokenOvertime(Response<CommonResult<IPage<WorkStudioInfoVo>>> response) {
                super.onTokenOvertime(response);
                if(mMvpView!=null){
                    mMvpView.showFileMsg("网络异常");
                }
            }
        });
    }
}
