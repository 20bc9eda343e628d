/*
 * Lists the choices of a share menu, each pairing a title string with an icon drawable; besides
 * external share targets it holds a schedule entry, a generic more entry and a delete action.
 */
package com.bravalin.insait.modules.home.entity;

import com.bravalin.insaitjoyball.R;

public enum ShareType {

    WeChat(R.string.share_wechat,R.drawable.ic_share_wechat),
    WeChatMoments(R.string.share_wechat_moments,R.drawable.ic_share_circle),
    QQ(R.string.share_QQ,R.drawable.ic_share_qq),
    Weibo(R.string.share_weibo,R.drawable.ic_share_weibo),
    Schedule(R.string.share_schedule,R.drawable.img_share_schedule),
    More(R.string.share_more,R.drawable.ic_share_more),
    VideoDelete(R.string.button_delete,R.drawable.ic_delete);

    public int titleId;
    public int iconResId;
    ShareType(int titleId,int iconResId){
        this.titleId = titleId;
        this.iconResId = iconResId;
    }
}
