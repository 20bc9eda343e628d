/*
 * Walks one purchase end to end: the goods list, the good's detail, address selection, a cancelled
 * WeChat payment, then a retry that is paid and opens the order list. Each screen is built by hand
 * from the intent the previous one started. Results are fed back with receiveResult, and the
 * detail controller is paused and resumed around each payment screen, as if it came back to the
 * foreground. StandInWeChat.payErrCode is static state shared by all tests. The first payment runs
 * with it as cancel, and the finally block sets it back to ERR_USER_CANCEL.
 */
package com.bravalin.insaitjoyball.modules.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity;
import com.bravalin.insaitjoyball.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.StandInWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @Test
    public void aGoodBoughtWithAnAddressAndPaidAfterACancelOpensTheOrderList() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000022");
        try {
            // The address is saved before the mall opens, so the select screen has a row at
            // position 0.
            signedIn.createAddress();

            MallActivity mall = Robolectric.buildActivity(MallActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallActivity.class)).setup().get();
            RecyclerView goods = mall.findViewById(R.id.recyclerView);
            // A non-null holder means the goods reply was handled and the row was laid out.
            SignedIn.await(() -> goods.findViewHolderForAdapterPosition(0) != null);
            goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_buy).performClick();
            ActivityController<MallGoodDetailActivity> detail =
                    Robolectric.buildActivity(MallGoodDetailActivity.class, shadowOf(mall).getNextStartedActivity()).setup();
            // Waits until the backend has seen the detail request for good 301;
            // awaitRepliesHandled then lets the reply be applied before price and buy button are
            // used.
            SignedIn.await(() -> signedIn.backend.log().contains("GET /joy-shinguard/personal/app/mall-goods/301"));
            SignedIn.awaitRepliesHandled(); // the detail says whether an address is needed
            assertEquals("￥39.00", ((TextView) detail.get().findViewById(R.id.priceTv)).getText().toString()); // 49 less the allowance of 10

            detail.get().findViewById(R.id.btn_to_buy).performClick(); // the scarf needs a delivery address
            Intent select = shadowOf(detail.get()).getNextStartedActivity();
            MallAddressSelectActivity addresses = Robolectric.buildActivity(MallAddressSelectActivity.class, select).setup().get();
            RecyclerView rows = addresses.findViewById(R.id.recyclerView);
            SignedIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null); // the first address is selected
            addresses.findViewById(R.id.doneBtn).performClick();
            // Hands the address screen's result code and intent back to the detail as if the
            // select screen had returned; the detail then starts the payment.
            shadowOf(detail.get()).receiveResult(select, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
            Intent[] pay = new Intent[1];
            // The assignment inside the lambda keeps the started intent, since each
            // getNextStartedActivity call consumes it.
            SignedIn.await(() -> (pay[0] = shadowOf(detail.get()).getNextStartedActivity()) != null);
            // Pausing before the payment screen runs and resuming after lets the detail react on
            // resume; the cancel toast is only checked after resume.
            detail.pause();
            Robolectric.buildActivity(WXPayEntryActivity.class, pay[0]).setup(); // the first payment is cancelled
            detail.resume();
            assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
            // The toast count is recorded so the paid retry can be shown to raise no further
            // toast.
            int toasts = ShadowToast.shownToastCount();

            // Switched to ERR_OK before the retry's payment screen is built, so the second payment
            // succeeds.
            StandInWeChat.payErrCode = BaseResp.ErrCode.ERR_OK;
            detail.pause(); // the retry: back from the address screen, then paid
            shadowOf(detail.get()).receiveResult(select, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
            detail.resume();
            SignedIn.await(() -> (pay[0] = shadowOf(detail.get()).getNextStartedActivity()) != null);
            assertEquals(WXPayEntryActivity.class.getName(), pay[0].getComponent().getClassName());
            detail.pause();
            Robolectric.buildActivity(WXPayEntryActivity.class, pay[0]).setup();
            detail.resume();
            // An unchanged count means the successful payment showed no toast.
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertEquals(OrderListActivity.class.getName(), shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(detail.get().isFinishing());
        } finally {
            // Restores the cancel code so later tests see the same starting value as this one.
            StandInWeChat.payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            signedIn.stop();
        }
    }
}
