/*
 * Loads the data a work's detail screen shows and carries out its favorite actions. Each public
 * method starts one asynchronous request through mGKService and returns at once. Every request
 * gets its own CommonResultCallback, whose success handler passes the unwrapped payload to a
 * matching show method on mMvpView; most of these callbacks pass server failure messages to
 * showFailMsg. The methods share no state but the inherited service and view, so they can be
 * called in any order, and their replies may arrive in any order. Dynamic info is reshaped by
 * changeData into wrapped list items before it reaches the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AppWorkRoomVo;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.MultiWrapper;
import com.czt.android.gkdlm.bean.TransferListResponse;
import com.czt.android.gkdlm.bean.UserFavoriteVo;
import com.czt.android.gkdlm.bean.WorkDetailResponse;
import com.czt.android.gkdlm.views.WorkDetailView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WorkDetailPresenter extends BasePresenter<WorkDetailView> {

    /**
     * Requests the full detail of one work from workId and Uid, both sent as given, and hands the
     * WorkDetailResponse unchanged to showProdDetail.
     */
    public void getWorkDetail(int workId, int Uid) {
        mGKService.getWorkDetail(workId, Uid)
                .enqueue(new CommonResultCallback<WorkDetailResponse>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<WorkDetailResponse>> call,
                    CommonResult<WorkDetailResponse> body,
                    WorkDetailResponse workDetailResponse) {
                super.onSuccessResponse(call, body, workDetailResponse);
                // mMvpView is read when the reply arrives, not when the request was sent, so this
                // check skips the update if no view is attached by then; every place in this class
                // that touches the view repeats it.
                if (mMvpView != null) {
                    mMvpView.showProdDetail(workDetailResponse);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WorkDetailResponse>> response,
                    String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    // Server-side failures hand the message from the base callback straight to the
                    // view.
                    mMvpView.showFailMsg(message);
                }
            }

            // Transport failures stop at the base callback, so the view is not told about them
            // here.
            @Override
            public void onFailure(Call<CommonResult<WorkDetailResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * 获取关于作品所在所有流转框展示
     */
    public void getWorksList(int id){
        // Fetches the data for the given id through appGetWorksByRoom and passes the AppWorkRoomVo
        // whole to showWorksList, leaving any unpacking to the view.
        mGKService.appGetWorksByRoom(id).enqueue(new CommonResultCallback<AppWorkRoomVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AppWorkRoomVo>> call, CommonResult<AppWorkRoomVo> body, AppWorkRoomVo appWorkRoomVo) {
                super.onSuccessResponse(call, body, appWorkRoomVo);
                if (mMvpView != null) {
                    mMvpView.showWorksList(appWorkRoomVo);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AppWorkRoomVo>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
                }

            }

            @Override
            public void onFailure(Call<CommonResult<AppWorkRoomVo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 获取作品 购买记录
     */
    public void getBuyRecordList(int id){
        // The id is followed by the fixed arguments 1, 5 and 2, sent as they are; the view gets
        // the records of the returned page and its total as two separate arguments.
        mGKService.getBuyRecordList(id,1,5,2).enqueue(new CommonResultCallback<IPage<BuyRecordModel>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<BuyRecordModel>>> call, CommonResult<IPage<BuyRecordModel>> body, IPage<BuyRecordModel> buyRecordModelIPage) {
                super.onSuccessResponse(call, body, buyRecordModelIPage);
                if (mMvpView != null) {
                    mMvpView.showBuyRecordList(buyRecordModelIPage.getRecords(), buyRecordModelIPage.getTotal());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<BuyRecordModel>>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
                }

            }

            @Override
            public void onFailure(Call<CommonResult<IPage<BuyRecordModel>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 获取作品 流转信息
     */
    public void getTransferList(int id){
        mGKService.getWorkTransfers(id, 1,1).enqueue(new CommonResultCallback<TransferListResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse> body, TransferListResponse transferListResponse) {
                super.onSuccessResponse(call, body, transferListResponse);
                if (mMvpView != null) {
                    // Only the total of the transfer query reaches the view; the records carried
                    // in TransferListResponse are not read, and the fixed arguments 1 and 1 follow
                    // the id.
                    mMvpView.showTransferList(transferListResponse.getTotal());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<TransferListResponse>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 获取讨论评价 列表
     */
    public void getDiscussEvaluateList(DiscussEvaluateSearchVo discussEvaluateSearchVo){
        // Filtering and paging come entirely from the caller's DiscussEvaluateSearchVo; the page's
        // records and total go to showDiscussEvaluateList without change, and server failures go
        // to showFailMsg.
        mGKService.getDiscussEvaluate(discussEvaluateSearchVo).enqueue(new CommonResultCallback<IPage<Evaluate>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<Evaluate>>> call, CommonResult<IPage<Evaluate>> body, IPage<Evaluate> evaluateIPage) {
                super.onSuccessResponse(call, body, evaluateIPage);
                if (mMvpView != null) {

                    mMvpView.showDiscussEvaluateList(evaluateIPage.getRecords(), evaluateIPage.getTotal());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<Evaluate>>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<Evaluate>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 查看一次收藏
     * @param roomId
     */
    public void checkFavorite(int roomId) {
        // Sends the fixed string "2" with roomId; the Boolean answer goes to
        // showCheckFavoriteData, while failures of either kind reach only the base callback and
        // show nothing.
        mGKService.checkFavorite("2", roomId).enqueue(new CommonResultCallback<Boolean>() {


            // This two-argument overload only defers to the base callback; the view update is in
            // the three-argument overload below, and the same pairing recurs in addFavorite and
            // deleteFavorite.
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call,
                    CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
                if (mMvpView != null) {
                    mMvpView.showCheckFavoriteData(data);
                }
            }

            // Server failures here go only to the base callback; showFailMsg is not called for
            // this check.
            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     *  一次性集合用户收藏
     * @param roomId
     */
    public void getFavoriteUserList(int roomId) {
        // Uses the same fixed "2" and roomId as checkFavorite; the list of UserFavoriteVo goes to
        // showFavoriteUserList as received, and server failures go to showFailMsg.
        mGKService.getFavoriteUserList("2", roomId).enqueue(new CommonResultCallback<List<UserFavoriteVo>>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<List<UserFavoriteVo>>> call,
                    CommonResult<List<UserFavoriteVo>> body, List<UserFavoriteVo> data) {
                super.onSuccessResponse(call, body, data);
                if (mMvpView != null) {
                    mMvpView.showFavoriteUserList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<UserFavoriteVo>>> response,
                    String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    mMvpView.showFailMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<UserFavoriteVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 添加收藏
     * @param roomId
     */
    public void addFavorite(int roomId) {
        // Built like checkFavorite with the same arguments; the Boolean reply is reported through
        // showAddFavoriteData, and nothing reaches the view on failure.
        mGKService.addFavorite("2", roomId).enqueue(new CommonResultCallback<Boolean>() {


            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call,
                    CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
                if (mMvpView != null) {
                    mMvpView.showAddFavoriteData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * 删除收藏
     * @param roomId
     */
    public void deleteFavorite(int roomId) {
        // Mirrors addFavorite for removal: the Boolean reply goes to showDeleteFavoriteData and
        // failures are not shown.
        mGKService.deleteFavorite("2", roomId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, Boolean data) {
                super.onSuccessResponse(call, data);
            }

            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call,
                    CommonResult<Boolean> body, Boolean data) {
                super.onSuccessResponse(call, body, data);
                if (mMvpView != null) {
                    mMvpView.showDeleteFavoriteData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 作品详情页的动态
     * @param WorkId
     */
    public void dynamicInfoByWorksId(int WorkId) {
        // Fetches the dynamic info of one work and reduces it to a list for showWorkDynamicVo,
        // which gets either an empty list or exactly one wrapped item.
        mGKService.dynamicInfoByWorksId(WorkId).enqueue(new CommonResultCallback<DynamicVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DynamicVo>> call, CommonResult<DynamicVo> body, DynamicVo dynamicVo) {
                super.onSuccessResponse(call, body, dynamicVo);
                // A null payload ends here without any view call.
                if (dynamicVo != null) {
                    // A count of 0 sends an empty list even if the payload carries images or other
                    // fields; count 3, for example, still gives a one-item list built by
                    // changeData.
                    if(dynamicVo.getDynamicCount()==0){
                        if (mMvpView != null) {
                            mMvpView.showWorkDynamicVo(new ArrayList<>());
                        }
                    }else{
                        changeData(dynamicVo);
                    }
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<DynamicVo>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<DynamicVo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Converts the single DynamicVo into the one-element List<MultiWrapper<DynamicVo>> that
     * showWorkDynamicVo takes, with the image count as the wrapper's first argument.
     */
    private void changeData(DynamicVo data) {

        List<MultiWrapper<DynamicVo>> tempData = new ArrayList<>();

        // Null and empty image lists both give 0, so three images give MultiWrapper(3, data) and
        // no images give MultiWrapper(0, data); the list holds one item in either case.
        if (data.getImgList() != null && data.getImgList().size() != 0) {
            MultiWrapper<DynamicVo> descWrapper = new MultiWrapper<>(data.getImgList().size(), data);
            tempData.add(descWrapper);
        } else {
            MultiWrapper<DynamicVo> descWrapper = new MultiWrapper<>(0,  data);
            tempData.add(descWrapper);
        }

        // The view check is repeated here because changeData runs inside the callback, after the
        // reply arrives.
        if (mMvpView != null) {
            mMvpView.showWorkDynamicVo(tempData);
        }
    }
}
