/*
 * Checks the home list after a first start, after the stored feeds change and a refresh follows,
 * and across both answers of the restore dialog, plus the dashboard's text. A fresh install shows
 * 21 built-in feeds, and the tests change the stored "urls" list directly or through the remove
 * screen before counting home's rows.
 */
package net.cyvinia.feedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.paperdb.Paper;

import java.util.ArrayList;

import net.cyvinia.feedme.beans.IndexFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstStartListsBuiltInFeedsAndRefreshShowsStoredOnes() {
        MainActivity activity = Drive.start();
        RecyclerView home = Drive.list(activity, R.id.rvs);
        assertEquals(21, home.getAdapter().getItemCount());
        assertEquals("The Guardian - World news", Drive.text(home, 0, R.id.newstitle));
        assertEquals("https://www.theguardian.com/world/rss", Drive.text(home, 0, R.id.newsurl));

        // start has already stored the built-in list, so the new feed is appended as the 22nd
        // entry.
        ArrayList<IndexFeed> stored = Paper.book().read("urls");
        stored.add(new IndexFeed("Local", "http://127.0.0.1/rss", "News"));
        Paper.book().write("urls", stored);
        Drive.pullToRefresh(activity);
        // Fetched again in case the refresh rebuilt the view.
        home = Drive.list(activity, R.id.rvs);
        assertEquals(22, home.getAdapter().getItemCount());
        assertEquals("Local", Drive.text(home, 21, R.id.newstitle));
    }

    /** Opens the restore dialog from home's menu and taps one of its buttons; the dialog closes. */
    private static void restoreAndAnswer(MainActivity activity, int button) {
        Drive.menu(activity, R.id.restore);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button is a view id in the dialog's layout, either yes or no.
        dialog.findViewById(button).performClick();
        Drive.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void restoreDefaultsNoKeepsTheListYesShowsTheBuiltInFeeds() {
        MainActivity activity = Drive.start();
        // Removing row 0 first tells the answers apart: no must keep 20 rows, and yes must bring
        // back all 21.
        Drive.menuAndTap(activity, R.id.removeFeed, 0);
        assertEquals(20, Drive.homeCount(activity));

        restoreAndAnswer(activity, R.id.no);
        assertEquals(20, Drive.homeCount(activity));
        restoreAndAnswer(activity, R.id.yes);
        assertEquals(21, Drive.homeCount(activity));
        assertEquals("The Guardian - World news", Drive.text(Drive.list(activity, R.id.rvs), 0, R.id.newstitle));
    }

    @Test
    public void dashboardShowsItsViewModelsText() {
        MainActivity activity = Drive.start();
        Drive.menu(activity, R.id.navigation_dashboard);
        assertEquals("This is dashboard fragment",
                ((TextView) activity.findViewById(R.id.text_dashboard)).getText().toString());
    }
}
