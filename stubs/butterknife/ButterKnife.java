package butterknife;

import android.view.View;

/** Stand-in for ButterKnife's bind: creates the target's generated {@code <class>_ViewBinding} with (target, view). */
public final class ButterKnife {

    public static Unbinder bind(Object target, View source) {
        Class<?> cls = target.getClass();
        try {
            return (Unbinder) Class.forName(cls.getName() + "_ViewBinding").getConstructor(cls, View.class).newInstance(target, source);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + cls.getName(), e);
        }
    }
}
