/*
 * Loads the user's favorites from mGKService into a MyCollectionView ten per page, and can fetch a
 * single entry by itself through a second request with a page size of one. getCollectionList sets
 * load-more state from the page size and reports failures as messages. refreshCollectionList hands
 * its records to a separate view method. Both callbacks update the view only while mMvpView is
 * non-null.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.Collection;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.views.MyCollectionView;

import retrofit2.Call;
import retrofit2.Response;

public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    public void getCollectionList(int page) {
        mGKService.getFavoriteList(page, 10).enqueue(new CommonResultCallback<IPage<Collection>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Collection>>> call, CommonResult<IPage<Collection>> response, IPage<Collection> collectionIPage) {
                super.onSuccessResponse(call, response, collectionIPage);
                if (mMvpView != null) {
                    // As with the other list presenters, fewer than 10 records, say 3, ends
                    // load-more, while exactly 10 keeps it open.
                    if (collectionIPage.getRecords().size() < 10) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }

                    mMvpView.showCollectionList(collectionIPage.getRecords());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<Collection>>> response, String message) {
                super.onFailResponse(response, message);
                // Server-side failures show the returned message, and network failures below show
                // the throwable's message, which may be null.
                if (mMvpView != null) {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<Collection>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    public void refreshCollectionList(int page) {
        // With a page size of 1 each page holds one record, so page + 1 selects a single entry:
        // page 4 requests page 5 of size one.
        mGKService.getFavoriteList(page + 1, 1).enqueue(new CommonResultCallback<IPage<Collection>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Collection>>> call, CommonResult<IPage<Collection>> response, IPage<Collection> collectionIPage) {
                super.onSuccessResponse(call, response, collectionIPage);
                if (mMvpView != null) {
                    // No load-more state is touched here; the returned records go straight to the
                    // view's refresh method.
                    mMvpView.refreshCollectionList(collectionIPage.getRecords());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<Collection>>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<Collection>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        });
    }
}
