/*
 * The implementing activity holds the listeners registered here and also owns the fragment back
 * stack that clearBackStack empties.
 */
package host;

import navigation.BackPressListener;

/**
 * An activity that offers the back press to its fragments' listeners first.
 */
public interface BackPressHost {
    void addBackPressListener(BackPressListener listener);

    void removeBackPressListener(BackPressListener listener);

    /** Pops every fragment off the back stack. */
    void clearBackStack();
}
