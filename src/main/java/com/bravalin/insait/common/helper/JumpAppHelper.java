/*
 * Helpers that leave the app for external destinations. The toMiniProgram overloads fill in
 * defaults, map an environment name to a program type and send a launch request through the WeChat
 * SDK. The Taobao helpers build a URL from an id and start an ACTION_VIEW activity. The item
 * helper first uses checkPackage to decide between the Taobao app and the web page. Each started
 * intent gets FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start it. getUrlParam
 * extracts a query value for the Tmall jump.
 */
package com.bravalin.insait.common.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JumpAppHelper {

    public static final String PG_TAOBAO = "com.taobao.taobao";

    public static final String PG_TMALL = "com.tmall.wireless";

    //商品详情
    public static final String DETAIL_TAOBAO = "com.taobao.tao.detail.activity.DetailActivity";

    //店铺详情
    public static final String SHOP_TAOBAO = "com.taobao.android.shop.activity.ShopHomePageActivity";

    public static final String FORMAT_ITEM_TAOBAO = "taobao://item.taobao.com/item.htm?id=%s";

    public static final String FORMAT_ITEM_TAOBAO_HTTP = "https://item.taobao.com/item.htm?id=%s";

    public static final String FORMAT_SHOP_TAOBAO = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=%s";

    public static final String FORMAT_SHOP_TMALL = "tmall://page.tm/shop?shopId=%s";

    public static final String FORMAT_SHOP_TAOBAO_HTTP = "https://shop%s.taobao.com";

    public static void toMiniProgram(Context context) {
        JumpAppHelper.toMiniProgram(context, "YOUR_MINI_PROGRAM_USER_NAME");
    }

    /**
     * Passes a null path, which leaves req.path unset, and 0 as the program type.
     */
    public static void toMiniProgram(Context context, String toUserName) {
        JumpAppHelper.toMiniProgram(context, toUserName, null, 0);
    }

    public static void toMiniProgram(Context context, String toUserName, String toPath) {
        JumpAppHelper.toMiniProgram(context, toUserName, toPath, 0);
    }

    private static final String MINI_PROGRAM_APPID = "YOUR_WECHAT_APP_ID";


    /**
     * "developer" maps to the test type and "trial" maps to the preview type. Any other string
     * keeps the release type.
     */
    public static void toMiniProgram(Context context, String toUserName, String toPath, String envVersion) {
        int miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (envVersion.equals("developer")) {
            miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_TEST;
        } else if (envVersion.equals("trial")) {
            miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_PREVIEW;
        }
        toMiniProgram(context, toUserName, toPath, miniProgramType);
    }

    public static void toMiniProgram(Context context, String toUserName, String toPath, int miniProgramType) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, MINI_PROGRAM_APPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = toUserName;
        // Each '#' in the path is percent-encoded and every other character is kept. For example,
        // "pages/a#b" becomes "pages/a%23b". A null or empty path leaves req.path unset.
        if (toPath != null && !toPath.isEmpty()) {
            StringBuilder pathBuilder = new StringBuilder();
            for (char ch : toPath.toCharArray()) {
                if (ch == '#') {
                    pathBuilder.append("%23");
                } else {
                    pathBuilder.append(ch);
                }
            }
            req.path = pathBuilder.toString();
        }

        req.miniprogramType = miniProgramType;
        api.sendReq(req);
    }


    public static void toTaoBaoShop(Context context, String shopId) {
        if (TextUtils.isEmpty(shopId)) return;
        try {
            String uriStr = String.format(FORMAT_SHOP_TAOBAO_HTTP, shopId);
            Uri uri = Uri.parse(uriStr);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toTaoBaoDetail(Context context, String onlineId) {
        if (TextUtils.isEmpty(onlineId)) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (checkPackage(context, PG_TAOBAO)) {
            intent.setData(Uri.parse(String.format(FORMAT_ITEM_TAOBAO, onlineId)));
            intent.setClassName(PG_TAOBAO, DETAIL_TAOBAO);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setData(Uri.parse(String.format(FORMAT_ITEM_TAOBAO_HTTP, onlineId)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void toTianMao(Context context, String data) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("tmall://tmallclient/?{\"action\":\"item:id=" + getUrlParam(data, "id") + "\"}"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void toJingDong(Context context, String data) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String str = data.substring(0, data.indexOf(".html"));
        str = str.substring(str.lastIndexOf("/") + 1);
        intent.setData(Uri.parse("openapp.jdmobile://virtual?" +
                "params=%7B%22sourceValue%22:%220_productDetail_97%22,%22" +
                "des%22:%22productDetail%22,%22skuId%22:%22" +
                str + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns null when the URL has no query parameter with that name.
     */
    static public String getUrlParam(String url, String name) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(name);
    }

    /**
     * 检测包名
     */
    public static boolean checkPackage(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        // A package counts as present when the package manager returns its ApplicationInfo.
        // NameNotFoundException means it is absent, and a null or empty name returns false before
        // the lookup.
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
