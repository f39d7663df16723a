/*
 * Each constant carries its base address as a java.net.URL, built when the enum class is loaded.
 */
package com.oblera.account.webflows.client

import java.net.URL

/** The account service environments; the app picks the one whose URL its configuration names. */
enum class Environment(val url: URL) {
    PRE(URL("https://identity-pre.account.example")),
    PRO(URL("https://login.account.example"))
}
