/*
 * Mutable holder for one filter option: a display name, a value, and a selected flag that
 * FilterSelection toggles and TagAdapter reads to pick the highlight.
 */
package app.ui.home.adapter;

public class FilterItem {
    public String name;
    public String value;
    /**
     * Starts false, because the constructor does not set it.
     */
    public boolean selected;

    public FilterItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
