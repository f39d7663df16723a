package app.base;

/**
 * What every screen contract that a presenter drives extends (FavoritesView).
 */
public interface BaseView {
}
