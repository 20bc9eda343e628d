/*
 * Keeps process-wide ad SDK state in one static instance: a weakly held Application, an AdConfig
 * and a load timeout. It also offers factories for loaders and managers. init stores the
 * application, disables the Ssp settings and then initializes the Ssp context. Logging and cache
 * policy go straight to the Logger2 and CacheConfig singletons.
 */
package com.raldador.templatesdk.ad.api;

import android.app.Application;

import com.seldenix.ssp.ad.core.SspContext;
import com.seldenix.ssp.ad.core.SspSettings;
import com.raldador.templatesdk.ad.impl.AdLoaderImpl;
import com.raldador.templatesdk.ad.impl.AdManagerImpl;
import com.raldador.templatesdk.common.CacheConfig;
import com.raldador.templatesdk.common.CachePolicy;
import com.raldador.templatesdk.re.core.Logger2;

import java.lang.ref.WeakReference;

/**
 * 该类用于广告相关初始化
 */
public class AdSdk {

    public static final AdSdk INSTANCE = new AdSdk();

    private AdSdk() {}

    public static String getVersion() {
        return "1.1.0";
    }

    /**
     * Held weakly so the SDK does not keep the Application reachable; getApplication returns null
     * if it was never set or has been collected.
     */
    private WeakReference<Application> applicationRef;

    private AdConfig config;

    public static final int TYPE_NATIVE = 0;
    public static final int TYPE_INTERSTITIAL = 1;
    public static final int TYPE_SPLASH = 2;

    /**
     * 创建广告加载器
     *
     * @return {@link AdLoader}
     */
    public static AdLoader createAdLoader() {
        return new AdLoaderImpl();
    }

    /**
     * 初始化SDK
     */
    public static void init(Application application) {
        // A null application returns without changes, so a previously stored application and the
        // Ssp state stay as they were.
        if (application == null)
            return;

        setApplication(application);
        // The Ssp settings are disabled before SspContext.init is called with the application
        // context.
        SspSettings.setEnabled(false);
        SspContext.init(application.getApplicationContext());
    }

    public static void setApplication(Application application) {
        INSTANCE.applicationRef = new WeakReference<>(application);
    }

    public static Application getApplication() {
        return INSTANCE.applicationRef == null ? null : INSTANCE.applicationRef.get();
    }

    /**
     * 创建广告管理器
     *
     * @return {@link AdManager}
     */
    public static AdManager createAdManager() {
        return new AdManagerImpl();
    }

    /**
     * 设置LOG开启状态
     * @param enabled 是否开启
     */
    public static void setLogEnabled(boolean enabled) {
        Logger2.setLevel(enabled ? Logger2.Level.ALL : Logger2.Level.OFF);
    }

    /**
     * 控制缓存策略
     *
     * @param policy {@link CachePolicy}
     */
    public static void setCachePolicy(int policy) {
        // The int is converted by CachePolicy.fromValue and written into the shared CacheConfig
        // instance, so it affects every later cache use, not just new loaders.
        CacheConfig.getInstance().cachePolicy = CachePolicy.fromValue(policy);
    }

    public static void setConfig(AdConfig config) {
        INSTANCE.config = config;
    }

    public static AdConfig getConfig() {
        return INSTANCE.config;
    }

    /**
     * Static rather than on INSTANCE; the setter stores any value unchecked, so zero or negative
     * timeouts are kept as given.
     */
    private static int timeoutMillis = 500;

    /**
     * 设置超时时间，默认是500毫秒
     * @param timeoutMillis 超时时间（毫秒）
     */
    public static void setTimeoutMillis(int timeoutMillis) {
        AdSdk.timeoutMillis = timeoutMillis;
    }

    public static int getTimeoutMillis() {
        return timeoutMillis;
    }
}
