/*
 * Exercises the shin guard shop against the test backend. It covers pricing a picked board and
 * counting it in the goods list, and it carries an order through the address form and WeChat
 * payment to the order list. Every wait goes through SignedIn.await, since prices, lists and
 * payment replies arrive asynchronously. The shop, form and payment screens are built one by one
 * from the intents each screen records.
 */
package com.bravalin.insaitjoyball.modules.sto.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity;
import com.bravalin.insaitjoyball.modules.sto.StoAddressFormActivity;
import com.bravalin.insaitjoyball.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.StandInWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoShinActivityTest {

    @Test
    public void pickingABoardPricesItOnTheBackendAndTheGoodsListTotalsItsQuantity() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000012");
        try {
            StoShinActivity activity = Robolectric.buildActivity(StoShinActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Four section headers, then the SKUs of the first section from position 1 on.
            SignedIn.await(() -> list.getAdapter().getItemCount() > 4 && list.findViewHolderForAdapterPosition(1) != null);
            TextView bill = activity.findViewById(R.id.tv_pay_bill);
            SignedIn.await(() -> "￥389".equals(bill.getText().toString())); // the custom board comes chosen, less the allowance of 10

            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentView).performClick();
            // 289 fits a board priced 299 less the same allowance of 10: tapping the first SKU
            // replaces the custom board in the bill, which drops from 389.
            SignedIn.await(() -> "￥289".equals(bill.getText().toString()));

            // One more of the same board and then the goods list dialog: x 2 at ￥598 is 2 × 299,
            // with no allowance taken off the line.
            activity.findViewById(R.id.addBtn).performClick();
            activity.findViewById(R.id.goodsBtn).performClick();
            View board = ShadowDialog.getLatestDialog().findViewById(R.id.boardItem);
            assertEquals("x 2", ((TextView) board.findViewById(R.id.itemCountTv)).getText().toString());
            assertEquals("￥598", ((TextView) board.findViewById(R.id.itemCostTv)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void anOrderPaidThroughWeChatClosesTheShopAndOpensTheOrderList() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000021");
        try {
            // The account gets an address first, so the form can price the order with an
            // addressId, which the log check below waits for.
            signedIn.createAddress();

            StoShinActivity shop = Robolectric.buildActivity(StoShinActivity.class).setup().get();
            RecyclerView list = shop.findViewById(R.id.recyclerView);
            SignedIn.await(() -> list.getAdapter().getItemCount() > 4 && list.findViewHolderForAdapterPosition(1) != null);
            TextView bill = shop.findViewById(R.id.tv_pay_bill);
            SignedIn.await(() -> "￥389".equals(bill.getText().toString()));
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentView).performClick();
            SignedIn.await(() -> "￥289".equals(bill.getText().toString()));
            shop.findViewById(R.id.order_btn).performClick();
            Intent[] started = new Intent[1];
            // The started intent is written into the array from inside the lambda, and the first
            // one seen is the address form's intent.
            SignedIn.await(() -> (started[0] = shadowOf(shop).getNextStartedActivity()) != null);
            Intent formIntent = started[0];
            ActivityController<StoAddressFormActivity> form = Robolectric.buildActivity(StoAddressFormActivity.class, formIntent).setup();
            // The calculate call with an addressId shows the form priced the order for the
            // address, and awaitRepliesHandled then lets that reply land before the price is read.
            SignedIn.await(() -> signedIn.backend.log().stream().anyMatch(l -> l.contains("paymentOrder/calculate") && l.contains("addressId=")));
            SignedIn.awaitRepliesHandled();
            float total = new ViewModelProvider(form.get()).get(StoShinViewModel.class).getMPrice(); // the amount to pay
            // The form shows the view model's total with two decimals, so a total of 289 would
            // read ￥289.00.
            assertEquals(String.format("￥%.2f", total), ((TextView) form.get().findViewById(R.id.priceTv)).getText().toString());

            // payErrCode is set to ERR_OK before the buy tap so the payment this test starts
            // succeeds, and finally restores ERR_USER_CANCEL for other tests.
            StandInWeChat.payErrCode = BaseResp.ErrCode.ERR_OK;
            form.get().findViewById(R.id.btn_to_buy).performClick();
            SignedIn.await(() -> (started[0] = shadowOf(form.get()).getNextStartedActivity()) != null);
            assertEquals(WXPayEntryActivity.class.getName(), started[0].getComponent().getClassName());
            // The form is paused while WXPayEntryActivity is set up and resumed after, as when the
            // payment screen covers it, and the order list is then expected to start from the
            // form.
            form.pause();
            Robolectric.buildActivity(WXPayEntryActivity.class, started[0]).setup();
            form.resume();

            assertEquals(OrderListActivity.class.getName(), shadowOf(form.get()).getNextStartedActivity().getComponent().getClassName());
            // The form's result goes back to the shop under the form's own intent, and the shop
            // finishes on it.
            shadowOf(shop).receiveResult(formIntent, shadowOf(form.get()).getResultCode(), shadowOf(form.get()).getResultIntent());
            assertTrue(shop.isFinishing());
            assertTrue(signedIn.backend.log().contains("POST /joy-shinguard/personal/app/paymentOrder/payment"));
        } finally {
            StandInWeChat.payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            signedIn.stop();
        }
    }
}
