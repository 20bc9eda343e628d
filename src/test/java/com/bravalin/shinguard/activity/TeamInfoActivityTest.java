/*
 * Covers the team info screen in both modes: creating a team that is handed back in the result
 * intent, refusing an empty name, renaming a team while uploading a picked logo, and dissolving a
 * team. Each test signs in and builds a plain host activity, which launches the screen and
 * captures the intents it starts. Helpers open the screen from an intent, create a team directly
 * through SGTeamInfoPresenter, and read the backend's team list by reloading the shared
 * SGTeamPresenter. This lets each assertion check server state rather than only what the screen
 * shows.
 */
package com.bravalin.shinguard.activity;

import static com.bravalin.insaitjoyball.modules.setting.SignedIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.bravalin.insaitjoy.modules.train.helper.PictureCaptureHelper;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.shinguard.presenter.SGTeamInfoPresenter;
import com.bravalin.shinguard.presenter.SGTeamPresenter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamInfoActivityTest {
    private SignedIn signedIn;
    /**
     * Host for redirectTo calls and for the presenters; its shadow records the intents it starts.
     */
    private Activity host;

    @Before
    public void signIn() throws Exception {
        signedIn = SignedIn.start("13900000132");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        signedIn.stop();
    }

    @Test
    public void aNamedTeamIsCreatedAndHandedBack() {
        // Started with request code 102, so the intent is read back with
        // getNextStartedActivityForResult.
        TeamInfoActivity.redirectTo(host, null, 102);
        TeamInfoActivity activity = open(shadowOf(host).getNextStartedActivityForResult().intent);
        ((EditText) activity.findViewById(R.id.edt_team_name)).setText("Rovers");
        activity.findViewById(R.id.btn_created).performClick();
        // Creation is asynchronous; the screen finishes only once the backend answers.
        await(activity::isFinishing);

        TeamModel created = shadowOf(activity).getResultIntent().getParcelableExtra("TeamModel");
        assertEquals("Rovers", created.getName());
        // The reload shows that the team exists at the backend, not only in the returned extra.
        assertEquals("Rovers", teams().get(0).getName());
    }

    @Test
    public void anEmptyNameCreatesNothing() {
        // An intent with no team extra, so the screen is in creation mode.
        TeamInfoActivity activity = open(new Intent(host, TeamInfoActivity.class));
        activity.findViewById(R.id.btn_created).performClick();
        await(() -> true);
        // With an empty name the screen stays open and the backend holds no team.
        assertFalse(activity.isFinishing());
        assertTrue(teams().isEmpty());
    }

    @Test
    public void editingRenamesTheTeamAndUploadsThePickedLogo() throws Exception {
        QiniuHelper.getQiniuToken(host); // as the app does on start-up
        // The logo upload needs the token that getQiniuToken stores under "qiniu_token".
        await(() -> UserSpUtils.getInstance().getString("qiniu_token", null) != null);
        TeamModel team = create("Rovers");
        // Opened with an existing team and no request code, so getNextStartedActivity picks up the
        // intent.
        TeamInfoActivity.redirectTo(host, team);
        TeamInfoActivity activity = open(shadowOf(host).getNextStartedActivity());
        // A real 40×40 JPEG is written so the picked file has decodable content for the upload.
        File picture = File.createTempFile("logo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick(activity, picture);
        // mAvatarPath is set only once the picked logo has been uploaded.
        await(() -> activity.mAvatarPath != null);

        ((EditText) activity.findViewById(R.id.edt_team_name)).setText("Rangers");
        activity.findViewById(R.id.btn_created).performClick();
        // When editing, the screen finishes straight away, while the rename reaches the backend
        // later; so the next line polls the reload.
        assertTrue(activity.isFinishing());
        await(() -> "Rangers".equals(teams().get(0).getName()));
        // The team's stored logo is the path the screen got back from the upload.
        assertEquals(activity.mAvatarPath, teams().get(0).getLogo());
    }

    @Test
    public void dissolvingRemovesTheTeam() {
        TeamInfoActivity.redirectTo(host, create("Rovers"));
        TeamInfoActivity activity = open(shadowOf(host).getNextStartedActivity());
        activity.findViewById(R.id.btn_delete).performClick();
        // Dissolving asks for confirmation; only the dialog's confirm button removes the team.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        await(activity::isFinishing);
        assertTrue(teams().isEmpty());
    }

    private TeamInfoActivity open(Intent intent) {
        return Robolectric.buildActivity(TeamInfoActivity.class, intent).setup().get();
    }

    private TeamModel create(String name) {
        TeamModel[] team = new TeamModel[1];
        new SGTeamInfoPresenter(host).uploadGroup(name, null, model -> team[0] = model);
        await(() -> team[0] != null);
        return team[0];
    }

    private static List<TeamModel> teams() {
        // The reload callback fires whether or not it succeeded, so done only marks completion
        // before the list is read.
        boolean[] done = new boolean[1];
        SGTeamPresenter.instance().reloadTeams(ok -> done[0] = true);
        await(() -> done[0]);
        return SGTeamPresenter.instance().getTeams();
    }

    /** The picture selector hands its cropped result to the screen's capture helper. */
    @SuppressWarnings("unchecked")
    private static void pick(TeamInfoActivity activity, File picture) throws Exception {
        // Reflection reaches the private mCaptureHelper and its mPictureCallback, then feeds them
        // one LocalMedia whose cut path is the file, as a cropped selection would.
        Field helper = TeamInfoActivity.class.getDeclaredField("mCaptureHelper");
        helper.setAccessible(true);
        Field callback = PictureCaptureHelper.class.getDeclaredField("mPictureCallback");
        callback.setAccessible(true);
        LocalMedia media = new LocalMedia();
        media.setCutPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        ((OnResultCallbackListener<LocalMedia>) callback.get(helper.get(activity))).onResult(result);
    }
}
