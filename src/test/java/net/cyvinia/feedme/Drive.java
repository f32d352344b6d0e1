/*
 * Drives MainActivity under Robolectric's paused main looper. start wipes Paper storage and
 * launches the activity, and the other methods open menu items, read and tap RecyclerView rows or
 * simulate a pull to refresh. Each one then runs the queued main-thread work, so the next check
 * sees a settled screen, while waitFor polls for results that come from background threads.
 */
package net.cyvinia.feedme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.PicassoProvider;

import io.paperdb.Paper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/** Drives the app as a user would: start, menu, taps, pull to refresh. */
final class Drive {
    private Drive() {
    }

    /** A first start on a fresh install: no stored data, the manifest's provider set up. */
    static MainActivity start() {
        // Paper must be initialised before destroy, and destroy wipes every stored key, so each
        // test begins as a fresh install.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowView.setUseRealDrawTraversals(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits, letting the main thread run, until the condition holds (background work, Picasso). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives at most 100 rounds of a 50 ms real sleep plus 250 ms of fake time, about five real
        // seconds, before the final assert fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue(condition.getAsBoolean());
    }

    static void menu(MainActivity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Opens a list screen from the menu and taps the row at position. */
    static void menuAndTap(MainActivity activity, int id, int position) {
        menu(activity, id);
        tap(list(activity, R.id.list), position);
    }

    static RecyclerView list(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    static int homeCount(MainActivity activity) {
        return list(activity, R.id.rvs).getAdapter().getItemCount();
    }

    static String text(RecyclerView list, int position, int viewId) {
        // Scrolling first makes the row bound, since findViewHolderForAdapterPosition returns null
        // for a position with no view.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId))
                .getText().toString();
    }

    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Drags down from the top of home's list and lets go. */
    static void pullToRefresh(MainActivity activity) {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swiperefresh);
        long time = SystemClock.uptimeMillis();
        // Presses at x 100, y 10 near the list's top, then 40 moves step down 20 pixels at a time
        // to y 800 before the release.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 800; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 800, 0));
        // Two seconds of fake time let the refresh and its animation run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
