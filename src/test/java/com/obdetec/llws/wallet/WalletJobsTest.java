/*
 * Exercises the wallet screens against the test server: the two balances and their rows, the asset
 * record, transfer, withdrawal to a picked bank card, binding and unbinding cards, failed loads
 * and paging, and the real-name and pay-password gates. Every test logs in a phone number and
 * builds a screen with Robolectric. Each tap is followed by idle(), so server answers reach the
 * views before the assertions run. A screen reached from another is rebuilt from the intent its
 * caller started, and the wallet's two pages are read from its fragment manager by position.
 */
package com.obdetec.llws.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.AssetRepository;
import com.dalretec.modellib.data.param.VideoPlayedParam;
import com.dalretec.modellib.net.ApiGenerator;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.R;
import com.obdetec.llws.mine.activity.AuthActivity;
import com.obdetec.llws.mine.activity.BankCardActivity;
import com.obdetec.llws.mine.activity.BindBankCardActivity;
import com.obdetec.llws.mine.activity.PayPwdActivity;
import com.obdetec.llws.mine.activity.UnBindBankCardActivity;
import com.obdetec.llws.wallet.activity.AssetFlowActivity;
import com.obdetec.llws.wallet.activity.TransferActivity;
import com.obdetec.llws.wallet.activity.WalletActivity;
import com.obdetec.llws.wallet.activity.Withdraw2BankActivity;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.ClearableEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W1-W7: the wallet, its record, withdraw, transfer and the bank cards, against the stand-in server. */
public class WalletJobsTest extends AppTestBase {

