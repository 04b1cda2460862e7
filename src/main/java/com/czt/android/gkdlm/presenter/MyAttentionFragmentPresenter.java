/*
 * Serves a paged list of users selected by a type code, plus follow and unfollow of a person.
 * getUserList sends the type, page number and page size to the service, then uses the requested
 * pageSize to decide whether more pages remain. The follow methods fix the target type to "PERSON"
 * and report nothing to the view. Elsewhere, view calls are skipped while mMvpView is null.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.views.MyAttentionFragmentMvpView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 获取我关注的用户
 */
public class MyAttentionFragmentPresenter extends BasePresenter<MyAttentionFragmentMvpView> {

    /**
     * Fetches one page. isRefresh is not sent to the service; it passes through to showDatas.
     */
    public void getUserList(int type, int pageNum, int pageSize, boolean isRefresh) {
        mGKService.getUserList(type, pageNum, pageSize).enqueue(new CommonResultCallback<IPage<UserInfo>>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<UserInfo>>> call, CommonResult<IPage<UserInfo>> result, IPage<UserInfo> data) {
                super.onSuccessResponse(call, result, data);
                if (mMvpView != null) {
                    // A page whose size differs from the request means the list is exhausted. With
                    // pageSize 20, 20 records give showLoadMoreComplete and 13 give
                    // showLoadMoreEnd; because the test is !=, a page larger than pageSize also
                    // counts as the end. The load-more state is set before showDatas runs.
                    if (data.getRecords().size() != pageSize) {
                        mMvpView.showLoadMoreEnd();
                    } else {
                        mMvpView.showLoadMoreComplete();
                    }
                    mMvpView.showDatas(data.getRecords(), isRefresh);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<UserInfo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<UserInfo>>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }
        });
    }


    /**
     * Follows the user with this id as a "PERSON" target. Both success overloads and both failure
     * handlers only call the base class.
     */
    public void addFollow(int id) {
        mGKService.addFollow("PERSON", id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
            }
            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Unfollows the user, mirroring addFollow's fixed "PERSON" type and its base-only handling.
     */
    public void deleteFollow(int id) {
        mGKService.deleteFollow("PERSON", id).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
