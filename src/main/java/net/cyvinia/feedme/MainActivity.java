/*
 * Sets up the layout that holds the navigation host and fills the action bar from the main menu
 * resource. A menu tap navigates to the graph destination with the same id as the item, and items
 * that match no destination go on to the fragments.
 */
package net.cyvinia.feedme;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Hosts the navigation graph, which starts on the home screen; the action bar's menu opens the
 * other screens.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the activity the nav_host_fragment view, which onOptionsItemSelected later finds
        // its NavController through.
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each item of the main menu has the id of the destination it opens; other items, such as the
     * home screen's own, go on to the fragments.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // findNode returns null for an id that is no destination of the graph, and navigate would
        // throw on such an id, so that item is passed on instead.
        if (navController.getGraph().findNode(item.getItemId()) == null) {
            return super.onOptionsItemSelected(item);
        }
        navController.navigate(item.getItemId());
        return true;
    }
}
