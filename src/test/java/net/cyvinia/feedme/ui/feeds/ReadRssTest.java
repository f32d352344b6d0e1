/*
 * Feeds readRss a stream that breaks off inside the fifth item and checks what it added before
 * throwing.
 */
package net.cyvinia.feedme.ui.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.cyvinia.feedme.beans.FeedMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ReadRssTest {

    @Test
    public void takesTheChannelTitleAndEachItemsFirstImageAndKeepsItemsReadBeforeAnError() {
        // The atom:link and the image's title sit outside any item, and only the first channel
        // title, Chan, becomes bigtitle.
        String rss = "<rss xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns:atom=\"http://www.w3.org/2005/Atom\">"
                + "<channel><title>Chan</title><atom:link href=\"http://127.0.0.1/self\"/>"
                + "<image><title>Logo</title></image>"
                + "<item><title>A</title><link>http://127.0.0.1/a</link><enclosure url=\"e.jpg\"/></item>"
                + "<item><title>B</title><media:thumbnail url=\"t.jpg\"/><media:content url=\"c.jpg\"/></item>"
                + "<item><title>C</title><media:content url=\"c.jpg\"/></item>"
                + "<item><title>D</title></item>"
                + "<item><title>E</tit";
        ArrayList<FeedMessage> out = new ArrayList<FeedMessage>();
        assertThrows(XmlPullParserException.class, () -> DisplayFeedsFragment.readRss(
                new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8)), out));

        // The fifth item never reaches its closing tag, so four items are kept.
        assertEquals(4, out.size());
        // Checked on the last item to show that the channel title reaches every item.
        assertEquals("Chan", out.get(3).getBigtitle());
        assertEquals("http://127.0.0.1/a", out.get(0).getLink());
        assertEquals("e.jpg", out.get(0).getImageUrl());
        // B has a thumbnail before content, so the first, t.jpg, wins, and D has no image element,
        // so its field stays null.
        assertEquals("t.jpg", out.get(1).getImageUrl());
        assertEquals("c.jpg", out.get(2).getImageUrl());
        assertNull(out.get(3).getImageUrl());
    }
}
