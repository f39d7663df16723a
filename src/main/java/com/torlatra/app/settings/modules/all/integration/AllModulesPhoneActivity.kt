/*
 * Adds nothing to AllModulesActivity; a separate class for the same screen.
 */
package com.torlatra.app.settings.modules.all.integration

class AllModulesPhoneActivity : AllModulesActivity()
