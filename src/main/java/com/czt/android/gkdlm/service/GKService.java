/*
 * Declares the Retrofit contract for the app's backend: products and works, orders, keeps and
 * transfer orders, payments and funds, coupons, accounts, favorites and follows, dynamics and
 * topics, attachments and push messages. Each abstract method has an HTTP verb annotation and a
 * relative path. A Retrofit instance built outside this interface generates the implementation,
 * joins each path to its base URL, and fills path segments, query keys, bodies and multipart parts
 * from the annotated parameters. All but two methods return a Call wrapping CommonResult around a
 * typed payload; the captcha and dynamic-URL download return a raw ResponseBody. A Call sends
 * nothing until it is executed or enqueued, and each Call object can run only once.
 */
package com.czt.android.gkdlm.service;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.AddDiscussEvaluateVo;
import com.czt.android.gkdlm.bean.AgentSomeOrdersCntRes;
import com.czt.android.gkdlm.bean.AppWorkRoomVo;
import com.czt.android.gkdlm.bean.AssistVo;
import com.czt.android.gkdlm.bean.AttachmentResponse;
import com.czt.android.gkdlm.bean.Attention;
import com.czt.android.gkdlm.bean.AuthorVo;
import com.czt.android.gkdlm.bean.BannerResInfo;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.CalendarListResp;
import com.czt.android.gkdlm.bean.CategoryInfo;
import com.czt.android.gkdlm.bean.Collection;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.Coupon;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.DiscussEvaluateRes;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.DynamicHomeDetailVo;
import com.czt.android.gkdlm.bean.DynamicHomeVo;
import com.czt.android.gkdlm.bean.DynamicReply;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.DynamicWorksRefVo;
import com.czt.android.gkdlm.bean.Evaluate;
import com.czt.android.gkdlm.bean.ExpressRes;
import com.czt.android.gkdlm.bean.FindHotStudioWorksInfo;
import com.czt.android.gkdlm.bean.HomePageData;
import com.czt.android.gkdlm.bean.HotProdInfo;
import com.czt.android.gkdlm.bean.HotSearch;
import com.czt.android.gkdlm.bean.IPVo;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.IpsAndWorkRoomListInfo;
import com.czt.android.gkdlm.bean.KeepsInfo;
import com.czt.android.gkdlm.bean.MovingQueryBean;
import com.czt.android.gkdlm.bean.NowSellingShopInfo;
import com.czt.android.gkdlm.bean.OrderConsolidatedVo;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.PageOrders;
import com.czt.android.gkdlm.bean.PageUserKeeps;
import com.czt.android.gkdlm.bean.PayOrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.ProdRecommend;
import com.czt.android.gkdlm.bean.ProdSortTypeChild;
import com.czt.android.gkdlm.bean.ProdSortTypeResp;
import com.czt.android.gkdlm.bean.PrototyperBean;
import com.czt.android.gkdlm.bean.PushLog;
import com.czt.android.gkdlm.bean.PushOverViewRes;
import com.czt.android.gkdlm.bean.RefWorksQueryBean;
import com.czt.android.gkdlm.bean.Reimbursement;
import com.czt.android.gkdlm.bean.ReplyQueryBean;
import com.czt.android.gkdlm.bean.SearchTransferOrderVo;
import com.czt.android.gkdlm.bean.SearchVo;
import com.czt.android.gkdlm.bean.SearchWorksVo;
import com.czt.android.gkdlm.bean.Shop;
import com.czt.android.gkdlm.bean.ShopHomeInfo;
import com.czt.android.gkdlm.bean.ShopSalesVo;
import com.czt.android.gkdlm.bean.ShopUserState;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.StudioInfo;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.bean.TaobaoShop;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TopicVo;
import com.czt.android.gkdlm.bean.TransferDetailResponse;
import com.czt.android.gkdlm.bean.TransferListResponse;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.TransferOrderAgg;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.bean.TransferOrderVo;
import com.czt.android.gkdlm.bean.TransferOrderWorksAgg;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserFavoriteVo;
import com.czt.android.gkdlm.bean.UserFundJournal;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserKeepsQueryBean;
import com.czt.android.gkdlm.bean.UserOrdersQueryBean;
import com.czt.android.gkdlm.bean.UserSetting;
import com.czt.android.gkdlm.bean.UserToken;
import com.czt.android.gkdlm.bean.Version;
import com.czt.android.gkdlm.bean.VersionSaleVo;
import com.czt.android.gkdlm.bean.WillBeAroundResp;
import com.czt.android.gkdlm.bean.WorkDetailResponse;
import com.czt.android.gkdlm.bean.WorkRoomGroup;
import com.czt.android.gkdlm.bean.WorkStudioInfoVo;
import com.czt.android.gkdlm.bean.WorksDetailForTransferVo;
import com.czt.android.gkdlm.bean.WorksDetailVo;
import com.czt.android.gkdlm.bean.WorksHistoryVoRes;
import com.czt.android.gkdlm.bean.WorksListInfo;
import com.czt.android.gkdlm.bean.WorksSearchResult;
import com.czt.android.gkdlm.bean.WorksSearchVo;
import com.czt.android.gkdlm.common.UserData;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit picks the endpoint from each method's own annotations, so the same-named overloads here
 * (getWorkDetail, findProd2Works, getCheckSMSData, getUpdateData, addOrderEvaluate) are separate
 * requests, often to different paths with different result types. The chosen overload, not the
 * name, decides what is sent.
 */
public interface GKService {

    @POST("prod/works/worksListOrderByBookTimeDesc")
    Call<CommonResult<IPage<WorkDetailResponse>>> worksListOrderByBookTimeDesc(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Body WorksSearchVo searchVo);

