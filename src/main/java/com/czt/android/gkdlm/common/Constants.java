/*
 * Holds the app-wide shared values as public static members of one class: wire strings for
 * dynamic, follow, order, payment and transfer states, parameter keys, input-validation regular
 * expressions, server result codes, request codes and EventBus event ids. All members except
 * wx_api and the two EMOTICON fields are compile-time constants, which callers inline, so no call
 * order applies to them. wx_api is built once through WXAPIFactory when the class is initialized.
 * The two EMOTICON fields are not final, so any code may reassign them at run time.
 */
package com.czt.android.gkdlm.common;

import com.czt.android.gkdlm.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 常量
 * 
 */
public class Constants {

	public static final String AUTH = "AUTH";
	public static final String DYNAMIC_TYPE_PERSONAL = "PERSONAL";
	public static final String DYNAMIC_TYPE_INFO = "INFO";
	public static final String DYNAMIC_TYPE_STUDIO = "STUDIO";
	public static final String DYNAMIC_TYPE_WORKS = "WORKS";//官方发布作品动态
	public static final String DYNAMIC_TYPE_SHOP = "SHOP";

	/**
	 * FOLLOW_STUDIO and FOLLOW_SHOP hold the same strings as DYNAMIC_TYPE_STUDIO and
	 * DYNAMIC_TYPE_SHOP, so a bare value cannot tell which group it came from; the field a caller
	 * chose decides the meaning.
	 */
	public static final String FOLLOW_PERSON = "PERSON";
	public static final String FOLLOW_STUDIO = "STUDIO";
	public static final String FOLLOW_SHOP = "SHOP";
	public static final String FOLLOW_TOPIC = "TOPIC";
	public static final String FOLLOW_REPRODUCE = "REPRODUCE";
	
	public static final String PRICE = "PRICE";//竞价
	public static final String SLIDE_SHOW = "SLIDE_SHOW";//连拍
	public static final String SYNTHESIZE = "SYNTHESIZE";//接洽
	public static final String EXIT_GOODS = "EXIT_GOODS";//分拍

	//业务类型
	public static final String BUSINESSTYPE_AGENT_PROD = "AGENT_PROD";
	public static final String BUSINESSTYPE_ORDERS = "ORDERS";
	public static final String BUSINESSTYPE_WORKS = "WORKS";

	public static final String CONSUMER = "CONSUMER";


	public static final String DYNAMIC_NOTIFI_STATE_ENABLED = "ENABLED";
	public static final String DYNAMIC_NOTIFI_STATE_ILLEGAL = "ILLEGAL";
	public static final String DYNAMIC_NOTIFI_STATE_DELETED = "DELETED";

