/*
 * Checks the add, remove and remove-all screens through the menu, then calls the adapters' and
 * HomeFragment's public helpers directly. Every test starts from a fresh install that stores the
 * 21 built-in feeds, and the counts asserted follow from that number.
 */
package net.cyvinia.feedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import io.paperdb.Paper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import net.cyvinia.feedme.adapters.IndexFeedAdapterAdd;
import net.cyvinia.feedme.adapters.IndexFeedAdapterRemove;
import net.cyvinia.feedme.adapters.IndexFeedAdapterRemoveAll;
import net.cyvinia.feedme.beans.IndexFeed;
import net.cyvinia.feedme.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageFeedsTest {

    @Test
    public void addFeedsAppendsEachTappedBuiltInFeed() {
        MainActivity activity = Drive.start();
        Drive.menu(activity, R.id.addFeeds);
        RecyclerView add = Drive.list(activity, R.id.list);
        assertEquals(21, add.getAdapter().getItemCount());
        // Each tap appends a copy of that built-in feed to the stored list, while the add list
        // itself keeps its 21 rows.
        Drive.tap(add, 3);
        Drive.tap(add, 6);
        assertEquals(21, add.getAdapter().getItemCount());

        activity.onBackPressed();
        Drive.idle();
        // Home shows the new entries only after a refresh, at rows 21 and 22.
        Drive.pullToRefresh(activity);
        RecyclerView home = Drive.list(activity, R.id.rvs);
        assertEquals(23, home.getAdapter().getItemCount());
        assertEquals("BBC News - World", Drive.text(home, 21, R.id.newstitle));
        assertEquals("CNN - World", Drive.text(home, 22, R.id.newstitle));
    }

    @Test
    public void removeAFeedRemovesTheTappedOneAndReturnsHome() {
        MainActivity activity = Drive.start();
        Drive.menuAndTap(activity, R.id.removeFeed, 0);
        assertEquals("Feed has been removed", ShadowToast.getTextOfLatestToast());
        assertEquals(20, Drive.homeCount(activity));
        assertEquals("The Guardian - Opinion", Drive.text(Drive.list(activity, R.id.rvs), 0, R.id.newstitle));
    }

    @Test
    public void removeAllFeedsEmptiesTheListAndHomeShowsTheDefaultsItStoresAgain() {
        MainActivity activity = Drive.start();
        Drive.menuAndTap(activity, R.id.removeFeed, 0);
        assertEquals(20, Drive.homeCount(activity));
        // With 20 feeds stored, row 4 of the remove-all screen empties the list, and home then
        // falls back to the 21 defaults.
        Drive.menuAndTap(activity, R.id.AddRemove, 4);
        assertEquals(21, Drive.homeCount(activity));
        assertEquals("The Guardian - World news", Drive.text(Drive.list(activity, R.id.rvs), 0, R.id.newstitle));
    }

    @Test
    public void publicHelpersWork() throws Exception {
        MainActivity activity = Drive.start();
        // HomeFragment is reached as the nav host's current destination, the primary navigation
        // fragment of its child manager.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        File file = home.createTextFile("notes", "a.txt");
        Files.writeString(file.toPath(), "old");
        // A second call with the same names returns the same File, emptied of the old content.
        assertEquals(file, home.createTextFile("notes", "a.txt"));
        assertTrue(file.exists());
        assertEquals(0, file.length());

        // Every adapter's addFeed writes to the same stored list: 21 plus three gives 24, and
        // removing by title drops both Twice entries and the Once, leaving 21.
        new IndexFeedAdapterAdd(null).addFeed("Twice", "http://127.0.0.1/a");
        new IndexFeedAdapterRemove(null).addFeed("Twice", "http://127.0.0.1/b");
        new IndexFeedAdapterRemoveAll(null).addFeed("Once", "http://127.0.0.1/c");
        ArrayList<IndexFeed> stored = Paper.book().read("urls");
        assertEquals(24, stored.size());
        new IndexFeedAdapterRemove(null).removeFeed("Twice");
        new IndexFeedAdapterRemoveAll(null).removeFeed("Once");
        stored = Paper.book().read("urls");
        assertEquals(21, stored.size());

        ShadowLog.clear();
        home.displayFeeds(stored);
        new IndexFeedAdapterRemove(null).displayFeeds(stored);
        new IndexFeedAdapterRemoveAll(null).displayFeeds(stored);
        // Three displayFeeds calls over 21 feeds give 63 lines, one per entry per call.
        assertEquals(63, ShadowLog.getLogsForTag("NEW AL").size());
    }
}
