package base

import android.content.Context
import app.di.FragmentComponent
import app.di.modules.FragmentModule
import com.torlatra.app.App
import com.torlatra.tvadtechimpl.adapters.TvAdFragment

/**
 * The ad-aware fragment that screens injected through FragmentComponent extend: each subclass
 * injects itself in injectComponent, which runs on attach, before onCreate reads any injected
 * member.
 */
abstract class BaseFragment : TvAdFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectComponent(App.activityComponent(requireActivity()).fragmentComponent(FragmentModule()))
    }

    protected abstract fun injectComponent(component: FragmentComponent)
}
