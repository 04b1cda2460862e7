/*
 * Submits an order evaluation (order number, star rating and text) to mGKService. One overload
 * also uploads images as multipart parts, and the other calls a separate service method without
 * them. In both overloads, success calls showAddEvaluate, an error response shows errMsg, and a
 * network failure only reaches the base callback.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.views.ProdEvaluateView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ProdEvaluatePresenter extends BasePresenter<ProdEvaluateView> {

  public ProdEvaluatePresenter() {}

  /**
   * 添加评论
   *
   * @param orderNo
   * @param star
   * @param content
   * @param imagePaths
   */
  public void addEvaluate(String orderNo, int star, String content, List<String> imagePaths) {
    // The part array is sized from the path list, so imagePaths must be non-null; an empty list
    // sends zero parts.
    MultipartBody.Part[] imgArr = new MultipartBody.Part[imagePaths.size()];
    for (int i = 0; i < imagePaths.size(); i++) {
      File file = new File(imagePaths.get(i));
      // RequestBody.create with a File reads the file's contents only when the request body is
      // written, not at this line.
      RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
      // Every part uses the same form field name, "fileArray", together with the file's own name,
      // so two paths produce two repeated fileArray parts.
      MultipartBody.Part part = MultipartBody.Part.createFormData("fileArray", file.getName(), fileRQ);
      imgArr[i] = part;
    }

    mGKService
            .addOrderEvaluate(orderNo, star, content,imgArr)
            .enqueue(
                    new CommonResultCallback<Integer>() {
                      @Override
                      public void onSuccessResponse(
                              Call<CommonResult<Integer>> call,
                              CommonResult<Integer> response,
                              Integer data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null) {
                          mMvpView.showAddEvaluate();
                        }
                      }

                      @Override
                      public void onFailResponse(
                              Response<CommonResult<Integer>> response, String errMsg) {
                        super.onFailResponse(response, errMsg);
                        if (mMvpView != null) {
                          mMvpView.showFailMsg(errMsg);
                        }
                      }

                      @Override
                      public void onFailure(Call<CommonResult<Integer>> call, Throwable t) {
                        super.onFailure(call, t);
                      }
                    });
  }

  /**
   * 添加评论
   *
   * @param orderNo
   * @param star
   * @param content
   */
  public void addEvaluate(String orderNo, int star, String content) {
    // This overload sends no images and goes through the three-argument addOrderEvaluate.
    mGKService
            .addOrderEvaluate(orderNo, star, content)
            .enqueue(
                    new CommonResultCallback<Integer>() {
                      @Override
                      public void onSuccessResponse(
                              Call<CommonResult<Integer>> call,
                              CommonResult<Integer> response,
                              Integer data) {
                        super.onSuccessResponse(call, response, data);
                        if (mMvpView != null) {
                          mMvpView.showAddEvaluate();
                        }
                      }

                      @Override
                      public void onFailResponse(
                              Response<CommonResult<Integer>> response, String errMsg) {
                        super.onFailResponse(response, errMsg);
                        // This overload shows the error through showFailMsg, as the image
                        // overload does.
                        if (mMvpView != null) {
                          mMvpView.showFailMsg(errMsg);
                        }
                      }

                      @Override
                      public void onFailure(Call<CommonResult<Integer>> call, Throwable t) {
                        // Network failures only reach the base callback, with no message to the
                        // view.
                        super.onFailure(call, t);
                      }
                    });
  }
}
