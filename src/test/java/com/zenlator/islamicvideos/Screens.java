package com.zenlator.islamicvideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StandInServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Test helpers: start the app as Android would, wait for its background work, read the screen. */
public class Screens {

    /** Launches SplashScreenActivity, lets its delay pass and opens the activity it starts. */
    public static MainActivity startApp() {
        serve();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !splash.isFinishing()) {
            throw new AssertionError("the splash screen did not move on");
        }
        return (MainActivity) open(next);
    }

    // runs the AsyncTasks and counts those not yet ended, so that tests can wait for them
    private static final AtomicInteger running = new AtomicInteger();
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Executor tasks = task -> {
        running.incrementAndGet();
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    };

    /** Starts the stand-in server of the outside hosts, once. */
    public static void serve() {
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        try {
            StandInServer.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // the controllers of the opened screens, so that Back can move them through their lifecycle
    private static final Map<Activity, ActivityController<? extends Activity>> screens = new WeakHashMap<>();

    /** Opens the activity an intent names, as Android would. */
    public static Activity open(Intent intent) {
        serve();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            screens.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses Back: the front screen closes and the one under it, if any, comes to the front again. */
    public static void back(Activity front, Activity under) {
        front.onBackPressed();
        if (under != null) {
            screens.get(under).pause().stop().restart().resume();
        }
        screens.get(front).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; background tasks run on their own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // moves the clock on too, which the delayed messages of background loopers wait for
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until every AsyncTask has ended, including those their ends start. */
    public static void idle() {
        do {
            waitFor(() -> running.get() == 0);
        } while (running.get() > 0);
    }

    /** Runs the main looper for a while, so that images loading in the background arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps a row's menu button and returns the list of the popup menu it opens. */
    public static ListView openMenu(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no popup menu");
        }
        return find(popup.getContentView(), ListView.class);
    }

    /** The titles a popup menu offers. */
    public static List<String> titles(ListView menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            out.add(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
        }
        return out;
    }

    /** Opens a row's menu and picks the item with that title. */
    public static void choose(View button, String title) {
        ListView menu = openMenu(button);
        int position = titles(menu).indexOf(title);
        if (position < 0) {
            throw new AssertionError(title + " not in " + titles(menu));
        }
        menu.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews (and Buttons) under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
