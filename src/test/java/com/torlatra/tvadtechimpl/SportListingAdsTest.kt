package com.torlatra.tvadtechimpl

import ads.placement.AdItem
import androidx.lifecycle.ViewModelProvider
import app.ads4.CogwheelBottomSheetDialogFragment
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.sport.listing.presentation.WelleNiaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sport.listing.integration.WelleNiaFragment

/** Ads (J34): the sport tab places its panoramas with the app's inventory codes and keywords; the ad's info opens the cogwheel sheet. */
// A sandbox of its own: App's companion keeps the first app's settings (and backend port) for the JVM.
@Config(instrumentedPackages = ["com.torlatra.tvadtechimpl.placements"])
@RunWith(RobolectricTestRunner::class)
class SportListingAdsTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun sportTabPlacesTargetedPanoramasAndOpensTheCogwheelSheet() {
        val intent = IntentFactory.createFragmentIntent(WelleNiaFragment::class.java, null)
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java, intent).setup().get()
        lateinit var viewModel: WelleNiaViewModel
        waitUntil {
            val fragment = main.supportFragmentManager.fragments.filterIsInstance<WelleNiaFragment>().firstOrNull()
            fragment?.let { viewModel = ViewModelProvider(it)[WelleNiaViewModel::class.java] }
            fragment != null && viewModel.stateFlow.value.items.values.flatten().any { it is AdItem }
        }

        val state = viewModel.stateFlow.value
        val ads = state.items.values.flatten().filterIsInstance<AdItem>()
        val top = ads.single { it.metaData.inventoryCode == "app-tv-apa-other-toppanorama" }
        val keywords = top.metaData.keywords
        assertEquals(listOf("sport"), keywords["section"])
        assertEquals(listOf("se"), keywords["cc"])
        assertEquals(listOf("toppanorama"), keywords["generic_ad_format"])
        assertEquals(listOf("320x160", "320x320", "320x400", "356x200", "5x400", "1x1"), keywords["generic_ad_size"])

        // The ad's info button hands the creative id to the screen, which opens the "about this ad" sheet.
        state.onCogwheelClicked("")
        waitUntil { main.supportFragmentManager.findFragmentByTag("cogwheel") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("cogwheel") as CogwheelBottomSheetDialogFragment
        waitUntil { sheet.view != null }
        assertTrue(sheet.dialog!!.isShowing)
    }
}
