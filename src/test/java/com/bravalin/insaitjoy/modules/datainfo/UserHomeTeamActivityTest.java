/*
 * Checks that the home team picker returns its selection as a result. The picker is built without
 * a session, the main looper is given time for delayed work, and the first row is tapped before
 * done. The picker must finish with RESULT_OK and a USER_HOME_TEAM extra. That extra is a JSON
 * array holding the name of the first team in the league list the test looks up.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserHomeTeamActivityTest {

    @Test
    public void pickedTeamsComeBackAsUserHomeTeam() {
        UserHomeTeamActivity activity = Robolectric.buildActivity(UserHomeTeamActivity.class).setup().get();
        // Advances the main looper's clock so that delayed work posted while the picker sets up
        // has run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView teams = activity.findViewById(R.id.recycler_view);
        // Lays the list out so that a view holder exists for position 0.
        teams.measure(0, 0);
        teams.layout(0, 0, 1080, 2000);

        teams.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.btn_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String json = shadowOf(activity).getResultIntent().getStringExtra("USER_HOME_TEAM");
        // A single pick serialises as a one-element JSON string array, for example ["NAME"] when
        // the first enum constant is NAME.
        assertEquals("[\"" + HostTeamEnum.getEnumList("中超").get(0).name() + "\"]", json);
    }
}
