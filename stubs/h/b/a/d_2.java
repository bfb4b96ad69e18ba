package h.b.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/** Stand-in for MultiType's ItemViewBinder under the shrunk name the files use: a(inflater, parent) creates, a(holder, item) binds. */
public abstract class d_2<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    public abstract VH a(LayoutInflater inflater, ViewGroup parent);

    public abstract void a(VH holder, T item);

    @Override
    public VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return a(inflater, parent);
    }

    @Override
    public void onBindViewHolder(VH holder, T item) {
        a(holder, item);
    }
}
