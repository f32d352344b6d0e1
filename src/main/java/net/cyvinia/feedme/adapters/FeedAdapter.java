/*
 * Shows feed messages as rows of title, description, date and a thumbnail, and opens a message's
 * link in another app when its row is tapped. onCreateViewHolder inflates a row and the ViewHolder
 * looks up its views once. onBindViewHolder then fills those views from the list element at the
 * bound position. The tap handler reads the element at the holder's current adapter position, so
 * it follows the adapter's list at tap time rather than the values that were bound. Opening a link
 * needs the Context passed to the two- or three-argument constructor.
 */
package net.cyvinia.feedme.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cyvinia.feedme.R;
import net.cyvinia.feedme.beans.FeedMessage;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    /**
     * Stored by reference, so the caller's later changes appear on the next bind, but nothing here
     * tells the RecyclerView to refresh.
     */
    ArrayList<FeedMessage> data;
    /**
     * Stays null when the one-argument constructor is used; startBrowser then throws, and the
     * catch in onClick handles it.
     */
    private Context context;
    private Dialog dia;

    public FeedAdapter(ArrayList<FeedMessage> data) {
        this.data = data;
    }
    public FeedAdapter(ArrayList<FeedMessage> data, Context context) {
        this.data = data;
        this.context = context;
    }
    public FeedAdapter(ArrayList<FeedMessage> data, Context context, Dialog d) {
        this.data = data;
        this.context = context;
        this.dia = d;
    }

    @Override
    public FeedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_row, parent, false);
        return new FeedAdapter.ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(FeedAdapter.ViewHolder holder, int position) {
        // Position comes from RecyclerView and must be within 0 to getItemCount() minus 1, which
        // holds while data is not shrunk without notifying the adapter.
        FeedMessage fm = data.get(position);
        holder.title.setText(fm.getTitle());
        holder.description.setText(fm.getDescription());
        holder.pubdate.setText(fm.getThedate());

        // A null URL loads the bundled placeholder directly. Both branches crop to 400 by 300
        // pixels and fall back to the placeholder if loading fails.
        if (fm.getImageUrl() == null) {
            Picasso.get()
                    .load(R.drawable.noimage)
                    .resize(400,300)
                    .centerCrop()
                    .error(R.drawable.noimage)
                    .into(holder.image);
        } else {
            Picasso.get()
                    .load(fm.getImageUrl())
                    .resize(400,300)
                    .centerCrop()
                    .error(R.drawable.noimage)
                    .into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView pubdate;
        ImageView image;
        TextView description;
        TextView bigtitle;
        TextView link;
        /**
         * Each holder has its own bundle, so a failed tap on a recycled holder overwrites the
         * "url" stored by an earlier failure on that holder.
         */
        Bundle bundle = new Bundle();

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            pubdate = itemView.findViewById(R.id.pubdate);
            description = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    String s = "";
                    FeedMessage fm = data.get(getAdapterPosition());

                    // Any exception from reading the link or starting the activity, such as no
                    // installed app able to handle the URI, ends up here instead of reaching the
                    // click dispatcher.
                    try {
                        s = fm.getLink();
                        startBrowser(s);
                    }
                    catch (Exception e) {
                        // s holds the link only if getLink returned before the failure. A null
                        // link is logged as "null", as Log throws on a null message.
                        Log.i("FEED ADAPTER LINK", String.valueOf(s));
                        bundle.putString("url", fm.getLink());
                        exToEx();
                        }

                }
            });
        }

        public void exToEx() {
        }

        public void startBrowser(String thelink) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // NO_HISTORY keeps the opened activity off the back stack once the user leaves it;
            // OR-ing keeps any flags already set on the intent.
            i.setFlags(i.getFlags()| Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The link is used as the intent data unchanged, so a value without a scheme may not
            // match any app and the start fails into the catch.
            i.setData(Uri.parse(thelink));
            Log.i("ADAPTER", String.valueOf(Uri.parse(thelink)));
            context.startActivity(i);
        }
    }
}
