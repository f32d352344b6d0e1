/*
 * Launches MainActivity without wiping storage and prints each home row's title and address. It
 * then draws the whole window into a bitmap and saves it as a PNG.
 */
package net.cyvinia.feedme;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (see README): launches MainActivity under Robolectric, as a device would,
 * prints what the home screen lists and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set up before the activity starts, as the manifest would have it on a device.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView home = activity.findViewById(R.id.rvs);
        RecyclerView.Adapter adapter = home.getAdapter();
        System.out.println("Home lists " + adapter.getItemCount() + " feeds:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding a new holder for each position reads every row, including those the screen
            // never laid out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(home, 0);
            adapter.bindViewHolder(row, i);
            System.out.println(((TextView) row.itemView.findViewById(R.id.newstitle)).getText() + " | "
                    + ((TextView) row.itemView.findViewById(R.id.newsurl)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // setupActivity has already measured the decor view, so its size gives the bitmap's.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // For PNG, which is lossless, the quality value 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
