package app.ui.guide

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.pager.TabPagerAdapter
import backend.BackendRule
import backend.waitUntil
import com.google.gson.JsonParser
import com.torlatra.app.IntentFactory
import com.torlatra.app.ViewIds
import com.torlatra.app.api.v2.models.Category
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.tvadtechimpl.adapters.TvAdRecyclerAdapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J5: the category intent opens the guide on that category, whose page lists the day's broadcasts of it. */
@RunWith(RobolectricTestRunner::class)
class GuideViewPagerFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun categoryIntentOpensThatCategoryWithTheDaysFilms() {
        val films = GuideViewPagerFragment.CATEGORIES.first { it.type == Category.GuideType.MOVIE }
        val intent = IntentFactory.getCategoryIntent(films.ident)
        // The phone shell, as in StartTest; the intent's fragment extras are the same for every shell.
        intent.setClass(RuntimeEnvironment.getApplication(), PhoneMainActivity::class.java)
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java, intent).setup().get()

        val guide = main.supportFragmentManager.fragments.filterIsInstance<GuideViewPagerFragment>().single()
        val pager = guide.requireView().findViewById<ViewPager>(ViewIds.view_pager)
        var rows: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
        waitUntil {
            val page = (pager.adapter as TabPagerAdapter).getFragment(pager.currentItem)
            val list = page?.view?.findViewById<RecyclerView>(ViewIds.RECYCLER_VIEW)
            @Suppress("UNCHECKED_CAST")
            rows = (list?.adapter as? TvAdRecyclerAdapter<*>)?.originalAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
            (rows?.itemCount ?: 0) > 0
        }

        assertEquals(films.title, pager.adapter!!.getPageTitle(pager.currentItem))
        val titles = (0 until rows!!.itemCount).map { i ->
            val row = rows!!.createViewHolder(pager, rows!!.getItemViewType(i)).also { rows!!.bindViewHolder(it, i) }
            row.itemView.findViewById<TextView>(ViewIds.title).text.toString()
        }
        val movies = JsonParser.parseString(File("stubs/backend/data/programs.json").readText()).asJsonObject
            .getAsJsonArray("programs").map { it.asJsonObject }
            .filter { it["type"].asString == "movie" }.map { it["title"].asString }
        assertTrue("$titles are the stand-in's films", movies.containsAll(titles))
    }
}
