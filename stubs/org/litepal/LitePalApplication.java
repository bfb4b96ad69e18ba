package org.litepal;

import android.app.Application;
import android.content.Context;

/** Stand-in for LitePal's LitePalApplication: an Application whose static getContext() returns it. */
public class LitePalApplication extends Application {
    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
