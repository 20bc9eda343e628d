/*
 * Covers three tutorial flows against a signed-in backend. The first opens a tutorial from the
 * server's list in the web player. The second lists a collected tutorial and removes it in edit
 * mode. The third follows the training intro button to the type's demo video. The first two tests
 * go through online(), which gives the shadowed active network the internet capability after
 * signing in. The third only signs in and waits for the locally saved train videos. Each test
 * stops its SignedIn in finally, so the backend and the server property are cleared even when an
 * assertion fails.
 */
package com.bravalin.insaitjoyball.modules.home.tutorial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.train.ListVideoActivity;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;
import com.bravalin.insaitjoyball.modules.train.ui.VideoPlayView;
import com.bravalin.insaitjoyball.modules.train.ui.introduce.FootballIntroduceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class VideoTutorialsActivityTest {

    @Test
    public void listsTheServersTutorialsAndOpensOneInTheWebPlayer() throws Exception {
        SignedIn signedIn = online("13800000013");
        try {
            VideoTutorialsActivity activity = Robolectric.buildActivity(VideoTutorialsActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.tutorial_recycler);
            // The adapter fills only after the list reply is handled on the main looper, so the
            // count is polled rather than read once.
            SignedIn.await(() -> list.getAdapter().getItemCount() > 0);
            // The list has no window size under Robolectric; measuring and laying it out at
            // 1080x1920 creates the view holders, without which
            // findViewHolderForAdapterPosition(0) returns null and the click throws.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertTrue(web.getComponent().getClassName().endsWith("TutorialWebActivity"));
            // The extras are matched in their string form, so the check needs only the detail
            // route and the "t-" key prefix to appear somewhere in them.
            assertTrue(String.valueOf(web.getExtras()).contains("#/teaching-video/detail/t-"));
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void collectedTutorialIsListedAndDeletedInEditMode() throws Exception {
        SignedIn signedIn = online("13800000044");
        try {
            // What the tutorial web page's collect button sends.
            boolean[] collected = new boolean[1];
            // The path uses the signed-in id from getUserId_2, so it must run after
            // SignedIn.start; videoKey t-passing is the single item the collection list is
            // expected to show.
            HttpApiClient.postByAccessToken(BaseApp.getInstance(), "joy-football/teaching/video/" + BaseApp.getInstance().getUserId_2()
                    + "/collect?videoKey=t-passing", "{}", new ApiResponseHandler() {
                @Override
                public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                    collected[0] = success;
                }
            });
            SignedIn.await(() -> collected[0]);
            // A plain host starts the screen through redirectTo, so the collections activity is
            // built from the exact intent redirectTo produces.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            TutorialCollectionsActivity.redirectTo(host);
            TutorialCollectionsActivity activity = Robolectric.buildActivity(TutorialCollectionsActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            RecyclerView list = activity.findViewById(R.id.tutorial_recycler);
            // Exactly one item is expected: the tutorial collected above.
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1);

            // The order matters: edit mode on, then the row tap, then delete, then confirm in the
            // latest dialog.
            activity.findViewById(R.id.btn_edit).performClick();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            activity.findViewById(R.id.btn_collection_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
            // After the delete reply is handled, the no-data tip shows and the list itself is
            // hidden.
            SignedIn.await(() -> activity.findViewById(R.id.layout_tip_nodata).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void trainingIntroVideoButtonShowsTheTypesDemoVideo() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000045");
        try {
            // The demo video URL asserted at the end is expected to come from these saved videos,
            // so the intro screen is opened only after they exist.
            SignedIn.await(() -> BaseInfoHelper.getLocalSaveTrainVideos() != null);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            FootballIntroduceActivity.redirectTo(host, ETrainType.STEPS);
            FootballIntroduceActivity intro = Robolectric.buildActivity(FootballIntroduceActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            intro.findViewById(R.id.btn_train_video).performClick();
            Intent next = shadowOf(intro).getNextStartedActivity();
            assertEquals(ListVideoActivity.class.getName(), next.getComponent().getClassName());

            ListVideoActivity activity = Robolectric.buildActivity(ListVideoActivity.class, next).setup().get();
            // A screen that rejected its intent would already be finishing after setup.
            assertFalse(activity.isFinishing());
            assertEquals(activity.getString(ETrainType.STEPS.labelRes), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            VideoPlayView player = activity.findViewById(R.id.videoPlayView_video);
            // Compared against backend.baseUrl() rather than a fixed string, because the address
            // belongs to the backend started for this test.
            assertEquals(signedIn.backend.baseUrl() + "videos/steps.mp4", String.valueOf(player.getCurrentUrl()));
        } finally {
            signedIn.stop();
        }
    }

    /**
     * Signs in first, then marks the active network as having internet, for screens that check
     * connectivity before sending a request.
     */
    private static SignedIn online(String phone) throws Exception {
        SignedIn signedIn = SignedIn.start(phone);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A fresh NetworkCapabilities has no capabilities and reads as offline until INTERNET is
        // added.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        return signedIn;
    }
}
