/*
 * Inflates fragment_home and keeps typed references to its views: the root SwipeRefreshLayout,
 * which also serves as swiperefresh, and the RecyclerView rvs inside it. Callers take the root
 * from getRoot and reach the list and the refresher through the public fields.
 */
package net.cyvinia.feedme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.cyvinia.feedme.R;

/**
 * The view binding of layout fragment_home, written as the build's view binding would generate it.
 */
public final class FragmentHomeBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView rvs;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvs,
                                @NonNull SwipeRefreshLayout swiperefresh) {
        this.rootView = rootView;
        this.rvs = rvs;
        this.swiperefresh = swiperefresh;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters; the view
        // is added to parent by hand only when the caller asks.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root is itself the refresh layout, so the same view is passed as both
        // rootView and swiperefresh.
        SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) root;
        return new FragmentHomeBinding(swiperefresh, root.findViewById(R.id.rvs), swiperefresh);
    }
}
