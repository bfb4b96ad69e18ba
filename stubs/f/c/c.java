package f.c;

import android.view.View;

/** Stand-in for ButterKnife's click listener under the shrunk name the files use: a click calls a(View). */
public abstract class c implements View.OnClickListener {

    public abstract void a(View v);

    @Override
    public final void onClick(View v) {
        a(v);
    }
}
