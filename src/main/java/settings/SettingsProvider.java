package settings;

/**
 * The user's content settings as CoreModule provides them to the details presenter.
 */
public interface SettingsProvider {
}
