/*
 * Gives callers the list's count and visible positions through one interface; getCount defaults to
 * getItemCount, so implementers need not supply it.
 */
package lists;

/**
 * What a list's layout manager tells about the list: its item count and which positions show.
 * The layout managers of androidx.recyclerview already declare these methods.
 */
public interface ListState {

    int getItemCount();

    int findFirstVisibleItemPosition();

    int findFirstCompletelyVisibleItemPosition();

    int findLastVisibleItemPosition();

    default int getCount() {
        return getItemCount();
    }
}
