package h.b.a;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

/** Stand-in for MultiType's MultiTypeAdapter under the shrunk name the files use: a(Class, d_2) registers, a(List) sets the items. */
public class i_2 extends MultiTypeAdapter {

    public <T> void a(Class<T> clazz, d_2<T, ?> binder) {
        register(clazz, binder);
    }

    public void a(List<?> items) {
        setItems(items);
    }
}