    private static WalletActivity openWallet() {
        // The intent names WalletActivity explicitly; idle() then lets both pages load their
        // balances and rows.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        idle();
        return wallet;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Same as PayJobsTest.next: takes the next recorded started intent, checks its target, and
        // builds that activity from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((ClearableEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    private static String text(Activity activity, int id) {
        // Looks the view up from the window's decor view, so the search covers the whole window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The LZ (0) or BAC (1) page of the wallet. */
    private static View page(WalletActivity wallet, int position) {
        // Position 0 is the LZ page and position 1 the BAC page, in the order the fragment manager
        // lists them.
        return wallet.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private static int rows(View view) {
        // Counts the adapter's data list rather than child views, so rows that are not laid out
        // still count.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) view.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /** A click and its results; ButterKnife takes the next click only after the looper ran. */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static String click(Activity activity, int id) {
        tap(activity.findViewById(id));
        // If the tap shows no toast, this returns whatever toast was shown last before it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static int rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    private static boolean clickText(View view, String text) {
        // Depth-first search: the first TextView whose whole text equals the argument is clicked.
        // performClick's result is passed up, so false means no match or a match with no click
        // listener.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The daily watch task; for a VIP it pays a bonus row of 1.00. */
    private static void watchTheDailyVideos() {
        // Three different video ids, each reported with 20 and 100, complete the three-video daily
        // task.
        for (String video : new String[]{"20001", "20002", "20003"}) {
            ApiGenerator.apiManager.videoPlayed(new VideoPlayedParam(video, 20, 100)).subscribe();
        }
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void walletShowsBothBalancesTheBonusHistoryAndTheRecord() {
        server.makeVip(server.userId("13800000002"), 1, 30);
        login("13800000002");
        watchTheDailyVideos();
        WalletActivity wallet = openWallet();
        // The LZ balance of 101.00 includes the 1.00 bonus, which is its only row; the BAC page
        // shows 20.00 and no rows.
        assertEquals("101.00", text(page(wallet, 0), R.id.tv_lz_balance));
        assertEquals(1, rows(page(wallet, 0)));
        assertEquals("20.00", text(page(wallet, 1), R.id.tv_balance));
        assertEquals(0, rows(page(wallet, 1)));

        // The third child of the title layout, at index 2, opens the asset record.
        tap(((BaseActivity) wallet).getTitleLayout().getChildAt(2));
        AssetFlowActivity record = next(wallet, AssetFlowActivity.class);
        assertEquals(1, rows(record));
        // The record's only row is the daily bonus.
        assertEquals("Daily video task bonus", text(record, R.id.tv_desc));
    }

    @Test
    public void transferMovesTheAmountToTheReceiverAndReloadsTheWallet() {
        server.makeVip(server.userId("13800000001"), 1, 30);
        login("13800000001");
        WalletActivity wallet = openWallet();
        BigDecimal before = new BigDecimal(text(page(wallet, 0), R.id.tv_lz_balance));
        // The bonus arrives after before was read, so the expected balance below adds 1 for it.
        watchTheDailyVideos(); // a bonus row comes while the wallet is open
        tap(page(wallet, 0).findViewById(R.id.btn_transfer));
        TransferActivity transfer = next(wallet, TransferActivity.class);
        // A lone "." counts as no amount, so transfer toasts input_transfer_amount.
        type(transfer, R.id.et_amount, ".");
        type(transfer, R.id.et_mobile, "13800000003");
        type(transfer, R.id.et_pay_pwd, "123456");
        assertEquals(transfer.getString(R.string.input_transfer_amount), click(transfer, R.id.btn_transfer));
        type(transfer, R.id.et_amount, "20");
        assertEquals(transfer.getString(R.string.transfer_success), click(transfer, R.id.btn_transfer));
        assertTrue(transfer.isFinishing());
        // The wallet reloads after the transfer: if before were 100.00 it would now show 100 + 1 -
        // 20 = 81.00, and the LZ list still holds one row.
        assertEquals(before.add(BigDecimal.ONE).subtract(BigDecimal.valueOf(20)), new BigDecimal(text(page(wallet, 0), R.id.tv_lz_balance)));
        assertEquals(1, rows(page(wallet, 0)));

        login("13800000003");
        // A freshly built wallet for the receiver shows the amount it now holds, 70.00.
        assertEquals("70.00", text(page(openWallet(), 0), R.id.tv_lz_balance));
    }

    @Test
    public void withdrawsToAPickedCardAfterItsChecks() throws Exception {
        login("13800000001");
        WalletActivity wallet = openWallet();
        BigDecimal before = new BigDecimal(text(page(wallet, 0), R.id.tv_lz_balance));
        tap(page(wallet, 0).findViewById(R.id.btn_withdraw));
        Withdraw2BankActivity withdraw = next(wallet, Withdraw2BankActivity.class);
        // With no card chosen, withdraw toasts add_bank.
        assertEquals(withdraw.getString(R.string.add_bank), click(withdraw, R.id.btn_withdraw));

        tap(withdraw.findViewById(R.id.tv_add_bank));
        // Peeking leaves the request queued, so next() can still consume it, and the same intent
        // is kept for receiveResult below.
        Intent pick = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        BankCardActivity cards = next(withdraw, BankCardActivity.class);
        tap(((RecyclerView) cards.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        // Hands the card list's result intent back to the withdraw screen as the answer to its
        // request, which fills in the card number.
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("6222020000000001", text(withdraw, R.id.tv_bank_card_number));

        assertEquals(withdraw.getString(R.string.input_withdraw_amount), click(withdraw, R.id.btn_withdraw));
        type(withdraw, R.id.et_amount, "50");
        // 50 is below the 100.0 minimum, so the minimum message is shown.
        assertEquals(withdraw.getString(R.string.mini_withdraw_amount, 100.0), click(withdraw, R.id.btn_withdraw));
        Thread.sleep(350); // the preview takes the first change in each 300 ms
        type(withdraw, R.id.et_amount, ".");
        assertEquals(withdraw.getString(R.string.input_withdraw_amount), click(withdraw, R.id.btn_withdraw));
        Thread.sleep(350);
        type(withdraw, R.id.et_amount, "150");
        // idle() lets the delayed preview run; for 150 it shows a fee of 1.50, one percent in this
        // case.
        idle();
        assertEquals("1.50", text(withdraw, R.id.tv_fee));
        // 150 is not a multiple of 100, so that check fails; 200 passes it and the next check asks
        // for the pay password.
        assertEquals(withdraw.getString(R.string.withdraw_amount_muitiple, 100), click(withdraw, R.id.btn_withdraw));
        type(withdraw, R.id.et_amount, "200");
        assertEquals(withdraw.getString(R.string.input_pay_pwd), click(withdraw, R.id.btn_withdraw));
        type(withdraw, R.id.et_pwd, "000000");
        String wrong = click(withdraw, R.id.btn_withdraw);
        assertTrue(wrong, wrong.toLowerCase().contains("pay password"));
        // A wrong password leaves the wallet's LZ balance as it was.
        assertEquals(before, new BigDecimal(text(page(wallet, 0), R.id.tv_lz_balance)));

        type(withdraw, R.id.et_pwd, "123456");
        assertEquals(withdraw.getString(R.string.withdraw_success), click(withdraw, R.id.btn_withdraw));
        // A successful withdrawal takes 200 off the balance shown on the open wallet page.
        assertEquals(before.subtract(BigDecimal.valueOf(200)), new BigDecimal(text(page(wallet, 0), R.id.tv_lz_balance)));
    }

    @Test
    public void bindsACardThatShowsAtOnceAndUnbindsIt() {
        login("13800000001");
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        idle();
        // The user starts with one bound card.
        assertEquals(1, rows(cards));
        tap(cards.findViewById(R.id.btn_bind));
        BindBankCardActivity bind = next(cards, BindBankCardActivity.class);
        assertEquals(bind.getString(R.string.select_bank_name), click(bind, R.id.btn_confirm));
        tap(bind.findViewById(R.id.tv_bank_name));
        // Picks a bank by its exact label in the dialog; assertTrue fails if no view with that
        // text took the click.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "招商银行"));
        type(bind, R.id.et_bank_card_number, "6225880000000002");
        type(bind, R.id.et_pay_pwd, "123456");
        assertEquals(bind.getString(R.string.bind_success), click(bind, R.id.btn_confirm));
        // The new card shows up in the open card list without reopening it.
        assertEquals(2, rows(cards));

        // Position 1 is the card just bound.
        tap(((RecyclerView) cards.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView);
        UnBindBankCardActivity unbind = next(cards, UnBindBankCardActivity.class);
        assertEquals("6225880000000002", text(unbind, R.id.tv_bank_card_number));
        assertEquals(unbind.getString(R.string.input_pay_pwd), click(unbind, R.id.btn_unbind));
        type(unbind, R.id.et_pay_pwd, "000000");
        assertEquals("Wrong pay password", click(unbind, R.id.btn_unbind));
        // A wrong password keeps both cards.
        assertEquals(2, rows(cards));
        type(unbind, R.id.et_pay_pwd, "123456");
        assertEquals(unbind.getString(R.string.unbind_success), click(unbind, R.id.btn_unbind));
        assertEquals(1, rows(cards));
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndAFailedNextPageOffersARetry() {
        login("13800000001");
        // Eleven transfers of 1 give more rows than the first page of ten holds, so the record has
        // a further page.
        for (int i = 0; i < 11; i++) {
            AssetRepository.transferFunds(2, "13800000003", "1", "123456").subscribe();
        }
        WalletActivity wallet = openWallet();
        network(false);
        for (int position = 0; position < 2; position++) {
            SwipeRefreshLayout pull = page(wallet, position).findViewById(R.id.refreshLayout);
            pull.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) wallet.getSupportFragmentManager().getFragments().get(position)).onRefresh();
            idle();
            assertFalse(pull.isRefreshing());
        }

        network(true);
        AssetFlowActivity record = open(AssetFlowActivity.class, new Intent());
        // The first page holds ten rows.
        assertEquals(10, rows(record));
        network(false);
        RecyclerView list = record.findViewById(R.id.recyclerView);
        // With the network off, scrolling to position 10 makes the next-page load fail. Position
        // 10 is then the load-more view, and tapping it once the network is back retries and adds
        // rows.
        list.scrollToPosition(10);
        idle();
        network(true);
        tap(list.findViewHolderForAdapterPosition(10).itemView);
        assertTrue(rows(record) > 10);
    }

    @Test
    public void realNameAndPayPasswordGateTransferAndBinding() {
        login("13800000003");
        WalletActivity wallet = openWallet();
        tap(page(wallet, 0).findViewById(R.id.btn_transfer));
        // This user has no real name on record, so transfer shows the auth_first dialog.
        assertEquals(wallet.getString(R.string.auth_first), dialogText());
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        tap(cards.findViewById(R.id.btn_bind));
        assertEquals(cards.getString(R.string.auth_first), dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming the dialog opens AuthActivity.
        assertEquals(AuthActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());

        login("13800000002");
        // After real-name authentication the next gate is the pay password, which this user has
        // not set.
        AccountApi.authenticate("李四", "110101199002021234").subscribe();
        idle();
        cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        tap(cards.findViewById(R.id.btn_bind));
        assertEquals(cards.getString(R.string.set_pay_pwd_first), dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(PayPwdActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
