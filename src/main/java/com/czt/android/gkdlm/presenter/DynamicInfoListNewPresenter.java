/*
 * Presenter for the newer dynamic home feed. getHomePage requests one page from mGKService and
 * decides whether more pages may follow. It then converts the records through changeData into
 * MultiWrapper items, each tagged with an integer layout code, and passes them to the view. The
 * other two methods send a like or cancel request and load the category list for showProdSortData.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.views.DynamicInfoListNewMvpView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DynamicInfoListNewPresenter extends BasePresenter<DynamicInfoListNewMvpView> {

    /**
     * pageSize is unboxed for the size comparison, so it must not be null. isLoad is passed to
     * showData unchanged.
     */
    public void getHomePage(final Integer userId, final Integer pageSize, final boolean isLoad) {
        mGKService.homePage(userId, pageSize).enqueue(new CommonResultCallback<IPage<DynamicHomeVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<DynamicHomeVo>>> call, IPage<DynamicHomeVo> iPage) {
                super.onSuccessResponse(call, iPage);
                if (mMvpView != null) {
                    // The end of the feed is judged against the requested pageSize. With pageSize
                    // 10, 10 records gives showLoadMoreComplete and 4 records gives
                    // showLoadMoreEnd. The load-more state is set before the data is shown.
                    if(iPage.getRecords().size() != pageSize){
                        mMvpView.showLoadMoreEnd();
                    }else {
                        mMvpView.showLoadMoreComplete();
                    }
                    // The count check above uses the raw records, but changeData can drop items,
                    // so the view may receive fewer entries than the server sent.
                    mMvpView.showData(changeData(iPage.getRecords()),isLoad);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<DynamicHomeVo>>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<DynamicHomeVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    // Wraps each item with a list item type: cards, scrolling items, or by image count
    private List<MultiWrapper<DynamicHomeVo>> changeData(List<DynamicHomeVo> real) {
        List<MultiWrapper<DynamicHomeVo>> data = new ArrayList<>();
        for (DynamicHomeVo homeVo : real) {
            // getType() must not be null here. "CARD" items get code 0 whatever their images are.
            if(homeVo.getType().equals("CARD")){
                data.add(new MultiWrapper<DynamicHomeVo>(0,homeVo));
            }else {
                // The scroll flag is tested before the image count, so a scrolling item with three
                // images gets code 7, not 3.
                if (homeVo.isScroll()){
                    data.add(new MultiWrapper<DynamicHomeVo>(7,homeVo));
                }else {
                    // Codes 2 to 6 equal the image count. An item with 0, 1 or more than 6 images
                    // matches no case and is silently left out. For example, 4 images gives code
                    // 4, while 1 image adds nothing.
                    switch (homeVo.getImageSet().size()) {
                        case 2:
                            data.add(new MultiWrapper<DynamicHomeVo>(2, homeVo));
                            break;
                        case 3:
                            data.add(new MultiWrapper<DynamicHomeVo>(3, homeVo));
                            break;
                        case 4:
                            data.add(new MultiWrapper<DynamicHomeVo>(4, homeVo));
                            break;
                        case 5:
                            data.add(new MultiWrapper<DynamicHomeVo>(5, homeVo));
                            break;
                        case 6:
                            data.add(new MultiWrapper<DynamicHomeVo>(6, homeVo));
                            break;
                    }
                }
            }
        }
        return data;
    }

    /**
     * The like or cancel result is not reported to the view.
     */
    public void complimentOrCancelDynamic(Integer dynamicId, Integer userId, Integer supportType) {
        mGKService.complimentOrCancelDynamic(dynamicId,userId,supportType).enqueue(new CommonResultCallback<String>() {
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

    public void findWithoutRoot(){
        // The service is called with a null argument, and the category list it returns goes to
        // showProdSortData as is.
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
