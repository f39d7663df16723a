/*
 * Checked exception with no fields and only the implicit no-argument constructor.
 */
package com.torlatra.app.favorites.manager.exception;

public class FavoritesManagerWorkingException extends Exception {
}
