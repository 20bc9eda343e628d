/*
 * Robolectric tests of the backpack screen: its three tabs, and what each kind of item leads to. A
 * physical prize goes through the delivery form and WeChat pay to the order list; a medal opens
 * its detail and share card; cheer props open their usage screen; a coupon shows its code and
 * copies it; member accelerators are listed. Most tests first earn prizes through
 * signedInWithSeasonPrizes. Tabs and lists load asynchronously, so fragmentView and firstRow poll
 * with SignedIn.await until a fragment has a view and its list has a laid-out row. Each started
 * Intent is read from the launcher's shadow and used to build the next screen.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter;
import com.bravalin.insaitjoyball.modules.setting.SignedIn;
import com.bravalin.insaitjoyball.modules.setting.achievement.SADetailActivity;
import com.bravalin.insaitjoyball.modules.setting.achievement.SAShareActivity;
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinCheerPropsFragment;
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinCouponFragment;
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinGoodsFragment;
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinMedalFragment;
import com.bravalin.insaitjoyball.modules.setting.backpack.fragment.ShinMemberAccFragment;
import com.bravalin.insaitjoyball.modules.setting.order.OrderListActivity;
import com.bravalin.insaitjoyball.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.StandInWeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShinBackpackActivityTest {

    @Test
    public void showsThreeTabsAndANewPlayersMedalTabIsEmpty() throws Exception {
        // A plain SignedIn.start earns no season prizes, so the medal tab is expected to show its
        // empty view.
        SignedIn signedIn = SignedIn.start("13900000006");
        try {
            ShinBackpackActivity activity = Robolectric.buildActivity(ShinBackpackActivity.class).setup().get();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals(3, tabs.getTabCount());
            assertEquals("勋章奖牌", tabs.getTabAt(0).getText().toString());
            assertEquals("实物奖品", tabs.getTabAt(1).getText().toString());
            assertEquals("助威道具", tabs.getTabAt(2).getText().toString());

            View[] empty = new View[1];
            // The empty view is looked up again on every poll, because it does not exist until the
            // medal fragment has inflated.
            SignedIn.await(() -> {
                empty[0] = activity.findViewById(R.id.emptyView);
                return empty[0] != null && empty[0].getVisibility() == View.VISIBLE;
            });
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aPhysicalPrizeGoesThroughTheDeliveryFormToAPaidOrder() throws Exception {
        SignedIn signedIn = signedInWithSeasonPrizes("13900000061");
        // payErrCode is static. It is set before the pay flow starts and reset in finally, so
        // later tests do not inherit ERR_OK.
        StandInWeChat.payErrCode = BaseResp.ErrCode.ERR_OK;
        try {
            // The address has to exist before the form opens;
            // theDeliveryFormWithoutAnAddressAsksForOne shows the toast the form gives without
            // one.
            signedIn.createAddress();

            ShinBackpackActivity backpack = Robolectric.buildActivity(ShinBackpackActivity.class).setup().get();
            ((TabLayout) backpack.findViewById(R.id.tabLayout)).getTabAt(1).select();
            RecyclerView goods = firstRow(fragmentView(backpack, ShinGoodsFragment.class));
            assertEquals("球队围巾", ((TextView) goods.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
            goods.getChildAt(0).findViewById(R.id.formEditBtn).performClick();

            // The controller is kept, rather than only the activity, so the form can be paused and
            // resumed after the payment.
            ActivityController<AddressFormActivity> form = Robolectric.buildActivity(AddressFormActivity.class, shadowOf(backpack).getNextStartedActivity()).setup();
            firstRow(form.get().findViewById(R.id.recyclerView));
            // The total comes from the paymentOrder/bag/price request. The test waits until the
            // backend log shows that request, then until its reply has been handled, before
            // reading the price.
            SignedIn.await(() -> signedIn.backend.log().stream().anyMatch(l -> l.contains("paymentOrder/bag/price")));
            SignedIn.awaitRepliesHandled();
            // ViewModelProvider on the same activity returns the form's existing
            // AddressFormViewModel, so this reads the price the form itself computed.
            float total = new ViewModelProvider(form.get()).get(AddressFormViewModel.class).getMPrice(); // the amount to pay
            assertEquals(18f, total, 0.001f); // the scarf's 20, less the allowance of 10, plus 8 delivery to 广东省
            // The label shows the same total with two decimals, so 18 appears as ￥18.00.
            assertEquals(String.format("￥%.2f", total), ((TextView) form.get().findViewById(R.id.priceTv)).getText().toString());
            form.get().findViewById(R.id.btn_to_buy).performClick();
            Intent[] wechat = new Intent[1];
            SignedIn.await(() -> (wechat[0] = shadowOf(form.get()).getNextStartedActivity()) != null);
            assertEquals(WXPayEntryActivity.class.getName(), wechat[0].getComponent().getClassName());
            // Setting up WXPayEntryActivity lets it take in the pay result that payErrCode
            // decides.
            Robolectric.buildActivity(WXPayEntryActivity.class, wechat[0]).setup();

            // Pausing and then resuming the form, as happens when the player returns from WeChat,
            // makes the form act on the paid result and open the order list.
            form.pause().resume();
            assertEquals(OrderListActivity.class.getName(), shadowOf(form.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StandInWeChat.payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            signedIn.stop();
        }
    }

    @Test
    public void theDeliveryFormWithoutAnAddressAsksForOne() throws Exception {
        SignedIn signedIn = SignedIn.start("13900000066");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The form is opened straight through redirectTo, without createAddress, so no
            // delivery address is on file.
            AddressFormActivity.redirectTo(host, 1, 20.0);
            AddressFormActivity form = Robolectric.buildActivity(AddressFormActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            form.findViewById(R.id.btn_to_buy).performClick();
            assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void anEarnedMedalOpensTheMedalDetailAndItsShareCard() throws Exception {
        SignedIn signedIn = signedInWithSeasonPrizes("13900000065");
        try {
            ShinBackpackActivity backpack = Robolectric.buildActivity(ShinBackpackActivity.class).setup().get();
            // Medals are tab 0, which is already showing, so no tab is selected before waiting for
            // ShinMedalFragment.
            RecyclerView medals = firstRow(fragmentView(backpack, ShinMedalFragment.class));
            medals.getChildAt(0).performClick();

            SADetailActivity detail = Robolectric.buildActivity(SADetailActivity.class, shadowOf(backpack).getNextStartedActivity()).setup().get();
            assertEquals("勋章奖牌", ((TextView) detail.findViewById(R.id.tv_common_title)).getText().toString());
            detail.findViewById(R.id.img_common_right).performClick();
            SAShareActivity share = Robolectric.buildActivity(SAShareActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            assertEquals("赛季签到勋章", ((TextView) share.findViewById(R.id.view_data).findViewById(R.id.name_achievement)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void cheerPropsTabListsTheCheerCardAndOpensItsUsage() throws Exception {
        SignedIn signedIn = signedInWithSeasonPrizes("13900000062");
        try {
            ShinBackpackActivity backpack = Robolectric.buildActivity(ShinBackpackActivity.class).setup().get();
            ((TabLayout) backpack.findViewById(R.id.tabLayout)).getTabAt(2).select();
            View props = fragmentView(backpack, ShinCheerPropsFragment.class);
            View card = firstRow(props.findViewById(R.id.recyclerView)).getChildAt(0);
            assertEquals("助威卡", ((TextView) card.findViewById(R.id.nameTv)).getText().toString());
            assertEquals(View.VISIBLE, card.findViewById(R.id.expirationTimeTv).getVisibility()); // valid until the season ends
            // usedBtn belongs to the fragment's own view, not to a row, so it is found on props.
            props.findViewById(R.id.usedBtn).performClick();

            Intent used = shadowOf(backpack).getNextStartedActivity();
            assertEquals(ShinPropsUsedActivity.class.getName(), used.getComponent().getClassName());
            ShinPropsUsedActivity usage = Robolectric.buildActivity(ShinPropsUsedActivity.class, used).setup().get();
            assertEquals("使用明细", ((TextView) usage.findViewById(R.id.tv_common_title)).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void aCouponShowsItsCodeInTheDialogAndTappingTheCodeCopiesIt() throws Exception {
        SignedIn signedIn = signedInWithSeasonPrizes("13900000063");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The coupon and accelerator fragments are not among the backpack's tabs, so these
            // tests add them directly to a bare host.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShinCouponFragment()).commitNow();
            RecyclerView coupons = firstRow(host.findViewById(R.id.recyclerView));
            assertEquals("商城优惠券", ((TextView) coupons.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
            coupons.getChildAt(0).findViewById(R.id.exchangeBtn).performClick();

            TextView code = ShadowDialog.getLatestDialog().findViewById(R.id.codeTv);
            // The code joins a fixed prefix with the player's id, so the expected text is built
            // from getUserId_2 rather than written out in full.
            assertEquals("COUPON-1-" + BaseApp.getInstance().getUserId_2(), code.getText().toString());
            code.performClick();
            ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
            // The first clip item must hold exactly the text that the dialog shows.
            assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            signedIn.stop();
        }
    }

    @Test
    public void memberAcceleratorsListTheEarnedAccelerator() throws Exception {
        SignedIn signedIn = signedInWithSeasonPrizes("13900000064");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShinMemberAccFragment()).commitNow();
            RecyclerView accs = firstRow(host.findViewById(R.id.recyclerView));
            assertEquals("会员加速卡", ((TextView) accs.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
            // Once the list has rows, the empty view must be GONE.
            assertEquals(View.GONE, host.findViewById(R.id.emptyView).getVisibility());
        } finally {
            signedIn.stop();
        }
    }

    /** A signed-in player who signed in to the season once, which earns its 10-point prizes. */
    private static SignedIn signedInWithSeasonPrizes(String phone) throws Exception {
        SignedIn signedIn = SignedIn.start(phone);
        boolean[] done = new boolean[1];
        // The callback only records that the reply arrived. Waiting for it ensures the prizes
        // exist before any backpack screen loads.
        SaActivityPresenter.signIn(BaseApp.getInstance(), 1, (ok, msg) -> done[0] = true);
        SignedIn.await(() -> done[0]);
        return signedIn;
    }

    /**
     * Polls the fragment manager until a fragment of the given type has a view, and returns that
     * view. If several fragments match, the last one in getFragments order wins.
     */
    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        View[] view = new View[1];
        SignedIn.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) view[0] = f.getView();
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static RecyclerView firstRow(View list) {
        // Accepts either the RecyclerView itself or a container that holds one with id
        // recyclerView. It waits until the adapter reports items and at least one child is laid
        // out, so getChildAt(0) returns a row afterwards.
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recyclerView);
        SignedIn.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0 && recycler.getChildCount() > 0);
        return recycler;
    }
}
