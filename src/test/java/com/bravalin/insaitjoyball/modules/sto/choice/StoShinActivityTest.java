package com.bravalin.insaitjoyball.modules.sto.choice;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoShinActivityTest {

    @Test
    public void pickingABoardPricesItOnTheBackend() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000012");
        try {
            StoShinActivity activity = Robolectric.buildActivity(StoShinActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Four section headers, then the SKUs of the first section from position 1 on.
            SignedIn.await(() -> list.getAdapter().getItemCount() > 4 && list.findViewHolderForAdapterPosition(1) != null);

            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentView).performClick();
            TextView bill = activity.findViewById(R.id.tv_pay_bill);
            SignedIn.await(() -> "￥299".equals(bill.getText().toString()));
        } finally {
            signedIn.stop();
        }
    }
}
