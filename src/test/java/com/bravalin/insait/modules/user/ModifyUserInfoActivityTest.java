/*
 * Robolectric tests that drive the profile-editing screen through its views and check what reaches
 * the backend started by SignedIn, or what the app stores afterwards. Each test gets a fresh
 * signed-in session from setUp, which tearDown stops. Screens that the profile starts for a result
 * are built by hand in answer: it checks the started class, lets a lambda operate the child
 * screen, waits for it to finish and passes its result back to the profile. Each click that starts
 * a child screen must therefore be followed by its answer call before the next such click. Avatar
 * and background uploads first need the storage token that QiniuHelper fetches into UserSpUtils.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.ui.PlayerInfoSectionView;
import com.bravalin.insaitjoy.modules.train.ShinLocationChooseActivity;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.helper.QiniuHelper;
import com.bravalin.insaitjoyball.modules.setting.MeDescriptionActivity;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.utils.UserSpUtils;
import com.luck.picture.lib.PictureOnlyCameraFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoActivityTest {
    /**
     * Session for the current test; its backend records each request as a "METHOD path" line in
     * log() and can be stopped mid-test.
     */
    private SignedIn signedIn;

    @Before
    public void setUp() throws Exception {
        // Every test runs as this number; the positions test signs in again with the same number
        // through Accounts.signIn.
        signedIn = SignedIn.start("13900000009");
        Accounts.online();
    }

    @After
    public void tearDown() {
        // Stopping here after every test keeps each test's backend from outliving it.
        signedIn.stop();
    }

    /** Opens what the profile screen started, lets the test fill it in, and hands its result back. */
    private void answer(ModifyUserInfoActivity profile, Class<? extends Activity> type, java.util.function.Consumer<Activity> fill) {
        // getNextStartedActivityForResult consumes the pending start, so each start must be
        // answered once and in the order the clicks made them.
        Intent started = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The child screen is built from the exact intent the profile sent, extras included, and
        // setup() takes it through create, start and resume.
        Activity chooser = Robolectric.buildActivity(type, started).setup().get();
        fill.accept(chooser);
        // Once the child is finishing, its result code and data are set, so they can be read on
        // the next line.
        SignedIn.await(chooser::isFinishing);
        // receiveResult calls the profile's onActivityResult with the same intent that started the
        // child, which lets the profile match the request code.
        shadowOf(profile).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void positionsAndDescriptionAreSavedToTheProfile() {
        // Every test opens the screen with EXTRA_IS_EDIT set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra(ModifyUserInfoActivity.EXTRA_IS_EDIT, true);
        ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();

        profile.findViewById(R.id.section_player_info_position).performClick();
        // The taps go CF, then GK, then confirm; the assertion below expects the stored positions
        // in that same order, "CF/GK".
        answer(profile, ShinLocationChooseActivity.class, chooser -> {
            chooser.findViewById(R.id.btn_location_cf).performClick();
            chooser.findViewById(R.id.btn_location_gk).performClick();
            chooser.findViewById(R.id.btn_location_comfirm).performClick();
        });
        profile.findViewById(R.id.section_player_info_description).performClick();
        answer(profile, MeDescriptionActivity.class, editor -> {
            ((EditText) editor.findViewById(R.id.descriptionEt)).setText("Left-footed striker");
            editor.findViewById(R.id.confirmBtn).performClick();
        });
        ((PlayerInfoSectionView) profile.findViewById(R.id.section_player_info_nickname)).setTextValue("Kicker");
        profile.findViewById(R.id.btn_info_save).performClick();

        // A one-element array lets the callback lambda hand back the user, since a lambda can only
        // capture effectively final locals.
        UserInfo[] saved = new UserInfo[1];
        // Waiting for the PUT first means the profile read below happens after the save has
        // reached the backend.
        SignedIn.await(() -> signedIn.backend.log().stream().anyMatch(l -> l.equals("PUT /joy-shinguard/personal/player/app/players")));
        UserInfoHelper.getUserInfo(BaseApp.getInstance().getUserId_2(), (user, msg) -> saved[0] = user);
        SignedIn.await(() -> saved[0] != null);
        // parseSpecial runs on the fetched user before positions() reads its positions.
        saved[0].parseSpecial();
        assertEquals("CF/GK", positions(saved[0]));
        assertEquals("Left-footed striker", saved[0].getDescription());
    }

    @Test
    public void aDescriptionThatCannotBeSavedKeepsTheEditorOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra(ModifyUserInfoActivity.EXTRA_IS_EDIT, true);
        ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        // The editor is opened only after the screen has loaded its user.
        SignedIn.await(() -> profile.mUserInfo != null);
        profile.findViewById(R.id.section_player_info_description).performClick();
        // The editor is built directly instead of through answer, because answer waits for the
        // child to finish and here it is expected to stay open.
        Activity editor = Robolectric.buildActivity(MeDescriptionActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();

        // Stopping the backend only after the editor is open makes the save request, and nothing
        // before it, fail.
        signedIn.backend.stop(); // the network is gone
        ((EditText) editor.findViewById(R.id.descriptionEt)).setText("Left-footed striker");
        editor.findViewById(R.id.confirmBtn).performClick();
        // The failed reply must be handled before the editor's state is checked, or isFinishing
        // would be read too early.
        SignedIn.awaitRepliesHandled();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theAvatarSheetsCameraRowOpensTheCamera() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra(ModifyUserInfoActivity.EXTRA_IS_EDIT, true);
        ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        profile.findViewById(R.id.siv_player_icon).performClick();
        // The avatar tap shows a dialog sheet; its second row is expected to carry the camera
        // label checked next.
        TextView camera = ShadowDialog.getLatestDialog().findViewById(R.id.btn_sheet_second);
        assertEquals("拍照", camera.getText().toString());
        NewUserActivityTest.pickerTapAllowed();
        camera.performClick();
        // Idling the main looper lets the fragment transaction started by the tap commit before
        // the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag(PictureOnlyCameraFragment.TAG)); // the picker's camera
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedBackgroundIsSavedAsTheBackground() throws Exception {
        QiniuHelper.getQiniuToken(BaseApp.getInstance()); // as the app does on start-up
        // The upload below needs this token, so the test waits until it is stored under
        // "qiniu_token".
        SignedIn.await(() -> UserSpUtils.getInstance().getString("qiniu_token", null) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra(ModifyUserInfoActivity.EXTRA_IS_EDIT, true);
        ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        profile.findViewById(R.id.btn_user_info_bg).performClick();
        // A real 40 by 40 JPEG gives the upload a file that exists and decodes.
        File picture = File.createTempFile("background", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia(); // the picker's cropped result
        // The cropped path is what the callback is given to upload, as the picker reports a
        // cropped image.
        media.setCutPath(picture.getPath());
        // mPictureCallback is private, so reflection is used to deliver the picker's result
        // straight to the screen.
        Field callback = ModifyUserInfoActivity.class.getDeclaredField("mPictureCallback");
        callback.setAccessible(true);
        ((OnResultCallbackListener<LocalMedia>) callback.get(profile)).onResult(new ArrayList<>(List.of(media)));
        shadowOf(Looper.getMainLooper()).idle();
        // The test treats both file fields returning to null as the sign that the upload has
        // answered.
        SignedIn.await(() -> profile.mAvatarFile == null && profile.mUserBgFile == null); // the upload has answered
        SignedIn.awaitRepliesHandled();
        String log = String.join("\n", signedIn.backend.log());
        // The whole request log is the failure message, so a failing run shows every request that
        // was made.
        assertTrue(log, log.contains("POST /joy-football/user/extension"));
    }

    @Test
    public void aSaveWithANewAvatarAfterAnAvatarUploadSavesTheProfile() throws Exception {
        QiniuHelper.getQiniuToken(BaseApp.getInstance()); // as the app does on start-up
        SignedIn.await(() -> UserSpUtils.getInstance().getString("qiniu_token", null) != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra(ModifyUserInfoActivity.EXTRA_IS_EDIT, true);
        ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        SignedIn.await(() -> profile.mUserInfo != null);
        File picture = File.createTempFile("avatar", ".jpg");
        // The field is set before the upload starts, and the await below treats it going back to
        // null as the end of the upload.
        profile.mAvatarFile = picture;
        profile.mUserInfoPresenter.saveAvatarToQiniu(picture.getPath()); // the picked avatar is uploaded at once
        SignedIn.await(() -> profile.mAvatarFile == null);
        // After the first upload has finished, a second avatar is attached to the user and a full
        // save is made; the test passes once the save's PUT is logged.
        profile.mUserInfo.setTempAvatar(picture); // then a save brings a new avatar
        profile.mUserInfoPresenter.onSaveUserInfo(profile.mUserInfo);
        SignedIn.await(() -> signedIn.backend.log().contains("PUT /joy-shinguard/personal/player/app/players"));
    }

    @Test
    public void systemBackWithAnInvalidNicknameKeepsTheScreenOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra(ModifyUserInfoActivity.EXTRA_IS_EDIT, true);
        ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        // The screen's initial replies are handled first, so the loaded profile is in place before
        // the nickname is changed.
        SignedIn.awaitRepliesHandled();
        ((PlayerInfoSectionView) profile.findViewById(R.id.section_player_info_nickname)).setTextValue("Kick er");
        // Only the ACTION_DOWN of the back key is sent.
        profile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(profile.isFinishing());
    }

    @Test
    public void newPositionsReplaceTheStoredOnesInTheSavedProfile() throws Exception {
        // Round one stores CF. Round two opens with CF already chosen from the profile, so tapping
        // CF again clears it and GK is chosen, leaving "GK" as the only position.
        int[][] taps = {{R.id.btn_location_cf}, {R.id.btn_location_cf, R.id.btn_location_gk}}; // store CF, sign in again, swap it for GK
        // Each round opens a new screen, picks positions, sets a valid nickname and saves.
        for (int[] round : taps) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra(ModifyUserInfoActivity.EXTRA_IS_EDIT, true);
            ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
            profile.findViewById(R.id.section_player_info_position).performClick();
            answer(profile, ShinLocationChooseActivity.class, chooser -> {
                for (int id : round) chooser.findViewById(id).performClick();
                chooser.findViewById(R.id.btn_location_comfirm).performClick();
            });
            ((PlayerInfoSectionView) profile.findViewById(R.id.section_player_info_nickname)).setTextValue("Kicker");
            profile.findViewById(R.id.btn_info_save).performClick();
            SignedIn.awaitRepliesHandled();
            // Signing in again after the first round only makes the second screen load the
            // positions that round one stored.
            if (round.length == 1) Accounts.signIn(signedIn.backend, "13900000009");
        }
        // The result is read from the user that BaseApp holds after the last save, not fetched
        // again from the backend.
        assertEquals("GK", positions(BaseApp.getInstance().getUserInfo()));
    }

    /**
     * Joins the user's positions with "/" and adds no separator before the first; for [CF, GK] it
     * gives "CF/GK", and for no positions it gives "".
     */
    private static String positions(UserInfo user) {
        StringBuilder out = new StringBuilder();
        for (Object p : user.getPositions()) {
            out.append(out.length() == 0 ? "" : "/").append(p);
        }
        return out.toString();
    }
}