	public static final String RESET_PASSWORD = "RESET_PASSWORD";
	public static final String REGISTER = "REGISTER";
	public static final String LOGIN = "LOGIN";
	public static final String COMPLETE_SUPPLEMENT = "COMPLETE_SUPPLEMENT";
	public static final String DEDUCT = "DEDUCT";
	public static final String INTERCEPTION = "INTERCEPTION";
	public static final String SUPPLEMENT = "SUPPLEMENT";
	/**
	 * The two length caps line up with the regexes below: six is the exact digit count in
	 * FUND_PWD_REGEX and ten is the upper bound in TRADE_PWD_REGEX.
	 */
	public static final int MAX_FUND_PWD_LENGTH = 6;
	public static final int MAX_TRADE_PWD_LENGTH = 10;
	/**
	 * Under a whole-string match such as String.matches, only exactly six ASCII digits pass:
	 * "123456" matches, while "12345" and "12345a" do not.
	 */
	public static final String FUND_PWD_REGEX = "[0-9]{6}";
	public static final String LOGIN_VALIDATECODE_REGEX = "[0-9]{4}";
	/**
	 * Accepts six to ten ASCII letters or digits in any mix; for example "abc123" (6 characters)
	 * passes, while "abc12" (5) and "abc_123" (underscore) fail.
	 */
	public static final String TRADE_PWD_REGEX = "[0-9a-zA-Z]{6,10}";//交易密码规则（6-10位数字或者字母）
	/**
	 * \S excludes every whitespace character, so under a whole-string match "a" passes and both ""
	 * and "a b" fail; with find, a single non-space character anywhere is enough.
	 */
	public static final String NOT_EMPTY_REGEX = "(\\S){1,}";
	/**
	 * Only the start is anchored, so String.matches needs exactly eleven digits beginning with 1,
	 * while find also accepts a longer digit string whose first eleven digits fit that pattern.
	 */
	public static final String PHONENO_REGEX = "^1[0-9]{10}";
	/**
	 * Six to twelve non-whitespace characters of any kind, so symbols are allowed here, unlike in
	 * TRADE_PWD_REGEX.
	 */
	public static final String PHONENO_PWD = "(\\S){6,12}";
	public static final String BANK_VALIDATECODE_REGEX = "[0-9]{6}";// 银行卡
	/**
	 * There are three alternatives: a whole number with no leading zero and optionally one or two
	 * decimals ("12", "12.34"), exactly "0", or a single digit with one or two decimals, which is
	 * how "0.5" and "0.05" pass. "012", "1." and "1.234" fail all three.
	 */
	public static final String IN_OR_OUT_FUNDS_REGEX = "(^[1-9](\\d+)?(\\.\\d{1,2})?$)|(^0$)|(^\\d\\.\\d{1,2}$)";
	/**
	 * \1 repeats the captured digit, so a digit followed by two or more copies of itself matches:
	 * "111" and "0000" do, "112" does not; with find it also spots such a run inside a longer
	 * string.
	 */
	public static final String THREE_IDENTICAL_CHARS_REGEX="([0-9])\\1{2,}";
	/**
	 * Each of the five lookahead steps consumes one digit only if the next digit is its successor
	 * (first group) or its predecessor (second group), and the final \d takes the sixth. "123456"
	 * and "543210" match; "123457" fails at 5, and "890123" fails because 9 has no ascending
	 * successor here.
	 */
	public static final String CONTINUOUS_SIX_DIGITS_REGEX="(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){5}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){5})\\d";
	/**
	 * Same run length that CONTINUOUS_SIX_DIGITS_REGEX checks: five lookahead steps plus one final
	 * digit.
	 */
	public static final int BEYOND_CONITINUOUS_NUM = 6;//连续最大个数


	//待预约
	public static final String PENDING_RESERVATION = "PENDING_RESERVATION";
	//待退定金
	public static final String PENDING_REFUND_DEPOSIT = "PENDING_REFUND_DEPOSIT";
	public static final String AGENT_HAD_REFUND_RESERVE = "AGENT_PENDING_REFUND_DEPOSIT";
	public static final String AGENT_PENDING_REFUND_DEPOSIT = "AGENT_PENDING_REFUND_DEPOSIT";
	public static final String HAD_REFUND_RESERVE = "HAD_REFUND_RESERVE";
	public static final String PENDING_RECEIPT = "PENDING_RECEIPT";
	public static final String PENDING_COMMENT = "PENGDING_COMMENT";
	public static final String PAY_SPOT = "SPOT";
	public static final String PAY_RECHARGE = "RECHARGE";
	public static final String PAY_TRANSFER = "TRANSFER";
	public static final String PAY_RESERVE = "RESERVE";
	public static final String PAY_BOOK = "BOOK";//提货
	public static final String PAY_REPLENISHMENT = "REPLENISHMENT";//补货
	/**
	 * PAY_RESERVE and RESERVE share the string "RESERVE", so equals cannot tell them apart.
	 */
	public static final String RESERVE = "RESERVE";
	public static final String START_REPLENISHMENT = "START_REPLENISHMENT";//发起补货
	public static final String START_BOOK = "START_BOOK";//发起提货
	public static final String NEW_PROD = "NEW_PROD";//新品上架
	public static final String WILL_BE_AROUND = "WILL_BE_AROUND";//即将开拍
	//待付现货款.交易状态:PENDING_RECEIPT("待卖家发货")SHIPED("待买家确认收货"),SIGNED("待买家评价");
	public static final String PENGDING_PAY_SPOT = "PENGDING_PAY_SPOT";
	//交易状态:交易状态:PENDING_RECEIPT("待卖家发货")SHIPED("待买家确认收货"),SIGNED("待买家评价");
	public static final String PENGDING_PAY_TO_NOTICE = "PENGDING_PAY_TO_NOTICE";
	public static final String PENGDING_PAY_TO_TAIL = "PENGDING_PAY_TO_TAIL";
	//交易状态:交易状态:PENDING_RECEIPT("待卖家发货")SHIPED("待买家确认收货"),SIGNED("待买家评价");
	public static final String PENGDING_PAY_TO_DEPOSIT = "PENGDING_PAY_TO_DEPOSIT";

