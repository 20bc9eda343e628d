package com.bravalin.insaitjoyball.modules.home.tutorial.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class VideoTutorialsActivityTest {

    @Test
    public void listsTheServersTutorialsAndOpensOneInTheWebPlayer() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000013");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        try {
            VideoTutorialsActivity activity = Robolectric.buildActivity(VideoTutorialsActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.tutorial_recycler);
            SignedIn.await(() -> list.getAdapter().getItemCount() > 0);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertTrue(web.getComponent().getClassName().endsWith("TutorialWebActivity"));
            assertTrue(String.valueOf(web.getExtras()).contains("#/teaching-video/detail/t-"));
        } finally {
            signedIn.stop();
        }
    }
}