    @POST("prod/works/categoryListOrderByBookTimeDesc")
    Call<CommonResult<List<CategoryInfo>>> categoryListOrderByBookTimeDesc(@Body WorksSearchVo searchVo);

    /**
     * The int id goes out under the query key "guid", which is the same key getProdRecommend uses
     * for its product id.
     */
    @GET("prod/prodMgr/findAppProdDetails")
    Call<CommonResult<ProdDetialResponse>> getProdDetail(@Query("guid") int id);

    /**
     * This overload sends state and id as query keys to findById4App and yields
     * WorkDetailResponse. The Integer overload further down puts the id into the path of
     * prod/works/detail/{id} and yields WorksDetailVo.
     */
    @GET("prod/works/findById4App")
    Call<CommonResult<WorkDetailResponse>> getWorkDetail(@Query("state")int state, @Query("id") int id);

    @GET("order/reimbursement/getDetailByOrderId/{orderId}")
    Call<CommonResult<Reimbursement>> getDetailByOrderId(@Path("orderId") String orderId);

    /**
     * addReimbursement and updateReimbursement take the same Reimbursement body type; only the
     * endpoint decides whether the record is created or changed, and both answer with a String
     * payload.
     */
    @POST("order/reimbursement/addReimbursement")
    Call<CommonResult<String>> addReimbursement(@Body Reimbursement reimbursement);

    @POST("order/reimbursement/updateReimbursement")
    Call<CommonResult<String>> updateReimbursement(@Body Reimbursement reimbursement);

    @GET("order/transferOrders/transferOrdersInfo")
    Call<CommonResult<TransferOrderDetailVo>> transferOrdersInfo(@Query("transferOrderId") String transferOrderId);

    @POST("order/transferOrders/createTransferOrder")
    Call<CommonResult<TransferOrder>> createTransferOrder(@Body ToCreateTransferOrder order);

    @POST("order/transferOrders/createTaobaoTransferOrder")
    Call<CommonResult<TransferOrder>> createTaobaoTransferOrder(@Body ToCreateTransferOrder order);

    /**
     * Cancel and delete both send the id under "transferOrderId"; deleteTransferOrder names its
     * Java parameter transOrderId, but the key on the wire is still transferOrderId.
     */
    @POST("order/transferOrders/cancelTransferOrder")
    Call<CommonResult<Boolean>> cancelTransferOrder(@Query("transferOrderId") String transferOrderId);

    @POST("order/transferOrders/deleteTransferOrder")
    Call<CommonResult<Boolean>> deleteTransferOrder(@Query("transferOrderId") String transOrderId);

    /**
     * The paging parameters are primitive ints, so they are always present in the query string,
     * unlike the boxed Integer paging of worksListOrderByBookTimeDesc.
     */
    @POST("order/userKeeps/getPagedKeepsByUser")
    Call<CommonResult<PageUserKeeps>> getPagedKeepsByUser(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Body UserKeepsQueryBean userKeepsQueryBean);

    @POST("order/orderMgr/getPagedOrdersByUser")
    Call<CommonResult<PageOrders>> getPagedOrdersByUser(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Body UserOrdersQueryBean userOrdersQueryBean);

    @POST("order/orderMgr/setOneOrder2SignedStatusByOrderId")
    Call<CommonResult<Boolean>> setOneOrder2SignedStatusByOrderId(@Query("orderId") String orderId);

    /**
     * cancelOrder sends the order id under the key "id", whereas setOneOrder2SignedStatusByOrderId
     * and deleteOneOrder send it under "orderId".
     */
    @POST("order/orderMgr/cancelOrder")
    Call<CommonResult<Boolean>> cancelOrder(@Query("id") String orderId);

    @POST("order/orderMgr/deleteOneOrder")
    Call<CommonResult<Boolean>> deleteOneOrder(@Query("orderId") String orderId);

    @POST("order/userKeeps/deleteOneKeep")
    Call<CommonResult<Boolean>> deleteOneKeep(@Query("id") String id);

    @POST("order/userKeeps/cancelKeep")
    Call<CommonResult<Boolean>> cancelKeep(@Query("id") String id);

    /**
     * The keep's id is sent as "id", the same key that deleteOneKeep and cancelKeep use.
     */
    @GET("order/userKeeps/getOneKeepsInfo")
    Call<CommonResult<KeepsInfo>> getOneKeepsInfo(@Query("id") String keepId);

    @GET("order/transferOrders/transferOrdersInfoByOrderId")
    Call<CommonResult<TransferOrderDetailVo>> transferOrdersInfoByOrderId(@Query("orderId") String orderId);

    @GET("order/transferOrders/getTransferOrderAggByWorks")
    Call<CommonResult<TransferOrderWorksAgg>> getTransferOrderAggByWorks(@Query("worksId") Integer worksId, @Query("transferOrderId") String transferOrderId);

    /**
     * The path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path prefix the base URL carries. receiptAll posts to
     * message/push/receipt/type/{type}, which is relative to the base URL.
     */
    @POST("/push/receipt/type/{type}")
    Call<CommonResult<String>> setMessageReceiptType(@Path("type") String type);

    @GET("order/orderMgr/getOneOrdersInfo")
    Call<CommonResult<OrderInfo>> getOneOrdersInfo(@Query("id") String id);

    /**
     * This takes no parameters and fetches a fixed JSON file path relative to the base URL; the
     * converter maps it into CommonResult<Version>.
     */
    @GET("android/version.json")
    Call<CommonResult<Version>> getVersion();

