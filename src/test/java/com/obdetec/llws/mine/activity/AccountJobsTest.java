/*
 * Robolectric tests for the account flows: logging in from the Me tab, logging in after repeated
 * wrong passwords (which then needs image and SMS codes), registering, resetting a password and
 * logging out from settings. Helpers type into ClearableEditText fields, tap a view and return the
 * toast it produced, and start the next activity from its captured intent after checking the
 * target class. sendCode reads the activity's captchaKey field by reflection and asks the server
 * for the matching captcha text. SMS codes are looked up on the server by phone number and
 * purpose. Each flow checks the resulting user state through UserManager.
 */
package com.obdetec.llws.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.pingan.baselibs.widget.ClearableEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-A4: log in (with the 202031 captcha + SMS path), register, reset a password, log out. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Writes into the EditText inside the ClearableEditText; an id that belongs to another kind of
     * view fails with ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((ClearableEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    static String click(Activity activity, int id) {
        // Clears toasts first, so the return value is the toast this tap produced, or null if it
        // produced none, and never one left from an earlier step.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        // Checks that the intent names the expected class before building, because buildActivity
        // creates cls whatever component the intent names; setup then takes the activity through
        // its lifecycle until it is visible.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Uses up one started intent from the queue of from; if nothing was started it throws
        // NullPointerException.
        return start(shadowOf(from).getNextStartedActivity(), cls);
    }

    /** Types the captcha the screen shows, and asks for the SMS code. */
    static String sendCode(Activity activity) {
        // captchaKey is read by reflection using its field name, so renaming that field breaks
        // every test that calls sendCode; the server maps the key to the captcha text.
        type(activity, R.id.et_image_code, server.captchaCode(ReflectionHelpers.getField(activity, "captchaKey")));
        return click(activity, R.id.tv_get);
    }

    @Test
    public void logsInFromTheMineTabAndTheTabShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        main.findViewById(R.id.tab_mine).performClick();
        // A guest who taps Mine stays on tab 0 and is sent to LoginActivity.
        assertEquals(0, main.getCurrentPosition());
        LoginActivity login = next(main, LoginActivity.class);

        // The checks run in order: an empty mobile is reported first, then an empty password. The
        // mobile is typed with spaces around it and still gets past the mobile check.
        assertEquals(login.getString(R.string.input_mobile_number), click(login, R.id.btn_login));
        type(login, R.id.et_mobile, " 13800000001 ");
        assertEquals(login.getString(R.string.input_pwd), click(login, R.id.btn_login));
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertEquals("Alice", UserManager.getNickName());

        main.findViewById(R.id.tab_home).performClick();
        // Switching to another tab and back to Mine must show the nickname of the user who just
        // logged in.
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        assertEquals("Alice", ((TextView) main.findViewById(R.id.nameTextView)).getText().toString());
    }

    @Test
    public void afterWrongPasswordsLoginNeedsTheImageAndSmsCodes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The verification-code area starts hidden.
        assertEquals(View.GONE, login.findViewById(R.id.view_verify_code).getVisibility());
        type(login, R.id.et_mobile, "13800000003");
        type(login, R.id.et_pwd, "wrong-pwd");
        assertEquals("Wrong phone number or password", click(login, R.id.btn_login));
        // Three failed attempts in total make both the SMS-code area and the image-code area
        // appear.
        click(login, R.id.btn_login);
        click(login, R.id.btn_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.view_verify_code).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.view_image_code).getVisibility());

        type(login, R.id.et_pwd, "abc12345");
        // Once the codes are showing, a correct password alone is refused until an SMS code is
        // entered. Requesting the SMS code first needs an image code, and a wrong image code is
        // rejected with the server's message.
        assertEquals(login.getString(R.string.input_verify_code), click(login, R.id.btn_login));
        assertEquals(login.getString(R.string.input_image_verify_code), click(login, R.id.tv_get));
        type(login, R.id.et_image_code, "nope");
        assertEquals("Wrong or expired image code", click(login, R.id.tv_get));
        sendCode(login);
        // The SMS code is looked up for this number with the LOGIN purpose.
        type(login, R.id.et_verify_code, server.smsCode("13800000003", "LOGIN"));
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertEquals("Carol", UserManager.getNickName());
    }

    @Test
    public void registersWithCaptchaAndSmsCodeThenLogsIn() {
        // Turns the server's invite switch on; in this flow the invite code then becomes required.
        server.setInviteSwitch(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, "13800000001");
        login.findViewById(R.id.tv_register).performClick();
        // Opening registration clears the mobile number already typed on the login screen.
        assertEquals("", ((ClearableEditText) login.findViewById(R.id.et_mobile)).getTextString());
        RegisterActivity register = next(login, RegisterActivity.class);

        // Each tap passes one more check, in this order: mobile present; mobile well formed (the
        // ten-digit number fails); verify code present; password format ("abc" fails);
        // confirmation present; confirmation matches; invite code present and well formed ("A1-B2"
        // gets the same prompt as an empty code). After these, the server rejects a code it does
        // not know.
        assertEquals(register.getString(R.string.input_mobile_number), click(register, R.id.btn_register));
        type(register, R.id.et_mobile, "1390000000");
        assertEquals(register.getString(R.string.input_correct_mobile), click(register, R.id.btn_register));
        type(register, R.id.et_mobile, "13900000009");
        assertEquals(register.getString(R.string.input_verify_code), click(register, R.id.btn_register));
        sendCode(register);
        type(register, R.id.et_verify_code, server.smsCode("13900000009", "REGISTER_VERIFY"));
        type(register, R.id.et_pwd, "abc");
        assertEquals(register.getString(R.string.input_correct_pwd), click(register, R.id.btn_register));
        type(register, R.id.et_pwd, "new12345");
        assertEquals(register.getString(R.string.input_confirm_pwd), click(register, R.id.btn_register));
        type(register, R.id.et_confirm_pwd, "new123456");
        assertEquals(register.getString(R.string.pwd_not_match), click(register, R.id.btn_register));
        type(register, R.id.et_confirm_pwd, "new12345");
        assertEquals(register.getString(R.string.input_invite_code), click(register, R.id.btn_register));
        type(register, R.id.et_invite_code, "A1-B2");
        assertEquals(register.getString(R.string.input_invite_code), click(register, R.id.btn_register));
        type(register, R.id.et_invite_code, "ZZZZZZ");
        assertEquals("The invite code does not exist", click(register, R.id.btn_register));
        type(register, R.id.et_invite_code, "A1B2C3");
        // A valid invite code completes registration and closes the screen.
        assertEquals(register.getString(R.string.register_success), click(register, R.id.btn_register));
        assertTrue(register.isFinishing());

        // Logs in through the API directly and ignores the callback, then checks that the stored
        // user id is the one the server gave the new number.
        AccountApi.login("13900000009", "new12345", "").subscribe((u, e) -> { });
        idle();
        assertEquals(server.userId("13900000009"), UserManager.getUserId());
    }

    @Test
    public void resetsAForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);

        type(forget, R.id.et_mobile, "13800000002");
        sendCode(forget);
        // The purpose here is FORGOT_PWD_VERIFY, not the one used for login or registration.
        type(forget, R.id.et_verify_code, server.smsCode("13800000002", "FORGOT_PWD_VERIFY"));
        type(forget, R.id.et_pwd, "bob12345");
        type(forget, R.id.et_confirm_pwd, "bob1234");
        // A confirmation that is one character short is refused with the mismatch message.
        assertEquals(forget.getString(R.string.pwd_not_match), click(forget, R.id.btn_confirm));
        type(forget, R.id.et_confirm_pwd, "bob12345");
        assertEquals(forget.getString(R.string.find_pwd_success), click(forget, R.id.btn_confirm));
        assertTrue(forget.isFinishing());

        // The login screen that opened the reset flow still works after the reset screen finishes,
        // and the new password logs in.
        type(login, R.id.et_mobile, "13800000002");
        type(login, R.id.et_pwd, "bob12345");
        click(login, R.id.btn_login);
        assertEquals("Bob", UserManager.getNickName());
    }

    @Test
    public void logsOutFromSettingsAfterTheDialogConfirms() {
        // Logs in through the API before MainActivity is built, so the activity starts with a user
        // already logged in.
        AccountApi.login("13800000003", "abc12345", "").subscribe((u, e) -> { });
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        main.findViewById(R.id.settingsButton).performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);

        // Logging out asks for confirmation in a dialog that shows the logout tips; only confirm
        // is tapped here.
        click(settings, R.id.switch_account_bar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.logout_tips),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        // Confirming clears the stored user and starts LoginActivity and then MainActivity, in
        // that order, as the two reads from the queue show.
        assertNull(UserManager.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Me asks a guest to log in, and then shows the new user, not the previous one.
        main.findViewById(R.id.tab_mine).performClick();
        // After logout the Mine tab behaves as it does for a guest again; logging in as another
        // account must then show that account's name, not the previous user's.
        assertEquals(0, main.getCurrentPosition());
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.btn_login);
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        assertEquals("Alice", ((TextView) main.findViewById(R.id.nameTextView)).getText().toString());
    }
}
