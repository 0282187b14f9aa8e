package com.brironix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;


import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.app.helper.RestClient;
import com.app.helper.SharedPrefManager;
import com.brironix.app.fragments.HomeFragment;
import com.brironix.app.fragments.ProfileFragment;
import com.brironix.app.views.ChatActivity;
import com.brironix.app.views.CustomerSupportChatActivity;
import com.brironix.app.views.HomeActivity;
import com.brironix.app.views.OTPActivity;
import com.brironix.app.views.ProfileActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backendstub.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test against the backend stand-in, started once on the port of the app's base URL and
 * emptied before each test, and lets the test wait for the app's backend calls to come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackendServer backend;
    /** The app's backend calls on their way: RestClient runs them on this pool. */
    private static final ThreadPoolExecutor REST_CALLS = restCalls();

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            backend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        }
        backend.reset();
    }

    private static ThreadPoolExecutor restCalls() {
        try {
            Field executor = RestClient.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            return (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Screens keep themselves in static fields, and SharedPrefManager its application: one test's
     * must not serve the next, whose application is a new one.
     */
    @Before
    public void forgetEarlierTests() throws ReflectiveOperationException {
        for (Class<?> screen : new Class<?>[]{HomeActivity.class, HomeFragment.class, ProfileFragment.class,
                ChatActivity.class, ProfileActivity.class, OTPActivity.class, CustomerSupportChatActivity.class}) {
            Field instance = screen.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main thread until the backend has answered everything and the answers are handled. */
    protected static void settle() {
        int quiet = 0;
        int lastHandled = -1;
        long deadline = System.currentTimeMillis() + 15000;
        while (quiet < 4) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = backend.inFlight() == 0 && backend.handled() == lastHandled
                    && REST_CALLS.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            lastHandled = backend.handled();
            if (System.currentTimeMillis() > deadline) {
                fail("the app did not settle");
            }
            sleep(25);
        }
    }

    /** Moves the main thread's clock on, running what was posted for later (debounced searches). */
    protected static void later(long millis) {
        debounce(millis);
        settle();
    }

    /** Moves the main thread's clock on as later does, without waiting for the backend. */
    protected static void debounce(long millis) {
        sleep(5); // some debounces compare System.currentTimeMillis(), which Robolectric leaves real
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the steps while the backend holds its answers back, then lets them come. */
    protected static void whileTheBackendWaits(Runnable steps) {
        synchronized (backend) { // the backend answers holding its own lock
            steps.run();
        }
        settle();
    }

    /** Runs the steps while the backend answers each listing of the table with a server error. */
    protected static void whileTheBackendFails(String table, String field, Runnable steps) {
        JsonObject unreadable = new JsonObject();
        unreadable.add(field, new JsonArray()); // a row whose field it cannot read as text
        backend.store().table(table).add(unreadable);
        steps.run();
        backend.store().table(table).remove(unreadable);
    }

    /** Lets real time pass, for what a screen schedules on a java.util.Timer, then settles. */
    protected static void realTime(long millis) {
        sleep(millis);
        settle();
    }

    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(25);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the app as the launcher does: the activity that the manifest marks MAIN/LAUNCHER. */
    protected static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, info.activityInfo.name);
        return startIntent(intent);
    }

    /** The activity that the given one started last, brought to resumed. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started from " + from.getClass().getSimpleName());
        }
        return startIntent(intent);
    }

    private static Activity startIntent(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings the list's row at the position on screen and taps it as a finger would (rows open through touch listeners). */
    protected static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 10;
        float y = row.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * The picture that the row's photo shows once its holder, still showing another row's picture,
     * is bound to the position again, as a recycled holder is.
     */
    @SuppressWarnings("unchecked")
    protected static Drawable photoAfterRebind(RecyclerView list, int position, int photo) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ImageView view = holder.itemView.findViewById(photo);
        view.setImageResource(R.drawable.bg_grey_box);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, position);
        return view.getDrawable();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    /** All the text that the view tree shows, one view a line. */
    public static String textOf(View view) {
        StringBuilder sb = new StringBuilder();
        collectText(view, sb);
        return sb.toString();
    }

    private static void collectText(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), sb);
            }
        }
    }

    /** Clicks the item with the given label in the list. */
    protected static void chooseIn(ListView items, String label) {
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(label)) {
                items.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Clicks the item with the given label in the list dialog on screen. */
    protected static void chooseInDialog(String label) {
        chooseIn(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), label);
    }

    /** Clicks the item with the given label in the popup list on screen. */
    protected static void chooseInPopup(String label) {
        chooseIn((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label);
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