    @POST("user/Author/findAuthorByName")
    Call<CommonResult<IPage<AuthorVo>>> findAuthorByName(@Query("name") String name, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("user/Author/pickAuthorFromUrl")
    Call<CommonResult<AuthorVo>> pickAuthorFromUrl(@Query("url") String url);

    @GET("order/OrderFreight/getSomeAmountBeforeOrder")
    Call<CommonResult<SomeAmountBeforeOrder>> getSomeAmountBeforeOrder(@Query("myDeliverWay") String myDeliverWay,
                                                                        @Query("prodId") Integer prodId,
                                                                        @Query("prodVerId") Integer prodVerId,
                                                                        @Query("quantity") Integer quantity,
                                                                        @Query("subIds") List<Integer> subIds,
                                                                        @Query("couponId") Integer couponId);

    /**
     * The method name does not follow the path: it calls getOrderConsolidatedPaymentAmount, sends
     * the product id under the lowercase key "prodid", and returns OrderConsolidatedVo.
     */
    @GET("order/orderMgr/getOrderConsolidatedPaymentAmount")
    Call<CommonResult<OrderConsolidatedVo>> getSubOrders(@Query("prodid") int prodid);

    @GET("prod/category/findWithoutRoot")
    Call<CommonResult<List<ProdSortTypeChild>>> findWithoutRoot(@Query("categoryType") String categoryType);

    @POST("order/transferOrders/updateOrderToConfirm")
    Call<CommonResult<Boolean>> updateOrderToConfirm(@Body TransferOrderVo transferOrderVo);

    @GET("prod/category/getByCode")
    Call<CommonResult<ProdSortTypeChild>> getCategoryByCode(@Query("code") String code);

    @GET("prod/systemImg/findWillBeAroundToApp")
    Call<CommonResult<WillBeAroundResp>> findWillBeAroundToApp();

    /**
     * Only the paging values and queryType are sent; the Java method name is shorter than the
     * endpoint name.
     */
    @GET("fund/fund/getUserFundJournalByUserIdAndType")
    Call<CommonResult<IPage<UserFundJournal>>> getUserFundJournalByUserId(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("queryType") String queryType);

    @GET("user/account/openInfo/{id}")
    Call<CommonResult<UserInfo>> openInfo(@Path("id") int userId);

    /**
     * The smsCode argument is sent under the key "code", as getCheckSMSData does, and idNo is
     * added as a fourth key.
     */
    @POST("user/common/checkSMSAndIdNo")
    Call<CommonResult<Boolean>> checkSMSAndIdNo(@Query("callingCode") String callingCode, @Query("mobile") String mobile, @Query("code") String smsCode, @Query("idNo") String idNo);

    @GET("order/transferOrders/getSalesTransferOrderByWorks")
    Call<CommonResult<IPage<TransferOrderVo>>> getSalesTransferOrderByWorks(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("worksId") Integer worksId);

    /**
     * Both values fill path segments, so getFavoriteUserList("x", 7) requests
     * user/favorite/userList/x/7.
     */
    @GET("user/favorite/userList/{type}/{id}")
    Call<CommonResult<List<UserFavoriteVo>>> getFavoriteUserList(@Path("type") String type, @Path("id") int id);

    @GET("order/orderMgr/getPagedOrdersByProdId")
    Call<CommonResult<IPage<BuyRecordModel>>> getBuyRecordList(@Query("pid") int prodId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * The favorite and follow groups below use the same {type}/{id} path shape with add, delete
     * and check verbs. Check is also a POST and, like the others, answers with a Boolean.
     */
    @POST("user/favorite/add/{type}/{id}")
    Call<CommonResult<Boolean>> addFavorite(@Path("type") String type, @Path("id") int id);

    @POST("user/favorite/delete/{type}/{id}")
    Call<CommonResult<Boolean>> deleteFavorite(@Path("type") String type, @Path("id") int id);

    @POST("user/favorite/check/{type}/{id}")
    Call<CommonResult<Boolean>> checkFavorite(@Path("type") String type, @Path("id") int id);

    @POST("user/follow/add/{type}/{id}")
    Call<CommonResult<Boolean>> addFollow(@Path("type") String type, @Path("id") int id);

    @POST("user/follow/delete/{type}/{id}")
    Call<CommonResult<Boolean>> deleteFollow(@Path("type") String type, @Path("id") int id);

    @POST("user/follow/check/{type}/{id}")
    Call<CommonResult<Boolean>> checkFollow(@Path("type") String type, @Path("id") int id);

    /**
     * The {page} segment is filled from pageNum, so getAttentionList("t", 2, 20) requests
     * user/follow/list/t/2/20.
     */
    @GET("user/follow/list/{type}/{page}/{pageSize}")
    Call<CommonResult<IPage<Attention>>> getAttentionList(@Path("type") String type, @Path("page") int pageNum, @Path("pageSize") int pageSize);

    @GET("user/follow/fans/{userId}/{page}/{pageSize}")
    Call<CommonResult<IPage<UserInfo>>> getFansList(@Path("userId") int userId, @Path("page") int pageNum, @Path("pageSize") int pageSize);

    @GET("user/follow/userList/{userId}/{page}/{pageSize}")
    Call<CommonResult<IPage<UserInfo>>> getUserList(@Path("userId") int userId, @Path("page") int pageNum, @Path("pageSize") int pageSize);

    /**
     * type is a path segment, while the paging goes into the query under "page" and "pageSize",
     * not "pageNum".
     */
    @GET("message/push/list/{type}")
    Call<CommonResult<IPage<PushLog>>> getNotificationList(@Path("type") String type, @Query("page") int pageNum, @Query("pageSize") int pageSize);

    /**
     * This returns the raw ResponseBody with no conversion. The caller reads the bytes itself and
     * must close the body so OkHttp can release the connection.
     */
    @GET("user/common/captcha")
    Call<ResponseBody> getCaptchaData();

    /**
     * The captcha text goes under the key "captcha", the same key getCheckCaptchaData sends to
     * sendSms.
     */
    @GET("user/common/checkCaptcha")
    Call<CommonResult<Boolean>> getCheckCodeData(@Query("captcha") String codeStr);

    @POST("user/common/checkIdNo")
    Call<CommonResult<Boolean>> getCheckIdNoData(@Body UserInfo userInfo);

    /**
     * This three-argument overload posts to checkSMS and returns Boolean. The seven-argument
     * overload below posts to user/register/register and returns UserData.
     */
    @POST("user/common/checkSMS")
    Call<CommonResult<Boolean>> getCheckSMSData(@Query("callingCode") String callingCode, @Query("mobile") String mobile, @Query("code") String smsCode);

    /**
     * Despite its name, this posts to user/common/sendSms and carries callingCode, captcha, mobile
     * and type as query keys.
     */
    @POST("user/common/sendSms")
    Call<CommonResult<Boolean>> getCheckCaptchaData(@Query("callingCode") String callingCode, @Query("captcha") String captcha, @Query("mobile") String mobile, @Query("type") String type);

    @POST("user/register/register")
    Call<CommonResult<UserData>> getCheckSMSData(@Query("callingCode") String callingCode, @Query("code") String smsCode, @Query("mobile") String mobile, @Query("password") String password, @Query("gender") String gender, @Query("userName") String userName, @Query("invitationCode") String invitationCode);

    @GET("user/account/info")
    Call<CommonResult<UserInfo>> getUserInfo();

    /**
     * The SMS code goes out here under the key "smsCode", while checkSMS and checkSMSAndIdNo use
     * "code".
     */
    @POST("user/wx/appBind")
    Call<CommonResult<UserData>> getBindData(@Query("callingCode") String callingCode, @Query("mobile") String mobile, @Query("smsCode") String smsCode);

    /**
     * The WeChat code fills a path segment and is URL-encoded, so characters such as '/' or '?'
     * cannot change the path.
     */
    @GET("user/wx/appLogin/{code}")
    Call<CommonResult<UserData>> getWXLoginData(@Path("code") String wxCode);

    @POST("user/account/logout")
    Call<CommonResult<Boolean>> getLogoutData();

    /**
     * The token is sent in the body as UserToken. The reply has the same UserData type that login,
     * WeChat login, bind and register return.
     */
    @POST("user/account/refreshToken")
    Call<CommonResult<UserData>> getRefreshTokenData(@Body UserToken userToken);

    @POST("user/account/initPassword")
    Call<CommonResult<Boolean>> getInitPasswordData(@Body UserInfo userInfo);

    @POST("user/account/resetTransactionPassword")
    Call<CommonResult<Boolean>> getInitTransPasswordData(@Body UserInfo userInfo);

    /**
     * This overload sends the profile fields as query keys with no body; any null String among
     * them is omitted from the URL.
     */
    @POST("user/account/update")
    Call<CommonResult<UserInfo>> getUpdateData(@Query("city") String city, @Query("profile") String profile, @Query("gender") String gender, @Query("province") String province, @Query("userName") String userName);

    @POST("user/account/update")
    @Multipart
    Call<CommonResult<UserInfo>> getUpdateData(@Part MultipartBody.Part file , @Query("city") String city, @Query("profile") String profile , @Query("gender") String gender , @Query("province") String province , @Query("userName") String userName);

    @POST("user/account/resetPassword")
    Call<CommonResult<Boolean>> getResetPasswordData(@Body UserInfo userInfo);

    /**
     * createKeep and createOrder share the OrderRequest body type but use different endpoints, and
     * the server replies with different response types.
     */
    @POST("order/userKeeps/createKeep")
    Call<CommonResult<CreateKeepResponse>> createKeep(@Body OrderRequest order);

    @POST("order/orderMgr/createOrder")
    Call<CommonResult<CreateOrderResponse>> createOrder(@Body OrderRequest order);

    /**
     * The three payment methods share PayRequest; only the WeChat variant is converted into a
     * structured WxpayResponse, while alipay and balancePay yield a String.
     */
    @POST("fund/pay/wxpay")
    Call<CommonResult<WxpayResponse>> toWXPay(@Body PayRequest payRequest);

    @POST("fund/pay/alipay")
    Call<CommonResult<String>> toAliPay(@Body PayRequest payRequest);

    @POST("fund/pay/balancePay")
    Call<CommonResult<String>> toBalancePay(@Body PayRequest payRequest);

    /**
     * orderId, password and payType all travel as query keys on this POST, which has no body.
     */
    @POST("fund/fund/withdraw")
    Call<CommonResult<Boolean>> getWithDrawData(@Query("orderId") String orderId, @Query("password") String password, @Query("payType") String payType);

    @GET("fund/fund/queryFundByUserId")
    Call<CommonResult<AccountBalance>> getAccountBalance(@Query("accountType") String accountType);

    @GET("prod/entry/hotList")
    Call<CommonResult<List<HotSearch>>> getHotList();

    @GET("prod/ip/top")
    Call<CommonResult<List<IPVo>>> getTopIp();

    @GET("prod/works/appGetWorksByRoom")
    Call<CommonResult<AppWorkRoomVo>> appGetWorksByRoom(@Query("workRoomId") int roomId);

    @GET("prod/works/appGetPastWorksByRoom")
    Call<CommonResult<List<WorksHistoryVoRes>>> appGetPastWorksByRoom(@Query("workRoomId") int roomId);

    @GET("prod/works/appGetWorksIpsAndWorkRoomList")
    Call<CommonResult<IpsAndWorkRoomListInfo>> appGetWorksIpsAndWorkRoomList(@Query("param") String keyword);

    @POST("prod/works/appSearch")
    Call<CommonResult<WorksSearchResult>> appSearch(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Body SearchWorksVo searchWorksVo);

    @POST("prod/works/appSearchForTransfer")
    Call<CommonResult<IPage<WorksListInfo>>> appSearchForTransfer(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Body SearchWorksVo searchWorksVo);

    @POST("prod/works/appSearchWorksShopsAndStdios")
    Call<CommonResult<WorksSearchResult>> appSearchWorksShopsAndStdios(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Body SearchWorksVo searchWorksVo);

    @POST("prod/works/appGetWorksList")
    Call<CommonResult<IPage<WorksListInfo>>> appGetWorksList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Body SearchWorksVo searchWorksVo);

    /**
     * This overload takes a String state, calls findProd2Works with the key "workId" and returns
     * NowSellingShopInfo. The int overload below calls prod/works/getWorksShops with the key
     * "worksId", which is the same request getWorksShops makes.
     */
    @GET("prod/prodMgr/findProd2Works")
    Call<CommonResult<List<NowSellingShopInfo>>> findProd2Works(@Query("state") String state, @Query("workId") int workId);

    @GET("prod/works/getWorksShops")
    Call<CommonResult<List<Shop>>> findProd2Works(@Query("state") int state, @Query("worksId") int worksId);

    @GET("prod/works/getWorksShops")
    Call<CommonResult<List<Shop>>> getWorksShops(@Query("state") int state, @Query("worksId") int worksId);

    @GET("prod/taobaoShop/list")
    Call<CommonResult<List<TaobaoShop>>> getTbShopList(@Query("title") String shopName);

    @POST("user/shop/createShop")
    Call<CommonResult<Shop>> createShop(@Query("shopName") String shopName);

    @POST("user/shop/preCreateShop")
    Call<CommonResult<String>> preCreateShop();

    @POST("user/address/delete/{id}")
    Call<CommonResult<Boolean>> deleteAddress(@Path("id") int id);

    @GET("prod/ip/findHotIP")
    Call<CommonResult<List<IPVo>>> findHotIP();

    /**
     * The method name does not follow the path: it calls findByName and sends no query keys.
     */
    @GET("prod/ip/findByName")
    Call<CommonResult<List<IPVo>>> findAllIp();

    @GET("prod/prodMgr/findShopWorkRoomList")
    Call<CommonResult<List<StudioInfo>>> findShopWorkRoomList(@Query("shopId") int shopId);

    @GET("prod/prodMgr/findShopHomePage")
    Call<CommonResult<ShopHomeInfo>> findShopHomePage(@Query("shopId") int shopId);

    @GET("prod/workRoom/findWorkRoomList")
    Call<CommonResult<IPage<StudioInfo>>> findWorkRoomList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("prod/workRoom/group")
    Call<CommonResult<List<WorkRoomGroup>>> getGroup();

    @GET("prod/home/getHomePage")
    Call<CommonResult<HomePageData>> getHomePage();

    @POST("dynamic/dynamicHandler/replyDynamic")
    Call<CommonResult<DynamicReply>> replyDynamic(@Body DynamicReply dynamicReply);

    /**
     * Each map entry becomes its own form part, named by the map key and carrying that
     * RequestBody; for example {"a": body} yields one part named "a".
     */
    @POST("attachment/attachment/saveUserFiles")
    @Multipart
    Call<CommonResult<List<String>>> saveUserFiles1(@PartMap Map<String, RequestBody> params);

    /**
     * The whole MultipartBody given here is sent as one part named "files" within the outer
     * multipart request.
     */
    @POST("attachment/attachment/saveUserFiles")
    @Multipart
    Call<CommonResult<List<String>>> saveUserFiles(@Part("files") MultipartBody params);

    @GET("dynamic/dynamicQuery/likeList/{id}/{page}/{pageSize}")
    Call<CommonResult<IPage<UserInfo>>> getLikeList(@Path("id") int id, @Path("page") int pageNum, @Path("pageSize") int pageSize);

    @POST("dynamic/dynamicQuery/findWorks")
    Call<CommonResult<List<DynamicWorksRefVo>>> findWorks(@Body RefWorksQueryBean refWorksQueryBean);

    @POST("dynamic/dynamicHandler/publishDynamic")
    Call<CommonResult<DynamicVo>> publishDynamic(@Body DynamicVo dynamicVo);

    @GET("dynamic/topic/top/{num}")
    Call<CommonResult<List<TopicVo>>> getTopicTop(@Path("num") Integer num);

    /**
     * Retrofit binds path values by name, not by parameter order, so getTopicInfo("n", 1, 20)
     * requests dynamic/topic/info/n/1/20.
     */
    @GET("dynamic/topic/info/{name}/{page}/{pageSize}")
    Call<CommonResult<TopicVo>> getTopicInfo(@Path("name") String topicName, @Path("page") Integer pageNum, @Path("pageSize") Integer pageSize);

    /**
     * The declared parameter order differs from the path order: getTopicList("n", 1, 20) requests
     * dynamic/topic/find/1/20/n.
     */
    @GET("dynamic/topic/find/{page}/{pageSize}/{name}")
    Call<CommonResult<IPage<TopicVo>>> getTopicList(@Path("name") String topicName, @Path("page") Integer pageNum, @Path("pageSize") Integer pageSize);

    @GET("dynamic/dynamicQuery/dynamicInfoByWorksId")
    Call<CommonResult<DynamicVo>> dynamicInfoByWorksId(@Query("worksId") int worksId);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync( @Url String fileUrl);

    @GET("user/discussEvaluate/findChildById")
    Call<CommonResult<List<Evaluate>>> getEvaluateChildList(@Query("id") int id);

    /**
     * These evaluate actions are GET requests that each carry only the evaluate id under "id".
     */
    @GET("user/discussEvaluate/delete")
    Call<CommonResult<Boolean>> deleteEvaluate(@Query("id") int id);

    @GET("user/discussEvaluate/like")
    Call<CommonResult<Boolean>> addEvaluateLike(@Query("id") int id);

    @GET("user/discussEvaluate/unLike")
    Call<CommonResult<Boolean>> removeEvaluateLike(@Query("id") int id);

    @POST("user/discussEvaluate/add")
    Call<CommonResult<Evaluate>> addEvaluate(@Body AddDiscussEvaluateVo addDiscussEvaluateVo);

    /**
     * Both lookups take the same DiscussEvaluateSearchVo body. The WithCnt variant returns
     * DiscussEvaluateRes instead of a plain IPage of Evaluate.
     */
    @POST("user/discussEvaluate/findByGuid")
    Call<CommonResult<IPage<Evaluate>>> getDiscussEvaluate(@Body DiscussEvaluateSearchVo searchVo);

    @POST("user/discussEvaluate/findByGuidWithCnt")
    Call<CommonResult<DiscussEvaluateRes>> getProdDiscussEvaluate(@Body DiscussEvaluateSearchVo searchVo);

    @GET("dynamic/dynamicQuery/baseInfo")
    Call<CommonResult<DynamicVo>> getOneDynamicInfo(@Query("dynamicId") Integer dynamicId);

    @GET("dynamic/dynamicQuery/homePage/{page}/{pageSize}")
    Call<CommonResult<IPage<DynamicHomeVo>>> homePage(@Path("page") Integer pageNum, @Path("pageSize") Integer pageSize);

    @GET("dynamic/dynamicQuery/homePageDetail/{id}")
    Call<CommonResult<DynamicHomeDetailVo>> homePageDetail(@Path("id") String id);

    /**
     * All three keys are boxed Integers, so a null action, id or type is left out of the query
     * rather than sent.
     */
    @POST("dynamic/dynamicHandler/complimentOrCancelDynamic")
    Call<CommonResult<String>> complimentOrCancelDynamic(@Query("action") Integer action,@Query("id") Integer id,@Query("type") Integer type);

    /**
     * Reminders can be set or removed by dynamic id or by works id; each id fills a path segment,
     * and a null Integer makes Retrofit throw when it builds the request.
     */
    @POST("dynamic/dynamicHandler/remindMe/{dynamicId}")
    Call<CommonResult<String>> remindMe(@Path("dynamicId") Integer dynamicId);

    @POST("dynamic/dynamicHandler/removeReminder/{dynamicId}")
    Call<CommonResult<String>> removeReminder(@Path("dynamicId") Integer dynamicId);

    @POST("dynamic/dynamicHandler/remindMeByWorksId/{worksId}")
    Call<CommonResult<String>> remindMeByWorksId(@Path("worksId") Integer worksId);

    @POST("dynamic/dynamicHandler/removeReminderByWorksId/{worksId}")
    Call<CommonResult<String>> removeReminderByWorksId(@Path("worksId") Integer worksId);

    @GET("order/coupon/findByTransferOrderId")
    Call<CommonResult<OrderCouponVo>> getCouponFindByTransferOrderId(@Query("transferOrderId") String transferOrderId);

    @POST("dynamic/dynamicHandler/deleteDynamicReply")
    Call<CommonResult<Boolean>> deleteDynamicReply(@Query("id") int replyId);

    @POST("dynamic/dynamicHandler/deleteDynamic")
    Call<CommonResult<Boolean>> deleteDynamic(@Query("id") int dynamicId);

    /**
     * This coupon lookup and findByProdAndNum both send deliverWay and province. They differ in
     * whether an existing order id or a product version with a count identifies what is being
     * priced.
     */
    @GET("order/coupon/findByOrderId")
    Call<CommonResult<OrderCouponVo>> getCouponFindByOrderId(@Query("deliverWay") String deliverWay, @Query("province") String province, @Query("orderId") String orderId);

    @GET("user/shop/allShop")
    Call<CommonResult<IPage<ShopSalesVo>>> getAllShop(@Query("page") Integer pageNum, @Query("pageSize") Integer pageSize);

    @GET("order/coupon/assistInfo/{id}")
    Call<CommonResult<AssistVo>> getAssistInfo(@Path("id") Integer id);

    @POST("order/coupon/exchangeCoupon/{code}")
    Call<CommonResult<Coupon>> exchangeCoupon(@Path("code") String couponNumber);

    @POST("order/coupon/startAssist/{orderId}")
    Call<CommonResult<Boolean>> startAssist(@Path("orderId") String orderId);

    /**
     * Status and paging are all path segments, so none of these boxed values may be null.
     */
    @GET("order/coupon/list/{status}/{page}/{pageSize}")
    Call<CommonResult<IPage<Coupon>>> getMyCoupon(@Path("status") Integer status, @Path("page") Integer pageNum, @Path("pageSize") Integer pageSize);

    /**
     * The counts come back as a map keyed by strings that the server chooses; this interface
     * defines no keys.
     */
    @GET("order/coupon/count")
    Call<CommonResult<Map<String, Integer>>> getCardCount();

    @GET("order/coupon/findByProdAndNum")
    Call<CommonResult<OrderCouponVo>> findByProdAndNum(@Query("deliverWay") String deliverWay, @Query("province") String province, @Query("num") Integer num, @Query("prodVerId") Integer prodVerId);

    @POST("fund/fund/generateOrder")
    Call<CommonResult<String>> generateOrder(@Body PayOrderRequest payOrderRequest);

    @GET("user/SystemParamService/getParamValueByName")
    Call<CommonResult<SystemParam>> getParamValueByName(@Query("name") String paramName);

    /**
     * The Java parameter is called orderType, but it fills the {type} segment of the receipt path.
     */
    @POST("message/push/receipt/type/{type}")
    Call<CommonResult<String>> receiptAll(@Path("type") String orderType);

    @POST("dynamic/dynamicQuery/getPagedReplyByDynamicId")
    Call<CommonResult<DynamicVo>> getPagedReplyByDynamicId(@Body ReplyQueryBean replyQueryBean);

    @GET("prod/prodMgr/findRecommendList")
    Call<CommonResult<ProdRecommend>> getProdRecommend(@Query("guid") int id);

    /**
     * These transfer lists are POSTs that carry only query keys. getProdTransfers sends the
     * product id under the lowercase key "prodid".
     */
    @POST("order/transferOrders/getAllTransferOrdersByWorks")
    Call<CommonResult<TransferListResponse>> getWorkTransfers(@Query("worksId") int worksId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * revokeTransferOrderById and revokeTransferOrder both send "orderId" but call different
     * endpoints.
     */
    @POST("order/transferOrders/revokeTransferOrderById")
    Call<CommonResult<Boolean>> revokeTransferOrderById(@Query("orderId") String orderId);

    @POST("order/transferOrders/getAllTransferOrdersByProduct")
    Call<CommonResult<TransferListResponse>> getProdTransfers(@Query("prodid") int prodId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("order/transferOrders/getAllTransferOrdersByUser")
    Call<CommonResult<TransferListResponse>> getUserTransfers(@Query("buyOrSell") int buyOrSell, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") int userId);

    @POST("order/transferOrders/revokeTransferOrder")
    Call<CommonResult<Boolean>> revokeTransferOrder(@Query("orderId") String orderId);

    /**
     * The id goes under "transOrderId", not "transferOrderId" as most other transfer-order calls
     * use.
     */
    @GET("order/transferOrders/getOneTransferOrdersInfo")
    Call<CommonResult<TransferDetailResponse>> getTransferDetail(@Query("transOrderId") String transOrderId);

    @GET("fund/fund/queryAllJournalType")
    Call<CommonResult<Map<String, String>>> getAllJournalType();

    @POST("prod/prodMgr/appletSearch")
    Call<CommonResult<IPage<ProdListInfo>>> appletSearch(@Body SearchVo searchVo);

    @GET("prod/workRoom/findWorkRoomListByCategory")
    Call<CommonResult<IPage<WorkStudioInfoVo>>> findWorkRoomListByCategory(@Query("categoryCode") String categoryCode, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("prod/workRoom/findAllWorkRoom")
    Call<CommonResult<IPage<FindHotStudioWorksInfo>>> findAllWorkRoom(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Paging here uses the key "page", and stage is passed through as an opaque string.
     */
    @GET("prod/prodMgr/findHotList")
    Call<CommonResult<IPage<HotProdInfo>>> findHotList(@Query("stage") String stage, @Query("page") int pageNum, @Query("pageSize") int pageSize);

    @POST("user/common/sendSmsToUser")
    Call<CommonResult<Boolean>> getSendSmsData(@Query("type") String type);

    @GET("prod/category/findAll")
    Call<CommonResult<List<ProdSortTypeResp>>> findAllType(@Query("categoryType") String categoryType);

    @GET("prod/systemImg/findByType")
    Call<CommonResult<List<BannerResInfo>>> findByType(@Query("type") String type);

    /**
     * This overload takes a boxed id in the path and returns WorksDetailVo, unlike the query-based
     * overload near the top.
     */
    @GET("prod/works/detail/{id}")
    Call<CommonResult<WorksDetailVo>> getWorkDetail(@Path("id") Integer id);

    @GET("prod/works/chooseAProdByWorksVersion/{versionId}")
    Call<CommonResult<ProdDetail>> chooseAProdByWorksVersion(@Path("versionId") Integer versionId);

    @POST("order/transferOrders/searchTransferOrder")
    Call<CommonResult<IPage<TransferOrder>>> searchTransferOrder(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Body SearchTransferOrderVo searchVo);

    @POST("order/transferOrders/searchTransferOrderAgg")
    Call<CommonResult<IPage<TransferOrderAgg>>> searchTransferOrderAgg(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize,  @Body SearchTransferOrderVo searchVo);

    /**
     * couponId is boxed, so passing null accepts the transfer order without any couponId key in
     * the query.
     */
    @POST("order/transferOrders/acceptTheTransferOrder")
    Call<CommonResult<Boolean>> acceptTheTransferOrder(@Query("transferOrderId") String transferOrderId, @Query("couponId") Integer couponId);

    @GET("user/favorite/list/{page}/{pageSize}")
    Call<CommonResult<IPage<Collection>>> getFavoriteList(@Path("page") int pageNum, @Path("pageSize") int pageSize);

    @POST("user/address/add")
    Call<CommonResult<Boolean>> addUserAddress(@Body UserAddress userAddress);

    /**
     * updateUserAddress and updateAddress build identical requests: the same path, the same body
     * type and the same result.
     */
    @POST("user/address/update")
    Call<CommonResult<Boolean>> updateUserAddress(@Body UserAddress userAddress);

    @POST("user/address/update")
    Call<CommonResult<Boolean>> updateAddress(@Body UserAddress userAddress);

    @GET("prod/works/detailForTransfer/{id}")
    Call<CommonResult<WorksDetailForTransferVo>> detailForTransfer(@Path("id") Integer id);

    /**
     * The lowest price arrives as a boxed Double inside CommonResult, so callers unbox it
     * themselves.
     */
    @GET("order/transferOrders/getLowestPriceByProdVer")
    Call<CommonResult<Double>> getLowestPriceByProdVer(@Query("prodVerId") Integer prodVerId);

    @GET("order/transferOrders/getLowestPriceByWorksVer")
    Call<CommonResult<Double>> getLowestPriceByWorksVer(@Query("worksVerId") Integer worksVerId);

    @POST("user/account/updatePassword")
    Call<CommonResult<Boolean>> getChangePasswordData(@Body UserInfo userInfo);

    @POST("order/orderMgr/updateUserOrderReceiptInfo")
    Call<CommonResult<Boolean>> updateUserOrderReceiptInfo(@Body OrdersReceiptInfo ordersReceiptInfo);

    @GET("prod/works/versionSaleDetail/{id}")
    Call<CommonResult<List<VersionSaleVo>>> versionSaleDetail(@Path("id") Integer id);

    @GET("prod/works/versionSaleDetailList/{id}")
    Call<CommonResult<List<VersionSaleVo>>> versionSaleDetailList(@Path("id") Integer id);

    @POST("prod/works/worksListGroupByStatus")
    Call<CommonResult<CalendarListResp>> worksListGroupByStatus(@Body WorksSearchVo worksSearchVo);

    @GET("prod/works/worksCalendar")
    Call<CommonResult<List<String>>> worksCalendar();

    @POST("user/setting/update")
    Call<CommonResult<UserSetting>> updateUserSetting(@Body UserSetting userSetting);

    @GET("user/setting/{type}")
    Call<CommonResult<UserSetting>> getUserSetting(@Path("type") String type);

    @GET("message/push/overView")
    Call<CommonResult<PushOverViewRes>> overView();

    /**
     * This overload sends the evaluation fields as query keys with no body, and the path is the
     * same as the multipart overload below.
     */
    @POST("order/orderMgr/evaluateOrder")
    Call<CommonResult<Integer>> addOrderEvaluate(@Query("context") String context,@Query("grade") int grade,@Query("orderId") String orderId);

    /**
     * Each element of the files array is added as its own part. With an empty array the multipart
     * body has no parts, and OkHttp's MultipartBody.Builder refuses to build such a body.
     */
    @Multipart
    @POST("order/orderMgr/evaluateOrder")
    Call<CommonResult<Integer>> addOrderEvaluate(@Query("context") String context,@Query("grade") int grade,@Query("orderId") String orderId,@Part MultipartBody.Part[] files);

    @GET("user/address/list")
    Call<CommonResult<List<UserAddress>>> getUserAddress();

    /**
     * Only a single prebuilt part is sent, and the result is a structured AttachmentResponse
     * rather than the list of strings that saveUserFiles returns.
     */
    @Multipart
    @POST("attachment/attachment/saveAttachment")
    Call<CommonResult<AttachmentResponse>> saveAttachment(@Part MultipartBody.Part body);

    @GET("user/ali/appLogin")
    Call<CommonResult<String>> getAliLoginData();

    /**
     * Despite its name, this returns a plain List, not an IPage, so no page metadata comes back to
     * the caller.
     */
    @POST("dynamic/dynamicQuery/getPagedDynamicByType")
    Call<CommonResult<List<DynamicVo>>> getPagedDynamicByType(@Body MovingQueryBean movingQueryBean);

    @POST("dynamic/dynamicHandler/shareDynamic")
    Call<CommonResult<Integer>> shareDynamic(@Query("channel")String channel,@Query("dynamicId")int dynamicId);

    /**
     * certifyInit sends idNo and name and returns a String; queryCertify below sends no
     * parameters.
     */
    @GET("user/ali/certifyInit")
    Call<CommonResult<String>> certifyInit(@Query("idNo") String idNo, @Query("name") String name);

    @GET("user/ali/queryCertify")
    Call<CommonResult<String>> queryCertify();

    @GET("user/ali/bind/{code}")
    Call<CommonResult<Boolean>> getALiLoginData(@Path("code") String code);

    /**
     * Password login sends a UserInfo body and returns the same UserData type as the WeChat and
     * registration calls.
     */
    @POST("user/account/appLogin")
    Call<CommonResult<UserData>> getLoginData(@Body UserInfo userInfo);

    /**
     * shopId is boxed, so a null value drops the shopId key and only the keyword is sent.
     */
    @GET("prod/prodMgr/appGetIpsAndWorkRoomList2Prod")
    Call<CommonResult<IpsAndWorkRoomListInfo>> appGetIpsAndWorkRoomList2Prod(@Query("keyword") String keyword, @Query("shopId") Integer shopId);

    @GET("prod/prototyper/list")
    Call<CommonResult<IPage<PrototyperBean>>> findPrototyperList(@Query("page") int pageNum, @Query("pageSize") int pageSize);

    @GET("order/orderMgr/getOrdersAllCntForAPP")
    Call<CommonResult<AgentSomeOrdersCntRes>> getAgentSomeOrdersCnt();

    /**
     * All three tracking values are Strings, and any null one is left out of the query.
     */
    @GET("express/ExpressService/queryKDTrack")
    Call<CommonResult<ExpressRes>> getExpress(@Query("logisticCode") String logisticCode, @Query("shipperCode") String shipperCode, @Query("last4num") String last4num);

    /**
     * getOnlineUser returns a single ShopUserState for the shop, and getOnlineUserList returns a
     * list of them for the same shopId key.
     */
    @GET("message/message/getOnlineUser")
    Call<CommonResult<ShopUserState>> getOnlineUser(@Query("shopId") int shopId);

    @GET("message/message/getOnlineUserList")
    Call<CommonResult<List<ShopUserState>>> getOnlineUserList(@Query("shopId") int shopId);
}
