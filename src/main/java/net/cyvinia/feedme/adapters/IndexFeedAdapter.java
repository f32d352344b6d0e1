/*
 * Lists stored feeds by title and URL and, on a tap, moves to the feed display screen with the
 * tapped feed's URL. onBindViewHolder copies one IndexFeed into the two text views. The tap
 * handler reads the feed at the holder's current position and passes its URL in a bundle under
 * "url" through a navigation action.
 */
package net.cyvinia.feedme.adapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.cyvinia.feedme.R;
import net.cyvinia.feedme.beans.IndexFeed;

public class IndexFeedAdapter extends RecyclerView.Adapter<IndexFeedAdapter.ViewHolder> {

    ArrayList<IndexFeed> data;
    /**
     * Null with the one-argument constructor. Each ViewHolder copies it into its own field when
     * created, so later changes do not reach holders that already exist.
     */
    String WhatToLoad;

    public IndexFeedAdapter(ArrayList<IndexFeed> data) {
        this.data = data;
    }
    public IndexFeedAdapter(ArrayList<IndexFeed> data, String WhatToLoad) {
        this.data = data;
        this.WhatToLoad = WhatToLoad;
    }

    @Override
    public IndexFeedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.indexfeedrow, parent, false);
        return new IndexFeedAdapter.ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(IndexFeedAdapter.ViewHolder holder, int position) {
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
                    // Reads from the adapter's data at tap time, so the URL sent is the one
                    // currently at that position.
                    IndexFeed thefeed = data.get(getAdapterPosition());

                    Bundle bundle = new Bundle();
                    bundle.putString("url",thefeed.getTheurl());
                    // The controller is found from the tapped view, so the list must sit inside a
                    // NavHost whose current destination defines this action, or navigate throws.
                    Navigation.findNavController(v).navigate(R.id.action_navigation_home_to_displayFeeds, bundle);
                }
            });
        }
    }
}
