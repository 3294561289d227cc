/*
 * Covers the notice list screens and the WebView-based NoticeActivity. List tests create data
 * through VideoRequests while logged in as one account, log in as another, and open a screen. They
 * read rows laid out by row() and check the started intents with assertPlays or assertOpensPage.
 * Browser tests reach the page's WebView through BrowserView and call its WebChromeClient and
 * WebViewClient directly, as a loaded page would, through prompt and followLink. Each of those
 * helpers calls idle() afterwards so the app's reaction is in place before the assertions.
 */
package com.obdetec.llws.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.net.H5UrlManager;
import com.obdetec.llws.AppTestBase;
import com.obdetec.llws.MainActivity;
import com.obdetec.llws.R;
import com.obdetec.llws.home.activity.PlayerActivity;
import com.obdetec.llws.notice.activity.ActivityAssistantActivity;
import com.obdetec.llws.notice.activity.CommentListActivity;
import com.obdetec.llws.notice.activity.FanListActivity;
import com.obdetec.llws.notice.activity.NoticeActivity;
import com.obdetec.llws.notice.activity.OfficialMsgAssistantActivity;
import com.obdetec.llws.notice.activity.PraiseListActivity;
import com.obdetec.llws.notice.activity.TopicAssistantActivity;
import com.obdetec.llws.personalpage.activity.PersonalPageActivity;
import com.pingan.browser.BrowserView;
import com.pingan.browser.UrlSchemes;
import com.video.VideoRequests;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs N1-N7 and B1: the notice screens and the in-app browser, against the stand-in server. */
public class NoticeJobsTest extends AppTestBase {

    /**
     * User ids of the first two test accounts, and a video that belongs to ALICE, which the
     * comment and praise tests target.
     */
    private static final String ALICE = "10001", BOB = "10002", ALICE_VIDEO = "20001";

    /**
     * A click followed by idle(), so whatever the click starts is recorded before the next check.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The list gets no real layout pass in the test, so it is measured and laid out at 1080x1920
     * by hand. Only then does findViewHolderForAdapterPosition return a holder. A position not
     * bound within that area gives null, and reading itemView then throws NullPointerException.
     */
    private static View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the started video the way the app does and checks it holds that one video. */
    private static void assertPlays(Activity from, String videoId) {
        // Reads the next started intent, so it must run right after the click that started the
        // player.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player receives a serialized list of VideoInfo under the key videos, and only its
        // first entry is checked.
        assertEquals(videoId, ((List<VideoInfo>) intent.getSerializableExtra("videos")).get(0).id);
        // Building the player from that intent and finding it not finishing shows the intent
        // carries what the player needs.
        assertFalse(open(PlayerActivity.class, intent).isFinishing());
    }

