/*
 * Exception that passes its message to Exception and also keeps it privately.
 */
package com.torlatra.app.common

class TvnuApiException(errMsg: String) : Exception(errMsg) {
    private val errorMessage: String = errMsg
}
