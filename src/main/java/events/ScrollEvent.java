package events;

/**
 * Asks the shown list to scroll back to its top (posted on AppBus).
 */
public class ScrollEvent {
}
