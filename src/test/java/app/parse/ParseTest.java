/*
 * Robolectric tests of the parse path, in which a JieXiWebView loads a page and reports the first
 * video stream its requests reveal through a ParseCallback. ParseExecutor starts these views
 * through JieXiWebViewManager, which keeps them in its views list. The tests feed requests and
 * errors straight to the WebViewClient the view installed, then idle the main looper so that
 * callbacks posted there arrive. Each callback appends to events in order, so every assertion
 * compares the exact sequence of reports.
 */
package app.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import cn.dorrivio.vod.jiexi.JieXiWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric's WebView loads no pages, so these drive the view's client as the engine would. */
@RunWith(RobolectricTestRunner.class)
public class ParseTest {
    /**
     * This records each result as "url type header" and each error as "error". Progress is not
     * recorded, so it cannot disturb the exact list comparisons.
     */
    private final List<String> events = new ArrayList<>();
    private final ParseCallback callback = new ParseCallback() {
        @Override
        public void onResult(String url, int type, Map<String, String> header) {
            events.add(url + " " + type + " " + header);
        }

        @Override
        public void onProgress(String by) {
        }

        @Override
        public void onError() {
            events.add("error");
        }
    };

    /**
     * Only a URL ending in /page counts as the main frame. Every request carries the page as its
     * Referer, and that is the header the result is expected to report.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return url.endsWith("/page"); }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.singletonMap("Referer", "https://p.example/page"); }
        };
    }

    /**
     * This is the client the view registered, read back from its shadow so that the test can call
     * it in place of the missing engine.
     */
    private WebViewClient client(JieXiWebView view) {
        return shadowOf(view).getWebViewClient();
    }

    @Test
    public void theFirstVideoStreamThePageRequestsIsReportedOnce() {
        JieXiWebView view = new JieXiWebView(RuntimeEnvironment.getApplication(),
                "https://p.example/page", "线路1", 2, callback);
        view.start();
        assertEquals("https://p.example/page", shadowOf(view).getLastLoadedUrl());
        // The stylesheet is ignored. The api request is reported as the m3u8 embedded in its v=
        // parameter, with the type 2 given to the constructor and the page's Referer. The later
        // mp4 adds nothing, because only the first stream is reported.
        client(view).shouldInterceptRequest(view, request("https://p.example/style.css"));
        client(view).shouldInterceptRequest(view, request("https://p.example/api?v=https://cdn.example/a.m3u8&url=1"));
        client(view).shouldInterceptRequest(view, request("https://cdn.example/b.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("https://cdn.example/a.m3u8 2 {Referer=https://p.example/page}"), events);
    }

    @Test
    public void aPageThatFailsToLoadReportsAnError() {
        JieXiWebView view = new JieXiWebView(RuntimeEnvironment.getApplication(), "https://p.example/page", "线路1", 2, callback);
        // An error on a subresource such as the logo reports nothing; only the main-frame failure
        // yields a single "error". The error argument is null here.
        client(view).onReceivedError(view, request("https://p.example/logo.png"), null);
        client(view).onReceivedError(view, request("https://p.example/page"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("error"), events);
    }

    @Test
    public void startParseStartsOneViewPerTaskAndAnEmptyLoadClearsIt() {
        ParseExecutor.INSTANCE.startParse("线路1", "https://p.example/page", 3, callback, 7);
        // Both calls pass 7 as the last argument, and only one view results. That view keeps the
        // first call's URL.
        ParseExecutor.INSTANCE.startParse("线路1", "https://p.example/other", 3, callback, 7);
        shadowOf(Looper.getMainLooper()).idle();
        List<JieXiWebView> views = JieXiWebViewManager.INSTANCE.views;
        assertEquals(1, views.size());
        JieXiWebView view = views.get(0);
        assertEquals("https://p.example/page", shadowOf(view).getLastLoadedUrl());
        assertEquals(3, view.parseType);

        // Loading an empty URL for the page removes the view from the manager and destroys it.
        JieXiWebViewManager.INSTANCE.load("https://p.example/page", "", 3, callback);
        assertTrue(views.isEmpty());
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void urlExtractorTakesTheVideoAddressOutOfAQuery() {
        // extractUrl takes the v= value up to the next &, and a URL without such a parameter comes
        // back unchanged. extractEmbeddedUrl returns the value still percent-encoded.
        assertEquals("https://cdn.example/a.m3u8", UrlExtractor.extractUrl("https://p.example/?v=https://cdn.example/a.m3u8&url=x"));
        assertEquals("https://cdn.example/a.m3u8", UrlExtractor.extractUrl("https://cdn.example/a.m3u8"));
        assertEquals("http%3A%2F%2Fcdn.example%2Fa.mp4", UrlExtractor.extractEmbeddedUrl("https://p.example/?v=http%3A%2F%2Fcdn.example%2Fa.mp4"));
        assertEquals("https://cdn.example/a.mp4", UrlExtractor.extractEmbeddedUrl("https://cdn.example/a.mp4"));
    }
}
