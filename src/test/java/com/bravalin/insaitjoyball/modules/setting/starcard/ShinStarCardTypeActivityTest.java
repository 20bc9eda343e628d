package com.bravalin.insaitjoyball.modules.setting.starcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShinStarCardTypeActivityTest {

    @Test
    public void confirmingAPickedStyleAnswersItsName() {
        AppCompatActivity editor = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShinStarCardTypeActivity.redirectForResult(editor, "CARD_TYPE_1");
        Intent intent = shadowOf(editor).getNextStartedActivity();
        ShinStarCardTypeActivity activity = Robolectric.buildActivity(ShinStarCardTypeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.confirmBtn).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("CARD_TYPE_2", shadow.getResultIntent().getStringExtra("shin_card_type"));
    }
}
