package settings;

/**
 * The user's content settings as the details presenter takes them; NetworkSettingsSource, bound
 * by DataModule, is the one.
 */
public interface SettingsProvider {
}