	//待卖家发货
	public static final String PENGDING_SHIP = "PENGDING_SHIP";
	//待评论
	public static final String PENGDING_COMMENT = "PENGDING_COMMENT";
	//丢弃
	public static final String ABANDONED = "ABANDONED";
	//订单支付完成
	public static final String DONE = "DONE";
	//已发货
	public static final String SHIIPED = "SHIIPED";
	public static final String SHIPED = "SHIPED";
	public static final String SIGNED = "SIGNED";
	//订单退定金完成
	public static final String REFUND_DONE = "REFUND_DONE";
	public static final String REFUNDING = "REFUNDING";	
	
	/**
	 * Per the block comments below, the lowercase values serve as parameter keys for passing data,
	 * unlike the upper-case state strings above.
	 */
	public final static String PROD_IS_RESERVED = "prod_is_reserved";
	public static final String PROD_SEARCH_STAGE = "prod_search_stage";
	
	//接口调用
	public static final String SEARCH_TYPE_ALL = "ALL";
	public static final String SEARCH_TYPE_FAVORITE = "FAVORITE";
	public static final String SEARCH_TYPE_MY_BUYED = "MY_BUYED";
	public static final String SEARCH_TYPE_MY_SHOP = "MY_SHOP";
	public static final String SEARCH_TYPE_MY_WORKS = "MY_WORKS";
	public static final String DYNAMIC_ID = "DYNAMIC_ID";
	public static final String TPTE_ID_LIST = "tpte_id_list";
	public static final String SHOP_INFO_TAG = "shop_info_tag";
	public static final String SHOP_ID_TAG = "shop_id_tag";
	public static final String SHOP_NAME_TAG = "shop_name_tag";

	public static final String IP_ID_TAG = "ip_id_tag";
	public static final String IS_PENDING_RESERVATION_TAG = "is_pending_reservation_tag";

	public static final String IP_ID_TAG_LIST = "ip_id_tag_list";
	public static final String STUDIO_ID = "studio_id";
	public static final String WORK_STATE = "work_state";
	public static final String WORK_TITLE = "work_title";
	public static final String WORK_URL = "work_url";
	public static final String WORK_ROOM_ID = "work_room_id";
	public static final String WORK_SEARCH_STATE= "work_search_state";

	public static final String SEARCH_STR= "search_str";



	//	报价列表和报价详情需要传递的参数
	public static final String PROD_DETAIL_INFO = "prod_detail_info";
	public static final String QUOTE_DETAILS_CODE_NAME_CN = "quote_details_code_name_cn";
	public static final String PROD_URL = "prod_url";// 图片

	//资金流水列表数据传递参数符
	public static final String TRADE_ORDER_LIST_DATA_DETAIL = "trade_order_list_data_detail";
	public static final String TRANSFER_PROGRESS_LIST_DATA = "transfer_progress_list_data";

