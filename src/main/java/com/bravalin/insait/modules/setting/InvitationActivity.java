/*
 * Shows an invitation image with back and share buttons, and hands the share base class a bitmap
 * captured from that image.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bravalin.insaitjoyball.BaseShareActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.ShotUtil;

public class InvitationActivity extends BaseShareActivity {

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, InvitationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        initView();
    }

    private ImageView contentImgV;
    private void initView() {

        contentImgV = findViewById(R.id.contentImgV);

        findViewById(R.id.btn_invitation_back).setOnClickListener(view -> finish());// 退出邀请
        findViewById(R.id.btn_invitation_share).setOnClickListener(view -> onClickShareBtn());// 分享

    }

    @Override
    protected void getScreenShotBitmap() {

        // Recycles any earlier capture before replacing it, so repeated shares do not hold old
        // bitmaps. The isRecycled check stops a bitmap being recycled twice.
        if (saveBitmap != null && !saveBitmap.isRecycled()) {
            saveBitmap.recycle();
            saveBitmap = null;
        }

        // Captures only the content image view as drawn, not the whole screen.
        saveBitmap = ShotUtil.getViewBp(contentImgV);
    }

}
