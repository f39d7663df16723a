/*
 * Each value names one of four mutually exclusive screen states.
 */
package states;

/**
 * What a DateAwareFragment shows: its content, a loading indicator, an empty message or an error
 * that the user can retry.
 */
public enum ViewState {
    READY,
    LOADING,
    NO_CONTENT,
    ERROR
}
