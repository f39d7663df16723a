/*
 * Base for list items that have a title, an optional icon that defaults to -1, and a selection
 * flag that starts false.
 */
package app.ui.selection;

public abstract class SelectableItem {

    private boolean mSelected;

    public int getIcon() {
        return -1;
    }

    public abstract String getTitle();

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
