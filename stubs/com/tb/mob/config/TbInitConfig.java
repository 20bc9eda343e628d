// Stand-in for the TbMob ad SDK (ad service): the app id the SDK starts with.
package com.tb.mob.config;

public class TbInitConfig {
    private final String appId;

    private TbInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TbInitConfig build() {
            return new TbInitConfig(appId);
        }
    }
}
