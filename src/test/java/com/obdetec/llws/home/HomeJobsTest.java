/*
 * Runs the real home, feed, search, praise-list and recording screens against the stub server, one
 * job per test, and checks both the screen and the server's data, read back through the app's own
 * API by fetch. The server keeps its data across the whole class, so each test reads a baseline
 * before acting or works on its own user or video. A fresh TestScheduler replaces the computation
 * scheduler in each test, so 3 s debounces are passed by advancing the clock. The helpers feed,
 * page, shown and row dig down to the feed pager, a page's fragment, a child dialog fragment and a
 * laid-out list row.
 */
package com.obdetec.llws.home;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.api.VodUserApi;
import com.dalretec.modellib.data.model.Comment;
import com.dalretec.modellib.data.model.UserSearchResult;
import com.dalretec.modellib.data.model.VideoInfo;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.home.activity.PlayerActivity;
import com.obdetec.llws.home.activity.SearchActivity;
import com.obdetec.llws.home.activity.VideoStatusActivity;
import com.obdetec.llws.home.fragment.HomeFragment;
import com.obdetec.llws.mine.activity.LoginActivity;
import com.obdetec.llws.notice.activity.PraiseListActivity;
import com.obdetec.llws.personalpage.activity.PersonalPageActivity;
import com.obdetec.llws.video.videorecord.TCVideoRecordActivity;
import com.pingan.baselibs.widget.ClearableEditText;
import com.video.VideoRequests;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and video jobs H1-H11 against the stand-in server. The server lives for the whole class, so
 * each test works on its own user or video, or compares with what it read first.
 */
public class HomeJobsTest extends AppTestBase {

    /**
     * Seed phone numbers passed to login; the user that h11 logs in as ALICE is the one whose page
     * it opens as user 10001.
     */
    private static final String ALICE = "13800000001", BOB = "13800000002", CAROL = "13800000003";

    /** Drives the praise button's 3 s debounce (and the progress timer) without waiting. */
    private TestScheduler clock;

    @Before
    public void fakeComputationClock() throws Exception {
        // A new clock per test, so work that one test scheduled cannot fire in the next.
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // ButterKnife blocks clicks until a posted runnable runs; one left queued by an earlier
        // test is dropped with the old Looper, so the gate is opened again here.
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        // The field is static, so setBoolean takes null as its target.
        gate.setBoolean(null, true);
    }

    /** Idles the main Looper until the player's or uploader's background thread has answered. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Tries up to 250 times at 20 ms each, about 5 s of real time, idling the looper each
        // time; the final assertion turns a timeout into a test failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** One request through the app's net layer; its answer, or null on an error. */
    private static <T> T fetch(io.reactivex.Single<T> request) {
        // A one-slot array lets the lambda store the answer. The IO scheduler is the calling
        // thread, so the request runs inside subscribe, and idle delivers whatever was posted to
        // the main thread; an error leaves null.
        Object[] out = new Object[1];
        request.subscribe((value, error) -> out[0] = value);
        idle();
        return (T) out[0];
    }

