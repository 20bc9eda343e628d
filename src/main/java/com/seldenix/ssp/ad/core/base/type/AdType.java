/*
 * Lists the ad formats, each with a numeric code and a Chinese display name, and maps each format
 * to the scene string its SDK uses. NATIVE and NATIVE_SELF_RENDER share code 3, so getCode alone
 * cannot tell them apart.
 */
package com.seldenix.ssp.ad.core.base.type;

/**
 * 广告类型
 */
public enum AdType {
    SPLASH(1,"开屏"),
    REWARD(6,"激励视频"),
    INTERSTITIAL(5,"插屏"),
    NATIVE(3,"原生"),
    NATIVE_SELF_RENDER(3,"原生自渲染"),
    BANNER(4,"横幅"),
    DRAW(7,"Draw");


    private int code;
    private String name;

    AdType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public final int getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    /**
     * 获取对应SDK的场景值
     */
    public final String getScene(){
        switch (this){
            case SPLASH:
                return "splash";
            case REWARD:
                return "reward";
            case INTERSTITIAL:
                return "interstitial";
            case NATIVE:
                return "native";
            case NATIVE_SELF_RENDER:
                return "native_self_render";
            case BANNER:
                return "banner";
            // DRAW has no case of its own, so it falls through to here and gets an empty scene
            // string.
            default:
                return "";
        }
    }
}
