/*
 * Application subclass that sets up many third-party SDKs in onCreate and shares app-wide state
 * through static fields. onCreate stores the instance first, because later helpers reach the app
 * through instance or context(). It then resolves the channel id that the analytics and push
 * setups read, and starts storage, device id, sharing, update, crash, push and ad SDKs. It also
 * registers the activity lifecycle handler. getServerConfig loads config.properties from assets
 * into a static map on first use and serves later lookups from it; a saved domain can override
 * MAIN_HOST. Crash reporting is set up on a pooled background thread, and the rest runs inline in
 * onCreate.
 */
package com.jaltevan.orangecat;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDexApplication;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.picker.Picker;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.getkeepsafe.relinker.ReLinker;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.jaltevan.model.user.MessageBean;
import com.jaltevan.module_commonlib.R;
import com.jaltevan.orangecat.commonlib.network.OKHttpUpdateHttpService;
import com.jaltevan.orangecat.commonlib.utils.CrashHandler;
import com.jaltevan.orangecat.commonlib.utils.LifecycleHandler;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.commonlib.utils.MiitHelper;
import com.jaltevan.orangecat.commonlib.utils.StorageUtils;
import com.jaltevan.orangecat.ui.readercore.basemvp.presenter.BookPresenter;
import com.jaltevan.orangecat.ui.readercore.thread.ThreadPoolUtil;
import com.jaltevan.orangecat.commonlib.utils.UserUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class ApplicationContext extends MultiDexApplication {
    /**
     * Set as the first step of onCreate; until then context() returns null and getServerConfig
     * returns an empty string.
     */
    public static ApplicationContext instance;

    public static ApplicationContext context() {
        return instance;
    }

    /**
     * Key/value pairs parsed from the config.properties asset on the first getServerConfig load.
     * It stays null if the asset cannot be opened, unless a saved MAIN_HOST domain creates it.
     */
    public static Map<String, String> sConfig;
    /**
     * Becomes true after the first load attempt, whether it succeeded or not, so an empty or
     * failed load is not retried here and later lookups return an empty string.
     */
    public static boolean sInitConfig;
    /**
     * Guards initDeviceSdk so the device id library is set up at most once per process.
     */
    public static boolean sInitJLibrary;
    public static LifecycleHandler lifecycleHandler;
    /**
     * Created by initQQ in onCreate; null before that.
     */
    public static Tencent mTencent;
    public static IWXAPI mWxApi;
    // The SimSun face of CustomerTextView; the app ships no font file, so the system serif face.
    public static Typeface simsunFace = Typeface.SERIF;
    /**
     * Suffix taken from the Walle channel string. It may be empty, and getChannelId maps an empty
     * value to the default.
     */
    public String channelInfo;

    /**
     * Installs the app's own crash handler, then starts the crash report SDK tagged with the
     * channel id and user id from UserUtils and the app id from string resources.
     */
    private void crashHandlerInit(ApplicationContext context) {
        CrashHandler.getInstance().init(context);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(UserUtils.getChannelId());
        CrashReport.setUserId(UserUtils.getUserId());
        CrashReport.initCrashReport(context, context.getString(R.string.bugly_app_id), false, strategy);
    }

    /**
     * Queues crashHandlerInit on the shared thread pool at background priority, so onCreate does
     * not wait for it.
     */
    private void initInSubThread(final ApplicationContext context) {
        //子线程里面进行 bugly 的初始化
        ThreadPoolUtil.getInstance().addTask(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            crashHandlerInit(context);
        });
    }

    private void initQQ() {
        mTencent = Tencent.createInstance(getResources().getString(R.string.qq_appid), getApplicationContext());
    }

    /**
     * Starts the AppLog analytics SDK with the channel id resolved just before, with auto-tracking
     * and A/B enabled. The logger given has an empty body, so SDK log output is discarded.
     */
    private void initToutiao() {
        InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", getChannelId());
        config.setUriConfig(0);
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable throwable) {
            }
        });
        config.setPicker(new Picker(this, config));
        config.setAbEnable(true);
        config.setAutoTrackEnabled(true);
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        AppLog.init(this, config);
    }

    /**
     * Keeps the text after the last underscore: "a_b_100001" gives "100001". A null or empty
     * channel, or one without an underscore, keeps the default string. A channel ending in "_"
     * stores an empty string, which getChannelId turns back into the same default.
     */
    private void getChannelIdFromWalle() {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context());
        String info = "9000019999";
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel()) && channelInfo.getChannel().lastIndexOf("_") > -1) {
            info = channelInfo.getChannel().substring(channelInfo.getChannel().lastIndexOf("_") + 1);
        }

        this.channelInfo = info;
    }

    public String getChannelId() {
        if (TextUtils.isEmpty(channelInfo)) {
            return "9000019999";
        }
        return channelInfo;
    }


    /**
     * Reads the first line of /proc/<pid>/cmdline. The name there is NUL-terminated, and trim
     * removes those bytes because it strips every character up to U+0020. On any error the trace
     * is printed and null is returned; the reader is closed on every path.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader;
        reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Synchronized, so that concurrent first calls load the file only once. The order of checks
     * is: no app yet gives an empty string; a non-empty map answers directly, with null for a
     * missing key; a load already tried that left the map null or empty gives an empty string;
     * otherwise the file is loaded now.
     */
    public static synchronized String getServerConfig(String key) {
        if (ApplicationContext.context() == null) {
            return "";
        }
        if (sConfig != null && sConfig.size() > 0) {
            return sConfig.get(key);
        } else if (sInitConfig) {
            return "";
        }

        String mainHost = "";
        // The saved domain is read only when MAIN_HOST is the key that triggers the load. If
        // another key loads first, later MAIN_HOST lookups get the file's value from the map.
        if (TextUtils.equals("MAIN_HOST", key)) {
            if (sConfig != null) {
                return sConfig.get(key);
            }
            // A saved domain takes precedence over config.properties. The file is still loaded
            // below, and the saved domain then replaces its MAIN_HOST entry.
            mainHost = StorageUtils.getPreference(ApplicationContext.context(), "domain_config", "domain", "");
        }

        InputStream inputStream = null;
        try {
            inputStream = ApplicationContext.context().getAssets().open("config.properties");
            InputStreamReader in = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(in);
            // Created only after the asset opens, so a missing file leaves sConfig null.
            sConfig = new HashMap();

            String line;
            while ((line = reader.readLine()) != null) {
                // Splits on every "=" and keeps only the first two parts, so "url=a=b" stores "a"
                // under "url". A line with no "=", or with an empty value such as "k=", is
                // skipped. Keys and values are not trimmed, and a repeated key keeps its last
                // value.
                String[] keyValue = line.split("=");
                if (keyValue != null && keyValue.length > 1) {
                    sConfig.put(keyValue[0], keyValue[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Set in finally, so even a failed read counts as done.
            sInitConfig = true;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A non-empty saved domain is written into the map under MAIN_HOST and returned. This also
        // happens when the asset could not be read.
        if (!TextUtils.isEmpty(mainHost)) {
            if (sConfig == null) {
                sConfig = new HashMap<>();
            }
            sConfig.put(key, mainHost);
            return mainHost;
        }
        if (sConfig != null) {
            return sConfig.get(key);
        }
        return "";
    }


    /**
     * Sets up the update library through chained calls. It passes the version code and package
     * name as request parameters, an error listener and OKHttpUpdateHttpService. The listener
     * prints every error; when a() returns 2004 it stops there, and otherwise it also shows the
     * error text in a short toast.
     */
    private void initUpdate() {
        XUpdate.c()
                .a(true)
                .d(false)
                .c(true)
                .b(false)
                .a("versionCode", UpdateUtils.g(this))//设置默认公共请求参数
                .a("appKey", getPackageName())
                .a(throwable -> {
                    throwable.printStackTrace();
                    if (throwable.a() != 2004) {
                        Toast.makeText(ApplicationContext.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                    }
                })//设置版本更新出错的监听
                .e(false)
                .a(new OKHttpUpdateHttpService())    //实现网络请求功能。
                .a(this);
    }

    /**
     * Tries MMKV's default native library loading first and retries through ReLinker only on
     * UnsatisfiedLinkError. An error from the retry is not caught and reaches onCreate.
     */
    public static void initWrapMMKV(final Context context) {
        try {
            initMMKV(context, null);
        } catch (UnsatisfiedLinkError e) {
            // 默认加载失败时改用 ReLinker 加载 so
            initMMKV(context, libName -> ReLinker.loadLibrary(context, libName));
        }
    }

    /**
     * Stores MMKV data under files/mmkv. If building that path throws NullPointerException, it
     * falls back to the cache directory, or to the system root directory when the cache directory
     * is also null.
     */
    public static void initMMKV(Context context, MMKV.LibLoader loader) {
        try {
            MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", loader);
        } catch (NullPointerException npe) {
            File cacheDir = context.getCacheDir();
            if (null == cacheDir) {
                cacheDir = Environment.getRootDirectory();
            }
            MMKV.initialize(cacheDir.getPath() + "/mmkv", loader);
        }
    }

    /**
     * Needs lifecycleHandler, which onCreate registers; calling this earlier throws
     * NullPointerException. Returns true when the handler's start count is zero.
     */
    public static boolean isAppBackground() {
        return lifecycleHandler.getStartCount() == 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before everything else, since processWebviewCompatAboveP and
        // getChannelIdFromWalle read the app through instance and context().
        instance = this;

        // Runs before any WebView is created. Android P and later only accept a data directory
        // suffix before a WebView is first used in the process.
        processWebviewCompatAboveP();
        initQQ();
        // Must come before initToutiao and umengInit, which pass getChannelId() to their SDKs.
        getChannelIdFromWalle();
        initToutiao();
        initWrapMMKV(instance);
        new BookPresenter(null).initConfig();

        initDeviceSdk(instance);
        // Creates the IWXAPI client and registers the app id with it; mWxApi is null before this
        // line.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWxApi.registerApp("YOUR_WX_APP_ID");
        initUpdate();
        initInSubThread(context());

        // Registered after all the SDK setup above, so isAppBackground cannot be used during those
        // steps.
        lifecycleHandler = new LifecycleHandler();
        instance.registerActivityLifecycleCallbacks(lifecycleHandler);

        umengInit(instance);
        String appid = "YOUR_TT_AD_APP_ID";
        // Passes the app name and BuildConfig.DEBUG to the ad SDK, with single-process support and
        // asynchronous init.
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId(appid)
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(getString(R.string.app_name))
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(BuildConfig.DEBUG)
                        .directDownloadNetworkType(4, 3, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .asyncInit(true)
                        .build());
        GDTADManager.getInstance().initWith(this, getString(R.string.ad_gdt_app_id));

    }

    /**
     * On Android P and later, a process whose name differs from the package name gets that name as
     * its WebView data directory suffix. P does not let two processes share one WebView data
     * directory. Requires instance to be set. Any throwable from the call is only logged, so
     * startup continues.
     */
    static public void processWebviewCompatAboveP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String process = getProcessName(android.os.Process.myPid());
            String packageName = instance.getPackageName();
            LogUtils.loge("process--", "processName:" + process + ", package:" + packageName);
            if (!packageName.equals(process)) {
                try {
                    LogUtils.loge("process--", "setDataDirectorySuffix");
                    WebView.setDataDirectorySuffix(process);
                } catch (Throwable throwable) {
                    LogUtils.loge("process--", "exception:" + throwable.getMessage());
                }
            }
        }
    }

    /**
     * Only on API levels above 16: it initializes JLibrary, then asks MiitHelper for device ids
     * through a callback that ignores them. The flag is set only after both calls return, so a
     * throw leaves it false and the next call tries again.
     */
    public static void initDeviceSdk(Application application) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && !sInitJLibrary) {
            JLibrary.InitEntry(application);
            LogUtils.loge("qxm", "JLibrary init");
            MiitHelper miitHelper = new MiitHelper(ids -> {
            });
            miitHelper.getDeviceIds(application);
            sInitJLibrary = true;
        }
    }

    /**
     * Sets up analytics and push inside one Throwable catch. A failure at any step skips every
     * later step and is only logged at debug level.
     */
    private void umengInit(ApplicationContext context) {
        try {
            LogUtils.logi("umeng_push", "umeng_enter");
            MobclickAgent.setCatchUncaughtExceptions(true);
            if (context != null && context.getResources() != null) {
                String appkey = context.getResources().getString(R.string.umeng_app_key);
                String secret = context.getResources().getString(R.string.umeng_message_secret);

                // preInit runs before init; both get the app key from string resources and the
                // channel id resolved in onCreate.
                UMConfigure.preInit(context, appkey, getChannelId());
                UMConfigure.init(context, appkey, getChannelId(), UMConfigure.DEVICE_TYPE_PHONE, secret);
                //开启日志
                UMConfigure.setLogEnabled(true);
                //友盟页面采集
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                PushAgent mPushAgent = PushAgent.getInstance(context);
                mPushAgent.setNotificaitonOnForeground(true); //前台展示通知
                // On success the device token is saved through UserUtils; a failure is only
                // logged.
                mPushAgent.register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        LogUtils.loge("umeng_push", "注册成功 deviceToken:" + deviceToken + "  ");
                        Log.i("TAG", "注册成功：deviceToken：-------->  " + deviceToken);
                        UserUtils.saveUmDeviceToken(deviceToken);
                    }

                    @Override
                    public void onFailure(String errCode, String errDesc) {
                        LogUtils.loge("umeng_push", "注册失败 s:" + errCode + " s1:" + errDesc);
                    }
                });
                // Registers the push channels of several phone makers, with ids and keys taken
                // from string resources.
                MiPushRegistar.register(context, context.getResources().getString(R.string.xiaomi_push_appid), context.getResources().getString(R.string.xiaomi_push_appkey));
                HuaWeiRegister.register(context);
                MeizuRegister.register(context, context.getResources().getString(R.string.meizu_push_appid), context.getResources().getString(R.string.meizu_push_appkey));
                OppoRegister.register(context, context.getResources().getString(R.string.oppo_push_appkey), context.getResources().getString(R.string.oppo_push_appsecret));
                VivoRegister.register(context);
                PushAgent.getInstance(context).setPushIntentServiceClass(null);
                // Silent messages carry JSON in msg.custom, which is parsed into MessageBean and
                // posted on the default EventBus. Malformed JSON is printed and dropped, and a
                // null custom string parses to null and is skipped.
                mPushAgent.setMessageHandler(new UmengMessageHandler() {
                    @Override
                    public void dealWithCustomMessage(final Context context, final UMessage msg) {
                        LogUtils.logd("umeng_push", "收到友盟推送的静默消息");
                        LogUtils.logd("umeng_push", msg.custom);
                        try {
                            MessageBean messageBean = new Gson().fromJson(msg.custom, MessageBean.class);
                            if (messageBean != null) {
                                EventBus.getDefault().post(messageBean);
                            }
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Notification taps with a custom action take the same parse-and-post path, so
                // subscribers get one MessageBean type for both cases.
                mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                    @Override
                    public void dealWithCustomAction(Context context, UMessage msg) {
                        LogUtils.logd("umeng_pushClick", msg.custom);
                        try {
                            MessageBean messageBean = new Gson().fromJson(msg.custom, MessageBean.class);
                            if (messageBean != null) {
                                Log.d("umeng_pushClick", "dealWithCustomAction: " + messageBean.classId + messageBean.type);
                                EventBus.getDefault().post(messageBean);
                            }
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                mPushAgent.setNotificationPlaySound(0);
            }
        } catch (Throwable e) {
            LogUtils.logd(e.getMessage());
        }
    }
}