    private static void assertOpensPage(Activity from, String userId) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(userId, intent.getStringExtra("userId"));
    }

    @Test
    public void n2CommentsOnMyVideosOpenTheCommenterAndPlayTheVideo() {
        // The account 13800000002 comments on ALICE_VIDEO. Then 13800000001 logs in and sees that
        // comment on its own comment list.
        login("13800000002");
        VideoRequests.commentVideo(ALICE_VIDEO, ALICE, "Nice one").subscribe((v, e) -> { });
        login("13800000001");
        CommentListActivity comments = open(CommentListActivity.class, new Intent());
        assertEquals(comments.getString(R.string.comment), comments.getTitle());
        View first = row(comments, 0);
        assertEquals("Nice one", text(first, R.id.descTextView));
        // The avatar and the thumbnail in the same row lead to different screens: the commenter's
        // page and the commented video.
        click(first.findViewById(R.id.headImageView));
        assertOpensPage(comments, BOB);
        click(first.findViewById(R.id.videoThumbnailImageView));
        assertPlays(comments, ALICE_VIDEO);
    }

    @Test
    public void n3PraisesFromMyPageListThePraiserAndPlayTheVideo() {
        login("13800000002");
        VideoRequests.praiseVideo(ALICE_VIDEO, ALICE, true).subscribe((v, e) -> { });
        login("13800000001");
        // The praise list is reached from ALICE's personal page. The intent that page starts is
        // opened as PraiseListActivity.
        PersonalPageActivity page = open(PersonalPageActivity.class, new Intent().putExtra("userId", ALICE));
        click(page.findViewById(R.id.getPraiseLayout));
        PraiseListActivity praises = open(PraiseListActivity.class, shadowOf(page).getNextStartedActivity());
        View first = row(praises, 0);
        // The praiser's name is shown through format_at_name.
        assertEquals(praises.getString(R.string.format_at_name, "Bob"), text(first, R.id.nameTextView));
        click(first.findViewById(R.id.headImageView));
        assertOpensPage(praises, BOB);
        click(first.findViewById(R.id.videoThumbnailImageView));
        assertPlays(praises, ALICE_VIDEO);
    }

    @Test
    public void n4MyFansWithoutAUserIdListWhoFollowedMe() {
        login("13800000001");
        // With no userId extra, the fan list shows the logged-in user's fans. The server is
        // expected to hold two of them for this account.
        FanListActivity fans = open(FanListActivity.class, new Intent());
        assertEquals(fans.getString(R.string.fan), fans.getTitle());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) fans.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
        assertEquals(fans.getString(R.string.followed_you), text(row(fans, 0), R.id.descTextView));
    }

    @Test
    public void n5n6n7AssistantsOpenWithTheirTitleOverAnEmptyList() {
        // screens and titles are parallel arrays, and entry i of one belongs with entry i of the
        // other.
        Class<?>[] screens = {OfficialMsgAssistantActivity.class, TopicAssistantActivity.class, ActivityAssistantActivity.class};
        int[] titles = {R.string.official_msg_assistant, R.string.topic_assistant, R.string.activity_assistant};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open((Class<Activity>) screens[i], new Intent());
            assertEquals(screen.getString(titles[i]), screen.getTitle());
            // No adapter is set on these screens, so the list shows no rows.
            assertNull(((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter());
        }
    }

    private static NoticeActivity openNotices(Intent intent) {
        return open(NoticeActivity.class, intent);
    }

    private static WebView page(NoticeActivity notice) {
        // The WebView is reached by asking the BrowserView for its view.
        return (WebView) ((BrowserView) notice.findViewById(R.id.bv_container)).getView();
    }

    /** Sends a JS prompt from the page; returns whether the app took it, and records a confirm in {@code confirmed}. */
    private static boolean prompt(NoticeActivity notice, String message, boolean[] confirmed) {
        WebView page = page(notice);
        // The lambda runs when the app completes the prompt result and sets confirmed[0]. If the
        // app never answers, it stays false.
        JsPromptResult result = new JsPromptResult(r -> confirmed[0] = true);
        // onJsPrompt returns true when the client handles the prompt itself. The page's current
        // URL is passed as the prompt's origin.
        boolean taken = shadowOf(page).getWebChromeClient().onJsPrompt(page, page.getUrl(), message, "", result);
        idle();
        return taken;
    }

    private static boolean followLink(NoticeActivity notice, String url) {
        // Returns true when the app keeps the link from loading in the page.
        boolean kept = shadowOf(page(notice)).getWebViewClient().shouldOverrideUrlLoading(page(notice), url);
        idle();
        return kept;
    }

    @Test
    public void n1b1NoticesLoadFromThisServerAndGetTheUserToken() {
        login("13800000001");
        NoticeActivity notice = openNotices(new Intent());
        WebView page = page(notice);
        // The notice URL must start with the test server's base URL, and it is the URL the page
        // loads first.
        assertTrue(H5UrlManager.NOTICES.startsWith(server.baseUrl()));
        assertEquals(H5UrlManager.NOTICES, shadowOf(page).getLastLoadedUrl());
        // The page lifecycle is driven by hand, start and then finish, because the app acts on the
        // finished page.
        shadowOf(page).getWebViewClient().onPageStarted(page, H5UrlManager.NOTICES, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, H5UrlManager.NOTICES);
        idle();
        // The token reaches the page by loading a javascript: URL that calls setUserToken with the
        // token in single quotes.
        assertEquals("javascript:setUserToken('" + UserManager.getToken() + "')", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void b1BackPromptGoesBackOrClosesAndUnknownPromptPassesThrough() {
        login("13800000001");
        NoticeActivity notice = openNotices(new Intent());
        boolean[] confirmed = {false};
        // An unknown scheme is not taken, so handling falls back to the WebView, and nothing
        // confirms or closes the screen.
        assertFalse(prompt(notice, "app://share", confirmed));
        assertFalse(confirmed[0] || notice.isFinishing());
        // When the page has history, BACK_URL goes back one step in the page and keeps the screen
        // open.
        shadowOf(page(notice)).setCanGoBack(true);
        assertTrue(prompt(notice, UrlSchemes.BACK_URL, confirmed));
        assertTrue(confirmed[0] && !notice.isFinishing());
        assertEquals(1, shadowOf(page(notice)).getGoBackInvocations());

        // With backFinish set, BACK_URL closes the screen even though the page could go back.
        // confirmed is still true from above, so only finishing is checked here.
        notice = openNotices(new Intent().putExtra("backFinish", true));
        shadowOf(page(notice)).setCanGoBack(true);
        assertTrue(prompt(notice, UrlSchemes.BACK_URL, confirmed));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void b1LogoutPromptClearsTheUserAndReturnsToTheHomeTab() {
        login("13800000001");
        NoticeActivity notice = openNotices(new Intent());
        boolean[] confirmed = {false};
        // LOGOUT is taken and confirmed, and it closes the screen, clears the user and shows the
        // login_first toast.
        assertTrue(prompt(notice, UrlSchemes.LOGOUT, confirmed));
        assertTrue(confirmed[0] && notice.isFinishing());
        assertNull(UserManager.getUser());
        assertEquals(notice.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        // The home screen is started through the application, so its intent is read from the
        // application's shadow. The test name ties action 0 to the home tab.
        Intent home = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("action", -1));
    }

    @Test
    public void b1HostCheckAsksBeforeAnotherHostAndTelLinksDial() {
        login("13800000001");
        NoticeActivity notice = openNotices(new Intent());
        // A link on the server's own host is not overridden and loads in the page.
        assertFalse(followLink(notice, server.baseUrl() + "web/notices?page=2"));
        // A link to another host is held back, and a dialog shows the unsafe_link message. The
        // negative button dismisses it.
        assertTrue(followLink(notice, "https://example.org/ad"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(notice.getString(R.string.unsafe_link), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // tel: links are taken over and sent out as an ACTION_VIEW intent with the same URI.
        assertTrue(followLink(notice, "tel:10086"));
        Intent dial = shadowOf(notice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        // With enableHostCheck false, the same link to another host loads without any warning.
        notice = openNotices(new Intent().putExtra("enableHostCheck", false));
        assertFalse(followLink(notice, "https://example.org/ad"));
    }
}
