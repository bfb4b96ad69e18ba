package cn.dorrivio.vod.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds it through the fragment's _ViewBinding class and calls
 * onLazyInitView once the view is up; the bindings are cleared with the view.
 */
public abstract class BaseMainFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before onLazyInitView, so the bound fields are set when it runs.
        unbinder = ButterKnife.bind(this, view);
        onLazyInitView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not outlive the view; the next onViewCreated
        // binds again.
        unbinder.unbind();
    }
}
