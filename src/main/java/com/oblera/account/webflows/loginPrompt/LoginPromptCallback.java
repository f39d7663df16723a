/*
 * Declares an empty final class that carries no data or behavior.
 */
package com.oblera.account.webflows.loginPrompt;

public final class LoginPromptCallback {
}
