/*
 * Defines the fixed set of login-prompt variants as singleton objects. Each one carries a name
 * plus resource ids for the auth origin, the header, the body and the image. Callers pass a
 * variant's name through fragment arguments, using the companion getters because the objects
 * themselves are internal. Both fragments turn that name back into a variant with `fromName`.
 */
package notloggedin

import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds

/**
 * `origin` is a string resource id that the fragments resolve and pass to `startAuthentication`.
 * The header, body and image ids travel with the type into the composables.
 */
sealed class NotLoggedInDialogType(
    val name: String,
    val origin: Int,
    val headerRes: Int,
    val bodyRes: Int,
    val imageRes: Int,
) {
    internal object Save : NotLoggedInDialogType(
        name = "save",
        origin = StringIds.results_origin_save,
        headerRes = StringIds.results_save_header,
        bodyRes = StringIds.results_save_body,
        imageRes = DrawableIds.fortuna_holding_balloon
    )

    /**
     * Shares its header, body and image with `Save`, and differs only in `name` and `origin`.
     */
    internal object SaveRecommendation : NotLoggedInDialogType(
        name = "save_recommendation",
        origin = StringIds.results_origin_save_recommendation,
        headerRes = StringIds.results_save_header,
        bodyRes = StringIds.results_save_body,
        imageRes = DrawableIds.fortuna_holding_balloon
    )

    internal object Rate : NotLoggedInDialogType(
        name = "rate",
        origin = StringIds.results_origin_rate,
        headerRes = StringIds.results_rate_header,
        bodyRes = StringIds.results_rate_body,
        imageRes = DrawableIds.fortuna_holding_lotto_jackpot
    )

    internal object Reminder : NotLoggedInDialogType(
        name = "reminder",
        origin = StringIds.results_origin_reminder,
        headerRes = StringIds.results_reminder_header,
        bodyRes = StringIds.results_reminder_body,
        imageRes = DrawableIds.fortuna_with_megaphone
    )

    internal object Account : NotLoggedInDialogType(
        name = "account",
        origin = StringIds.results_origin_account,
        headerRes = StringIds.results_account_header,
        bodyRes = StringIds.results_account_body,
        imageRes = DrawableIds.fortuna_holding_balloon
    )

    internal object Login : NotLoggedInDialogType(
        name = "login",
        origin = StringIds.results_origin_login,
        headerRes = StringIds.results_login_header,
        bodyRes = StringIds.results_login_body,
        imageRes = DrawableIds.fortuna_holding_balloon
    )

    companion object {
        /**
         * These public getters expose the names while the objects stay internal, so outside
         * callers can build arguments without touching the types.
         */
        val saveName: String get() = Save.name
        val saveRecommendationName: String get() = SaveRecommendation.name
        val rateName: String get() = Rate.name
        val reminderName: String get() = Reminder.name

        fun getAccountDialogType(): String = Account.name

        fun getLoginDialogType(): String = Login.name

        /**
         * The input is lowercased before matching, so "Rate" or "SAVE_RECOMMENDATION" still
         * resolve. For example, "Save_Recommendation" becomes "save_recommendation" and returns
         * `SaveRecommendation`. The literals here repeat each object's `name`, so a new variant
         * needs both an object and a branch; anything unmatched throws `IllegalArgumentException`.
         */
        fun fromName(name: String): NotLoggedInDialogType {
            return when (name.lowercase()) {
                "save" -> Save
                "save_recommendation" -> SaveRecommendation
                "rate" -> Rate
                "reminder" -> Reminder
                "account" -> Account
                "login" -> Login
                else -> throw IllegalArgumentException("Unknown NotLoggedInDialogType: $name")
            }
        }
    }
}
