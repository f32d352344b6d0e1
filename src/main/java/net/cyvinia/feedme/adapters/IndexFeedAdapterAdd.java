/*
 * Lists feeds by title and URL the same way as IndexFeedAdapter, but a tap appends the tapped feed
 * to the list stored with Paper under the key "urls" instead of navigating. addFeed reads the
 * whole stored list, adds a new IndexFeed built from the given title and URL, and writes the whole
 * list back. The adapter's own data list is not changed, so the rows shown stay the same after a
 * tap.
 */
package net.cyvinia.feedme.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.paperdb.Paper;

import java.util.ArrayList;

import net.cyvinia.feedme.R;
import net.cyvinia.feedme.beans.IndexFeed;

public class IndexFeedAdapterAdd extends RecyclerView.Adapter<IndexFeedAdapterAdd.ViewHolder> {

    ArrayList<IndexFeed> data;
    String WhatToLoad;

    public IndexFeedAdapterAdd(ArrayList<IndexFeed> data) {
        this.data = data;
    }
    public IndexFeedAdapterAdd(ArrayList<IndexFeed> data, String WhatToLoad) {
        this.data = data;
        this.WhatToLoad = WhatToLoad;
    }
    @Override
    public IndexFeedAdapterAdd.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.indexfeedrow, parent, false);
        return new IndexFeedAdapterAdd.ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(IndexFeedAdapterAdd.ViewHolder holder, int position) {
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
     * Needs a list already stored under "urls", since Paper's read returns null for a missing key.
     * No duplicate check is made: tapping the same row twice on a stored list of one entry leaves
     * three entries, two of them equal.
     */
    public void addFeed(String title, String url) {
        ArrayList<IndexFeed> alq = Paper.book().read("urls");
        IndexFeed InFeed = new IndexFeed();
        InFeed.setTheurl(url);
        InFeed.setTitle(title);
        alq.add(InFeed);
        Paper.book().write("urls",alq);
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
                public void onClick(View v) {
                   IndexFeed thefeed = data.get(getAdapterPosition());
                    log("sa ha ha ");
                         // Stores a new entry copied from the tapped feed's title and URL, not the
                         // displayed object itself.
                         addFeed(thefeed.getTitle(), thefeed.getTheurl());
                   log("sa ha ha ");
                    }

            });
        }
    }
}
