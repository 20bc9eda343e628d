// Stand-in for the TbMob ad SDK (ad service): starts without a server, and has no splash ad to fill any slot with.
package com.tb.mob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tb.mob.bean.Position;
import com.tb.mob.config.TbInitConfig;
import com.tb.mob.config.TbSplashConfig;

public class TbManager {

    public interface IsInitListener {
        void onFail(String msg);

        void onSuccess();

        void onDpSuccess();
    }

    public interface SplashLoadListener {
        void onFail(String msg);

        void onTick(long last);

        void onClicked();

        void onDismiss();

        void onExposure(Position position);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TbInitConfig config;

    private TbManager() {
    }

    public static void init(Context context, TbInitConfig initConfig, IsInitListener listener) {
        boolean valid = initConfig != null && initConfig.getAppId() != null && !initConfig.getAppId().isEmpty();
        config = valid ? initConfig : null;
        if (listener != null) {
            MAIN.post(() -> {
                if (valid) {
                    listener.onSuccess();
                } else {
                    listener.onFail("appId is empty");
                }
            });
        }
    }

    public static void loadSplash(TbSplashConfig splashConfig, Activity activity, SplashLoadListener listener) {
        String reason = config == null ? "sdk not initialised" : "no ad for code " + splashConfig.getCodeId();
        MAIN.post(() -> listener.onFail(reason));
    }
}
