/*
 * Exercises the three security screens reached from SettingsActivity. Each test logs in, builds
 * Settings, taps one bar and takes the started screen with next(). It then walks the form's
 * validation one field at a time, using the string returned by click as the message shown. Valid
 * SMS codes are read from the server with smsCode for a phone number and a purpose key. Finally,
 * the saved effect is checked through UserManager or by logging in again.
 */
package com.obdetec.llws.mine.activity;

import android.widget.TextView;

import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.obdetec.llws.mine.activity.AccountJobsTest.click;
import static com.obdetec.llws.mine.activity.AccountJobsTest.next;
import static com.obdetec.llws.mine.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A5-A7 from Settings: change the login password, change the phone, set the pay password. */
public class SecurityJobsTest extends AppTestBase {

    /**
     * Logs in with the shared test password and ignores the result. idle() runs before Settings is
     * built so the login has completed first.
     */
    private static SettingsActivity settingsOf(String phone) {
        AccountApi.login(phone, "abc12345", "").subscribe((u, e) -> { });
        idle();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void changesTheLoginPassword() {
        SettingsActivity settings = settingsOf("13800000001");
        settings.findViewById(R.id.change_login_password_bar).performClick();
        LoginPwdSettingActivity screen = next(settings, LoginPwdSettingActivity.class);

        // An untouched form reports the missing current password before any other field.
        assertEquals(screen.getString(R.string.input_current_password), click(screen, R.id.btn_commit));
        type(screen, R.id.et_current_pwd, "abc12345");
        // The five-character new password fails the length check, while ali54321, eight
        // characters, passes it.
        type(screen, R.id.et_new_pwd, "short");
        assertEquals(screen.getString(R.string.password_length_error), click(screen, R.id.btn_commit));
        type(screen, R.id.et_new_pwd, "ali54321");
        // The confirm value lacks the last character of the new one, so the mismatch message is
        // expected.
        type(screen, R.id.et_confirm_pwd, "ali5432");
        assertEquals(screen.getString(R.string.pwd_not_same), click(screen, R.id.btn_commit));
        type(screen, R.id.et_confirm_pwd, "ali54321");
        assertEquals(screen.getString(R.string.input_verify_code), click(screen, R.id.btn_commit));
        // The code has to be requested first so the server has a valid one to return below.
        click(screen, R.id.tv_send_verify_code);
        type(screen, R.id.et_verify_code, "000000");
        // A wrong code is rejected with this literal message rather than a string resource.
        assertEquals("Wrong or expired SMS verification code", click(screen, R.id.btn_commit));
        // The purpose key CHANGE_LOGIN_PWD_VERIFY selects the code sent for this screen to
        // 13800000001.
        type(screen, R.id.et_verify_code, server.smsCode("13800000001", "CHANGE_LOGIN_PWD_VERIFY"));
        assertEquals(screen.getString(R.string.modify_success), click(screen, R.id.btn_commit));
        assertTrue(screen.isFinishing());

        // The cached user is cleared before logging in again with the new password, so the
        // nickname read afterwards comes from this fresh login.
        UserManager.user = null;
        AccountApi.login("13800000001", "ali54321", "").subscribe((u, e) -> { });
        idle();
        assertEquals("Alice", UserManager.getNickName());
    }

    @Test
    public void changesTheBoundPhone() {
        SettingsActivity settings = settingsOf("13800000003");
        settings.findViewById(R.id.change_phone_bar).performClick();
        ModifyPhoneNumberActivity screen = next(settings, ModifyPhoneNumberActivity.class);
        // The bound number is masked in the middle, for example 13800000003 shown as 138****0003.
        assertEquals(screen.getString(R.string.format_now_bind_phone, "138****0003"),
                ((TextView) screen.findViewById(R.id.tv_old_number)).getText().toString());

        // Asking for a code before entering a new number reports that number as missing.
        assertEquals(screen.getString(R.string.input_new_number_please), click(screen, R.id.tv_send_verify_code));
        type(screen, R.id.et_login_pwd, "abc12345");
        // Ten digits fail the mobile check, and the eleven-digit 13900000003 then passes.
        type(screen, R.id.et_new_number, "1390000000");
        assertEquals(screen.getString(R.string.input_correct_mobile), click(screen, R.id.btn_commit));
        type(screen, R.id.et_new_number, "13900000003");
        click(screen, R.id.tv_send_verify_code);
        // The code goes to the new number, so it is looked up for 13900000003 with the
        // CHANGE_PHONE_VERIFY key.
        type(screen, R.id.et_verify_code, server.smsCode("13900000003", "CHANGE_PHONE_VERIFY"));
        assertEquals(screen.getString(R.string.modify_success), click(screen, R.id.btn_commit));
        assertEquals("13900000003", UserManager.getMobile());
        // After the change, both the mobile and the user id must match what the server holds for
        // the new number.
        assertEquals(server.userId("13900000003"), UserManager.getUserId());
    }

    @Test
    public void setsThePayPassword() {
        SettingsActivity settings = settingsOf("13800000002");
        settings.findViewById(R.id.change_pay_password_bar).performClick();
        PayPwdActivity screen = next(settings, PayPwdActivity.class);

        // An empty field and the five-digit 12345 both fail with the same message, while six
        // digits such as 112233 pass.
        assertEquals(screen.getString(R.string.input_right_pay_pwd), click(screen, R.id.btn_confirm));
        type(screen, R.id.et_pwd, "12345");
        assertEquals(screen.getString(R.string.input_right_pay_pwd), click(screen, R.id.btn_confirm));
        type(screen, R.id.et_pwd, "112233");
        assertEquals(screen.getString(R.string.input_confirm_pwd), click(screen, R.id.btn_confirm));
        type(screen, R.id.et_confirm_pwd, "112233");
        assertEquals(screen.getString(R.string.input_verify_code), click(screen, R.id.btn_confirm));
        // tv_get requests the SMS code on this screen.
        click(screen, R.id.tv_get);
        type(screen, R.id.et_verify_code, server.smsCode("13800000002", "CHANGE_PAY_PWD_VERIFY"));
        assertEquals(screen.getString(R.string.set_success), click(screen, R.id.btn_confirm));
        // havePayPwd must be true once the pay password is set.
        assertTrue(UserManager.havePayPwd());
    }
}
