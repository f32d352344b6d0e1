/*
 * Lists feeds by title and URL and, on a tap on any row, empties the list stored with Paper under
 * "urls", then navigates home. The result is the same whichever row is tapped. The class also has
 * addFeed, removeFeed and displayFeeds, which read and write the same key in the same way as in
 * IndexFeedAdapterRemove.
 */
package net.cyvinia.feedme.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Iterator;

import net.cyvinia.feedme.R;
import net.cyvinia.feedme.beans.IndexFeed;

public class IndexFeedAdapterRemoveAll extends RecyclerView.Adapter<IndexFeedAdapterRemoveAll.ViewHolder> {

    ArrayList<IndexFeed> data;
    String WhatToLoad;

    public IndexFeedAdapterRemoveAll(ArrayList<IndexFeed> data) {
        this.data = data;
    }
    public IndexFeedAdapterRemoveAll(ArrayList<IndexFeed> data, String WhatToLoad) {
        this.data = data;
        this.WhatToLoad = WhatToLoad;
    }

    @Override
    public IndexFeedAdapterRemoveAll.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.indexfeedrow, parent, false);
        return new IndexFeedAdapterRemoveAll.ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(IndexFeedAdapterRemoveAll.ViewHolder holder, int position) {
        IndexFeed indf = data.get(position);
        holder.title.setText(indf.getTitle());
        holder.theurl.setText(indf.getTheurl());
    }
    public void log(String s) {
        Log.i("FEEDER", s);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends to the stored list. It requires that list to exist, which still holds after a tap
     * here because an empty list is written rather than the key being deleted.
     */
    public void addFeed(String title, String url) {
        ArrayList<IndexFeed> alq = Paper.book().read("urls");
        IndexFeed InFeed = new IndexFeed();
        InFeed.setTheurl(url);
        InFeed.setTitle(title);
        alq.add(InFeed);
        Paper.book().write("urls",alq);

    }

    /**
     * Removes every entry with a matching title: [A, B, A] with Title "A" becomes [B]. The write
     * runs after each element is visited, so an empty stored list is not rewritten. Stored titles
     * must be non-null.
     */
    public void removeFeed(String Title) {
        ArrayList<IndexFeed> alq = Paper.book().read("urls");
        Iterator<IndexFeed> it = alq.iterator();

        while (it.hasNext()) {
            IndexFeed InFeed = it.next();
            String title = InFeed.getTitle();
            if (title.equals(Title)) {
               it.remove();
            }
        Paper.book().write("urls",alq);
        }
    }

    /**
     * Raw list; each element is cast to IndexFeed when read, so any other type throws
     * ClassCastException.
     */
    public void displayFeeds(ArrayList al) {
        Iterator<IndexFeed> it = al.iterator();
        while (it.hasNext()) {
           IndexFeed fm =  it.next();
            Log.i("NEW AL", fm.toString());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView theurl;
        String s = WhatToLoad;


        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.newstitle);

            theurl = itemView.findViewById(R.id.newsurl);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   IndexFeed feed = data.get(getAdapterPosition());
                   log("ra ha ha ");
                   // Needs a list already stored under "urls"; its size is logged before clearing
                   // so the log shows how many feeds were dropped.
                   ArrayList<IndexFeed> alq = Paper.book().read("urls");
                    log(String.valueOf(alq.size()));
                    Iterator<IndexFeed> it = alq.iterator();
                    // Clears every stored feed
                    while (it.hasNext()) {
                        // next must run before each remove, since the iterator's remove throws
                        // IllegalStateException without a preceding next.
                        it.next();
                        it.remove();
                    }
                    // Writes an empty list instead of deleting the key, so a later read returns an
                    // empty list and addFeed can still append to it.
                    Paper.book().write("urls",alq);
                    // Storage is already cleared before this runs, so a navigate failure does not
                    // undo the removal.
                    Navigation.findNavController(v).navigate(R.id.action_AddRemove_to_navigation_home);
                }

            });
        }
    }
}
