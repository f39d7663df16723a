package app.oblera

import app.config.PermissionsConfiguration
import identity.IdentityConfiguration

/**
 * The account provider part of AppDependencies: the identity settings that the account client and
 * the profile page are built from, and where the provider's privacy (permissions) service is.
 */
class ObleraConfiguration(val identity: IdentityConfiguration, val permissions: PermissionsConfiguration)
