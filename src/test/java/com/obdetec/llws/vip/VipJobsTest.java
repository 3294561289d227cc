/*
 * Checks the VIP tab of MainActivity for a plain user and for a VIP, and the screen that binds an
 * inviter's code. openVipTab taps the tab and finds VipFragment by a tag equal to its class name,
 * and textOf reads views under the fragment's root. text formats string resources with arguments,
 * so expected values match the app's own formatted strings. The invite-code test first registers a
 * new account through the captcha, SMS-code and register calls, then logs in with it.
 */
package com.obdetec.llws.vip;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.resp.ImageCodeResp;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.vip.activity.BindInviteCodeActivity;
import com.obdetec.llws.vip.fragment.VipFragment;
import com.pingan.baselibs.widget.ClearableEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** V1 the VIP tab, V2 its buy button, V6 the watch-video task and V7 binding an inviter's code. */
public class VipJobsTest extends AppTestBase {

    private static String text(int resId, Object... args) {
        // The resource is formatted with the arguments, for example watch_small_video_intro with 3
        // and 15.
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }

    private static View openVipTab(MainActivity activity) {
        PayJobsTest.click(activity.findViewById(R.id.tab_vip));
        // The fragment is found by its class name used as tag, which works only after the tab tap
        // has added it.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(VipFragment.class.getName());
        return tab.getView();
    }

    private static String textOf(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theVipTabShowsBannersPriceAndTaskAndItsButtonOnlyToasts() {
        login("13800000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openVipTab(activity);

        BGABanner banner = page.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and its adapter holds two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("\u00a5199.00", textOf(page, R.id.priceTextView));
        assertEquals(text(R.string.buy_vip_tips), textOf(page, R.id.introTextView));
        assertEquals(text(R.string.watch_small_video_intro, 3, 15), textOf(page, R.id.tv_video_tips));
        // None of the three daily videos has been watched yet.
        assertEquals("0/3", textOf(page, R.id.tv_schedule));
        assertEquals(text(R.string.buy_now), textOf(page, R.id.buyButton));
        // For a plain user tv_watch is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_watch).getVisibility());

        PayJobsTest.click(page.findViewById(R.id.buyButton));
        assertEquals(text(R.string.no_function_tips), ShadowToast.getTextOfLatestToast());
        // Not a VIP: the watch-video task stays on the VIP tab.
        PayJobsTest.click(page.findViewById(R.id.watchVideoBar));
        // Position 1 is the VIP tab; the tap left the activity there.
        assertEquals(1, activity.getCurrentPosition());
    }

    @Test
    public void aVipSeesTheExpiryAndTheWatchTaskSwitchesToTheHomeTab() {
        // The user is made a VIP on the server before logging in, so the logged-in state already
        // reports VIP.
        server.makeVip(server.userId("13800000003"), 1, 30);
        login("13800000003");
        assertTrue(UserManager.isVip());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openVipTab(activity);

        // The intro line shows the expiry time held by UserManager instead of the buy tips.
        assertEquals(text(R.string.member_expire_time, UserManager.getVipExpireTime()), textOf(page, R.id.introTextView));
        assertEquals(text(R.string.renewal_now), textOf(page, R.id.buyButton));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_watch).getVisibility());

        PayJobsTest.click(page.findViewById(R.id.watchVideoBar));
        // For a VIP the task bar switches to position 0, the home tab.
        assertEquals(0, activity.getCurrentPosition());
    }

    @Test
    public void bindingAnInviteCodeChecksItAndFinishesOnSuccess() {
        ImageCodeResp[] captcha = new ImageCodeResp[1];
        // The captcha key from this call is needed to read the matching answer from the server for
        // the SMS request below.
        CommonRepository.getImageCode().subscribe(resp -> captcha[0] = resp);
        idle();
        String phone = "13800000009";
        CommonRepository.sendVerifyCodeWithCaptcha(phone, "REGISTER_VERIFY",
                server.captchaCode(captcha[0].captchaKey), captcha[0].captchaKey).subscribe();
        idle();
        // Registers with the SMS code the server issued for this phone and REGISTER_VERIFY, and an
        // empty string as the last argument.
        AccountApi.register(phone, "abc12345", server.smsCode(phone, "REGISTER_VERIFY"), "").subscribe();
        idle();
        login(phone);

        BindInviteCodeActivity activity = Robolectric.buildActivity(BindInviteCodeActivity.class).setup().get();
        ClearableEditText code = activity.findViewById(R.id.et_invite_code);
        PayJobsTest.click(activity.findViewById(R.id.btn_confirm));
        // An empty code only toasts the bind_invite_code prompt.
        assertEquals(text(R.string.bind_invite_code), ShadowToast.getTextOfLatestToast());

        code.getEditText().setText("ZZZZZZ");
        PayJobsTest.click(activity.findViewById(R.id.btn_confirm));
        // An unknown code shows the server's message as the toast and leaves the screen open.
        assertEquals("The invite code does not exist", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        code.getEditText().setText("B2C3D4");
        PayJobsTest.click(activity.findViewById(R.id.btn_confirm));
        assertEquals(text(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        // A code the server accepts toasts bind_success and finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
