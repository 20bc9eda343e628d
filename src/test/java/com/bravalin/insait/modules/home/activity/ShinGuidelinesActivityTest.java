/*
 * Checks two parts of the shin guard guide. The guide loads its bundled page, and its direction
 * button starts PdfReaderActivity. PdfReaderActivity, when started with no active network, shows a
 * network-unavailable toast.
 */
package com.bravalin.insait.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShinGuidelinesActivityTest {

    @Test
    public void theGuideShowsTheBundledPageAndItsButtonOpensTheManual() {
        ShinGuidelinesActivity guide = Robolectric.buildActivity(ShinGuidelinesActivity.class).setup().get();
        WebView web = guide.findViewById(R.id.web_guidelines);
        assertEquals("file:///android_asset/shinguard/index.html", shadowOf(web).getLastLoadedUrl());

        guide.findViewById(R.id.btn_direction).performClick();
        assertEquals(PdfReaderActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theManualOfflineSaysTheNetworkIsUnavailable() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the connectivity service report no network, which
        // the reader meets while it is set up.
        shadowOf(network).setActiveNetworkInfo(null);
        Robolectric.buildActivity(PdfReaderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PdfReaderActivity.class)).setup();
        // The toast text is compared literally, so any change to that message breaks this
        // assertion.
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
