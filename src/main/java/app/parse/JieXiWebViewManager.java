/*
 * Runs one page-parsing web view per request through a shared enum singleton; load first destroys
 * and clears every view it holds, then starts a new one, so an earlier request stops before the
 * next one begins.
 */
package app.parse;

import cn.dorrivio.vod.App;
import cn.dorrivio.vod.jiexi.JieXiWebView;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public enum JieXiWebViewManager
{
    INSTANCE;
    public List<JieXiWebView> views = new ArrayList<>();
    private void createView(String url, String title, int parseType, ParseCallback callback) {
        JieXiWebView jieXiWebView = new JieXiWebView(App.getInstance().getApplicationContext(), url, title,  parseType, callback);
        jieXiWebView.start();
        views.add(jieXiWebView);
    }
    public void load(String url, String title,  int parseType, ParseCallback callback) {
        // Release runs before the empty check, so a call with an empty url or title still stops
        // the previous parse.
        releaseViews();
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(title)) return;
        createView(url, title, parseType, callback);
    }
    /**
     * 销毁并清理webViews
     */
    public void releaseViews() {
        for (JieXiWebView view : views) {
            view.destroy();
        }
        views.clear();
    }
}
