/*
 * Tests the screen where a newly signed-up player sets a nickname and photo: saving both to the
 * server, opening the gallery from the photo list, and the message for an empty nickname. Each
 * test signs a number in and builds a fresh activity in setUp. pickerTapAllowed is also called
 * from ModifyUserInfoActivityTest before it taps the picker's rows.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.MainActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewUserActivityTest {
    private SignedIn signedIn;
    /**
     * Built in setUp after the sign-in has started, so every test begins on a screen that is
     * already created.
     */
    private NewUserActivity activity;

    @Before
    public void setUp() throws Exception {
        signedIn = SignedIn.start("13900000005");
        Accounts.online();
        activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        signedIn.stop();
    }

    @Test
    public void nicknameAndAvatarAreSavedOnTheServer() throws Exception {
        File avatar = File.createTempFile("avatar", ".jpg");
        // Three bytes and not an image; the test only needs a file to be sent as the avatar.
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        long start = System.currentTimeMillis();
        // Holds off for more than 1.5 s of wall-clock time before setting the avatar and tapping
        // done.
        SignedIn.await(() -> System.currentTimeMillis() - start > 1500);
        activity.getUserInfo().setTempAvatar(avatar);
        ((EditText) activity.findViewById(R.id.editText)).setText("Striker");
        activity.findViewById(R.id.doneBtn).performClick();

        // The done tap is expected to move on to MainActivity.
        assertEquals(MainActivity.class.getName(), Accounts.nextStarted().getComponent().getClassName());
        UserInfo[] saved = new UserInfo[1];
        UserInfoHelper.getUserInfo(BaseApp.getInstance().getUserId_2(), (user, msg) -> saved[0] = user);
        SignedIn.await(() -> saved[0] != null);
        assertEquals("Striker", saved[0].getNickname());
        // An avatar field that is not empty is taken to mean that the upload's result was saved.
        assertFalse(saved[0].getAvatar().isEmpty());
    }

    @Test
    public void thePhotoListsFirstRowOpensTheGallery() throws Exception {
        activity.findViewById(R.id.iconBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> rows = new ArrayList<>();
        // Finds the row by its label and then takes the first child of that row's parent, so the
        // check does not depend on a view id.
        activity.getWindow().getDecorView().findViewsWithText(rows, "拍照", View.FIND_VIEWS_WITH_TEXT);
        TextView first = (TextView) ((ViewGroup) rows.get(0).getParent()).getChildAt(0);
        assertEquals("从相册选择", first.getText().toString());
        pickerTapAllowed();
        first.performClick();
        // The picker's gallery activity is named by string and compared with the started intent's
        // component.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", // the picker's gallery screen
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNicknameShowsItsMessage() {
        activity.findViewById(R.id.doneBtn).performClick();
        // With no nickname typed, done only shows this toast.
        assertEquals(activity.getString(R.string.error_new_user), ShadowToast.getTextOfLatestToast());
    }

    /** The picker drops a tap within 600 ms of its last one, on a clock that restarts with each test. */
    static void pickerTapAllowed() throws Exception {
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Moves the picker's last tap back by exactly 600 ms on the current clock; for example, at
        // 1000 it becomes 400, so the next tap falls outside the window.
        lastTap.setLong(null, SystemClock.elapsedRealtime() - 600);
    }
}
