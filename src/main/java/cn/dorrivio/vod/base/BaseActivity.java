package cn.dorrivio.vod.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens; a FragmentActivity so that its fragments can call requireActivity().
 */
public class BaseActivity extends FragmentActivity {
}
