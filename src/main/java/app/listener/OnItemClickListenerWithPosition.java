/*
 * Tap callback that receives the tapped view, its item and its position.
 */
package app.listener;

import android.view.View;

public interface OnItemClickListenerWithPosition {
    void onItemClick(View view, Object item, int position);
}
