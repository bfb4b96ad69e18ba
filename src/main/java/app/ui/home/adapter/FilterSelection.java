/*
 * Tracks which FilterItem in a list is chosen and keeps selected, position and each item's flag in
 * step. Call setItems before select or selectByName, since both read items.
 */
package app.ui.home.adapter;

import java.util.List;

public class FilterSelection {
    public List<FilterItem> items;
    public FilterItem selected;
    public int position;

    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    public FilterItem getSelected() {
        return selected;
    }

    public List<FilterItem> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Matches by reference, because FilterItem does not override equals. A null argument changes
     * nothing. An empty list with no match throws at get(0).
     */
    public void select(FilterItem select) {
        if (select == null) {
            return;
        }
        boolean has = false;
        for (int i = 0; i < items.size(); i++) {
            FilterItem item = items.get(i);
            if (item.equals(select)) {
                selected = select;
                select.setSelected(true);
                position = i;
                has = true;
            } else {
                item.setSelected(false);
            }
        }
        // fall back to the first item when the given one is not in the list
        if (!has) {
            selected = items.get(0);
            selected.setSelected(true);
            position = 0;
        }
    }

    /**
     * A null item name throws. When several names match, the last one wins. No fallback applies,
     * and other items' flags are left as they were.
     */
    public void selectByName(String name) {
        for (int i = 0; i < items.size(); i++) {
            FilterItem item = items.get(i);
            if (item.getName().equals(name)) {
                selected = item;
                item.setSelected(true);
                position = i;
            }
        }
    }
}
