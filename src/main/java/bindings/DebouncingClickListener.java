package bindings;

/**
 * The click listener of the checked-in view bindings: it ignores a click that comes while the
 * previous one is still being handled (Butterknife's debouncing listener).
 */
public abstract class DebouncingClickListener extends butterknife.internal.DebouncingOnClickListener {
}
