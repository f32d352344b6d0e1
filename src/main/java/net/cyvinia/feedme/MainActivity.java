package net.cyvinia.feedme;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Hosts the navigation graph, which starts on the home screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
