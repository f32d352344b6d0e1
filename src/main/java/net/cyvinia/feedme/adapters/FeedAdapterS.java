/*
 * Shows feed messages the same way as FeedAdapter, using a row layout that adds a bigtitle field
 * and sizing fetched images differently. onCreateViewHolder inflates the row, the ViewHolder finds
 * its five views once, and onBindViewHolder copies one FeedMessage into them. A tap reads the
 * element at the holder's current position and passes its link to another app through the Context
 * given to the two-argument constructor.
 */
package net.cyvinia.feedme.adapters;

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

public class FeedAdapterS extends RecyclerView.Adapter<FeedAdapterS.ViewHolder> {

    ArrayList<FeedMessage> data;
    /**
     * Null when the one-argument constructor is used; a tap then throws inside startBrowser and
     * the catch in onClick takes over.
     */
    private Context context;

    public FeedAdapterS(ArrayList<FeedMessage> data) {
        this.data = data;
    }
    public FeedAdapterS(ArrayList<FeedMessage> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public FeedAdapterS.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_rows, parent, false);
        return new FeedAdapterS.ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(FeedAdapterS.ViewHolder holder, int position) {
        FeedMessage fm = data.get(position);
        // The feed_rows layout must contain a view with id bigtitle, or findViewById leaves that
        // field null and this line throws.
        holder.bigtitle.setText(fm.getBigtitle());
        holder.title.setText(fm.getTitle());
        holder.description.setText(fm.getDescription());
        holder.pubdate.setText(fm.getThedate());

        // The placeholder is cropped to 400 by 300 pixels. A fetched image uses fit, which waits
        // until the ImageView is measured and scales to its size. Either falls back to the
        // placeholder on error.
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
                    .fit()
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
        Bundle bundle = new Bundle();

        public ViewHolder(View itemView) {
            super(itemView);
            bigtitle = itemView.findViewById(R.id.bigtitle);
            title = itemView.findViewById(R.id.title);
            pubdate = itemView.findViewById(R.id.pubdate);

            description = itemView.findViewById(R.id.description);
            image = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FeedMessage fm = data.get(getAdapterPosition());  
                    // Unlike FeedAdapter, nothing is logged on failure; the catch only stores the
                    // link in the holder's bundle under "url".
                    try {
                        String s = fm.getLink();
                        startBrowser(s);
                    }
                    catch (Exception e) {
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
            // NO_HISTORY keeps the opened activity off the back stack; OR-ing preserves flags
            // already on the intent.
            i.setFlags(i.getFlags()| Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.setData(Uri.parse(thelink));
            // Parses the link a second time only to log it; the intent already holds its own
            // parsed Uri.
            Log.i("ADAPTER", String.valueOf(Uri.parse(thelink)));
            context.startActivity(i);
        }
    }
}
