package navigation;

/**
 * A screen part that may take the back press before its host handles it.
 */
public interface BackPressListener {
    /** @return true when the press was taken here and the host should do nothing more. */
    boolean onBackPressed();
}