	/*-----------相关交易状态----------*/
	public static final String TRANSFER_NO = "NOT_TRANSFER";            //未转让
	/**
	 * Names differ from the strings they carry: TRANSFER_NO is "NOT_TRANSFER", this one is
	 * "IN_TRANSFER", and the cancel states are "SYS_CANCELED" and "USER_CANCELED". Match server
	 * data against the values, not the names.
	 */
	public static final String TRANSFER_ING = "IN_TRANSFER";            //转让中
	public static final String TRANSFER_ED = "TRANSFERRED";             //已转让
	public static final String TRANSFER_LOCK = "TRANSFER_LOCK";         //锁定
	public static final String TRANSFER_SYS_CANCEL = "SYS_CANCELED";    //系统强制撤销
	public static final String TRANSFER_USER_CANCEL = "USER_CANCELED";  //用户手动取消
	/**
	 * These result codes sit in the 700 range, apart from the values in ErrorCode, and are
	 * primitive ints, so == compares them directly.
	 */
	public final static int INVENTORY_SHORTAGE = 708;// 库存不足
	public final static int INSUFFICIENT_BALANCE = 707;// 资金不足
	public final static int TRADE_VTOS_CODE_TIMEOUT = 714;// 验证码过期
	public final static int TRADE_NOT_TRADE_TIME = 706;// 非交易时间

	/*错误码列表 */
	public static final int TRADE_PASSWORD_EMPTY_ERROR = 110;
	public static final int TRADE_PASSWORD_CHECK_ERROR = 111;

	//	--------------------订单列表传递参数-----------------------------
	public static final String COMPOSITION_QUOTE_LIST_CODE = "composition_quote_list_code";
	public static final String EXCHANGE_QUOTE_CODE = "exchange_quote_code";
	public static final String COMPOSITION_QUOTE_LIST_TYPE = "composition_quote_list_type";
	public static final String COMPOSITION_QUOTE_INDEX_CODE = "composition_quote_index_code";

	public static final String ASC = "ASC";
	public static final String DESC = "DESC";

	//	------------关注流水传递参数-----------------------------
	public static final String HOT_PROD_LIST_CODE = "hot_prod_list_code";

	public final static String TYPE_EVALUATE = "EVALUATE";
	public final static String TYPE_DISCUSS = "DISCUSS";

	//SDK授权标识
	public static final int SDK_AUTH_FLAG = 10000;

	//微信 API 实例
	public static IWXAPI wx_api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID");

	//	添加图片上传功能
	public static final int REQUEST_IMAGE_GET = 1000;
	/**
	 * The image request codes 1000 and 1001 equal the address request and result codes below, so a
	 * screen that handles both flows must tell them apart by something other than the number.
	 */
	public static final int REQUEST_IMAGE_CAPTURE = 1001;
	public static final String IMAGE_FILE_NAME = "passport.jpg";
	/**
	 * Sixty-two characters: the ten digits, then each Latin letter once in lower case and once in
	 * upper case, in keyboard-row order. It holds no space, no punctuation and no non-ASCII
	 * letter.
	 */
	public static final String digits = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";

	/*地址对象传递约定*/
	public static final int ACTIVITY_REQUEST_CHOOSE_ADDRESS = 1000;
	public static final int ACTIVITY_RESULT_CHOOSE_ADDRESS = 1001;

	//EventBus的Event编号
	public static final int EVENT_UPDATE_LOGIN_MESSAGE = 10000;//登录成功
	/**
	 * Event ids are matched by value, and every id in this block and below is distinct. The
	 * address, phone and password ids use six digits (100001 to 100006), and registration uses
	 * 999.
	 */
	public static final int EVENT_ALIPAY_FINISH_MESSAGE = 10002;
	public static final int EVENT_DELETE_ADDRESS = 100001;//删除地址
	public static final int EVENT_UPDATE_ADDRESS	= 100002 ;//变更地址
	public static final int EVENT_BIND_PHONE_SUCCESS = 100004;//绑定手机号回调
	public static final int EVENT_WX_LOGIN_CODE = 100003;//微信登录授权码回调

