// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.actions.tags;

import com.urbanairship.actions.Action;

/** The action that adds tags to the channel; there is no channel, so its own part does nothing. */
public class AddTagsAction extends Action {
}
