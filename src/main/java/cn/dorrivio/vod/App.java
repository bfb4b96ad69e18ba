package cn.dorrivio.vod;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() is null until this runs, and ApiManager reads its base URL through it.
        instance = this;
        // ActivityUtils and ColorUtils reach the app and its top activity through Utils.
        Utils.init(this);
    }
}
