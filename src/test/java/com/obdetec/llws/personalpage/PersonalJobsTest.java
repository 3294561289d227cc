/*
 * Covers the Mine tab, other users' personal pages, and the follow, fan, invite and team screens.
 * Each test logs in or clears the user, opens screens with the base class's open(), and clicks
 * through a helper that calls idle() afterwards. It then checks view text or the next started
 * intent through nextStarted. RecyclerView rows are laid out by hand in row(), and emptyText reads
 * a list's empty view. One test swaps RxJava's IO scheduler to hold network results back, then
 * restores it. FlagRecorder gathers UserFlag events from the default EventBus while it is
 * registered.
 */
package com.obdetec.llws.personalpage;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.VideoInfo;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.data.UserFlag;
import com.obdetec.llws.home.activity.PlayerActivity;
import com.obdetec.llws.home.activity.VideoStatusActivity;
import com.obdetec.llws.mine.activity.FollowListActivity;
import com.obdetec.llws.mine.activity.InviteActivity;
import com.obdetec.llws.mine.activity.LoginActivity;
import com.obdetec.llws.mine.activity.MyTeamActivity;
import com.obdetec.llws.mine.activity.TeamMemberListActivity;
import com.obdetec.llws.mine.activity.UpdateUserNameActivity;
import com.obdetec.llws.notice.activity.FanListActivity;
import com.obdetec.llws.personalpage.activity.PersonalPageActivity;
import com.pingan.baselibs.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs P1-P8: personal pages, works, follows, fans, invite and team, against the stand-in server. */
public class PersonalJobsTest extends AppTestBase {

    /**
     * User ids the server is expected to hold for the three test accounts, in phone order
     * 13800000001 to 13800000003.
     */
    private static final String ALICE = "10001", BOB = "10002", CAROL = "10003";

    /**
     * The application context, used to give a bare intent a component before an activity is built
     * from it.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent userIntent(String userId) {
        return new Intent().putExtra("userId", userId);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** ButterKnife ignores further clicks until the looper has run, so each click is followed by idle(). */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Searches the whole decor view, so views that sit inside fragments are found as well.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Fails if nothing was started or if another class was started. Each call consumes one started
     * intent, which is returned so the test can read its extras or open it.
     */
    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Measured and laid out at 1080x1920 by hand because the list gets no real layout pass here. A
     * position with no bound holder in that area throws NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String emptyText(RecyclerView list) {
        // BaseQuickAdapter shows its empty view as an adapter row, so laying out position 0 puts
        // it on screen before isShown is checked. The cast requires the empty view to be a
        // TextView.
        View empty = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView();
        row(list, 0);
        assertTrue(empty.isShown());
        return ((TextView) empty).getText().toString();
    }

