// Stand-in for the TbMob ad SDK (ad service): which splash ad slot to fill and the view to show it in.
package com.tb.mob.config;

import android.view.ViewGroup;

public class TbSplashConfig {
    private final String codeId;
    private final ViewGroup container;

    private TbSplashConfig(String codeId, ViewGroup container) {
        this.codeId = codeId;
        this.container = container;
    }

    public String getCodeId() {
        return codeId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public static class Builder {
        private String codeId;
        private ViewGroup container;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }

        public TbSplashConfig build() {
            return new TbSplashConfig(codeId, container);
        }
    }
}
