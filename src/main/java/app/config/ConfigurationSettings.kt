package app.config

/**
 * The analytics settings part of AppDependencies.analytics that AppConfigModule binds on its own;
 * nothing in the app reads a member of it yet.
 */
class ConfigurationSettings
