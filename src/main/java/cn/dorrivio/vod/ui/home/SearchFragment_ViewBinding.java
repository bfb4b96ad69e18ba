/*
 * Connects SearchFragment to its layout. The constructor finds the four views and stores them in
 * the fragment's fields, and it attaches a click listener on the search icon that calls seek().
 * unbind later reverses this by clearing those fields and the listener.
 */
package cn.dorrivio.vod.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorrivio.vod.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;
    public View viewSeek;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        // Each lookup uses a required-view helper whose description string names the field, so a
        // missing or mistyped view fails with that description.
        target.rv_screen_result = Utils.findRequiredViewAsType(source, R.id.rv_screen_result, "field 'rv_screen_result'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_other_child, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_screen_title = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'tv_screen_title'", TextView.class);
        target.iv_screen_back = Utils.findRequiredViewAsType(source, R.id.iv_screen_back, "field 'iv_screen_back'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_screen_seek, "method 'seek'");
        // Kept so unbind can remove the click listener.
        viewSeek = view;
        // The debouncing listener drops clicks that come in too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seek();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // The target is cleared first, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it keeps no reference to the released layout.
        target.rv_screen_result = null;
        target.refreshLayout = null;
        target.tv_screen_title = null;
        target.iv_screen_back = null;

        viewSeek.setOnClickListener(null);
        viewSeek = null;
    }


}
