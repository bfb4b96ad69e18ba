/*
 * Plain state for one cache cell: its index, two status flags read and written by CacheAdapter,
 * and a click listener.
 */
package app.cache.list;

import android.view.View;

public class CacheItem {
    public final int index;
    public boolean downloaded;
    public boolean downloading;

    public View.OnClickListener listener;

    public CacheItem(int index, View.OnClickListener listener) {
        this.index = index;
        this.listener = listener;
    }
}
