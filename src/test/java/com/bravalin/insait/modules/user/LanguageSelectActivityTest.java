/*
 * Checks that picking a language before login stores it under LOGIN_LANGUAGE and opens the login
 * screen. The activity is built from an explicit intent. The main looper is idled so the language
 * list is filled before a row is used.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.utils.DefaultSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectActivityTest {

    @Test
    public void beforeLoginThePickedLanguageIsKeptAndLoginOpens() {
        LanguageSelectActivity activity = Robolectric.buildActivity(LanguageSelectActivity.class,
                new Intent(BaseApp.getInstance(), LanguageSelectActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.list);
        // Row 1 is taken straight from the adapter and its root is clicked; with this data it is
        // the English row, as the first assertion shows.
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_normal_select_root).performClick();

        assertEquals("English", DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", ""));
        // The login start is read from this activity's shadow, since the activity starts it
        // directly.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
