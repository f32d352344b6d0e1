/*
 * Shows the saved feeds on the home screen and lets the user restore the built-in list. Feeds are
 * stored with Paper under the key "urls". On a launch where the "FistTime" key is missing,
 * onCreate seeds that key with the defaults, then loads it into al. onViewCreated wraps al in an
 * IndexFeedAdapter for the RecyclerView, and a swipe refresh or a confirmed restore builds the
 * adapter again. Paper.init must run before any Paper.book() call, and onViewCreated relies on the
 * binding set in onCreateView.
 */
package net.cyvinia.feedme.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import net.cyvinia.feedme.R;
import net.cyvinia.feedme.adapters.IndexFeedAdapter;
import net.cyvinia.feedme.beans.IndexFeed;
import net.cyvinia.feedme.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment {
    private SwipeRefreshLayout mSwipeLayout, sf;
    /**
     * Current feed list shown by the adapter; loadFeeds replaces this reference, so each adapter
     * built afterwards must be given the new list.
     */
    private ArrayList<IndexFeed> al;
    private RecyclerView mRecyclerView;
    private IndexFeedAdapter ifa;
    private Dialog dialog;
    private String password, databaseName, path;
    /**
     * Static array copy of the default feeds, filled by createFeedDB and shared by every instance
     * of the class.
     */
    public static IndexFeed[] allindexes;
    private File Flag;
    private String FirstTime;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid between those two
     * calls.
     */
    private FragmentHomeBinding binding;

    private HomeViewModel homeViewModel;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paper needs a context before any read or write, and the reads just below depend on it.
        Paper.init(getActivity());
        setHasOptionsMenu(true);

        al = new ArrayList<IndexFeed>();
        // Paper returns null for a key that was never written, so this is null only until the
        // marker below is stored.
        FirstTime = Paper.book().read("FistTime");


        if (FirstTime == null) {
            log("first time");
            // Only the presence of the marker is checked later, never its value.
            Paper.book().write("FistTime", "FistTime");
            createFeedDB();
        } else {
            log("NOT first time");
        }
        // al was just created empty, so this check always passes and al takes whatever is stored
        // under "urls".
        if (al.size() == 0) {
            al = loadFeeds();
        }
    }


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same model instance survives configuration changes.
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mRecyclerView = binding.rvs;
        sf = binding.swiperefresh;
        // A pull re-reads storage; a new adapter is built because loadFeeds swaps al for a
        // different list object.
        sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeeds();
                ifa = new IndexFeedAdapter(al, "home");
                ifa.notifyDataSetChanged();
                mRecyclerView.setAdapter(ifa);
                // Without this the refresh indicator keeps spinning after the list is rebuilt.
                sf.setRefreshing(false);
            }
        });


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Draws a divider between rows of the vertical list.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);


        // This rewrites the defaults to storage and reads them back into al, so they show at once.
        if (al == null || al.size() == 0) {
            al = new ArrayList<IndexFeed>();
            createFeedDB();
            loadFeeds();

        }

        // Built only after al has been filled, so the first drawn list matches what is in storage.
        ifa = new IndexFeedAdapter(al, "home");
        ifa.notifyDataSetChanged();
        mRecyclerView.setAdapter(ifa);


    }


    /**
     * Replaces al as well as returning it. It assumes "urls" holds an ArrayList of IndexFeed, as
     * createFeedDB writes.
     */
    public ArrayList<IndexFeed> loadFeeds() {
        // Yields null if "urls" was never written; the null check in onViewCreated covers that
        // case.
        al = Paper.book().read("urls");
        return al;
    }


    /**
     * Builds a path under the app's external files directory, creates any missing folders and
     * makes sure an empty file exists there. For example, directory "a" and filename "b.txt" give
     * "<external files dir>/a/b.txt". An IOException is only printed, and the File is returned
     * whether or not creation worked.
     */
    public File createTextFile(String directory, String filename) {

        String path = getActivity().getExternalFilesDir(null).getAbsolutePath() +
                File.separator + directory;
        File outputDir = new File(path);
        if (!outputDir.exists()) {
            // mkdirs also creates parent folders; its result is ignored, so a failure surfaces
            // only as the IOException below.
            outputDir.mkdirs();
        }
        File document = new File(path, filename);

        try {
            // Opening the stream creates the file, or cuts an existing one to zero length; closing
            // it releases the handle.
            new FileOutputStream(document).close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return document;
    }


    /**
     * Builds the 21 built-in feeds. List order follows the add calls below, not the variable
     * numbers.
     */
    public static ArrayList<IndexFeed> defaultFeeds() {
        // Each entry pairs a display name with a feed address and a category label such as News,
        // Opinion, Travel or Science.
        IndexFeed inf1 = new IndexFeed("The Guardian - World news", "https://www.theguardian.com/world/rss", "News");
        IndexFeed inf2 = new IndexFeed("The Guardian - Opinion", "https://www.theguardian.com/uk/commentisfree/rss", "Opinion");
        IndexFeed inf3 = new IndexFeed("Mail Online - Latest stories", "https://www.dailymail.co.uk/articles.rss", "News");
        IndexFeed inf4 = new IndexFeed("BBC News - World", "https://feeds.bbci.co.uk/news/world/rss.xml", "News");
        IndexFeed inf5 = new IndexFeed("The New York Times - World", "https://rss.nytimes.com/services/xml/rss/nyt/World.xml", "News");
        IndexFeed inf6 = new IndexFeed("The Independant - World", "https://www.independent.co.uk/rss", "News");
        IndexFeed inf7 = new IndexFeed("CNN - World", "http://rss.cnn.com/rss/edition_world.rss", "News");
        IndexFeed inf8 = new IndexFeed("NASA - Immage Of The Day", "https://www.nasa.gov/rss/dyn/lg_image_of_the_day.rss", "News");
        IndexFeed inf10 = new IndexFeed("Luxury Travel Advisor", "https://www.luxurytraveladvisor.com/rss/cruises/xml", "Travel");
        IndexFeed inf11 = new IndexFeed("New York Times - The Learning Network Blog on Mathematics", "https://www.nytimes.com/svc/collections/v1/publish/https://www.nytimes.com/spotlight/learning-science-math/rss.xml", "Science");
        IndexFeed inf12 = new IndexFeed("The Economist - The world this week", "https://www.economist.com/the-world-this-week/rss.xml", "News");
        IndexFeed inf13 = new IndexFeed("The Economist - Science & technology", "https://www.economist.com/science-and-technology/rss.xml", "Science");
        IndexFeed inf14 = new IndexFeed("The Huffington Post - News", "https://chaski.huffpost.com/us/auto/vertical/us-news", "News");
        IndexFeed inf15 = new IndexFeed("ABC- News", "https://abcnews.go.com/abcnews/usheadlines", "News");
        IndexFeed inf16 = new IndexFeed("Buzzlefeed", "https://www.buzzfeed.com/politics.xml", "News");
        IndexFeed inf17 = new IndexFeed("Politco", "https://www.politico.com/rss/Top10Blogs.xml", "News");
        IndexFeed inf18 = new IndexFeed("Yahoo", "https://news.yahoo.com/rss/us", "News");
        IndexFeed inf19 = new IndexFeed("The Server Side", "https://www.theserverside.com/rss/ContentSyndication.xml", "News");
        IndexFeed inf20 = new IndexFeed("Artificial Intelligence", "https://rss.app/feeds/tuwkc0gTTnjEa0Ii.xml", "News");
        IndexFeed inf21 = new IndexFeed("Newsweek", "https://www.newsweek.com/rss", "News");
        IndexFeed inf22 = new IndexFeed("Autosport", "https://www.autosport.com/rss/f1/news/", "News");

        ArrayList<IndexFeed> urls = new ArrayList<IndexFeed>();
        urls.add(inf1);
        urls.add(inf2);
        urls.add(inf3);
        urls.add(inf4);
        urls.add(inf5);
        urls.add(inf6);
        urls.add(inf7);
        // There is no inf9, so inf1 to inf22 make 21 entries.
        urls.add(inf12);
        urls.add(inf13);
        urls.add(inf11);
        urls.add(inf8);
        urls.add(inf10);
        urls.add(inf14);
        urls.add(inf15);
        urls.add(inf16);
        urls.add(inf17);
        urls.add(inf18);
        urls.add(inf19);
        urls.add(inf20);
        urls.add(inf21);
        urls.add(inf22);
        return urls;
    }


    /**
     * Overwrites "urls" with the 21 default feeds of defaultFeeds.
     */
    public void createFeedDB() {
        ArrayList<IndexFeed> urls = defaultFeeds();

        // Any list already stored under the key is replaced, not merged.
        Paper.book().write("urls", urls);

        Iterator<IndexFeed> it = urls.iterator();
        int counter = 0;
        // The array is sized from the list, so counter ends at urls.size(), which is 21, and no
        // index goes out of range.
        allindexes = new IndexFeed[urls.size()];
        while (it.hasNext()) {

            allindexes[counter] = it.next();
            counter++;

        }

        for (int a = 0; a < allindexes.length; a++) {
            // Logs each default feed through its toString for debugging.
            log(allindexes[a].toString());
        }
    }


    /**
     * The yesno layout must hold buttons with ids yes and no, or findViewById returns null and
     * setting their listeners throws.
     */
    public void showRestoreDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dView = requireActivity().getLayoutInflater().inflate(R.layout.yesno, null);
        builder.setView(dView);
        // Back presses and outside touches do nothing, so only the two buttons close the dialog.
        builder.setCancelable(false);

        dialog = builder.create();

        Button ok = dView.findViewById(R.id.yes);
        Button cancel = dView.findViewById(R.id.no);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The feeds just written are read back into al, so they show at once.
                al = new ArrayList<IndexFeed>();
                createFeedDB();
                loadFeeds();
                // A fresh adapter binds the list object that loadFeeds just stored in al.
                ifa = new IndexFeedAdapter(al,"home");
                ifa.notifyDataSetChanged();
                mRecyclerView.setAdapter(ifa);

                dialog.dismiss();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        dialog.create();
        dialog.show();
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the restore item is handled here; other items go to the superclass, which returns
        // false for items it does not handle.
        if (item.getItemId() == R.id.restore) {
            showRestoreDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be collected while the fragment itself stays
        // alive.
        binding = null;
    }


    //LOGGERS
    public void log(String s) {
        // All messages share one tag at info level, so they can be filtered together in logcat.
        Log.i("=== LOGGER ===", s);
    }

    public void displayFeeds(ArrayList al) {
        // The raw list is cast per element, so an element that is not an IndexFeed throws
        // ClassCastException when it is reached.
        for (IndexFeed i : (ArrayList<IndexFeed>) al) {
            Log.i("NEW AL", i.toString());
        }
    }
}
