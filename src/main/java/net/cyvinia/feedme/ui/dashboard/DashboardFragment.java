/*
 * Inflates fragment_dashboard and binds its text view to the DashboardViewModel's observable text.
 */
package net.cyvinia.feedme.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import net.cyvinia.feedme.R;

/**
 * Shows the DashboardViewModel's text as it is observed.
 */
public class DashboardFragment extends Fragment {

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, the ViewModel outlives view recreation such as a rotation.
        DashboardViewModel dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        TextView textView = root.findViewById(R.id.text_dashboard);
        // The view's lifecycle owner stops updates once the view is destroyed, so a recreated view
        // leaves no observer holding the old TextView.
        dashboardViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }
}
