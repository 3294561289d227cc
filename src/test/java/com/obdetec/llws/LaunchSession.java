package com.obdetec.llws;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: boots the app from its manifest and plays a phone for it, reading one command a
 * line from standard input and printing the screen after each. Run by AppMain, never by surefire.
 * Commands: tap ID-or-text | type ID TEXT | item LIST-ID POSITION [CHILD-ID] | back | screen |
 * shot FILE.png | wait [MS] | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchSession {

    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode;
    }

    private final List<Screen> stack = new ArrayList<>();
    /** Finished screens, destroyed a moment later as a phone does, with the time they finished. */
    private final List<Object[]> finished = new ArrayList<>();
    private int toasts;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle(20);
        System.out.println("READY");
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("quit")) {
                break;
            }
            try {
                command(words);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(words[0].equals("wait") ? (words.length > 1 ? Integer.parseInt(words[1]) : 2000) / 50 : 10);
            print();
        }
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "tap":
                click(find(arg(w, 1, 3)));
                break;
            case "type":
                View field = find(w[1]);
                EditText edit = field instanceof EditText ? (EditText) field : firstEditText(field);
                edit.setText(w.length > 2 ? w[2] : "");
                break;
            case "item":
                String[] parts = (w[1] + " " + (w.length > 2 ? w[2] : "")).trim().split("\\s+");
                item(find(parts[0]), Integer.parseInt(parts[1]), parts.length > 2 ? parts[2] : null);
                break;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "shot":
                shot(w[1]);
                break;
            case "screen":
            case "wait":
                break;
            default:
                System.out.println("? commands: tap, type, item, back, screen, shot, wait, quit");
        }
    }

    private static String arg(String[] w, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < Math.min(to, w.length); i++) {
            sb.append(i > from ? " " : "").append(w[i]);
        }
        return sb.toString();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** A shown view by id name, else by its text, else by a text that contains it. */
    private View find(String key) {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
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
        if (!view.isShown()) {
            return null;
        }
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

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
    }

    private void item(View list, int position, String childKey) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            settle(4);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            View itemView = holder.itemView;
            if (childKey != null) {
                itemView = itemView.findViewById(top().getResources().getIdentifier(childKey, "id", top().getPackageName()));
            }
            itemView.performClick();
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()),
                    position, adapterView.getItemIdAtPosition(position));
        } else if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(position);
        } else {
            throw new IllegalArgumentException(list + " is not a list");
        }
    }

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            System.out.println("(intent " + intent + ")");
            return;
        }
        String name = intent.getComponent().getClassName();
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

    /** Starts what the app started and closes what it finished, handing results back. */
    private void follow() {
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            if (started != null) {
                open(started.intent, started.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                Activity activity = screen.controller.get();
                if (!activity.isFinishing()) {
                    continue;
                }
                stack.remove(i);
                boolean wasTop = i == stack.size();
                retire(screen.controller, wasTop);
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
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

    private void retire(ActivityController<? extends Activity> controller, boolean resumed) {
        if (resumed) {
            controller.pause().stop();
        }
        finished.add(new Object[]{controller, System.currentTimeMillis()});
    }

    private void reap() {
        for (int i = finished.size() - 1; i >= 0; i--) {
            if (System.currentTimeMillis() - (Long) finished.get(i)[1] > 1000) {
                ((ActivityController<?>) finished.remove(i)[0]).destroy();
            }
        }
    }

    private void settle(int rounds) {
        for (int i = 0; i < rounds && !stack.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            reap();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== (the app has closed)");
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("-- dialog " + dialog.getClass().getSimpleName());
            dump(dialog.getWindow().getDecorView());
            System.out.println("-- under it:");
        }
        dump(top().getWindow().getDecorView());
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
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
        if (view instanceof EditText) {
            System.out.println("  " + id + "'" + ((EditText) view).getText() + "' (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + id + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ImageView && !id.isEmpty()) {
            System.out.println("  " + id + "(image)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }
}
