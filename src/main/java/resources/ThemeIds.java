/*
 * Holds the theme_unicorn style id from the R of package resources.
 */
package resources;

/**
 * The style and theme resource ids that the code names through ThemeIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class ThemeIds {
    public static final int theme_unicorn = R.style.theme_unicorn;

    private ThemeIds() {
    }
}
