package app.oblera

import identity.IdentityConfiguration

/**
 * The account provider part of AppDependencies: the identity settings that the account client and
 * the profile page are built from.
 */
class ObleraConfiguration(val identity: IdentityConfiguration)
