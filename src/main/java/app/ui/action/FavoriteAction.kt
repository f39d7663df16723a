/*
 * Gives each favorite-action outcome a string resource id in messageRes, so a UI can show feedback
 * without branching on the subtype. The subclasses are plain classes, so instances compare by
 * identity.
 */
package app.ui.action

import com.torlatra.app.StringIds

sealed class FavoriteAction(val messageRes: Int) {

    class Unavailable : FavoriteAction(StringIds.unavailable_message)

    class Failure : FavoriteAction(StringIds.failure_message)

    class NoConnection : FavoriteAction(StringIds.no_connection_message)

    class Timeout : FavoriteAction(StringIds.timeout_message)

    class NotFound : FavoriteAction(StringIds.not_found_message)

    class Forbidden : FavoriteAction(StringIds.forbidden_message)

    class Unauthorized : FavoriteAction(StringIds.unauthorized_message)

    class ServerError : FavoriteAction(StringIds.server_error_message)

    class Maintenance : FavoriteAction(StringIds.maintenance_message)

    class Generic : FavoriteAction(StringIds.generic_message)
}
