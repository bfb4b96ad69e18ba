/*
 * Filters parse requests by task id and hands each new one to the web view manager on the main
 * thread.
 */
package app.parse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum ParseExecutor
{
    INSTANCE;
    public final ThreadPoolExecutor executor;
    public List< ParseBase > tasks;
    public HashSet< Integer > taskIds;

    {
        executor = new ThreadPoolExecutor(5, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(100));
        tasks = new ArrayList<>();
        taskIds = new HashSet<>();
    }

    public void startParse(String title, String url, int parseType, ParseCallback callback, int taskId)
    {
        // each task id starts one parse
        if (taskIds.add(taskId)) {
            // Runs only when add reports an unseen id; this class never removes ids, so a repeated
            // id stays ignored. Posting to the main looper keeps the web view work on the UI
            // thread.
            ParseBase.mainHandler.post(() -> JieXiWebViewManager.INSTANCE.load(url, title, parseType, callback));
        }
    }
}
