package app.mypage

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsTracker
import app.di.modules.FragmentModule
import com.torlatra.app.App
import javax.inject.Inject
import tracking.Analytics

/** The "My page" tab (main menu index 4); its fields come from FragmentComponent. */
class MyPageViewPagerFragment : Fragment() {

    @Inject
    lateinit var pulse: AnalyticsTracker

    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.activityComponent(activity).fragmentComponent(FragmentModule()).inject(this)
    }
}
