/*
 * Shows one feed's articles. onCreateView sets up an empty list and its adapter at once, then a
 * background thread reads the "url" argument's stream through readRss and posts the result to the
 * main thread, where it is appended and the adapter is told to redraw. readRss is a static
 * pull-parser loop that keeps the channel title and the one item being built.
 */
package net.cyvinia.feedme.ui.feeds;

import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.cyvinia.feedme.R;
import net.cyvinia.feedme.adapters.FeedAdapterS;
import net.cyvinia.feedme.beans.FeedMessage;

/**
 * Downloads the RSS feed at the "url" argument off the main thread and lists its items.
 */
public class DisplayFeedsFragment extends Fragment {

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView list = root.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<FeedMessage> messages = new ArrayList<FeedMessage>();
        FeedAdapterS adapter = new FeedAdapterS(messages, getActivity());
        list.setAdapter(adapter);

        String url = requireArguments().getString("url");
        new Thread(() -> {
            // Items are gathered in a separate list and handed over in one post, so the background
            // thread never touches the list the adapter reads.
            ArrayList<FeedMessage> read = new ArrayList<FeedMessage>();
            // A bad address, a network failure and a parse error all land in the catch below, and
            // the stream is closed either way.
            try (InputStream in = new URL(url).openStream()) {
                readRss(in, read);
            } catch (Exception e) {
                // What was read before the failure is still shown.
                Log.i("DISPLAY FEEDS", url + ": " + e);
            }
            // post runs the block on the main thread, where adapter updates must happen; an empty
            // read leaves the screen's list empty.
            list.post(() -> {
                messages.addAll(read);
                adapter.notifyDataSetChanged();
            });
        }).start();
        return root;
    }

    /**
     * Adds each whole RSS 2.0 item to out; bigtitle is the channel's title and the image is the
     * item's first enclosure, media:content or media:thumbnail.
     */
    static void readRss(InputStream in, List<FeedMessage> out) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // Raw names, so that media:content is told from a plain content element.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        String channelTitle = null;
        FeedMessage item = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            // The end-of-item test comes first and every other non-start event is skipped before
            // any further name is compared, so getName's null for text events is never
            // dereferenced.
            if (event == XmlPullParser.END_TAG && name.equals("item")) {
                // An item is added only at its closing tag, so an item cut off by a parse error is
                // dropped while the earlier ones stay in out.
                out.add(item);
                item = null;
            } else if (event != XmlPullParser.START_TAG) {
                continue;
            } else if (name.equals("item")) {
                item = new FeedMessage();
                // The channel title is copied in when the item opens, so an item that comes before
                // the channel's own title gets null.
                item.setBigtitle(channelTitle);
            } else if (item == null) {
                // Outside any item, only the first title counts as the channel's; a later one,
                // such as an image's title, is ignored.
                if (name.equals("title") && channelTitle == null) {
                    channelTitle = parser.nextText();
                }
            } else if (name.equals("title")) {
                item.setTitle(parser.nextText());
            } else if (name.equals("link")) {
                item.setLink(parser.nextText());
            } else if (name.equals("description")) {
                item.setDescription(parser.nextText());
            } else if (name.equals("pubDate")) {
                item.setThedate(parser.nextText());
            } else if ((name.equals("enclosure") || name.equals("media:content") || name.equals("media:thumbnail"))
                    && item.getImageUrl() == null) {
                // Only the first matching element sets the image: a thumbnail t.jpg followed by
                // content c.jpg leaves t.jpg.
                item.setImageUrl(parser.getAttributeValue(null, "url"));
            }
        }
    }
}
