package cn.dorrivio.vod.jiexi;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.parse.ParseBase;
import app.parse.ParseCallback;
import app.parse.UrlExtractor;

/**
 * Loads a parse page and watches the resources it requests; the first one that is a video stream
 * (m3u8 or mp4) is reported to the callback with the parse type and the request's headers.
 */
public class JieXiWebView extends WebView {
    public final String url;
    public final String title;
    public final int parseType;
    public final ParseCallback callback;
    public boolean found;

    public JieXiWebView(Context context, String url, String title, int parseType, ParseCallback callback) {
        super(context);
        this.url = url;
        this.title = title;
        this.parseType = parseType;
        this.callback = callback;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onProgress(title);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This only inspects the request; returning the default lets WebView load every
                // resource as usual.
                onResource(request);
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the page itself failing ends the parse; failed images or scripts inside it
                // do not.
                if (request.isForMainFrame()) {
                    ParseBase.mainHandler.post(callback::onError);
                }
            }
        });
    }

    public void start() {
        loadUrl(url);
    }

    // Runs on the engine's thread; the result is handed to the main thread.
    private synchronized void onResource(WebResourceRequest request) {
        String resource = request.getUrl().toString();
        // found makes the first match the only one reported, and this class never clears it, so a
        // second start() reports nothing. Any url containing either extension matches, query
        // included.
        if (found || !(resource.contains(".m3u8") || resource.contains(".mp4"))) {
            return;
        }
        found = true;
        // a video address carried in another url's query, ended by its &url parameter or not
        String video = UrlExtractor.extractEmbeddedUrl(resource);
        if (video.lastIndexOf("&url") > video.lastIndexOf("http")) {
            video = UrlExtractor.extractUrl(video);
        }
        Log.i(ParseBase.TAG, title + " " + video);
        // A final copy for the lambda, since video may be reassigned above.
        String result = video;
        ParseBase.mainHandler.post(() -> callback.onResult(result, parseType, request.getRequestHeaders()));
    }

    @Override
    public void destroy() {
        // The load is stopped before destroy, because the WebView must not be used after
        // super.destroy().
        stopLoading();
        super.destroy();
    }
}
