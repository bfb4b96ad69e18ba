package app.main.core.util;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The lists' item animator: adds, moves and removes animate, while a rebind of a changed item does
 * not flash.
 */
public class ListItemAnimator extends DefaultItemAnimator {
    public ListItemAnimator() {
        // Without this, notifyItemChanged cross-fades a new holder over the old one.
        setSupportsChangeAnimations(false);
    }
}
