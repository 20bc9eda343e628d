// Stand-in for the Adgain ad SDK (ad service): which ad slot to fill.
package com.adgain.sdk.api;

public class AdRequest {
    private final String codeId;

    private AdRequest(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(codeId);
        }
    }
}
