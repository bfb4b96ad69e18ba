/*
 * A runnable showcase rather than a set of assertions, apart from the wait for data. Native
 * graphics mode makes root.draw produce real pixels for the saved picture. The printed filter rows
 * are read from the fragment's adapter, and the selected tag in each row is shown in brackets.
 */
package cn.dorrivio.vod;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.adapter.FilterItem;
import app.ui.home.adapter.FilterSelection;

import cn.dorrivio.vod.bean.VodBean;
import cn.dorrivio.vod.ui.MainActivity;
import cn.dorrivio.vod.ui.home.SearchFragment;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app under Robolectric with the stand-in server, waits for page 1,
 * writes target/screen.png and prints the title, the filter rows and the card titles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Serving.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This assumes the first fragment of the activity is the SearchFragment; any other type
        // fails the cast.
        SearchFragment screen = (SearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Serving.await(() -> !screen.vodList.isEmpty());
        View root = activity.getWindow().getDecorView();
        // setup() has already laid out the decor view, so its size is known here. A zero width or
        // height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream does not create folders, so target must already exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("title: " + screen.tv_screen_title.getText());
        for (FilterSelection filter : screen.adapter.filters) {
            StringBuilder row = new StringBuilder("filter:");
            for (FilterItem item : filter.getItems()) {
                row.append(item.isSelected() ? " [" + item.getName() + "]" : " " + item.getName());
            }
            System.out.println(row);
        }
        for (VodBean vod : screen.vodList) {
            System.out.println("card: " + vod.getTitle());
        }
        System.out.println("picture: target/screen.png");
    }
}
