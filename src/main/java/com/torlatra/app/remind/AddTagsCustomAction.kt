/*
 * Extends Urban Airship's add-tags action so that, after the base class handles the arguments,
 * their value is also sent to the injected TagSyncManager; an IOException is logged and an empty
 * result is returned.
 */
package com.torlatra.app.remind

import android.content.Context
import app.extensions.logTag
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionResult
import com.urbanairship.actions.tags.AddTagsAction
import tags.TagSyncManager
import java.io.IOException
import javax.inject.Inject

class AddTagsCustomAction(context: Context) : AddTagsAction() {

    @Inject lateinit var mNotificationApi: TagSyncManager

    override fun d(actionArguments: ActionArguments): ActionResult {
        super.d(actionArguments)

        TvLogger.logInfo(logTag(), "ActionArguments: %s - %s", actionArguments.a(), actionArguments.c())

        try {
            // When e() on the value is true, only the base class handles it.
            if (!actionArguments.c().e()) {
                mNotificationApi.updateTags(actionArguments.c())
            }
        } catch (exception: IOException) {
            TvLogger.logError(logTag(), "Failed to add tags: %s", exception, actionArguments.c())
        }

        return ActionResult.newEmptyResult()
    }

    /**
     * Fills the lateinit field at construction; otherwise its first use throws.
     */
    init {
        App.appComponent(context).inject(this)
    }
}
