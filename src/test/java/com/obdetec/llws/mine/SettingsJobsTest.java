/*
 * Robolectric tests for three screens: the settings screen, the city-owner statistics screen and
 * the upgrade dialog, run against the server the base class provides. They check the text shown,
 * which activity each tap starts, and the toasts and dialogs that appear. The upgrade tests first
 * set the version the server reports, then open MainActivity and find the dialog through
 * ShadowDialog. The optional-upgrade test also does the system DownloadManager's work itself: it
 * copies the file into the request's destination and broadcasts that the download is complete.
 */
package com.obdetec.llws.mine;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.common.DownloadService;
import com.obdetec.llws.mine.activity.CityOwnerActivity;
import com.obdetec.llws.mine.activity.LoginPwdSettingActivity;
import com.obdetec.llws.mine.activity.ModifyPhoneNumberActivity;
import com.obdetec.llws.mine.activity.PayPwdActivity;
import com.obdetec.llws.mine.activity.SettingsActivity;
import com.obdetec.llws.widget.UpgradeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1-U3: the settings screen, my city-owner statistics and the app upgrade, against the stand-in server. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * Casts the view to TextView, so an id that belongs to another kind of view fails with
     * ClassCastException, and an id missing from the layout fails with NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * idle() runs after the tap, so work the tap posted has had its chance to run before the
     * caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Takes the next intent from the shadow's queue of started activities, so each call uses up
     * one intent; if nothing was started it throws NullPointerException.
     */
    private static String nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The upgrade dialog shown since the last reset, or null. */
    private static UpgradeDialog upgradeDialog() {
        // getLatestDialog can return a dialog that was dismissed earlier, so the isShowing check
        // filters that out; a dialog of another type also gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof UpgradeDialog && dialog.isShowing() ? (UpgradeDialog) dialog : null;
    }

    /**
     * Looks the id up in the dialog's own view tree, because the dialog's views are not part of
     * the activity's layout.
     */
    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void settingsShowsTheVersionAndItsBarsLeadToTheirScreens() {
        login("13800000001");
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        assertEquals("llws version 1.0.0", text(settings, R.id.tv_version));
        // Each bar is checked right after its tap, because nextStarted uses up one queued intent
        // per call and the intents queue in tap order.
        click(settings, R.id.city_owner_bar);
        assertEquals(CityOwnerActivity.class.getName(), nextStarted(settings));
        click(settings, R.id.change_phone_bar);
        assertEquals(ModifyPhoneNumberActivity.class.getName(), nextStarted(settings));
        click(settings, R.id.change_login_password_bar);
        assertEquals(LoginPwdSettingActivity.class.getName(), nextStarted(settings));
        click(settings, R.id.change_pay_password_bar);
        assertEquals(PayPwdActivity.class.getName(), nextStarted(settings));
        click(settings, R.id.switch_account_bar);
        // The switch-account bar starts no screen; it shows a confirmation dialog instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCityOwnerSeesTheStatisticsOfTheCity() {
        login("13800000001");
        CityOwnerActivity cityOwner = open(CityOwnerActivity.class, new Intent());
        // The expected area and counts come from the server's data for the account logged in
        // above.
        assertEquals("北京市北京市东城区", text(cityOwner, R.id.tv_area));
        assertEquals("0", text(cityOwner, R.id.tv_vip_num));
        assertEquals("1", text(cityOwner, R.id.tv_user_num));
    }

    @Test
    public void whoIsNotACityOwnerOnlyGetsATip() {
        login("13800000002");
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        click(settings, R.id.city_owner_bar);
        assertEquals(settings.getString(R.string.you_are_not_city_owner), ShadowToast.getTextOfLatestToast());
        // For this account the bar shows a toast instead of opening CityOwnerActivity, so the
        // queue of started activities stays empty.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void anOptionalUpgradeDownloadsThePackageAndInstallsIt() throws Exception {
        // With version 1 reported, opening MainActivity must show no dialog; the reset clears
        // dialogs left by earlier steps, so upgradeDialog cannot return an old one. Here the third
        // argument is 0; the forced test passes 1.
        server.setVersion(1, "No new version.", 0);
        ShadowDialog.reset();
        open(MainActivity.class, new Intent());
        assertNull(upgradeDialog());
        // Raising the reported version to 2 makes the next MainActivity show the dialog with the
        // server's text.
        server.setVersion(2, "Faster feed.", 0);
        open(MainActivity.class, new Intent());
        UpgradeDialog dialog = upgradeDialog();
        assertEquals("Faster feed.", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        clickIn(dialog, R.id.tv_upgrade);
        // Tapping upgrade on an optional dialog closes it and queues a service start whose url
        // extra points at the package on the server.
        assertFalse(dialog.isShowing());

        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(server.baseUrl() + "files/update.apk", start.getStringExtra("url"));
        // Builds the service from the captured intent and runs startCommand with flags 0 and
        // startId 1; the request read from DownloadManager below comes from this start.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        // The host's DownloadManager: fetch the enqueued request into its destination, then report it done.
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowManager = shadowOf(manager);
        // Takes the newest request, at index count minus one, so requests enqueued earlier are
        // ignored.
        DownloadManager.Request request = shadowManager.getRequest(shadowManager.getRequestCount() - 1);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        File apk = new File(shadowRequest.getDestination().getPath());
        // The destination directory may not exist yet, so it is created before the copy.
        apk.getParentFile().mkdirs();
        // Reads the request's uri from the server through a real URL stream and overwrites any
        // file left by an earlier run.
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The status is set to successful before the broadcast, so a status check made when the
        // broadcast arrives sees a finished download; the id extra ties the broadcast to this
        // request.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowRequest.getId()));
        // Lets the broadcast be handled so the install activity gets started.
        idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content uri, not the file path, together with the
        // package-archive MIME type.
        assertEquals("content://com.obdetec.llws/download/llws.apk", install.getData().toString());
        assertTrue(apk.length() > 0);
        // The app's logger records the finished download.
        assertFalse(ShadowLog.getLogsForTag(app.getPackageName()).isEmpty());
    }

    @Test
    public void aForcedUpgradeStaysOpenAndCancellingItLeavesTheApp() {
        // The third argument 1 marks this upgrade as forced.
        server.setVersion(2, "Required fix.", 1);
        MainActivity main = open(MainActivity.class, new Intent());
        UpgradeDialog dialog = upgradeDialog();
        // A full back press, key down then key up, must leave a forced dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(dialog.isShowing());
        // Tapping upgrade keeps the dialog open, changes the button text to the upgrading string
        // and makes the button unclickable.
        clickIn(dialog, R.id.tv_upgrade);
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.upgrading),
                ((TextView) dialog.findViewById(R.id.tv_upgrade)).getText().toString());
        assertFalse(dialog.findViewById(R.id.tv_upgrade).isClickable());
        // On a forced dialog, cancel finishes MainActivity while the dialog stays showing.
        clickIn(dialog, R.id.tv_cancel);
        assertTrue(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
