/*
 * Builds, but does not start, the intent for a participant page, leaving it to the caller to
 * decide how to launch it.
 */
package com.torlatra.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlatra.app.participant.integration.ParticipantPageFragment
import com.torlatra.app.ui.activities.SimpleFragmentActivity

/** Intents that open the app's pages from the legacy View widgets. */
class Navigator {

    companion object {
        /**
         * The participant page of [slug]. With the intent of the main tab it was opened from, the
         * page opens in the main activity over that tab; without one, in its own activity with no
         * toolbar, as IntentFactory.getParticipantIntent does.
         */
        fun personIntent(context: Context, slug: String, startActivityIntent: Intent?): Intent {
            // The slug travels in the fragment's argument Bundle, so the participant fragment
            // finds it in the same place on both paths.
            val args = Bundle().apply { putString("EXTRA_PARTICIPANT_SLUG", slug) }
            // Only whether startActivityIntent is null matters here: its extras and target are
            // never read, and context is unused on this path.
            if (startActivityIntent != null) {
                return IntentFactory.createSimpleFragmentIntent(ParticipantPageFragment::class.java.name, args)
            }
            // Set only after the early return, so this flag is absent from the arguments of the
            // main-activity intent.
            args.putBoolean("com.torlatra.app.SHOW_TOOLBAR", false)
            return Intent(context, SimpleFragmentActivity::class.java).apply {
                putExtra("EXTRA_FRAGMENT_CLASS", ParticipantPageFragment::class.java.name)
                putExtra("EXTRA_FRAGMENT_ARGS", args)
            }
        }
    }
}
