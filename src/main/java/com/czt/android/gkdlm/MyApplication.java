/*
 * Sets up process-wide services when the app starts and keeps static state shared by the chat,
 * media and login screens. attachBaseContext installs MultiDex first. onCreate then records the
 * singleton, creates the activity list and runs init, which configures the WeChat API, the
 * Retrofit service, Glide options, utility and toast helpers, JMessage and JPush, the image
 * preview loader, crash reporting and video playback, and finally registers this object for
 * JMessage events. Login-state events cache the user's name and avatar path and log the client
 * out; a user_logout event also clears stored user data and opens the login screen.
 */
package com.czt.android.gkdlm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jmessage.biz.httptask.task.GetEventNotificationTaskMng;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.czt.android.gkdlm.activity.LoginActivity;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.net.RetrofitUtil;
import com.czt.android.gkdlm.service.GKService;
import com.czt.android.gkdlm.utils.FileHelper;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.utils.ImageLoader;
import com.czt.android.gkdlm.utils.SharePreferenceManager;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends MultiDexApplication {
    public static final String ATALL = "atall";
    public static final String ATUSER = "atuser";
    public static final int BUSINESS_CARD = 7;
    public static final String CONV_TITLE = "conv_title";
    public static final String CONV_TYPE = "conversationType";
    public static final String DELETE_MODE = "deleteMode";
    public static final String DRAFT = "draft";
    public static final int END_YEAR = 2050;
    public static final int FILE_MESSAGE = 4;
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "groupName";
    public static final int IMAGE_MESSAGE = 1;
    private static final String JCHAT_CONFIGS = "JChat_configs";
    public static final String MEMBERS_COUNT = "membersCount";
    public static final String MSG_JSON = "msg_json";
    public static final String MSG_LIST_JSON = "msg_list_json";
    public static final String MsgIDs = "msgIDs";
    public static final String NAME = "name";
    public static final String NOTENAME = "notename";
    public static final int ON_GROUP_EVENT = 3004;
    public static final String POSITION = "position";
    public static final int REQUEST_CODE_ALL_MEMBER = 21;
    public static final int REQUEST_CODE_AT_MEMBER = 30;
    public static final int REQUEST_CODE_BROWSER_PICTURE = 12;
    public static final int REQUEST_CODE_CHAT_DETAIL = 14;
    public static final int REQUEST_CODE_CROP_PICTURE = 18;
    public static final int REQUEST_CODE_FRIEND_INFO = 16;
    public static final int REQUEST_CODE_FRIEND_LIST = 17;
    public static final int REQUEST_CODE_SELECT_ALBUM = 10;
    public static final int REQUEST_CODE_SELECT_PICTURE = 6;
    public static final int REQUEST_CODE_SEND_FILE = 26;
    public static final int REQUEST_CODE_SEND_LOCATION = 24;
    public static final int REQUEST_CODE_TAKE_PHOTO = 4;
    public static final int RESULT_BUTTON = 2;
    public static final int RESULT_CODE_ALL_MEMBER = 22;
    public static final int RESULT_CODE_AT_ALL = 32;
    public static final int RESULT_CODE_AT_MEMBER = 31;
    public static final int RESULT_CODE_BROWSER_PICTURE = 13;
    public static final int RESULT_CODE_CHAT_DETAIL = 15;
    public static final int RESULT_CODE_EDIT_NOTENAME = 29;
    public static final int RESULT_CODE_FRIEND_INFO = 17;
    public static final int RESULT_CODE_ME_INFO = 20;
    public static final int RESULT_CODE_SELECT_ALBUM = 11;
    public static final int RESULT_CODE_SELECT_FRIEND = 23;
    public static final int RESULT_CODE_SELECT_PICTURE = 8;
    public static final int RESULT_CODE_SEND_FILE = 27;
    public static final int RESULT_CODE_SEND_LOCATION = 25;
    public static final String ROOM_ID = "roomId";
    public static final String SEARCH_AT_APPKEY = "search_at_appkey";
    public static final int SEARCH_AT_MEMBER_CODE = 33;
    public static final String SEARCH_AT_MEMBER_NAME = "search_at_member_name";
    public static final String SEARCH_AT_MEMBER_USERNAME = "search_at_member_username";
    public static final int START_YEAR = 1900;
    public static final int TACK_VIDEO = 5;
    public static final int TACK_VOICE = 6;
    public static final int TAKE_LOCATION = 3;
    public static final int TAKE_PHOTO_MESSAGE = 2;
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String TARGET_ID = "targetId";
    /**
     * Stays null unless other code assigns it; onCreate stores only the instance field, not this
     * one.
     */
    public static String THUMP_PICTURE_DIR = null;
    /**
     * Not set anywhere in this class, so it holds null unless another caller fills it; getInstance
     * is the path set during onCreate.
     */
    public static Context context = null;
    public static Conversation delConversation = null;
    public static String groupAvatarPath = null;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication instance = null;
    /**
     * Built once in init from RetrofitUtil and null until onCreate has run.
     */
    public static GKService mGKService = null;
    public static int maxImgCount;
    public static ArrayList<String> selectedUser;
    public RequestOptions options;
    public RequestOptions options2;
    public RequestOptions options3;
    public RequestOptions options4;
    public IWXAPI wx_api;
    /**
     * These static collections are plain HashMap and ArrayList instances with no synchronization,
     * shared by every caller in the process.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap();
    public static Map<Long, Boolean> isAtall = new HashMap();
    public static List<Message> forwardMsg = new ArrayList();
    public static long registerOrLogin = 1;
    public static String PICTURE_DIR = "sdcard/JChatDemo/pictures/";
    public static String FILE_DIR = "sdcard/JChatDemo/recvFiles/";
    public static String VIDEO_DIR = "sdcarVIDEOd/JChatDemo/sendFiles/";
    public static List<GroupInfo> mGroupInfoList = new ArrayList();
    public static List<UserInfo> mFriendInfoList = new ArrayList();
    public static List<UserInfo> mSearchGroup = new ArrayList();
    public static List<UserInfo> mSearchAtMember = new ArrayList();
    public static List<Message> ids = new ArrayList();
    public static List<UserInfo> alreadyRead = new ArrayList();
    public static List<UserInfo> unRead = new ArrayList();
    public static List<String> forAddFriend = new ArrayList();
    public static List<String> forAddIntoGroup = new ArrayList();
    /**
     * Starts true to match the GSYVideoManager mute set in init; setNeedMute keeps the two in step
     * afterward.
     */
    private boolean isNeedMute = true;
    public long disSystime = 0;
    /**
     * Null until onCreate creates it, so the activity-tracking onCreate and onDestroy overloads
     * must not be called before then.
     */
    private List<Activity> mActivities = null;

    static {
        // Runs when the class loads, which is before any SmartRefreshLayout can be built, so every
        // refresh layout that has no header of its own gets the one below.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public final RefreshHeader createRefreshHeader(Context context2, RefreshLayout refreshLayout) {
                return MyApplication.createDefaultRefreshHeader(context2, refreshLayout);
            }
        });
    }

    private static RefreshHeader createDefaultRefreshHeader(Context context2, RefreshLayout layout) {
        // The first colour is the header's primary (background) colour and the second its accent
        // colour.
        layout.setPrimaryColorsId(R.color.white, android.R.color.black);
        return new ClassicsHeader(context2);
    }

    public boolean isNeedMute() {
        return this.isNeedMute;
    }

    public void setNeedMute(boolean needMute) {
        // The shared video manager is updated before the field, so after the call the getter and
        // the player report the same state.
        GSYVideoManager.instance().setNeedMute(needMute);
        this.isNeedMute = needMute;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init so that the getInstance calls inside init return this object rather than
        // null.
        instance = this;
        this.mActivities = new ArrayList();
        init();
    }

    private void init() {
        this.wx_api = WXAPIFactory.createWXAPI(getInstance(), "YOUR_WECHAT_APP_ID");
        this.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        mGKService = RetrofitUtil.getService(GKService.class);
        // Four shared Glide option sets: options shows an error image, options2 and options4 round
        // corners by 4 dp and 2 dp converted to pixels, and options3 crops to a circle.
        this.options = new RequestOptions().error(R.mipmap.ic_hot_studio_error_im);
        this.options2 = new RequestOptions().transform(new RoundedCorners(HqDisplayUtils.dipToPixel(4)));
        this.options4 = new RequestOptions().transform(new RoundedCorners(HqDisplayUtils.dipToPixel(2)));
        this.options3 = RequestOptions.bitmapTransform(new CircleCrop());
        // Initialises the utilcode library with this application before its toast helper is
        // configured.
        Utils.init(getInstance());
        ToastUtils.setGravity(1, 0, 0);
        // An empty VmPolicy is built and installed, replacing the default VM policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // JMessage and JPush both start with debug logging on; event registration is left to the
        // last line of init, after the client is initialised.
        JMessageClient.setDebugMode(true);
        JMessageClient.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Glide stores its request under this tag id, which leaves each view's plain setTag free
        // for other data.
        ViewTarget.setTagId(R.id.tag_glide);
        // The preview library loads its images through the app's ImageLoader.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        // Crash reporting starts with its debug flag set to false.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Videos start muted, matching the initial true of isNeedMute.
        GSYVideoManager.instance().setNeedMute(true);
        GSYVideoType.setShowType(-4);
        // Turns on MediaCodec hardware decoding together with its texture rendering path.
        GSYVideoType.enableMediaCodec();
        GSYVideoType.enableMediaCodecTexture();
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate runs, so classes kept in secondary dex files can load
        // once init starts touching the libraries.
        MultiDex.install(this);
    }

    /**
     * Named like lifecycle callbacks but not invoked by the framework; whoever calls them keeps
     * mActivities current, and add does not reject duplicates.
     */
    public void onCreate(Activity activity) {
        this.mActivities.add(activity);
    }

    public void onDestroy(Activity activity) {
        this.mActivities.remove(activity);
    }

    /**
     * Empty handler: event notifications reach it through the JMessage receiver registration and
     * are dropped.
     */
    public void onEvent(GetEventNotificationTaskMng.EventEntity event) {
    }

    /**
     * Runs on the main thread for each login-state change; whenever the event carries the user's
     * info, the name and avatar path are cached and the client is logged out, whatever the reason.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        LoginStateChangeEvent.Reason reason = event.getReason();
        UserInfo myInfo = event.getMyInfo();
        if (myInfo != null) {
            File avatarFile = myInfo.getAvatarFile();
            String avatar = "";
            // Uses the downloaded avatar file when it exists on disk; otherwise falls back to the
            // path FileHelper builds from the username.
            if (avatarFile != null && avatarFile.exists()) {
                avatar = avatarFile.getAbsolutePath();
            } else {
                avatar = FileHelper.getUserAvatarPath(myInfo.getUserName());
            }
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            SharePreferenceManager.setCachedAvatarPath(avatar);
            JMessageClient.logout();
        }
        // Only user_logout clears stored user data and opens the login screen; every other reason
        // returns with nothing further done.
        switch (reason) {
            case user_logout:
                BaseData.setUserData(null);
                BaseData.setUserInfo(null);
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            default:
                return;
        }
    }

    /**
     * True when the device API level is at least the given code, e.g. 21 on an API 23 device gives
     * true.
     */
    public static boolean isMethodsCompat(int VersionCode) {
        return Build.VERSION.SDK_INT >= VersionCode;
    }

    /**
     * Loads a font from assets at path and writes it into the MONOSPACE field by reflection, so
     * views that use the monospace family afterward draw with it; no other typeface field changes.
     */
    public void replaceSystemDefaultFont(Context context2, String path) {
        replaceTypefaceField("MONOSPACE", Typeface.createFromAsset(context2.getAssets(), path));
    }

    /**
     * Writes a static Typeface field by name, hence the null target; a missing or inaccessible
     * field only prints a stack trace and leaves the typeface unchanged.
     */
    private void replaceTypefaceField(String fieldName, Object value) {
        try {
            Field defaultField = Typeface.class.getDeclaredField(fieldName);
            defaultField.setAccessible(true);
            defaultField.set(null, value);
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
    }
}
