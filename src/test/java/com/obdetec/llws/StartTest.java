/*
 * Checks that the manifest's launch intent opens MainActivity on the Home tab, and that tapping
 * the tabs swaps the visible fragment. Tapping Mine as a guest leaves VIP showing, and after a
 * seed user logs in the same tap shows MineFragment.
 */
package com.obdetec.llws;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obdetec.llws.home.fragment.HomeFragment;
import com.obdetec.llws.mine.fragment.MineFragment;
import com.obdetec.llws.vip.fragment.VipFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    /**
     * Returns the first visible fragment in the activity's manager, or null when none is visible.
     */
    private static Fragment shownTab(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startsFromTheManifestOnTheHomeTabAndSwitchesTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        assertEquals(0, activity.getCurrentPosition());
        assertTrue(shownTab(activity) instanceof HomeFragment);

        activity.findViewById(R.id.tab_vip).performClick();
        idle();
        assertTrue(shownTab(activity) instanceof VipFragment);
        activity.findViewById(R.id.tab_mine).performClick();
        idle();
        // As a guest, the Mine tap does not switch tabs.
        assertTrue(shownTab(activity) instanceof VipFragment);
        login("13800000001");
        activity.findViewById(R.id.tab_mine).performClick();
        idle();
        assertTrue(shownTab(activity) instanceof MineFragment);
    }
}
