/*
 * Presenter for a dynamic list filtered by type. It loads pages of posts, sends like or cancel
 * requests, and loads product categories in one of two forms. findAllType flattens the returned
 * type tree into its child entries through getData. findWithoutRoot takes an already flat list.
 * Both feed the same showProdSortData, so if both are called, the view ends up with whichever
 * response arrives last. Every view call is guarded by a null check on mMvpView.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.ProdSortTypeResp;
import com.czt.android.gkdlm.views.DynamicInfoMvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DynamicInfoPresenter extends BasePresenter<DynamicInfoMvpView> {

    /**
     * Only the three-argument success overload updates the view. The two-argument one below just
     * calls super.
     */
    public void getPagedDynamicByType(MovingQueryBean movingQueryBean, final boolean isLoad) {
        mGKService.getPagedDynamicByType(movingQueryBean).enqueue(new CommonResultCallback<List<DynamicVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, CommonResult<List<DynamicVo>> commonResult, List<DynamicVo> dynamicVo) {
                super.onSuccessResponse(call, commonResult, dynamicVo);
                if (mMvpView != null) {
                    // A full page is fixed at 10 posts, whatever movingQueryBean requests. For
                    // example, 10 gives showLoadMoreComplete and 3 gives showLoadMoreEnd. The
                    // load-more state is set before showData.
                    if (dynamicVo.size() == 10){
                        mMvpView.showLoadMoreComplete();
                    }else {
                        mMvpView.showLoadMoreEnd();
                    }
                    mMvpView.showData(dynamicVo, isLoad);
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<DynamicVo>>> call, List<DynamicVo> dynamicVo) {
                super.onSuccessResponse(call, dynamicVo);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<DynamicVo>>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<List<DynamicVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * The outcome of the like or cancel request is not reported to the view.
     */
    public void complimentOrCancelDynamic(final Integer dynamicId, Integer userId, Integer type) {
        mGKService.complimentOrCancelDynamic(dynamicId,userId,type).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, String s) {
                super.onSuccessResponse(call, s);
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * This is the reverse of getPagedDynamicByType: here the view is fed from the two-argument
     * success overload, and the three-argument one only calls super.
     */
    public void findAllType() {
        mGKService.findAllType(null).enqueue(new CommonResultCallback<List<ProdSortTypeResp>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeResp>>> call, CommonResult<List<ProdSortTypeResp>> commonResult, List<ProdSortTypeResp> prodSortTypeResp) {
                super.onSuccessResponse(call, commonResult, prodSortTypeResp);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeResp>>> call, List<ProdSortTypeResp> prodSortTypeResp) {
                super.onSuccessResponse(call, prodSortTypeResp);
                if (mMvpView != null) {
                    // The nested type list is flattened before display, so the view gets only
                    // child categories.
                    mMvpView.showProdSortData(getData(prodSortTypeResp));
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<ProdSortTypeResp>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<ProdSortTypeResp>>> response, String message) {
                super.onFailResponse(response, message);
            }
        });
    }

    /**
     * Collects the children of every top-level type in server order and leaves out the top-level
     * entries. For example, types with 3 and 2 children give a list of 5. Each getChild() must be
     * non-null.
     */
    private List<ProdSortTypeChild> getData(List<ProdSortTypeResp> prodSortTypeResp) {
        List<ProdSortTypeChild> result = new ArrayList<>();
        for (ProdSortTypeResp typeResp : prodSortTypeResp) {
            for (ProdSortTypeChild child : typeResp.getChild()) {
                result.add(child);
            }
        }
        return result;
    }

    public void findWithoutRoot(){
        // Unlike findAllType, this response is already a flat list and goes to the view without
        // conversion.
        mGKService.findWithoutRoot(null).enqueue(new CommonResultCallback<List<ProdSortTypeChild>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<ProdSortTypeChild>>> call, List<ProdSortTypeChild> prodSortTypeChild) {
                super.onSuccessResponse(call, prodSortTypeChild);
                if(mMvpView != null){
                    mMvpView.showProdSortData(prodSortTypeChild);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<ProdSortTypeChild>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<ProdSortTypeChild>>> response, String message) {
                super.onFailResponse(response, message);
            }
        });
    }
}
