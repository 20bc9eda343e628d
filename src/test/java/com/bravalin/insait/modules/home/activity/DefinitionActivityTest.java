/*
 * Checks that DefinitionActivity.redirectTo with the shin guard type starts an intent that sets up
 * the activity correctly. Built from that intent, the activity loads the bundled shin guard page
 * from the app assets and titles the screen from its string resource.
 */
package com.bravalin.insait.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefinitionActivityTest {

    @Test
    public void shinGuardTypeShowsTheBundledShinGuardPage() {
        AppCompatActivity me = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // redirectTo only records a started intent. DefinitionActivity is then built from that
        // recorded intent, so its extras carry the device type.
        DefinitionActivity.redirectTo(me, EDeviceType.SHINGUARD);
        Intent intent = shadowOf(me).getNextStartedActivity();
        DefinitionActivity activity = Robolectric.buildActivity(DefinitionActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.web_definition);
        assertEquals("file:///android_asset/interpretation/shinguard/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.title_interpretation_shinguard),
                ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
    }
}
