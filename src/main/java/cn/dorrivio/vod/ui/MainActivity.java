/*
 * Entry activity that puts SearchFragment into the content root.
 */
package cn.dorrivio.vod.ui;

import android.os.Bundle;

import cn.dorrivio.vod.base.BaseActivity;
import cn.dorrivio.vod.ui.home.SearchFragment;

/**
 * The launcher: shows the category screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when state is restored, because the fragment manager brings back the existing
        // fragment and a second one would be stacked on it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, SearchFragment.newInstance()).commit();
        }
    }
}
