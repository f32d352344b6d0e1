/*
 * Lists feeds by title and URL and, on a tap, deletes the tapped feed from the list stored with
 * Paper under "urls", matched by title, then shows a toast and navigates home. The tap handler
 * does its own read-modify-write of the stored list. addFeed and removeFeed work on the same key
 * in the same way. Because matching is by title only, two stored feeds with equal titles but
 * different URLs count as the same feed here.
 */
package net.cyvinia.feedme.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Iterator;

import net.cyvinia.feedme.R;
import net.cyvinia.feedme.beans.IndexFeed;

public class IndexFeedAdapterRemove extends RecyclerView.Adapter<IndexFeedAdapterRemove.ViewHolder> {

    ArrayList<IndexFeed> data;
    String WhatToLoad;

    public IndexFeedAdapterRemove(ArrayList<IndexFeed> data) {
        this.data = data;
    }
    public IndexFeedAdapterRemove(ArrayList<IndexFeed> data, String WhatToLoad) {
        this.data = data;
        this.WhatToLoad = WhatToLoad;
    }

    @Override
    public IndexFeedAdapterRemove.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.indexfeedrow, parent, false);
        return new IndexFeedAdapterRemove.ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(IndexFeedAdapterRemove.ViewHolder holder, int position) {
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
     * Same append as in IndexFeedAdapterAdd: a list must already be stored under "urls", and
     * duplicates are not checked.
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
     * Removes every entry whose title equals Title, so with [A, B, A] and Title "A" the stored
     * list becomes [B]. The list is written back once per element visited, so an empty stored list
     * is not rewritten. Stored titles must be non-null, since equals is called on them.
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
     * Takes a raw list and casts each element to IndexFeed as it is read, so any other element
     * type throws ClassCastException.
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
                   IndexFeed thefeed = data.get(getAdapterPosition());
                    // Read fresh from storage, so matching uses the persisted list, not this
                    // adapter's data, and leaves the rows shown unchanged.
                    ArrayList<IndexFeed> alq = Paper.book().read("urls");

                    Iterator<IndexFeed> it = alq.iterator();
                    // Only the first entry with the tapped title is removed, and storage is
                    // written only when one is found: with [A, B, A], tapping A stores [B, A].
                    while (it.hasNext()) {
                        if (it.next().getTitle().equals(thefeed.getTitle())) {
                            it.remove();
                            Paper.book().write("urls",alq);
                            break;
                        }
                    }
                    // Shown whether or not a matching entry was found.
                    Toast.makeText(itemView.getContext(),"Feed has been removed",Toast.LENGTH_SHORT).show();
                    // The current destination must define this action, or navigate throws after
                    // storage has already been changed.
                    Navigation.findNavController(v).navigate(R.id.action_removeFeed_to_navigation_home);
                }

            });
        }
    }
}
