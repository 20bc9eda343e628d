/*
 * Opens the medal wall from the football screen of a signed-in player and checks which level slots
 * are lit. The first medal's level-1 slot uses the lit drawable, while its level-2 slot and the
 * second medal's level-1 slot use the unlit one. The row at position 8 must show its level name.
 * The test waits for the user's active model to load before clicking through to the wall.
 */
package com.bravalin.insait.modules.setting.medal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.football.FootballActivity;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedalActivityTest {

    @Test
    public void theWallLightsTheMedalSlotsOfThePlayersLevel() throws Exception {
        SignedIn signedIn = SignedIn.start("13800000036");
        try {
            FootballActivity football = Robolectric.buildActivity(FootballActivity.class).setup().get();
            SignedIn.await(() -> BaseApp.getInstance().getUserInfo().getUserActiveModel() != null);
            football.findViewById(R.id.btn_item_5).performClick();
            MedalActivity activity = Robolectric.buildActivity(MedalActivity.class, shadowOf(football).getNextStartedActivity()).setup().get();
            RecyclerView wall = activity.findViewById(R.id.recycler_medal);
            // More than one child means at least two rows are laid out, and the slot checks need
            // both of them.
            SignedIn.await(() -> wall.getChildCount() > 1);

            // The wall has not been scrolled yet, so children 0 and 1 are the first two medals.
            View first = wall.getChildAt(0), second = wall.getChildAt(1);
            assertEquals(R.drawable.ic_medal_rg_s, slot(first, R.id.img_medal_level1));
            assertEquals(R.drawable.ic_medal_rg_n, slot(first, R.id.img_medal_level2));
            assertEquals(R.drawable.ic_medal_rg_n, slot(second, R.id.img_medal_level1));

            // Only laid-out rows have view holders, so the list is scrolled to the end before
            // position 8 is looked up.
            wall.scrollToPosition(wall.getAdapter().getItemCount() - 1);
            SignedIn.await(() -> wall.findViewHolderForAdapterPosition(8) != null);
            assertEquals("传奇", ((TextView) wall.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.tv_medal_level)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    /**
     * Returns the resource id that the slot's drawable was created from, as recorded by
     * Robolectric, so lit and unlit images can be told apart by id.
     */
    private static int slot(View cell, int id) {
        return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
