/*
 * Callback for a tapped item, receiving its view and bound item.
 */
package app.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, Object item);
}
