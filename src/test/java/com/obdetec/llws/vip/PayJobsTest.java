/*
 * Drives the VIP payment flows through Robolectric: paying from the balance with the pay password,
 * paying by bank card confirmed with an SMS code, and the status screen that polls an order.
 * Before each test one TestScheduler replaces RxJava's computation scheduler, so status polls run
 * only when poll(...) advances it. This instance is also registered on EventBus to count
 * PaySuccessEvent posts, and @After undoes both. The static helpers chain screens by rebuilding
 * each activity from the intent its caller started, and PayFailedTest and VipJobsTest reuse them.
 */
package com.obdetec.llws.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.modellib.api.ProductRepository;
import com.dalretec.modellib.data.model.Member;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.data.PaySuccessEvent;
import com.obdetec.llws.mine.activity.PayPwdActivity;
import com.obdetec.llws.vip.activity.PayActivity;
import com.obdetec.llws.vip.activity.PayBankConfirmActivity;
import com.obdetec.llws.vip.activity.PayStatusActivity;
import com.pingan.baselibs.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V3 paying for VIP with the pay password, V4 by bank card with an SMS code, V5 the polled result. */
public class PayJobsTest extends AppTestBase {

    /**
     * JUnit makes a new instance for each test, so each test gets its own clock starting at zero
     * with no polls pending.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Counts the posts that reach onPaySuccess; the balance test expects one when the order turns
     * paid and no more on a later poll.
     */
    private int paySuccessEvents;

    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The @Subscribe method below counts events only while this instance is registered.
        EventBus.getDefault().register(this);
    }

    @After
    public void releaseTestClock() {
        // Unregistering stops the default EventBus from holding this instance and handing it
        // events from later tests.
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Subscribe
    public void onPaySuccess(PaySuccessEvent event) {
        paySuccessEvents++;
    }

    static String text(int resId) {
        // Resolves a string resource through the test application, so expectations follow the
        // app's own strings.
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The screen the activity started, built from the intent it sent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric records started intents instead of launching them; this call takes the next
        // recorded one off the queue, so each call reads the following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from that intent gives the new screen the extras its caller set, such as the
        // plan or the order number.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // idle() lets the new screen's startup requests finish before the caller reads its views.
        idle();
        return activity;
    }

    /** Logs in and opens PayActivity through its start(...) for the VIP plan the server sells. */
    static PayActivity openPay(String phone) {
        login(phone);
        // A one-element array lets the lambda store the plan, because a captured local has to be
        // effectively final.
        Member[] vip = new Member[1];
        // The first plan in the list is used; vip[0] stays null until idle() below delivers the
        // answer.
        ProductRepository.queryMembers().subscribe(members -> vip[0] = members.get(0));
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PayActivity.start(main, vip[0]);
        return next(main, PayActivity.class);
    }

    /** Runs the status screen's poll that is due after the seconds. */
    void poll(long seconds) {
        // The tests call poll(0) for the first poll and then step 3 seconds for each later one.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** Taps and lets the tap's work finish (ButterKnife also re-enables clicks on the next loop). */
    static void click(View view) {
        view.performClick();
        // idle() runs the tap's requests and the looper task that lets the same view be clicked
        // again.
        idle();
    }

    static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((ClearableEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void aBalancePaymentStaysPayingUntilTheOrderIsMarkedPaid() {
        PayActivity pay = openPay("13800000001");
        click(pay.findViewById(R.id.btn_pay));
        // This is the pay-password dialog. Confirming it while empty only toasts, so the same
        // dialog is filled and confirmed again.
        Dialog pwd = ShadowDialog.getLatestDialog();
        click(pwd.findViewById(R.id.tv_confirm));
        assertEquals(text(R.string.input_pay_pwd), ShadowToast.getTextOfLatestToast());
        ((ClearableEditText) pwd.findViewById(R.id.et_password)).getEditText().setText("123456");
        click(pwd.findViewById(R.id.tv_confirm));

        String alice = server.userId("13800000001");
        // The accepted password made exactly one order, and the empty confirm made none.
        assertEquals(1, server.orderNos(alice).size());
        PayStatusActivity status = next(pay, PayStatusActivity.class);
        poll(0);
        assertEquals(text(R.string.paying), textOf(status, R.id.tv_status));
        assertEquals(View.GONE, status.findViewById(R.id.btn_operate).getVisibility());
        // Three seconds on, the order is still unpaid on the server, so the screen still shows
        // paying and no event has been posted.
        poll(3);
        assertEquals(text(R.string.paying), textOf(status, R.id.tv_status));
        assertEquals(0, paySuccessEvents);

        // The order is settled on the server, which is what the next poll reads.
        assertTrue(server.markOrderPaid(server.orderNos(alice).get(0)));
        poll(3);
        assertEquals(text(R.string.pay_success), textOf(status, R.id.tv_status));
        assertEquals(1, paySuccessEvents);
        // A further poll posts nothing more, so success is reported once.
        poll(3);
        assertEquals(1, paySuccessEvents);
        click(status.findViewById(R.id.btn_operate));
        // After success the operate button leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAPayPasswordPayingOpensPayPwdActivityAndMakesNoOrder() {
        PayActivity pay = openPay("13800000002");
        click(pay.findViewById(R.id.btn_pay));
        // This user has no pay password, so paying opens PayPwdActivity and no order is made on
        // the server.
        assertEquals(PayPwdActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.orderNos(server.userId("13800000002")).isEmpty());
    }

    @Test
    public void aBankCardPaymentPicksAChannelAndConfirmsWithTheSmsCode() {
        PayActivity pay = openPay("13800000003");
        RecyclerView list = pay.findViewById(R.id.recyclerView);
        // Position 0 is the header; 2 is the second pay type, the bank card.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        click(pay.findViewById(R.id.btn_pay));
        // The channel sheet is searched from its dialog's decor view for views whose text contains
        // "(A)", and the first match is tapped.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> items = new ArrayList<>();
        sheet.findViewsWithText(items, "(A)", View.FIND_VIEWS_WITH_TEXT);
        click(items.get(0));

        PayBankConfirmActivity bank = next(pay, PayBankConfirmActivity.class);
        int[] fields = {R.id.et_bank_card_number, R.id.et_name, R.id.et_id_card, R.id.et_mobile};
        int[] hints = {R.string.input_bank_card_number, R.string.input_name, R.string.input_id_card, R.string.input_mobile_number};
        String[] values = {"6222020000000000001", "Carol", "110101199001011234", "13800000003"};
        // Each tap on get-code while a field is still empty toasts that field's hint. Filling the
        // field moves the check to the next one, so the arrays follow the order in which the form
        // checks.
        for (int i = 0; i < fields.length; i++) {
            click(bank.findViewById(R.id.tv_get));
            assertEquals(text(hints[i]), ShadowToast.getTextOfLatestToast());
            type(bank, fields[i], values[i]);
        }
        click(bank.findViewById(R.id.tv_get));
        // With all four fields filled the code is sent, and the button shows 60s because the clock
        // has not moved.
        assertEquals("60s", textOf(bank, R.id.tv_get));
        click(bank.findViewById(R.id.btn_confirm));
        assertEquals(text(R.string.input_verify_code), ShadowToast.getTextOfLatestToast());
        // The code is read from the server's record for this phone and the PAY_VERIFY purpose.
        type(bank, R.id.et_verify_code, server.smsCode("13800000003", "PAY_VERIFY"));
        click(bank.findViewById(R.id.btn_confirm));

        PayStatusActivity status = next(bank, PayStatusActivity.class);
        poll(0);
        assertEquals(text(R.string.paying), textOf(status, R.id.tv_status));
        // While the order is paying, the status screen starts nothing.
        assertNull(shadowOf(status).getNextStartedActivity());
    }

    @Test
    public void withoutPayTypesOrAPlanPayingDoesNothing() {
        login("13800000003");
        // With the network off, a pay screen opened from an empty intent has no pay types and no
        // plan, so tapping pay starts nothing.
        network(false);
        PayActivity pay = open(PayActivity.class, new Intent());
        click(pay.findViewById(R.id.btn_pay));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Opened with no plan, the bank form does not pay.
        PayBankConfirmActivity bank = open(PayBankConfirmActivity.class, new Intent());
        int[] fields = {R.id.et_bank_card_number, R.id.et_name, R.id.et_id_card, R.id.et_mobile, R.id.et_verify_code};
        for (int field : fields) {
            // Every field gets the same text so none is empty; confirm still starts nothing
            // because the intent carried no plan.
            type(bank, field, "13800000003");
        }
        click(bank.findViewById(R.id.btn_confirm));
        assertNull(shadowOf(bank).getNextStartedActivity());
    }
}
