/*
 * Application subclass that runs one-time setup when each process starts. Every process sets
 * storage paths, image loading, analytics and crash reporting. Only the main process then builds
 * the Retrofit HTTP clients and starts push, maps and file config. Instrumentation begin and end
 * calls bracket both onCreate and attachBaseContext, and each return path must close its bracket.
 */
package com.jalrarix.rent.application;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalrarix.analytics.AnalyticsAgent;
import com.jalrarix.rent.params.AppInit;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.params.NetworkConfig;
import com.jalrarix.rent.utils.TokenInterceptor;
import com.meituan.android.walle.WalleChannelReader;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.renyu.commonlibrary.commonutils.ImagePipelineConfigUtils;
import com.renyu.commonlibrary.network.Retrofit2Utils;
import com.renyu.commonlibrary.params.InitParams;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@NBSInstrumented
public class ZuApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        // Opens the timing bracket; the early return and the normal end each close it.
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        //内存泄漏检测工具
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // LeakCanary's separate analyzer process skips all other setup, so the bracket is
            // closed before returning.
            NBSAppInstrumentation.applicationCreateEndIns();
            return;
        }
        LeakCanary.install(this);

        //内容路径
        InitParams.ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "aizuna365";
        InitParams.IMAGE_PATH = InitParams.ROOT_PATH + File.separator + "image";
        InitParams.FILE_PATH = InitParams.ROOT_PATH + File.separator + "file";
        InitParams.HOTFIX_PATH = InitParams.ROOT_PATH + File.separator + "hotfix";
        InitParams.LOG_PATH = InitParams.ROOT_PATH + File.separator + "log";
        InitParams.LOG_NAME = "rent_log";
        InitParams.CACHE_PATH = InitParams.ROOT_PATH + File.separator + "cache";
        //设置图片缓存名称
        InitParams.FRESCO_CACHE_NAME = "fresco_cache";

        Utils.init(this);
        //图片库
        Fresco.initialize(this, ImagePipelineConfigUtils.getDefaultImagePipelineConfig(this));

        //对接听云
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                .withLocationServiceEnabled(true)
                .start(getApplicationContext());

        //初始化淘房统计
        AppInit.initTaoFangAnalytics();
        AnalyticsAgent.onAppStart(this);

        // 多进程统计
        StatConfig.setEnableConcurrentProcess(true);

        // tlink 开关
        StatConfig.setTLinkStatus(true);
        // 关闭 SDK Debug 模式
        StatConfig.setDebugEnable(false);
        // 批量发送
        StatConfig.setStatSendStrategy(StatReportStrategy.BATCH);

        StatConfig.setAutoExceptionCaught(true);
        // Walle reads the channel stored in the APK; it returns null when the package has none,
        // and "default" is reported in that case.
        String channel = WalleChannelReader.getChannel(this);
        if (channel == null) {
            channel = "default";
        }

        // The channel and context are set before the stat service starts below.
        StatConfig.setInstallChannel(channel);
        StatService.setContext(this);
        StatService.registerActivityLifecycleCallbacks(this);

        // 崩溃上报
        StatCrashReporter STATCRASH_REPORTER = StatCrashReporter.getStatCrashReporter(this);
        // Instant reporting and native (JNI) crash capture are on, while this reporter's Java
        // crash handler is off.
        STATCRASH_REPORTER.setEnableInstantReporting(true);
        STATCRASH_REPORTER.setJavaCrashHandlerStatus(false);
        STATCRASH_REPORTER.setJniNativeCrashStatus(true);
        // A failed start is only printed, so setup continues without the stat service.
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.2.0");
        } catch (MtaSDkException e) {
            e.printStackTrace();
        }

        //仅主进程初始化网络、推送和地图
        if (com.renyu.commonlibrary.commonutils.Utils.getProcessName(android.os.Process.myPid()).equals(getPackageName())) {
            // The API client adds the token interceptor and the Chuck inspector, with 10-second
            // timeouts; each client is added before its matching build call.
            Retrofit2Utils retrofit2Utils = Retrofit2Utils.getInstance(NetworkConfig.URL_Host);
            OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit()
                    .addInterceptor(new TokenInterceptor()).addInterceptor(new ChuckInterceptor(this))
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS);
            retrofit2Utils.addBaseOKHttpClient(builder.build());
            retrofit2Utils.baseBuild();

            // The image client has no interceptors and uses longer 30-second timeouts.
            OkHttpClient imageBuilder = NBSOkHttp3Instrumentation.builderInit()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS).build();
            retrofit2Utils.addImageOKHttpClient(imageBuilder);
            retrofit2Utils.imageBuild();

            //启动jpush推送服务
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            JPushInterface.initCrashHandler(this);
            //百度地图
            SDKInitializer.initialize(this);
            //初始化文件配置
            AppRentFileConfig.getInstance().init();
        }

        // Closes the timing bracket on the normal path.
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The super call in the middle is where MultiDexApplication installs multidex, so the
        // bracket times that step.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }
}
