package standalone

import androidx.fragment.app.Fragment

/**
 * The fragment that IntentFactory.getStandaloneFragmentIntent opens on its own in
 * SimpleFragmentActivity. Nothing in the app opens that intent, and nothing says what it shows, so
 * it shows an empty page.
 */
class StandaloneFragment : Fragment()
