/*
 * Phone main screen, adding nothing to MainActivity.
 */
package com.torlatra.app.main.integration

class PhoneMainActivity : MainActivity()
