/*
 * Reuses HomeRouterActivity's behavior unchanged under another activity class.
 */
package com.torlatra.app.ui.activities

class SwedenActivity : HomeRouterActivity()
