/*
 * Checks that the payment status screen shows a failed order and that its repay button only closes
 * the screen. The test places six balance orders and lets the server settle the first five, so the
 * sixth can no longer be covered by the balance. It then installs a TestScheduler as RxJava's
 * computation scheduler, so the status screen's poll runs only when the clock is advanced. The
 * hook is set inside the test and cleared in the @After method.
 */
package com.obdetec.llws.vip;

import android.view.View;

import com.dalretec.modellib.api.AssetRepository;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.vip.activity.PayStatusActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * V5 for an order that fails (payStatus 3). It spends Alice's balance, so it has a server of its
 * own and leaves PayJobsTest's balance payment alone.
 */
public class PayFailedTest extends AppTestBase {

    @After
    public void releaseTestClock() {
        // Passing null restores RxJava's default computation scheduler, so later tests' timed work
        // runs on a real clock again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void anOrderTheBalanceCannotCoverShowsPayFailedAndOffersToPayAgain() {
        login("13800000001");
        // Each order is checked against the balance of 1000 when made; paying five leaves 5.
        for (int i = 0; i < 6; i++) {
            AssetRepository.buyVip(1, 1, "BALANCE", "123456").subscribe();
        }
        idle();
        List<String> orders = server.orderNos(server.userId("13800000001"));
        for (String order : orders.subList(0, 5)) {
            server.markOrderPaid(order);
        }
        // Settling the sixth order fails because the first five used up the balance, so the status
        // screen is opened for an order that stays unpaid.
        assertFalse(server.markOrderPaid(orders.get(5)));

        TestScheduler clock = new TestScheduler();
        // The hook is installed before MainActivity and the status screen are built, so any timer
        // the screen starts runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PayStatusActivity.start(main, orders.get(5));
        PayStatusActivity status = PayJobsTest.next(main, PayStatusActivity.class);
        // Advancing by zero runs only the work due at once, the first poll, and idle() then lets
        // its answer reach the views.
        clock.advanceTimeBy(0, TimeUnit.SECONDS);
        idle();
        assertEquals(PayJobsTest.text(R.string.pay_failed), PayJobsTest.textOf(status, R.id.tv_status));
        assertEquals(PayJobsTest.text(R.string.repay), PayJobsTest.textOf(status, R.id.btn_operate));
        assertEquals(View.VISIBLE, status.findViewById(R.id.btn_operate).getVisibility());
        PayJobsTest.click(status.findViewById(R.id.btn_operate));
        assertTrue(status.isFinishing()); // back to the payment screen below
        // Repay starts no other activity; finishing is all it does.
        assertNull(shadowOf(status).getNextStartedActivity());
    }
}
