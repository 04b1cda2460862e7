/*
 * Drives a discussion detail screen: posting a reply, loading the child replies under a parent,
 * liking and unliking, and deleting either the main item or a child item. Every public method
 * builds a one-off anonymous CommonResultCallback. Nothing is stored between calls, so requests
 * may overlap and their replies may come back in any order. The inherited mMvpView is read only
 * inside the callbacks, at reply time, and each use is guarded against null. addLike and
 * removeLike call no view method on any path.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AddDiscussEvaluateVo;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.views.DiscussDetailMvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter for the discussion detail screen. Each method queues one request through
 * mGKService and returns before any reply arrives. Successful results are forwarded
 * to the attached DiscussDetailMvpView. Failure paths here run only the base-class handling.
 */
public class DiscussDetailPresenter extends BasePresenter<DiscussDetailMvpView> {
    public DiscussDetailPresenter() {
    }

    /**
     * Sends vo to the service and, on success, passes the returned Evaluate to showAddEvaluate.
     * The data is forwarded with no null check, unlike in getEvaluateChildList.
     */
    public void addEvaluate(AddDiscussEvaluateVo vo) {
        CommonResultCallback<Evaluate> addEvaluate = new CommonResultCallback<Evaluate>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Evaluate>> call, CommonResult<Evaluate> response, Evaluate data) {
                // Every override here calls the base first, so whatever the base does with a
                // success reply happens before the view is touched.
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showAddEvaluate(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Evaluate>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                }
            }

            @Override
            public void onFailure(Call<CommonResult<Evaluate>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        };
        mGKService.addEvaluate(vo).enqueue(addEvaluate);
    }

    /**
     * Fetches the child replies under parentId. No local state records a pending request, so
     * calling it twice for the same parent issues two independent requests and may call
     * showEvaluateChildList twice.
     */
    public void getEvaluateChildList(int parentId) {
        CommonResultCallback<List<Evaluate>> getEvaluateChildList = new CommonResultCallback<List<Evaluate>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<Evaluate>>> call,
                                             CommonResult<List<Evaluate>> response,
                                             List<Evaluate> data) {
                super.onSuccessResponse(call, response, data);
                // A success reply carrying a null list stops here, so the view keeps whatever
                // child list it already shows. An empty list still passes the check and reaches
                // showEvaluateChildList.
                if (mMvpView != null && data != null) {
                    mMvpView.showEvaluateChildList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<Evaluate>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (mMvpView != null) {
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<Evaluate>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                }
            }
        };
        mGKService.getEvaluateChildList(parentId).enqueue(getEvaluateChildList);
    }

    /**
     * Sends a like for evaluateId. The callback overrides both success overloads but only
     * delegates to the base in each, so the outcome is handled by CommonResultCallback and no view
     * method is called.
     */
    public void addLike(int evaluateId) {
        CommonResultCallback<Boolean> addLikeResult = new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response,
                                             Boolean data) {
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
        mGKService.addEvaluateLike(evaluateId).enqueue(addLikeResult);
    }

    /**
     * Mirror of addLike that uses removeEvaluateLike, with the same callback shape and no view
     * call on any path.
     */
    public void removeLike(int evaluateId) {
        CommonResultCallback<Boolean> removeLikeResult = new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response,
                                             Boolean data) {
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
        mGKService.removeEvaluateLike(evaluateId).enqueue(removeLikeResult);
    }

    /**
     * Deletes the item with the given id. On success in the three-argument overload it calls the
     * no-argument deleteEvaluate on the view, so the view receives no id, only the signal.
     */
    public void deleteEvaluate(int id) {
        CommonResultCallback<Boolean> deleteCallback = new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                }
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response,
                                             Boolean data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.deleteEvaluate();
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
        // Same service call as deleteChildEvaluate below; the two methods differ only in which
        // view method the success path reaches.
        mGKService.deleteEvaluate(id).enqueue(deleteCallback);
    }

    /**
     * Both parameters are final because the anonymous callback captures them and hands them back
     * to the view. For example, deleteChildEvaluate(3, 42) deletes item 42 through the service
     * and, on success, calls deleteChildEvaluate(3, 42) on the view.
     */
    public void deleteChildEvaluate(final int position, final int id) {
        CommonResultCallback<Boolean> deleteCallback = new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response,
                                             Boolean data) {
                // position and id are reported back only on this path; the failure overrides do
                // not touch the view.
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.deleteChildEvaluate(position, id);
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
        mGKService.deleteEvaluate(id).enqueue(deleteCallback);
    }
}
