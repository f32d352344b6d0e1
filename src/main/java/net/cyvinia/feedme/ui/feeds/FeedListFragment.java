/*
 * Shows one list screen chosen by the WhatToLoad argument. "add" lists HomeFragment's default
 * feeds through the add adapter, "remove" lists the feeds Paper stores under "urls" through the
 * remove adapter, and any other value lists them through the remove-all adapter. Each adapter also
 * receives the argument string itself.
 */
package net.cyvinia.feedme.ui.feeds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.paperdb.Paper;

import java.util.ArrayList;

import net.cyvinia.feedme.R;
import net.cyvinia.feedme.adapters.IndexFeedAdapterAdd;
import net.cyvinia.feedme.adapters.IndexFeedAdapterRemove;
import net.cyvinia.feedme.adapters.IndexFeedAdapterRemoveAll;
import net.cyvinia.feedme.beans.IndexFeed;
import net.cyvinia.feedme.ui.home.HomeFragment;

/**
 * The add, remove and remove-all screens: the graph's WhatToLoad argument picks the adapter.
 */
public class FeedListFragment extends Fragment {

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView list = root.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The navigation graph must supply WhatToLoad, since both requireArguments and the equals
        // calls below fail without it.
        String whatToLoad = requireArguments().getString("WhatToLoad");
        if (whatToLoad.equals("add")) {
            list.setAdapter(new IndexFeedAdapterAdd(HomeFragment.defaultFeeds(), whatToLoad));
            return root;
        }
        // Only the remove screens list the stored feeds.
        ArrayList<IndexFeed> stored = Paper.book().read("urls");
        if (whatToLoad.equals("remove")) {
            list.setAdapter(new IndexFeedAdapterRemove(stored, whatToLoad));
        } else {
            // Every value other than "add" and "remove" reaches this branch.
            list.setAdapter(new IndexFeedAdapterRemoveAll(stored, whatToLoad));
        }
        return root;
    }
}
