package app.main.core.util;

import cn.dorrivio.vod.App;
import cn.dorrivio.vod.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum ApiManager {
    INSTANCE;

    /**
     * Creates a Retrofit service for the content API at the base URL set as R.string.api_url.
     */
    public <T> T create(Class<T> service) {
        // A new Retrofit is built on each call. The base URL must end with "/" or build() throws,
        // and "type/list" resolves against it.
        return new Retrofit.Builder()
                .baseUrl(App.getInstance().getString(R.string.api_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
