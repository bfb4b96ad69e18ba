/*
 * Holds state that parse tasks share: a static handler on the main looper, a log tag, a context
 * and a loading flag.
 */
package app.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ParseBase
{
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final String TAG = "doJieXi--";
    public Context context;
    public boolean loading = false;
    public Handler handler = new Handler();
}
