package h.a.a;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for Glide's entry point under the shrunk name the files use: f(Context) and a(View) give the request manager. */
public class c {
    private final RequestManager manager;

    private c(RequestManager manager) {
        this.manager = manager;
    }

    public static c f(Context context) {
        return new c(Glide.with(context));
    }

    public static c a(View view) {
        return new c(Glide.with(view));
    }

    public k_2 load(String url) {
        return new k_2(manager.load(url));
    }
}