    private static Intent nextStarted(Activity from, Class<?> expected) {
        // Takes the most recent activity the screen started and checks its class, returning the
        // intent so a test can open that screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static VerticalViewPager feed(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The feed pager sits inside the fragment that HomeFragment keeps in its container.
            if (f instanceof HomeFragment) return f.getChildFragmentManager().findFragmentById(R.id.container)
                    .getView().findViewById(R.id.viewPager);
        }
        throw new AssertionError("no home tab");
    }

    private static Fragment page(VerticalViewPager pager, int position) {
        PagerAdapter adapter = pager.getAdapter();
        // Asks the pager's adapter for the fragment at that position.
        return (Fragment) adapter.instantiateItem(pager, position);
    }

    /** The feed page showing the given title. */
    private static Fragment page(VerticalViewPager pager, String title) {
        // Each page's title is read in order, and the first page whose title matches is returned.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (text(page(pager, i).getView(), R.id.tv_title).equals(title)) return page(pager, i);
        }
        throw new AssertionError("no page " + title);
    }

    private static <T extends Fragment> T shown(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // Returns the first child fragment of the type, such as the comment sheet opened by a
            // page.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080x1920 makes the list bind its rows; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void h1FeedPlaysTheVisibleVideoAndReportsItWhenItEnds() throws Exception {
        login(CAROL);
        // The read count is taken before the feed opens, because playing the video is what raises
        // it.
        int readBefore = fetch(VodUserApi.queryVideoInfo("20003")).readNumber;
        VerticalViewPager pager = feed(open(MainActivity.class, new Intent()));
        // The seed data has three feed videos, and the first one is Bob's.
        assertEquals(3, pager.getAdapter().getCount());
        View first = page(pager, 0).getView();
        assertEquals("@Bob", text(first, R.id.tv_name));
        assertEquals("My first video", text(first, R.id.tv_title));

        // Waits until the cover is hidden, which shows that the player's background thread has
        // started playback.
        idleUntil(() -> first.findViewById(R.id.iv_cover).getVisibility() == View.GONE);
        // 16 s of looper time pass without waiting, after which the server's read count has gone
        // up by one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(readBefore + 1, fetch(VodUserApi.queryVideoInfo("20003")).readNumber);
    }

    @Test
    public void pullToRefreshIsOnlyOnTheFirstPageAndTheFeedSaysWhenItIsOver() {
        MainActivity main = open(MainActivity.class, new Intent());
        VerticalViewPager pager = feed(main);
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Pull to refresh is off past the first page, reaching the last page shows the
        // no-more-videos toast, and coming back to page 0 turns refresh on again with the count
        // still 3.
        pager.setCurrentItem(1);
        idle();
        assertFalse(refresh.isEnabled());
        pager.setCurrentItem(2);
        idle();
        assertEquals(string(R.string.no_more_videos), ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(0);
        idle();
        assertTrue(refresh.isEnabled());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void aLoadMoreThatFailsOfflineAsksAgainOnlyAfterAPause() {
        VerticalViewPager pager = feed(open(MainActivity.class, new Intent()));
        network(false);
        pager.setCurrentItem(1);
        // Runs at most 50 tasks one at a time. If the looper empties, the failed load-more is
        // waiting and not retrying in a loop; the result is kept before the network comes back.
        for (int i = 0; i < 50 && !shadowOf(getMainLooper()).isIdle(); i++) shadowOf(getMainLooper()).runOneTask();
        boolean waits = shadowOf(getMainLooper()).isIdle();
        network(true);
        assertTrue(waits);
        // Passing 3 s of the clock lets the paused retry run with the network back on, so the last
        // page then gives the usual toast.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        pager.setCurrentItem(2);
        assertEquals(string(R.string.no_more_videos), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h2LikeAndUnlikeChangeTheCountOnScreenAndOnTheServer() {
        login(CAROL);
        int before = fetch(VodUserApi.queryVideoInfo("20002")).praiseNumber;
        TextView praise = page(feed(open(MainActivity.class, new Intent())), "Sunset")
                .getView().findViewById(R.id.tv_praise);
        praise.performClick();
        // The count on screen changes at once, but the request waits for the 3 s debounce on the
        // fake clock.
        assertEquals(String.valueOf(before + 1), praise.getText().toString());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertEquals(before + 1, fetch(VodUserApi.queryVideoInfo("20002")).praiseNumber);

        // A second tap undoes the like; once the debounce passes, both the screen and the server
        // are back at the baseline.
        praise.performClick();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertEquals(String.valueOf(before), praise.getText().toString());
        assertEquals(before, fetch(VodUserApi.queryVideoInfo("20002")).praiseNumber);
    }

    @Test
    public void aLikeInTheListPlayerShowsOnTheFeedAndCanBeUndoneThere() {
        login(CAROL);
        MainActivity main = open(MainActivity.class, new Intent());
        TextView feedPraise = page(feed(main), "City walk").getView().findViewById(R.id.tv_praise);
        int before = Integer.parseInt(feedPraise.getText().toString());
        // PlayerActivity.start only records an intent, which nextStarted pops and open builds into
        // the player; a like there must show on the feed page's own text view.
        PlayerActivity.start(main, Arrays.asList(fetch(VodUserApi.queryVideoInfo("20001"))), 0, "10001");
        PlayerActivity player = open(PlayerActivity.class, nextStarted(main, PlayerActivity.class));
        player.findViewById(R.id.tv_praise).performClick();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertEquals(String.valueOf(before + 1), feedPraise.getText().toString());

        feedPraise.performClick();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertEquals(before, fetch(VodUserApi.queryVideoInfo("20001")).praiseNumber);
    }

    @Test
    public void aRecreatedScreenKeepsOnePageInEachContainer() {
        login(ALICE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_mine).performClick();
        idle();
        // After recreate, each tab's child manager must hold exactly one fragment, so a restored
        // page is not doubled by a fresh one.
        main.recreate();
        idle();
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            assertEquals(1, tab.getChildFragmentManager().getFragments().size());
        }
        PlayerActivity.start(main.get(), Arrays.asList(fetch(VodUserApi.queryVideoInfo("20001"))), 0, "10001");
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                nextStarted(main.get(), PlayerActivity.class)).setup();
        player.recreate();
        idle();
        assertEquals(1, player.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aPraiseTheServerAlreadyHasIsIgnoredSilently() {
        login(BOB);
        TextView praise = page(feed(open(MainActivity.class, new Intent())), "City walk")
                .getView().findViewById(R.id.tv_praise);
        // The praise is sent through the request first, so the app's later tap is one the server
        // already has. ShadowToast.reset clears older toasts, so any toast seen afterwards comes
        // from that tap.
        fetch(VideoRequests.praiseVideo("20001", "10001", true));
        int onServer = fetch(VodUserApi.queryVideoInfo("20001")).praiseNumber;
        ShadowToast.reset();
        praise.performClick();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(onServer, fetch(VodUserApi.queryVideoInfo("20001")).praiseNumber);
    }

    @Test
    public void aGuestIsSentToLoginToPraiseCommentOrFollow() {
        MainActivity main = open(MainActivity.class, new Intent());
        Fragment first = page(feed(main), 0);
        TextView praise = first.getView().findViewById(R.id.tv_praise);
        String count = praise.getText().toString();
        // A guest's praise tap opens the login screen and leaves the count unchanged, and the
        // follow button stays hidden for guests.
        praise.performClick();
        nextStarted(main, LoginActivity.class);
        assertEquals(count, praise.getText().toString());
        assertEquals(View.GONE, first.getView().findViewById(R.id.iv_follow).getVisibility());

        first.getView().findViewById(R.id.tv_comment).performClick();
        idle();
        DialogFragment sheet = shown(first, DialogFragment.class);
        sheet.getDialog().findViewById(R.id.commentBar).performClick();
        idle();
        nextStarted(main, LoginActivity.class);

        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = open(SearchActivity.class, nextStarted(main, SearchActivity.class));
        ((ClearableEditText) search.findViewById(R.id.et_keyword)).getEditText().setText("Bob");
        search.findViewById(R.id.tv_search).performClick();
        idle();
        // Following from search as a guest also opens the login screen.
        row((RecyclerView) search.findViewById(R.id.recyclerView), 0).findViewById(R.id.btn_follow).performClick();
        nextStarted(search, LoginActivity.class);
    }

    @Test
    public void h3FollowingTheAuthorHidesTheButton() {
        login(CAROL);
        View bobs = page(feed(open(MainActivity.class, new Intent())), "My first video").getView();
        View follow = bobs.findViewById(R.id.iv_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        idle();
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(string(R.string.follow_success), ShadowToast.getTextOfLatestToast());
        // The search result for Bob now reports isFollow as 1.
        assertEquals(1, fetch(VodUserApi.search("Bob")).get(0).isFollow);
    }

    @Test
    public void h4TheAvatarOpensTheAuthorsPage() {
        MainActivity main = open(MainActivity.class, new Intent());
        page(feed(main), "My first video").getView().findViewById(R.id.iv_avatar).performClick();
        Intent intent = nextStarted(main, PersonalPageActivity.class);
        assertEquals("Bob", text(open(PersonalPageActivity.class, intent).getWindow().getDecorView(), R.id.nameTextView));
    }

    @Test
    public void h5TheCommentSheetListsTheVideosComments() {
        login(BOB);
        // Bob's comment is posted through the request before the sheet opens, so it is the newest
        // and listed first; the sheet's header and the page's counter both show the list's size.
        fetch(VideoRequests.commentVideo("20002", "10001", "Lovely colours"));
        Fragment sunset = page(feed(open(MainActivity.class, new Intent())), "Sunset");
        sunset.getView().findViewById(R.id.tv_comment).performClick();
        idle();
        DialogFragment sheet = shown(sunset, DialogFragment.class);
        RecyclerView list = sheet.getDialog().findViewById(R.id.commentRecyclerView);
        List<Comment> comments = ((BaseQuickAdapter<Comment, ?>) list.getAdapter()).getData();
        assertEquals("Lovely colours", comments.get(0).content);
        assertEquals(String.format(string(R.string.format_comment), comments.size()),
                text(sheet.getDialog().getWindow().getDecorView(), R.id.commentNumTextView));
        assertEquals(String.valueOf(comments.size()), text(sunset.getView(), R.id.tv_comment));
    }

    @Test
    public void h6APostedCommentAppearsAtTheTopOfTheSheet() {
        login(CAROL);
        Fragment bobs = page(feed(open(MainActivity.class, new Intent())), "My first video");
        bobs.getView().findViewById(R.id.tv_comment).performClick();
        idle();
        DialogFragment sheet = shown(bobs, DialogFragment.class);
        sheet.getDialog().findViewById(R.id.commentBar).performClick();
        idle();
        DialogFragment input = shown(sheet, DialogFragment.class);
        EditText text = input.getDialog().findViewById(R.id.commentEditText);
        // A blank comment is not sent, so the input dialog stays added; the padded text is posted
        // trimmed, as "Nice one", both in the sheet and on the server's first page of 20.
        text.setText("   ");
        input.getDialog().findViewById(R.id.sendButton).performClick();
        idle();
        assertTrue(input.isAdded());
        text.setText(" Nice one ");
        input.getDialog().findViewById(R.id.sendButton).performClick();
        idle();
        assertEquals(string(R.string.send_success), ShadowToast.getTextOfLatestToast());
        RecyclerView list = sheet.getDialog().findViewById(R.id.commentRecyclerView);
        assertEquals("Nice one", ((BaseQuickAdapter<Comment, ?>) list.getAdapter()).getData().get(0).content);
        assertEquals("Nice one", fetch(VideoRequests.getCommentList("20003", 1, 20)).commentList.get(0).content);
    }

    @Test
    public void h7ShareCopiesTheVideoLink() {
        Fragment first = page(feed(open(MainActivity.class, new Intent())), 0);
        first.getView().findViewById(R.id.tv_share).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server's base URL followed by files/video.mp4.
        assertEquals(server.baseUrl() + "files/video.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h8SearchFollowsOnlyTheTappedUser() {
        login(ALICE);
        SearchActivity search = open(SearchActivity.class, new Intent());
        // An empty keyword gives only the hint toast.
        search.findViewById(R.id.tv_search).performClick();
        idle();
        assertEquals(string(R.string.search_user_hint), ShadowToast.getTextOfLatestToast());

        ((ClearableEditText) search.findViewById(R.id.et_keyword)).getEditText().setText("o");
        search.findViewById(R.id.tv_search).performClick();
        idle();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        List<UserSearchResult> users = ((BaseQuickAdapter<UserSearchResult, ?>) list.getAdapter()).getData();
        assertEquals(2, users.size());
        // "o" matches two users in an order the test does not rely on, so it finds Bob's row by
        // name. Only the tapped row turns to followed, and tapping the row itself opens that
        // user's page.
        int bob = users.get(0).nickName.equals("Bob") ? 0 : 1;
        row(list, bob).findViewById(R.id.btn_follow).performClick();
        idle();
        assertEquals(string(R.string.followed), text(row(list, bob), R.id.btn_follow));
        assertEquals(string(R.string.follow), text(row(list, 1 - bob), R.id.btn_follow));
        row(list, bob).performClick();
        nextStarted(search, PersonalPageActivity.class);
    }

    @Test
    public void h9AVideoFromThePraiseListPlaysInTheListPlayer() {
        login(BOB);
        // Bob's praise of Sunset puts it at the top of the praise list that Alice then opens.
        fetch(VideoRequests.praiseVideo("20002", "10001", true));
        login(ALICE);
        PraiseListActivity praises = open(PraiseListActivity.class, new Intent());
        row((RecyclerView) praises.findViewById(R.id.recyclerView), 0).findViewById(R.id.videoThumbnailImageView).performClick();
        idle();
        PlayerActivity player = open(PlayerActivity.class, nextStarted(praises, PlayerActivity.class));
        View page = player.findViewById(R.id.tv_name).getRootView();
        assertEquals("Sunset", text(page, R.id.tv_title));
        assertEquals(View.GONE, page.findViewById(R.id.iv_follow).getVisibility());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void h10TheReviewStatusScreenTellsReviewFromFailureAndRepublishes() {
        login(BOB);
        VideoInfo draft = fetch(VodUserApi.queryVideoInfo("20004"));
        VideoStatusActivity status = open(VideoStatusActivity.class, new Intent().putExtra("videoInfo", draft));
        assertEquals(string(R.string.video_review_tips), text(status.getWindow().getDecorView(), R.id.tv_tips));
        assertEquals(View.GONE, status.findViewById(R.id.btn_publish).getVisibility());

        // With the status set to 3 the publish button shows; as Bob a tap only gives the
        // can-not-publish toast, and as Alice it opens recording and finishes the status screen.
        draft.status = 3;
        status = open(VideoStatusActivity.class, new Intent().putExtra("videoInfo", draft));
        status.findViewById(R.id.btn_publish).performClick();
        assertEquals(string(R.string.can_not_publish_video), ShadowToast.getTextOfLatestToast());
        login(ALICE);
        status.findViewById(R.id.btn_publish).performClick();
        nextStarted(status, TCVideoRecordActivity.class);
        assertTrue(status.isFinishing());
    }

    @Test
    public void h11ARecordedVideoIsPublishedOntoTheAuthorsPage() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // Publishing as a guest opens login. As Bob it gives a toast and starts nothing, and as
        // Alice it opens the recorder.
        main.findViewById(R.id.tab_publish).performClick();
        nextStarted(main, LoginActivity.class);
        login(BOB);
        main.findViewById(R.id.tab_publish).performClick();
        assertEquals(string(R.string.can_not_publish_video), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        login(ALICE);
        PersonalPageActivity mine = open(PersonalPageActivity.class,
                new Intent().putExtra(PersonalPageActivity.EXTRA_USER_ID, "10001"));
        TabLayout tabs = mine.findViewById(R.id.id_stickynavlayout_indicator);
        String worksBefore = tabs.getTabAt(0).getText().toString();

        main.findViewById(R.id.tab_publish).performClick();
        TCVideoRecordActivity record = open(TCVideoRecordActivity.class, nextStarted(main, TCVideoRecordActivity.class));
        View screen = record.getWindow().getDecorView();
        record.findViewById(R.id.btn_record).performClick();
        // 20 s of looper time pass, but the timer stops at its 15 s cap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("15 / 15 s", text(screen, R.id.tv_time));
        ((EditText) record.findViewById(R.id.et_title)).setText("Harbour");
        record.findViewById(R.id.btn_publish).performClick();
        // Publishing answers from a background thread, so the test idles until the recorder
        // finishes.
        idleUntil(record::isFinishing);
        assertEquals(string(R.string.publish_success), ShadowToast.getTextOfLatestToast());

        // The works tab's title changes, the page's list starts with the new video, and the
        // server's first page for user 10001 holds it with status 0.
        assertFalse(worksBefore.equals(tabs.getTabAt(0).getText().toString()));
        RecyclerView works = mine.findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals("Harbour", ((BaseQuickAdapter<VideoInfo, ?>) works.getAdapter()).getData().get(0).title);
        VideoInfo published = fetch(VodUserApi.vodpage(1, 20, "10001")).vodList.get(0);
        assertEquals("Harbour", published.title);
        assertEquals(0, published.status);
    }
}
