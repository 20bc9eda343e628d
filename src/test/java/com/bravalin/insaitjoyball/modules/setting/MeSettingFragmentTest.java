/*
 * Exercises the settings fragment without a backend. It feeds updateBufferView a list of buffs
 * directly and checks that three icons appear. It then taps the about row and checks which
 * activity the host started. Nothing signs in here, so the test depends only on the fragment's
 * views and the intent it starts.
 */
package com.bravalin.insaitjoyball.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalin.insait.modules.setting.AboutActivity;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeSettingFragmentTest {

    @Test
    public void showsAtMostThreeActiveBuffsAndRowsOpenTheirScreens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeSettingFragment fragment = new MeSettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs work posted while the fragment attached, so updateBufferView acts on a settled
        // view.
        shadowOf(Looper.getMainLooper()).idle();

        // One hour ahead of now, so these buffs are still active when the view is built.
        long later = System.currentTimeMillis() + 3_600_000;
        List<SaPlayerGoodsModel> buffs = new ArrayList<>();
        // Five buffs go in: this one expired at time 1, and four expire an hour from now; three
        // views are expected to come out.
        buffs.add(new Gson().fromJson("{\"iconUrl\":\"x\",\"buffExpiredTime\":1}", SaPlayerGoodsModel.class));
        for (int i = 0; i < 4; i++) {
            buffs.add(new Gson().fromJson("{\"iconUrl\":\"x\",\"buffExpiredTime\":" + later + "}", SaPlayerGoodsModel.class));
        }
        fragment.updateBufferView(buffs);
        assertEquals(3, ((LinearLayout) fragment.requireView().findViewById(R.id.bufferView)).getChildCount());

        fragment.requireView().findViewById(R.id.layout_setting_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
