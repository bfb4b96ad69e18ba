/*
 * Forwards every info log line it receives to the downloader library's Logger.i.
 */
package app.cache.dialog;

import com.dpuntu.downloader.Logger;

public class DownloadLogger implements o.o0.a.b {
    @Override
    public void i(String log) {
        Logger.i(log);
    }
}
