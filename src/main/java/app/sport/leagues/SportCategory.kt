package app.sport.leagues

/**
 * One tab of the sport listing: its position and the string resource of its title.
 */
data class SportCategory(val id: Int, val titleRes: Int)
