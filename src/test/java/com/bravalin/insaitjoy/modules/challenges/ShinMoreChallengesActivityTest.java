package com.bravalin.insaitjoy.modules.challenges;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.jpush.JPushActivityEntity;
import com.bravalin.insait.jpush.JPushEventWebActivity;
import com.bravalin.insaitjoyball.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShinMoreChallengesActivityTest {

    @Test
    public void theChallengeListOpensTheTappedChallenge() {
        Gson gson = new Gson();
        JPushActivityEntity first = gson.fromJson("{\"id\":1,\"name\":\"颠球挑战\",\"entryUrl\":\"http://127.0.0.1/c/1\"}", JPushActivityEntity.class);
        JPushActivityEntity second = gson.fromJson("{\"id\":2,\"name\":\"冲刺挑战\",\"entryUrl\":\"http://127.0.0.1/c/2\"}", JPushActivityEntity.class);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShinMoreChallengesActivity.redirectTo(from, Arrays.asList(first, second));
        ShinMoreChallengesActivity activity = Robolectric.buildActivity(ShinMoreChallengesActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("活动", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recycler_challenge);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(JPushEventWebActivity.class.getName(), web.getComponent().getClassName());
    }
}
