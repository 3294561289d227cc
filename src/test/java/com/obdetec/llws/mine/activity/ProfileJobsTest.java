/*
 * Drives the profile screen and the screens it starts through Robolectric. Each test first logs a
 * test account in through AccountApi, then checks view text, the user held in UserManager and
 * values stored on the server. The profile is either built directly by profileOf or reached
 * through MainActivity's Mine tab by profileFromMineTab, which also keeps that activity in main so
 * name changes can be checked there. Screens started for a result are built from the recorded
 * intent, and their result is handed back with returnResult. Dialog contents are found by walking
 * the decor view with collect.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.obdetec.llws.mine.activity.AccountJobsTest.click;
import static com.obdetec.llws.mine.activity.AccountJobsTest.next;
import static com.obdetec.llws.mine.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A8-A12 on the profile: real name, avatar, nickname, gender, area. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Set only by profileFromMineTab. JUnit makes a new instance for each test, so in tests that
     * use profileOf this field stays null and must not be read.
     */
    private MainActivity main;

    /**
     * Logs in with the shared test password and ignores the login result. idle() runs before the
     * activity is built so the login's callbacks have run before UserInfoActivity is created.
     */
    private static UserInfoActivity profileOf(String phone) {
        AccountApi.login(phone, "abc12345", "").subscribe((u, e) -> { });
        idle();
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /**
     * Reads a view's current text by id. It throws ClassCastException if the view is not a
     * TextView and NullPointerException if the id is not in the layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that adds the view itself and then every descendant that is an instance of
     * cls to found, in child order. A ViewGroup that matches cls is added and is still searched
     * below.
     */
    private static <T extends View> void collect(View view, Class<T> cls, List<T> found) {
        if (cls.isInstance(view)) found.add(cls.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cls, found);
            }
        }
    }

    /** Passes a result from the screen that {@code from} started for it back to {@code from}. */
    private static void returnResult(Activity from, ShadowActivity.IntentForResult started, Activity result) {
        // The original request intent is passed so the receiving shadow can match it to the
        // request code given to startActivityForResult. The result code and intent are the ones
        // the result screen set on itself before finishing.
        shadowOf(from).receiveResult(started.intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        idle();
    }

    /** Logs in, then opens the profile as the Mine tab does: by tapping the own avatar. */
    private UserInfoActivity profileFromMineTab(String phone) {
        AccountApi.login(phone, "abc12345", "").subscribe((u, e) -> { });
        idle();
        // Kept in the field so later assertions can read the Mine tab's name after the profile
        // changes it.
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        // Tapping the own avatar on the Mine tab starts the profile, and next() then yields it as
        // a UserInfoActivity.
        main.findViewById(R.id.headImageView).performClick();
        return next(main, UserInfoActivity.class);
    }

    @Test
    public void opensTheProfileFromTheMineTabAndChangesTheAvatar() throws Exception {
        UserInfoActivity profile = profileFromMineTab("13800000001");
        // The account 13800000001 is expected to show this nickname and this code on the profile.
        assertEquals("Alice", text(profile, R.id.tv_nickname));
        assertEquals("A1B2C3", text(profile, R.id.tv_liulian_id));

        // Writes an image into the public Pictures directory so the album has a photo to offer at
        // position 0. mkdirs is called because the directory need not exist in the test
        // environment.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "me.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // Captured before the change so the test proves the avatar is replaced and not merely
        // present.
        String oldAvatar = UserManager.getAvatar();
        profile.findViewById(R.id.iv_head).performClick();
        // The avatar tap must start the album for a result. The recorded request is kept so the
        // album's result can be returned to it.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), pick.intent.getComponent().getClassName());
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, pick.intent).setup().get();
        // The album's first content child is taken as its photo list. Clicking position 0 selects
        // the file written above.
        ListView photos = (ListView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(null, 0, 0);
        // Delivers the album's selection to the profile, which is then expected to upload it and
        // store the new avatar.
        returnResult(profile, pick, album);

        String avatar = UserManager.getAvatar();
        assertNotEquals(oldAvatar, avatar);
        // The avatar is passed as the failure message so a failing run shows the actual URL. The
        // new avatar must be on the test server's base URL and end in .png.
        assertTrue(avatar, avatar.startsWith(server.baseUrl()) && avatar.endsWith(".png"));
    }

    @Test
    public void verifiesTheRealNameFromTheProfile() {
        UserInfoActivity profile = profileOf("13800000002");
        // 13800000002 starts unverified, so the real-name row shows the prompt to verify.
        assertEquals(profile.getString(R.string.goto_auth), text(profile, R.id.tv_real_name));
        profile.findViewById(R.id.real_name_auth_bar).performClick();
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        // AuthActivity is built from the intent the profile started, so the result it sets can go
        // back to that same request.
        AuthActivity auth = AccountJobsTest.start(started.intent, AuthActivity.class);

        // The string returned by each confirm tap is the message shown. The checks come in order:
        // empty name, then a one-character name, then a name containing a digit, then a missing ID
        // card, then a malformed one. Each step fixes only the field that the previous message
        // named.
        assertEquals(auth.getString(R.string.input_real_name), click(auth, R.id.btn_confirm));
        type(auth, R.id.et_real_name, "李");
        assertEquals(auth.getString(R.string.input_correct_real_name), click(auth, R.id.btn_confirm));
        type(auth, R.id.et_real_name, "李4");
        assertEquals(auth.getString(R.string.input_correct_real_name), click(auth, R.id.btn_confirm));
        type(auth, R.id.et_real_name, "李四");
        assertEquals(auth.getString(R.string.input_id_card), click(auth, R.id.btn_confirm));
        type(auth, R.id.et_id_card, "12345");
        // Compared as a literal, unlike the resource-based messages above.
        assertEquals("Invalid ID card number", click(auth, R.id.btn_confirm));
        // An 18-character ID card value ending in X passes, and after it the screen finishes.
        type(auth, R.id.et_id_card, "11010119900101567X");
        click(auth, R.id.btn_confirm);
        assertTrue(auth.isFinishing());
        returnResult(profile, started, auth);
        // After the result is returned, the row shows the name followed by the have_authed text in
        // parentheses, for example 李四 and then that text.
        assertEquals("李四(" + profile.getString(R.string.have_authed) + ")", text(profile, R.id.tv_real_name));
    }

    @Test
    public void changesTheNicknameWhileAllowed() {
        // Opened from the Mine tab so main is set and the nickname shown there can be checked too.
        UserInfoActivity profile = profileFromMineTab("13800000002");
        profile.findViewById(R.id.tv_nickname).performClick();
        UpdateUserNameActivity rename = next(profile, UpdateUserNameActivity.class);

        // Input made only of spaces is rejected like an empty name.
        type(rename, R.id.et_name, "   ");
        assertEquals(rename.getString(R.string.hint_input_nick_name), click(rename, R.id.btn_confirm));
        type(rename, R.id.et_name, "Bobby");
        assertEquals(rename.getString(R.string.modify_success), click(rename, R.id.btn_confirm));
        assertTrue(rename.isFinishing());
        assertEquals("Bobby", text(profile, R.id.tv_nickname));
        // The still-open Mine tab shows the new nickname without being reopened.
        assertEquals("Bobby", text(main, R.id.nameTextView));

        // A second tap on the nickname must start nothing. Once this account has changed its
        // nickname, it can no longer edit it.
        click(profile, R.id.tv_nickname);
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void setsTheGenderFromTheSheet() {
        UserInfoActivity profile = profileOf("13800000003");
        click(profile, R.id.gender_bar);
        List<TextView> items = new ArrayList<>();
        // The gender sheet is the latest dialog. All of its TextViews are gathered so the item
        // reading the male string can be found.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, items);
        for (TextView item : items) {
            // Clicks each item whose text equals the male label. If none match, nothing is clicked
            // and the assertions below fail.
            if (item.getText().toString().equals(profile.getString(R.string.male))) item.performClick();
        }
        idle();
        assertEquals(profile.getString(R.string.male), text(profile, R.id.tv_gender));
        // Choosing male stores gender 1 on the user.
        assertEquals(1, UserManager.getUser().gender);
    }

    @Test
    public void setsTheAreaOnlyOnce() {
        UserInfoActivity profile = profileOf("13800000003");
        click(profile, R.id.area_bar);
        // The test keeps this dialog instance and its wheels for later taps, so the screen is
        // expected to show the same AlertDialog again each time.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // Confirming with the wheels untouched leaves haveAddress false, so the starting position
        // does not count as a choice.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(UserManager.haveAddress());

        click(profile, R.id.area_bar);
        // Moving the first wheel to value 1 makes a real choice. The row then shows the province,
        // city and area names joined with no separator.
        wheels.get(0).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(UserManager.haveAddress());
        assertEquals(UserManager.getUser().provinceName + UserManager.getUser().cityName + UserManager.getUser().areaName,
                text(profile, R.id.tv_area));

        // Once an address is set, tapping the row again must not show the picker.
        click(profile, R.id.area_bar);
        assertFalse(picker.isShowing());
    }
}