	public static final int EVENT_WECHAT_PAY_MESSAGE = 10003;
	public static final int EVENT_WECHAT_PAY_FAIL_MESSAGE = 10004;
	public static final int EVENT_SEND_EVALUATE = 10005; // 发送评论
	public static final int EVENT_SEND_DISCUSS = 10006; // 发送讨论
	public static final int EVENT_DISCUSS_DETAIL_LIKE = 10007; //讨论点赞
	public static final int EVENT_DISCUSS_DETAIL_DELETE = 10008; //讨论删除本讨论
	public static final int EVENT_DISCUSS_DETAIL_DELETE_CHILD = 10009; //讨论或评论详情中删除子评论
	public static final int EVENT_DISCUSS_DETAIL_SEND = 10010; //讨论或评论详情中发表评论
	public static final int EVENT_EVALUATE_DETAIL_SEND = 10011; //讨论或评论详情中发表评论

	//订单列表
	public static final int EVENT_ORDER_PAY_MESSAGE = 10012;
	public static final int EVENT_TRANSFER_DELETE_MESSAGE = 10013;
	public static final int EVENT_TRANSFER_CANCEL_MESSAGE = 10014;
	public static final int EVENT_TRANSFER_REVOKE_MESSAGE = 10015;
	public static final int EVENT_FIND_HOT_PROD_MESSAGE = 10016;//关注列表的修改状态
	/**
	 * Declared in reverse numeric order: the trade-password event (100006) comes before the
	 * login-password event (100005).
	 */
	public static final int EVENT_SETTING_TRANS_PASSWORD_SUCCESS=100006; //设置交易密码刷新信息
	public static final int EVENT_SETTING_PASSWORD_SUCCESS=100005; //设置登录密码刷新信息
	public static final int EVENT_RESGISTER_SUC_MESSAGE = 999;//注册
	/**
	 * The dynamic and work events run consecutively from 20006 to 20017, after the assistant
	 * block's 20001 to 20005 declared below.
	 */
	public static final int EVENT_DYNAMIC_NOTIFICATION = 20006;
	public static final int EVENT_DYNAMIC_LIST_CHANGE = 20007;
	public static final int EVENT_DYNAMIC_SHARE = 20008;
	public static final int EVENT_DYNAMIC_PUBLISH_RESULT = 20009;//动态发表结果
	public static final int EVENT_DYNAMIC_PUBLISH_START = 20010;//动态发表开始
	public static final int EVENT_WORK_TL_PUBLISH_START = 20011;//作品时间轴发表开始
	public static final int EVENT_WORK_TL_DELETE = 20012;//作品删除，需要刷新作品时间轴
	public static final int EVENT_GO_SHOPPING = 20013;//去购物app的界面
	public static final int EVENT_SHOW_ASSIST_CARD = 20014;//显示小助手分类的事件（推荐）
	public static final int EVENT_REFRESH_MESSAGE_NUM = 20015;//刷新消息数
	public static final int EVENT_LOGOUT = 20016;//退出登录
	public static final int EVENT_NOFIFY_GK = 20017;//通知绘显示发现关注的红点事件

	//小助手
	public static final int EVENT_HAVE_NO_READ_MESSAGE=20001;//有未读消息
	public static final int EVENT_NO_NO_READ_MESSAGE=20002;//无未读消息
	public static final int EVENT_RESERVE_DELETE_MESSAGE=20003;//预约列表有删除事件
	public static final int EVENT_ORDER_DELETE_MESSAGE=20004;//订单列表有删除事件
	public static final int EVENT_PAY_TIMER_OUT=20005;//支付超时

	/**
	 * Because these two are not final, they are not compile-time constants: reading one triggers
	 * class initialization, which also creates wx_api, and any code can reassign them.
	 */
	public static int EMOTICON_CLICK_TEXT = 1;
	public static int EMOTICON_CLICK_BIGIMAGE = 2;
	public static final String CALLING_CODE = "86";//登录、找回、绑定，这里手机号都为中国区

}
