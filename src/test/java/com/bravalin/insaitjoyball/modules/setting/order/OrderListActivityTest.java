/*
 * Robolectric tests of the order list screen and its view model, run inside a signed-in session
 * whose orders come from SaActivityPresenter.mallOrderPrepay. Each test places orders and waits
 * for their callbacks, then builds OrderListActivity. It polls with SignedIn.await until the
 * RecyclerView holds the expected rows and has bound a holder at position 0. Row buttons are
 * clicked directly, and the confirm dialog is answered through ShadowDialog's latest dialog.
 * Paging is tested on the view model alone by switching the insait.server property between two
 * loads.
 */
package com.bravalin.insaitjoyball.modules.setting.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void rePayingAnUnpaidOrderThatWeChatLeavesUnpaidSaysPaymentFailed() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000007");
        try {
            // A one-element array lets the callback lambda set a flag that the test can read,
            // since a lambda can't assign a local variable.
            boolean[] ordered = new boolean[1];
            SaActivityPresenter.mallOrderPrepay(BaseApp.getInstance(), 0, 301, 1, (data, msg) -> ordered[0] = true);
            SignedIn.await(() -> ordered[0]);

            ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
            OrderListActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Both conditions are needed because the adapter can report a row before layout has
            // bound its holder, and findViewHolderForAdapterPosition returns null until then.
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
            TextView paid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.priceTv);
            assertEquals("￥39", paid.getText().toString()); // the scarf's 49 less the allowance of 10

            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payBtn).performClick();
            Intent[] wechat = new Intent[1];
            // The assignment inside the condition keeps the intent from the poll that first sees
            // it, because getNextStartedActivity removes the intent it returns.
            SignedIn.await(() -> (wechat[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(WXPayEntryActivity.class.getName(), wechat[0].getComponent().getClassName());
            // Running WXPayEntryActivity on the captured intent plays the return from WeChat, and
            // the test name expects the order to stay unpaid.
            Robolectric.buildActivity(WXPayEntryActivity.class, wechat[0]).setup();

            // The failure toast is expected only once the list has passed through pause and
            // resume.
            controller.pause().resume();
            assertNotNull(ShadowToast.getLatestToast());
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aRepayTheServerRefusesClosesTheProgressDialog() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000073");
        try {
            boolean[] ordered = new boolean[1];
            SaActivityPresenter.mallOrderPrepay(BaseApp.getInstance(), 0, 301, 1, (data, msg) -> ordered[0] = true);
            SignedIn.await(() -> ordered[0]);

            // Two lists show the same single order. The second list cancels it, so the first still
            // has a row for an order that is now cancelled.
            OrderListActivity stale = Robolectric.buildActivity(OrderListActivity.class).setup().get();
            RecyclerView staleList = stale.findViewById(R.id.recyclerView);
            SignedIn.await(() -> staleList.getAdapter().getItemCount() == 1 && staleList.findViewHolderForAdapterPosition(0) != null);
            OrderListActivity other = Robolectric.buildActivity(OrderListActivity.class).setup().get();
            RecyclerView list = other.findViewById(R.id.recyclerView);
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancelBtn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
            SignedIn.await(() -> list.getAdapter().getItemCount() == 0);

            staleList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payBtn).performClick(); // the order is cancelled now
            // This waits until the refused repay reply has been processed before checking that the
            // latest dialog is no longer showing.
            SignedIn.awaitRepliesHandled();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void cancellingAnOrderDropsItsRowAndTappingARowOpensItsDetail() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000071");
        try {
            placeOrders(2);

            OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            SignedIn.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);

            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancelBtn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
            // One row is left at position 0. Tapping the whole row, not one of its buttons, should
            // start the detail screen with an orderId extra.
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(OrderDetailFlutterActivity.class.getName(), detail.getComponent().getClassName());
            assertNotNull(detail.getExtras().get("orderId"));
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void anOrderCancelledInTheListShowsAsCancelledAfterARefresh() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000072");
        try {
            boolean[] ordered = new boolean[1];
            SaActivityPresenter.mallOrderPrepay(BaseApp.getInstance(), 0, 301, 1, (data, msg) -> ordered[0] = true);
            SignedIn.await(() -> ordered[0]);

            OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancelBtn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
            SignedIn.await(() -> list.getAdapter().getItemCount() == 0);

            ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
            SignedIn.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("已取消", ((TextView) row.findViewById(R.id.statusTv)).getText().toString());
            assertEquals(View.INVISIBLE, row.findViewById(R.id.payBtn).getVisibility());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aLoadMoreThatFailedLoadsTheSamePageOnTheNextTry() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000074");
        try {
            // With 21 orders the header refresh is expected to return 20, so the 21st can only
            // arrive on a second page.
            placeOrders(21);
            OrderListViewModel model = new OrderListViewModel(BaseApp.getInstance());
            model.headerRefresh();
            SignedIn.await(() -> model.getOrdersLiveData().getValue() != null && model.getOrdersLiveData().getValue().size() == 20);

            // The server address comes from the insait.server property, which is set back before
            // the retry below.
            System.setProperty("insait.server", signedIn.backend.baseUrl() + "offline/"); // the next request fails
            model.loadMore();
            SignedIn.awaitRepliesHandled();
            System.setProperty("insait.server", signedIn.backend.baseUrl());
            model.loadMore();
            // Reaching exactly 21 shows the retry asked for the second page again. Had the failed
            // call moved the page on, the retry would ask past the last order and the list would
            // stay at 20.
            SignedIn.await(() -> model.getOrdersLiveData().getValue().size() == 21);
        } finally {
            signedIn.stop();
        }
    }

    /**
     * Places count orders one at a time, waiting after each call until the callback counter equals
     * i, so all count orders exist on return. The copy n is needed because a lambda captures only
     * effectively final locals.
     */
    private static void placeOrders(int count) {
        int[] ordered = new int[1];
        for (int i = 1; i <= count; i++) {
            int n = i;
            SaActivityPresenter.mallOrderPrepay(BaseApp.getInstance(), 0, 301, 1, (data, msg) -> ordered[0]++);
            SignedIn.await(() -> ordered[0] == n);
        }
    }
}
