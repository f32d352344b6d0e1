/*
 * Checks the article screen end to end, plus FeedAdapter on its own. Two tests store a single
 * feed, pull to refresh on home and tap its row. One of them serves RSS from a local HttpServer
 * and checks the parsed fields, the image and the opened link, while the other uses an address
 * that fails. The server field lets the @After method stop whatever a test started.
 */
package net.cyvinia.feedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import io.paperdb.Paper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.cyvinia.feedme.adapters.FeedAdapter;
import net.cyvinia.feedme.beans.FeedMessage;
import net.cyvinia.feedme.beans.IndexFeed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    /**
     * Two items under a channel titled "Local news", and only the first carries a media:content
     * image.
     */
    private static final String RSS = "<?xml version=\"1.0\"?>"
            + "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Local news</title>"
            + "<item><title>First</title><link>http://127.0.0.1/first</link><description>One</description>"
            + "<pubDate>Tue, 15 Dec 2026 10:00:00 GMT</pubDate><media:content url=\"http://127.0.0.1:1/a.png\"/></item>"
            + "<item><title>Second</title><link>http://127.0.0.1/second</link><description>Two</description>"
            + "<pubDate>Wed, 16 Dec 2026 10:00:00 GMT</pubDate></item></channel></rss>";

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            // The null check covers the tests that never start a server.
            server.stop(0);
        }
    }

    /** Stores one feed, shows it on home and taps it. */
    private static RecyclerView openFeed(String url) {
        MainActivity activity = Drive.start();
        // Replaces the whole stored list with this one feed, so after the refresh that feed is
        // home's row 0.
        Paper.book().write("urls", new ArrayList<IndexFeed>(List.of(new IndexFeed("Local", url, "News"))));
        Drive.pullToRefresh(activity);
        Drive.tap(Drive.list(activity, R.id.rvs), 0);
        return Drive.list(activity, R.id.list);
    }

    @Test
    public void tappedFeedShowsItsArticlesAndATappedArticleOpensItsLink() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when the feed
        // address is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rss", exchange -> {
            byte[] body = RSS.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();

        RecyclerView articles = openFeed("http://127.0.0.1:" + server.getAddress().getPort() + "/rss");
        // The download runs on a background thread, so the test polls until both items have been
        // posted to the adapter.
        Drive.waitFor(() -> articles.getAdapter().getItemCount() == 2);
        assertEquals("Local news", Drive.text(articles, 0, R.id.bigtitle));
        assertEquals("First", Drive.text(articles, 0, R.id.title));
        assertEquals("One", Drive.text(articles, 0, R.id.description));
        assertEquals("Tue, 15 Dec 2026 10:00:00 GMT", Drive.text(articles, 0, R.id.pubdate));
        assertEquals("Second", Drive.text(articles, 1, R.id.title));
        // Row 1 has no image URL, and the test still waits until its ImageView has been given a
        // drawable.
        ImageView image = articles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image);
        Drive.waitFor(() -> image.getDrawable() != null);

        Drive.tap(articles, 1);
        // Tapping an article starts an ACTION_VIEW intent for its link, which Robolectric records
        // instead of launching.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/second", opened.getDataString());
    }

    @Test
    public void feedWhoseAddressFailsShowsAnEmptyList() throws Exception {
        // Port 1 on loopback is expected to refuse, so the fragment logs under DISPLAY FEEDS and
        // posts an empty result.
        RecyclerView articles = openFeed("http://127.0.0.1:1/rss");
        Drive.waitFor(() -> !ShadowLog.getLogsForTag("DISPLAY FEEDS").isEmpty());
        // The log line is written before the empty result is posted, so one more idle lets that
        // post run before the rows are counted.
        Drive.idle();
        assertEquals(0, articles.getAdapter().getItemCount());
        assertFalse(((Activity) articles.getContext()).isFinishing());
    }

    @Test
    public void feedAdapterShowsRowsAndOpensTheTappedLinkOrStays() {
        // A bare Activity holding only a RecyclerView, so FeedAdapter is tested apart from
        // navigation.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FeedMessage message = new FeedMessage();
        message.setTitle("Plain");
        message.setLink("http://127.0.0.1/plain");
        ArrayList<FeedMessage> data = new ArrayList<FeedMessage>(List.of(message));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        list.setAdapter(new FeedAdapter(data, activity));
        Drive.idle();
        assertEquals("Plain", Drive.text(list, 0, R.id.title));
        Drive.tap(list, 0);
        assertEquals("http://127.0.0.1/plain", shadowOf(activity).getNextStartedActivity().getDataString());

        // With no context the link can't be opened: the row stays and nothing starts.
        list.setAdapter(new FeedAdapter(data));
        Drive.idle();
        Drive.tap(list, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }
}
