/*
 * Runs the app as an interactive phone under Robolectric: run boots the launch activity, then
 * reads one command per line, hands it to command, lets everything settle, and prints the screen.
 * The screen stack of ActivityControllers is the shared state: open pushes onto it, follow pops
 * finished screens and hands their results back, and retire and reap destroy them a second later.
 * settle is the heartbeat, and each 50 ms round runs the main looper, then follow (which also runs
 * services and downloads), then loadPages, then reap. find, search and first locate views in the
 * showing dialog and then the top screen, and print and dump render those views as text lines.
 */
package com.obdetec.llws;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: boots the app from its manifest and plays a phone for it, reading one command a
 * line from standard input and printing the screen after each. Run by AppMain, never by surefire.
 * Commands: tap ID-or-text | type ID TEXT | item LIST-ID POSITION [CHILD-ID] | back | screen |
 * shot FILE.png | wait [MS] | open CLASS [key=value ...] | js TEXT | link URL | quit
 * Like a phone it also runs the services the app starts, the download manager's downloads, and
 * plainly plays the page engine of a web view: it fetches each page, prints its text, tells the
 * view's client the page started and finished, and keeps the view's address and history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchSession {

    /**
     * One back-stack entry: the controller that drives an activity and the request code it was
     * started with. A code of -1 means no result is wanted, because follow only delivers a result
     * when the code is 0 or more.
     */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode;
    }

    /**
     * The back stack, bottom first, with the top screen last, which is what top() returns. The
     * session ends once the stack is empty, and settle stops its rounds early at that point.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** Finished screens, destroyed a moment later as a phone does, with the time they finished. */
    private final List<Object[]> finished = new ArrayList<>();
    /**
     * The shown-toast count that print has already reported, so each new toast is printed only
     * once, even when its text repeats.
     */
    private int toasts;
    /**
     * Started services keyed by class name, so a second start of the same class reuses its
     * controller and only reaches onStartCommand again.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The last start id handed out; it is incremented before each startCommand, so the ids run 1,
     * 2, 3 across all services.
     */
    private int startIds;
    /**
     * Index of the next download manager request to play; every request below this index has
     * already been fetched.
     */
    private int downloads;
    /** Per web view, the address of the page it shows and that page's text. */
    private final Map<WebView, String> addresses = new HashMap<>();
    /**
     * dump prints this text in place of the web view itself, and a javascript: load appends to it.
     */
    private final Map<WebView, String> pages = new HashMap<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has a photo to pick.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs is needed before the file is written, because the public pictures directory may
        // not exist yet in a fresh Robolectric environment.
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(70, 130, 180));
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The launcher intent is opened with request code -1, so nothing is handed back when this
        // first screen finishes.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        // Runs 20 rounds before the first print: 1 s of looper time plus 1 s of real sleep, which
        // gives the splash screen and any startup requests time to finish.
        settle(20);
        System.out.println("READY");
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // The loop ends on quit, at the end of input, or once the app has finished its last screen
        // and the stack is empty.
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            // Splits the line into at most three words (the command, its first argument, and the
            // rest kept whole), so typed text keeps its spaces; for example, "type et_name Big
            // Cat" gives ["type", "et_name", "Big Cat"].
            String[] words = line.trim().split("\\s+", 3);
            // A blank line trims to "" and splits to [""], so it is skipped without settling or
            // printing.
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("quit")) {
                break;
            }
            try {
                // A failing command is printed with a "! " prefix and the session goes on; the
                // screen is still settled and printed afterwards.
                command(words);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            // "wait MS" runs MS/50 rounds and other commands run 10; for example, "wait 500" runs
            // 10 rounds, and a bare "wait" defaults to 2000, which gives 40 rounds.
            settle(words[0].equals("wait") ? (words.length > 1 ? Integer.parseInt(words[1]) : 2000) / 50 : 10);
            print();
        }
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "tap":
                // arg joins the first argument with the rest, so "tap Log in" looks for the text
                // "Log in".
                click(find(arg(w, 1, 3)));
                break;
            case "type":
                View field = find(w[1]);
                // first accepts the field itself or its first EditText descendant, so an id that
                // names a wrapper around the edit text still works; a missing TEXT clears the
                // field.
                first(field, EditText.class).setText(w.length > 2 ? w[2] : "");
                break;
            case "item":
                // The argument words are rejoined and then split again, so "item list 3 child"
                // gives the list id, the position 3, and an optional child id.
                String[] parts = arg(w, 1, 3).split("\\s+");
                item(find(parts[0]), Integer.parseInt(parts[1]), parts.length > 2 ? parts[2] : null);
                break;
            case "back":
                // A showing dialog takes the back key first, as a down then an up event. Without a
                // dialog, the activity's onBackPressed runs, and follow removes the screen later
                // if it is finishing.
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    top().onBackPressed();
                }
                break;
            case "shot":
                shot(w[1]);
                break;
            case "open":
                open(intent(arg(w, 1, 3).split("\\s+")), -1);
                break;
            case "js":
                WebView page = page();
                // Hands the text to the chrome client's onJsPrompt as the prompt message, with an
                // empty default, as if the page's script had called prompt(); the result goes to a
                // receiver that ignores it.
                shadowOf(page).getWebChromeClient().onJsPrompt(page, page.getUrl(), arg(w, 1, 3), "", new JsPromptResult(r -> { }));
                break;
            case "link":
                WebView linked = page();
                // Works like a tap on a link in the page: the client may take the address itself,
                // and otherwise the view loads it and loadPages fetches it during the next settle.
                if (!shadowOf(linked).getWebViewClient().shouldOverrideUrlLoading(linked, w[1])) {
                    linked.loadUrl(w[1]);
                }
                break;
            // These two only settle and print, and run does both of those after every command
            // anyway.
            case "screen":
            case "wait":
                break;
            default:
                System.out.println("? commands: tap, type, item, back, screen, shot, wait, open, js, link, quit");
        }
    }

    /**
     * Joins w[from] up to w[to - 1] with single spaces and stops at the end of the array; for
     * example, w of length 2 with from 1 and to 3 gives w[1] alone, and w of length 1 gives "".
     */
    private static String arg(String[] w, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < Math.min(to, w.length); i++) {
            sb.append(i > from ? " " : "").append(w[i]);
        }
        return sb.toString();
    }

    /** The host's am start: CLASS (a full name, or the end of one in the manifest) with extras. */
    private static Intent intent(String[] words) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = words[0];
        // A short name matches any manifest activity whose name ends in "." plus that name, and
        // the last match listed wins. With no match the word is kept as given, so a full class
        // name passes straight through.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                name = info.name;
            }
        }
        Intent intent = new Intent().setClassName(app, name);
        for (int i = 1; i < words.length; i++) {
            // The key ends at the first '=' and the value is everything after it, so values may
            // contain '='. A word without '=' makes substring throw, and run reports that with "!
            // ".
            String key = words[i].substring(0, words[i].indexOf('=')), value = words[i].substring(key.length() + 1);
            // Extras are typed by their shape. For example, "page=2" becomes int 2, although a
            // number too big for an int throws. "true" and "false" become booleans, and anything
            // else stays a string.
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.startsWith("{") && value.contains("}@")) {
                // The split is at the last '@', so an '@' inside the JSON is kept. The JSON is
                // parsed by Gson into the named class, and the cast throws if that class is not
                // Serializable.
                int at = value.lastIndexOf('@');
                intent.putExtra(key, (Serializable) new Gson().fromJson(value.substring(0, at), Class.forName(value.substring(at + 1))));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /** The top screen's web view, or null. */
    private WebView page() {
        // Only the top activity's window is searched, so a web view inside a dialog is never
        // found.
        return first(top().getWindow().getDecorView(), WebView.class);
    }

    private Activity top() {
        // Throws on an empty stack, so callers check isEmpty first.
        return stack.get(stack.size() - 1).controller.get();
    }

    private Dialog dialog() {
        // Only the latest dialog counts, and only while it is still showing; once it is dismissed,
        // an older dialog that still shows is not seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            // The dialog is added first, so find prefers views in the dialog, which sits above the
            // screen.
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** A shown view by id name, else by its text, else by a text that contains it. */
    private View find(String key) {
        // getIdentifier gives 0 when the key is not an id name, and that 0 turns off the id pass.
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        // Pass order wins over root order: an exact text match on the screen beats a partial text
        // match in the dialog, because every root is searched in one pass before the next pass
        // begins.
        for (int pass = 0; pass < 3; pass++) {
            for (View root : roots()) {
                View found = search(root, key, id, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private View search(View view, String key, int id, int pass) {
        // isShown also checks the view's ancestors, so a hidden view and its whole subtree are
        // skipped.
        if (!view.isShown()) {
            return null;
        }
        // && binds tighter than ||, so each line is the test for one pass. The search is depth
        // first, and the first match in child order wins.
        if (pass == 0 && id != 0 && view.getId() == id
                || pass == 1 && view instanceof TextView && key.equals(((TextView) view).getText().toString())
                || pass == 2 && view instanceof TextView && ((TextView) view).getText().toString().contains(key)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), key, id, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself, else its first descendant, of that type. */
    private static <T extends View> T first(View view, Class<T> type) {
        // The search is preorder and depth first; it returns null when nothing in the subtree has
        // that type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        View target = view;
        // Climbs to the nearest clickable ancestor, so tapping a label inside a clickable row
        // clicks the row.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // Both the matched view and the click target must be enabled; a disabled view, or a chain
        // with nothing clickable, is ignored silently.
        if (target.isClickable() && view.isEnabled() && target.isEnabled()) {
            target.performClick();
        }
    }

    private void item(View list, int position, String childKey) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // Scrolls first and settles 4 rounds so the row at that position is laid out. Without
            // that, findViewHolderForAdapterPosition returns null and the next line throws.
            recycler.scrollToPosition(position);
            settle(4);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            View itemView = holder.itemView;
            if (childKey != null) {
                // A child id clicks that view inside the row instead of the whole row.
                itemView = itemView.findViewById(top().getResources().getIdentifier(childKey, "id", top().getPackageName()));
            }
            itemView.performClick();
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // An AdapterView holds only its visible rows as children, so the child index is the
            // position minus the first visible one; for example, position 7 with the first visible
            // at 5 gives child 2.
            adapterView.performItemClick(adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()),
                    position, adapterView.getItemIdAtPosition(position));
        } else if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(position);
        } else if (list instanceof VerticalViewPager) {
            ((VerticalViewPager) list).setCurrentItem(position);
        } else if (list.getParent() instanceof NumberPicker) {
            // A wheel, found by the value it shows: turned as a swipe turns it, its listener told.
            ReflectionHelpers.callInstanceMethod(list.getParent(), "setValueInternal",
                    ClassParameter.from(int.class, position), ClassParameter.from(boolean.class, true));
        } else {
            // Thrown when the found view is none of the list, pager or wheel kinds above; run then
            // prints it with "! ".
            throw new IllegalArgumentException(list + " is not a list");
        }
    }

    private void open(Intent intent, int requestCode) {
        // An implicit intent without a component opens nothing here and is only printed.
        if (intent.getComponent() == null) {
            System.out.println("(intent " + intent + ")");
            return;
        }
        String name = intent.getComponent().getClassName();
        // For CLEAR_TOP, the highest stacked instance of the target class is kept and every screen
        // above it is retired; only the first one removed, the old top, is paused. The kept screen
        // then gets the intent as a new one and is restarted and resumed. Without a match, the
        // intent is pushed like any other.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass().getName().equals(name)) {
                    for (boolean top = true; stack.size() > i + 1; top = false) {
                        retire(stack.remove(stack.size() - 1).controller, top);
                    }
                    stack.get(i).controller.newIntent(intent).restart().resume();
                    return;
                }
            }
        }
        try {
            if (!stack.isEmpty()) {
                // The covered screen is paused and stopped before the new one is created, so only
                // the new top is resumed.
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            Screen screen = new Screen();
            screen.controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().visible();
            screen.requestCode = requestCode;
            stack.add(screen);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts what the app started, oldest first, and closes what it finished, handing results back. */
    private void follow() {
        // Repeats until a pass changes nothing, because opening or closing one screen can start or
        // finish another.
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                // Each intent is put at the front, which reverses the order the shadow hands them
                // out in, so they open oldest first and the newest ends on top.
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult next : started) {
                open(next.intent, next.requestCode);
                changed = true;
            }
            changed |= runServices();
            // The scan runs from the top down, so removing entry i leaves the indexes still to be
            // checked unchanged.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                Activity activity = screen.controller.get();
                if (!activity.isFinishing()) {
                    continue;
                }
                stack.remove(i);
                // After the removal, i equals the new size only when the removed screen was the
                // last, top entry.
                boolean wasTop = i == stack.size();
                retire(screen.controller, wasTop);
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
                    // The screen below restarts and gets onActivityResult before it resumes, which
                    // is the order Android uses; the result is delivered only when the finished
                    // screen was started with a code of 0 or more.
                    below.restart();
                    if (screen.requestCode >= 0) {
                        shadowOf(below.get()).callOnActivityResult(screen.requestCode,
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    below.resume();
                }
                changed = true;
            }
        }
    }

    /** Creates each service the app starts (once) and hands it the start; plays the download service. */
    private boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        // Every queued start is drained. A class's first start builds and creates its service, and
        // later starts of that class reuse the stored controller.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; changed = true) {
            String name = start.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.withIntent(start).startCommand(0, ++startIds);
        }
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Each new request is fetched at once from the host over java.net.URL into its destination
        // file. The completion broadcast, carrying the request's id, is sent whether the fetch
        // succeeded or failed, so the app's receiver runs either way.
        for (; downloads < manager.getRequestCount(); changed = true) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(downloads++));
            File file = new File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (Exception e) {
                // Any failure, such as a bad address, an HTTP error or an I/O error, marks the
                // download as failed.
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
            System.out.println("(downloaded " + request.getUri() + ")");
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
        }
        return changed;
    }

    /**
     * The page engine, once per load as a phone gives it: a new http(s) address (a load, or the page gone
     * back to) is fetched, enters the history if loaded, and gets its client's page started and finished;
     * a javascript: address given to the shown page is printed under its text, with no page events, and
     * the view keeps the page's address (Robolectric's shadow would take the script's); others go by.
     */
    private void loadPages() {
        // Only the web view on the top screen is driven.
        WebView view = stack.isEmpty() ? null : page();
        if (view == null) {
            return;
        }
        ShadowWebView shadow = shadowOf(view);
        // The shadow's last loaded address is the pending load; when it is null, view.getUrl gives
        // the current address, which changes after a go back. Clearing lastUrl consumes the load,
        // so each load is handled only once.
        String loaded = shadow.getLastLoadedUrl(), address = loaded != null ? loaded : view.getUrl();
        ReflectionHelpers.setField(shadow, "lastUrl", null);
        if (address != null && address.startsWith("javascript:") && pages.containsKey(view)) {
            ReflectionHelpers.setField(shadow, "originalUrl", addresses.get(view));
            pages.put(view, pages.get(view) + " (script " + address + ")");
            return;
        }
        // Skips the call when there is no address, when there is no new load and the address is
        // the one already shown, or when the address is not http or https. A go back has no load
        // but a different address, so it is fetched without a new history entry.
        if (address == null || loaded == null && address.equals(addresses.get(view)) || !address.matches("https?:.*")) {
            return;
        }
        if (loaded != null) {
            shadow.pushEntryToHistory(address);
        }
        addresses.put(view, address);
        WebViewClient client = shadow.getWebViewClient();
        client.onPageStarted(view, address, null);
        try (InputStream in = new URL(address).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Drops script and style elements with their contents, then every other tag, and
            // collapses whitespace; for example, "<p>Hi <b>there</b></p>" becomes "Hi there".
            pages.put(view, "(page " + address + ") " + html.replaceAll("(?s)<(script|style).*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        } catch (Exception e) {
            pages.put(view, "(could not load " + address + ": " + e + ")");
        }
        // onPageFinished is sent even when the fetch failed, just as onPageStarted was sent before
        // it.
        client.onPageFinished(view, address);
        // The client may load another address from its page callbacks, so the method runs again
        // until nothing new is pending.
        loadPages();
    }

    private void retire(ActivityController<? extends Activity> controller, boolean resumed) {
        // Only the old top is resumed, because covered screens are already paused and stopped. The
        // destroy call waits for reap.
        if (resumed) {
            controller.pause().stop();
        }
        finished.add(new Object[]{controller, System.currentTimeMillis()});
    }

    private void reap() {
        for (int i = finished.size() - 1; i >= 0; i--) {
            // A screen is destroyed once more than 1000 ms of real time have passed since it
            // finished.
            if (System.currentTimeMillis() - (Long) finished.get(i)[1] > 1000) {
                ((ActivityController<?>) finished.remove(i)[0]).destroy();
            }
        }
    }

    private void settle(int rounds) {
        for (int i = 0; i < rounds && !stack.isEmpty(); i++) {
            // Each round gives 50 ms of looper time plus 50 ms of real sleep, so the stub server
            // and background threads can answer between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            loadPages();
            reap();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs whatever is due now, and follow then picks up any screens or services
        // it started.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== (the app has closed)");
            return;
        }
        // The header names the top activity's simple class name; any showing dialog is printed
        // above the screen it covers.
        System.out.println("== " + top().getClass().getSimpleName());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("-- dialog " + dialog.getClass().getSimpleName());
            dump(dialog.getWindow().getDecorView());
            System.out.println("-- under it:");
        }
        dump(top().getWindow().getDecorView());
        // Compares counts rather than texts, so a repeated toast with the same text is still
        // printed.
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.flush();
    }

    private void dump(View view) {
        if (!view.isShown()) {
            return;
        }
        // Shows only ids from the app's own package, whose top byte is 0x7f; for example,
        // 0x7f0a0042 >>> 24 gives 0x7f. NO_ID (-1) and framework ids are left out.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
        // An edit text prints its text and its hint, a text view prints only when it has text, an
        // image prints only when it has an app id, and a web view prints its page text. The
        // children are always walked as well.
        if (view instanceof EditText) {
            System.out.println("  " + id + "'" + ((EditText) view).getText() + "' (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + id + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ImageView && !id.isEmpty()) {
            System.out.println("  " + id + "(image)");
        } else if (pages.containsKey(view)) {
            System.out.println("  " + pages.get(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; with the configured 360x640 dp at xhdpi,
        // that is e.g. 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // The dialog is drawn centered over the screen; for example, a 600x400 dialog over
            // 720x1280 is shifted by (60, 440).
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