    @Test
    public void p1MinePageShowsMyInfoOwnerButtonsAndFollowsNameUpdates() {
        login("13800000001");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tab_mine));
        assertEquals("Alice", text(main, R.id.nameTextView));
        assertEquals(main.getString(R.string.format_liulian_code, "A1B2C3"), text(main, R.id.llCodeTextView));
        // The Mine tab of 13800000001 shows two fans, the same count the fan-list test expects for
        // this account.
        assertEquals("2", text(main, R.id.fanNumTextView));
        // The buttons meant for other users' pages are hidden on the own page.
        assertEquals(View.GONE, main.findViewById(R.id.personalPageButtonLayout).getVisibility());
        click(main.findViewById(R.id.teamButton));
        nextStarted(main, MyTeamActivity.class);
        click(main.findViewById(R.id.inviteImageView));
        nextStarted(main, InviteActivity.class);
        click(main.findViewById(R.id.purseButton));
        // The purse button only shows the no_function_tips toast.
        assertEquals(main.getString(R.string.no_function_tips), ShadowToast.getTextOfLatestToast());

        // A nick change elsewhere posts the user-info update, which the Mine page shows.
        UpdateUserNameActivity rename = open(UpdateUserNameActivity.class, new Intent());
        ((ClearableEditText) rename.findViewById(R.id.et_name)).getEditText().setText("Alicia");
        // Confirming the rename in a separate screen updates the name on main's Mine tab without
        // reopening it.
        click(rename.findViewById(R.id.btn_confirm));
        assertEquals("Alicia", text(main, R.id.nameTextView));
    }

    @Test
    public void p2FollowingAnotherUserRaisesTheirFanCount() {
        login("13800000001");
        PersonalPageActivity page = open(PersonalPageActivity.class, userIntent(BOB));
        assertEquals("Bob", text(page, R.id.nameTextView));
        // On another user's page the settings button is hidden, the back button is shown, and BOB
        // starts with no fans.
        assertEquals(View.GONE, page.findViewById(R.id.settingsButton).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.backButton).getVisibility());
        assertEquals("0", text(page, R.id.fanNumTextView));

        // The first follow click turns the button label to followed.
        click(page.findViewById(R.id.followButton));
                assertEquals(page.getString(R.string.followed), text(page, R.id.followButton));
        click(page.findViewById(R.id.fanLayout));
        open(FanListActivity.class, nextStarted(page, FanListActivity.class));
        // The fan count is read after the fan list has been opened from the page, and by then it
        // shows one.
        assertEquals("1", text(page, R.id.fanNumTextView));

        // A second click unfollows and restores the follow label.
        click(page.findViewById(R.id.followButton));
        assertEquals(page.getString(R.string.follow), text(page, R.id.followButton));
    }

    @Test
    public void guestIsSentToLoginFromAnotherUsersPage() {
        // With no user stored, the follow button and both the fan and follow layouts each send the
        // guest to LoginActivity.
        UserManager.deleteUser();
        PersonalPageActivity page = open(PersonalPageActivity.class, userIntent(BOB));
        assertEquals("Bob", text(page, R.id.nameTextView));
        click(page.findViewById(R.id.followButton));
        nextStarted(page, LoginActivity.class);
        click(page.findViewById(R.id.fanLayout));
        nextStarted(page, LoginActivity.class);
        click(page.findViewById(R.id.followLayout));
        nextStarted(page, LoginActivity.class);
    }

    @Test
    public void p3WorksGridOpensVideosByStatusAndEmptyLikes() {
        login("13800000002");
        PersonalPageActivity page = open(PersonalPageActivity.class, userIntent(BOB));
        TabLayout tabs = page.findViewById(R.id.id_stickynavlayout_indicator);
        // The first tab's label counts BOB's works, which is 2 here.
        assertEquals(page.getString(R.string.format_vod_total, 2), tabs.getTabAt(0).getText().toString());
        RecyclerView works = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
        // A work of status 2 opens the player, and one of status 1 opens VideoStatusActivity.
        click(row(works, position(works, 2)));
        nextStarted(page, PlayerActivity.class);
        click(row(works, position(works, 1)));
        nextStarted(page, VideoStatusActivity.class);

        ((ViewPager) page.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1);
        idle();
        assertEquals(page.getString(R.string.empty_like_work), emptyText(likedList(page)));

        // After video 20004 is set to status 5 on the server and the page is reopened, its tile
        // only shows the video_obtain_tips toast. The status is then set back to 1.
        server.setVideoStatus("20004", 5);
        page = open(PersonalPageActivity.class, userIntent(BOB));
        works = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
        click(row(works, position(works, 5)));
        assertEquals(page.getString(R.string.video_obtain_tips), ShadowToast.getTextOfLatestToast());
        server.setVideoStatus("20004", 1);
    }

    @Test
    public void aPageLeftBeforeItsProfileArrivesOrRecreatedStaysWhole() {
        login("13800000001");
        // Every IO result is held in the TestScheduler until triggerActions, and any error RxJava
        // cannot deliver is added to crashes.
        TestScheduler network = new TestScheduler();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        RxJavaPlugins.setErrorHandler(crashes::add);
        ActivityController<PersonalPageActivity> page = Robolectric.buildActivity(PersonalPageActivity.class,
                userIntent(BOB).setClass(app(), PersonalPageActivity.class)).setup();
        // The page is destroyed before any held network action has run.
        page.pause().stop().destroy();
        // Releases the held work now that the page is gone. The test passes only if none of it
        // raises an error.
        network.triggerActions();
        idle();
        // IO goes back to trampoline and the error handler is cleared before the assertion, so the
        // hooks are reset before any failure is reported.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(new ArrayList<>(), crashes);

        page = Robolectric.buildActivity(PersonalPageActivity.class,
                userIntent(BOB).setClass(app(), PersonalPageActivity.class)).setup();
        idle();
        // After recreate there must still be exactly one top-level fragment, so restored fragments
        // are not added a second time.
        page.recreate();
        idle();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * Returns the index of the first work with the given status in the adapter's data, and fails
     * the test if no work has it.
     */
    private static int position(RecyclerView works, int status) {
        List<?> videos = ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData();
        for (int i = 0; i < videos.size(); i++) {
            if (((VideoInfo) videos.get(i)).status == status) return i;
        }
        throw new AssertionError("no video of status " + status);
    }

    /**
     * Looks through each top-level fragment's child fragments for the one whose arguments have
     * vodLove set, and returns its list. A child with no arguments would throw
     * NullPointerException here.
     */
    private static RecyclerView likedList(PersonalPageActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child.getArguments().getBoolean("vodLove")) {
                    return child.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
                }
            }
        }
        throw new AssertionError("no liked list");
    }

    /**
     * Keeps every UserFlag it receives, in order of arrival. The class and method are public so
     * EventBus can find and call the subscriber.
     */
    public static class FlagRecorder {
        final List<UserFlag> flags = new ArrayList<>();

        @Subscribe
        public void on(UserFlag flag) {
            flags.add(flag);
        }
    }

    @Test
    public void p4FollowListUnfollowsTheRowsUserThenShowsEmpty() {
        login("13800000001");
        // ALICE follows BOB first, so BOB is row 0 of ALICE's follow list, and both_followed shows
        // the follow is mutual.
        VodUserApi.follow(true, BOB).subscribe((m, e) -> { });
        idle();
        FollowListActivity list = open(FollowListActivity.class, userIntent(ALICE));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View bob = row(rows, 0);
        assertEquals(list.getString(R.string.both_followed), text(bob, R.id.followButton));

        FlagRecorder recorder = new FlagRecorder();
        EventBus.getDefault().register(recorder);
        // Unfollowing from the row must post one UserFlag for BOB with followed false, and the
        // row's button turns back to follow.
        click(bob.findViewById(R.id.followButton));
        EventBus.getDefault().unregister(recorder);
        assertEquals(BOB, recorder.flags.get(0).userId);
        assertEquals(false, recorder.flags.get(0).followed);
        assertEquals(list.getString(R.string.follow), text(row(rows, 0), R.id.followButton));

        // When reopened, the list has no rows and shows the empty_follow text.
        list = open(FollowListActivity.class, userIntent(ALICE));
        assertEquals(list.getString(R.string.empty_follow), emptyText((RecyclerView) list.findViewById(R.id.recyclerView)));
    }

    @Test
    public void p5FansListFollowsBackOpensPagesAndOtherEmpty() {
        login("13800000001");
        FanListActivity fans = open(FanListActivity.class, userIntent(ALICE));
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        // CAROL is the first fan. Following her back makes the row mutual, and a second click
        // undoes it.
        View carol = row(rows, 0);
        assertEquals(fans.getString(R.string.follow), text(carol, R.id.followButton));
        click(carol.findViewById(R.id.followButton));
        assertEquals(fans.getString(R.string.both_followed), text(row(rows, 0), R.id.followButton));
        click(row(rows, 0).findViewById(R.id.followButton));
        assertEquals(fans.getString(R.string.follow), text(row(rows, 0), R.id.followButton));
        click(row(rows, 0).findViewById(R.id.headImageView));
        assertEquals(CAROL, nextStarted(fans, PersonalPageActivity.class).getStringExtra("userId"));

        // BOB's fan list is empty and shows the text used for another user's list,
        // empty_fan_other.
        fans = open(FanListActivity.class, userIntent(BOB));
        assertEquals(fans.getString(R.string.empty_fan_other), emptyText((RecyclerView) fans.findViewById(R.id.recyclerView)));
    }

    @Test
    public void p6InviteShowsCodeAndQrAndCopies() {
        login("13800000001");
        InviteActivity invite = open(InviteActivity.class, new Intent());
        assertEquals(invite.getString(R.string.format_my_invite_code, "A1B2C3"), text(invite, R.id.inviteCodeTextView));
        // The QR image must have a drawable set once the screen opens.
        assertNotNull(((ImageView) invite.findViewById(R.id.qrCodeImageView)).getDrawable());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        click(invite.findViewById(R.id.copyInviteCodeButton));
        assertEquals("A1B2C3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(invite.findViewById(R.id.copyLinkButton));
        // The copied link is the server base URL followed by invite/?code= and the invite code,
        // and the copy ends with the copy_success toast.
        assertEquals(server.baseUrl() + "invite/?code=A1B2C3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(invite.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void p7p8TeamCountsMyInviteesAndListsThemByLevelAndType() {
        login("13800000001");
        MyTeamActivity team = open(MyTeamActivity.class, new Intent());
        RecyclerView direct = team.findViewById(R.id.teamRecyclerView);
        // On the direct tab, row 0 counts 0 people and row 1 counts 1.
        assertEquals(team.getString(R.string.format_people_count, 0), text(row(direct, 0), R.id.countTextView));
        assertEquals(team.getString(R.string.format_people_count, 1), text(row(direct, 1), R.id.countTextView));
        click(row(direct, 1));
        Intent members = nextStarted(team, TeamMemberListActivity.class);
        // The defaults are chosen to differ from the expected values, 0 for the level and -1 for
        // the VIP type, so an absent extra makes the check fail.
        assertEquals(1, members.getIntExtra(TeamMemberListActivity.LEVEL_KEY, 0));
        assertEquals(0, members.getIntExtra(TeamMemberListActivity.VIP_TYPE_KEY, -1));

        TeamMemberListActivity list = open(TeamMemberListActivity.class, members);
        // Member phone numbers are masked, for example 13800000002 shown as 138****0002.
        assertEquals("138****0002", text(row((RecyclerView) list.findViewById(R.id.recyclerView), 0), R.id.phoneTextView));
        ((ViewPager) team.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        // The second pager page's fragment is the second in the manager, at index 1, and its list
        // holds the indirect team.
        RecyclerView indirect = team.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.teamRecyclerView);
        click(row(indirect, 1));
        members = nextStarted(team, TeamMemberListActivity.class);
        // Row 1 there opens level 2, whose list shows 13800000003 masked.
        assertEquals(2, members.getIntExtra(TeamMemberListActivity.LEVEL_KEY, 0));
        list = open(TeamMemberListActivity.class, members);
        assertEquals("138****0003", text(row((RecyclerView) list.findViewById(R.id.recyclerView), 0), R.id.phoneTextView));
    }
}
