/*
 * Robolectric tests of the premium purchase flow on the main screen and of the premium flag on the
 * export screen. RemoteConfig.fetch loads the shipped settings, whose billing params name the
 * product premium, and MainActivity builds its billingProcessor from them. The BillingProcessor
 * used here records each purchase request, answers it with billing error 3 and refuses every
 * transaction. The tests click go-premium, answer each SimpleDialog, and call onProductPurchased
 * and onBillingError directly to check which title and message come back. Premium state is the
 * PREMIUM_PURCHASED preference, which BuildExportActivity follows only while it is alive.
 */
package com.renmemex.wildrift_hero_build

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.common.util.RemoteConfig
import com.anjlab.android.iab.v3.PurchaseData
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.PurchaseState
import com.anjlab.android.iab.v3.TransactionDetails
import com.renmemex.wildrift_hero_build.screens.export.BuildExportActivity
import com.renmemex.wildrift_hero_build.screens.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, 0)

    @Test
    fun goPremiumAsksTheBillingProcessorForThePremiumProduct() {
        RemoteConfig.instance.fetch(app) // shipped BILLING_PARAMS: product "premium"
        val main = startMain()
        // The processor exists right after start because fetch had already supplied the billing
        // params.
        val processor = main.billingProcessor!!
        main.findViewById<View>(R.id.main_go_premium)!!.performClick()
        val offer = answer(main) // purchase
        // The offer dialog's title, message and two buttons come from these strings, in this
        // order.
        assertEquals(listOf(R.string.premium_plan, R.string.premium_content, R.string.purchase, R.string.later).map(main::getString),
            listOf(offer.title, offer.message, offer.positiveText, offer.negativeText))
        // Pressing Purchase asked for the premium product once.
        assertEquals(listOf("premium"), processor.purchaseRequests)
        // The stand-in answers billing error 3
        assertEquals(main.getString(R.string.please_try_again_later), answer(main).message)
        main.findViewById<View>(R.id.main_go_premium)!!.performClick()
        answer(main, AlertDialog.BUTTON_NEGATIVE) // later
        assertTrue(noDialog(main))
        // Still one request: choosing later never calls purchase.
        assertEquals(1, processor.purchaseRequests.size)
    }

    @Test
    fun processorComesWithTheBillingParamsOnceAndIsReleasedOnDestroy() {
        // Null settings mean no billing params, so the activity starts without a processor.
        RemoteConfig.instance.settings.value = null
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertNull(main.billingProcessor)
        main.findViewById<View>(R.id.main_go_premium)!!.performClick()
        answer(main) // purchase before the params: nothing
        assertTrue(noDialog(main))
        // The first fetch brings the params and creates the processor.
        RemoteConfig.instance.fetch(main)
        val processor = main.billingProcessor!!
        RemoteConfig.instance.fetch(main)
        // A second fetch keeps the same processor instead of building another.
        assertSame(processor, main.billingProcessor)
        // Destroying the activity must call release on the processor.
        controller.destroy()
        assertTrue(processor.released)
    }

    @Test
    fun billingRepliesShowTheirDialogs() {
        RemoteConfig.instance.fetch(app)
        val main = startMain()
        // Null when no SimpleDialog is up; otherwise answers it and gives "title/message" for
        // comparison.
        fun shown(): String? = if (noDialog(main)) null else answer(main).let { "${it.title}/${it.message}" }
        fun text(title: Int, message: Int) = main.getString(title) + "/" + main.getString(message)
        // A null state becomes null details, so one helper covers both the missing-details case
        // and real states.
        fun purchased(id: String, state: PurchaseState?): String? {
            main.onProductPurchased(id, state?.let { TransactionDetails(PurchaseInfo(PurchaseData(id, it))) })
            return shown()
        }
        val failed = text(R.string.failed_to_process_your_purchase, R.string.please_try_again_later)
        // An empty product id gets the same failed dialog as missing details.
        assertEquals(failed, purchased("", PurchaseState.PurchasedSuccessfully))
        assertEquals(failed, purchased("premium", null))
        // A cancelled purchase shows no dialog at all.
        assertNull(purchased("premium", PurchaseState.Canceled))
        // No licence key validates the transaction: refused
        assertEquals(text(R.string.could_not_process_your_purchase, R.string.please_try_again_later),
            purchased("premium", PurchaseState.PurchasedSuccessfully))
        // A refused transaction must leave PREMIUM_PURCHASED unset.
        assertFalse(prefs.getBoolean("PREMIUM_PURCHASED", false))

        // Code 1 shows no dialog; 101 and 113 point at the Play Store; 7 asks to try again later.
        main.onBillingError(1, null)
        assertNull(shown())
        for (code in listOf(101, 113)) {
            main.onBillingError(code, null)
            assertEquals(text(R.string.error_when_billing, R.string.error_with_play_store), shown())
        }
        main.onBillingError(7, null)
        assertEquals(text(R.string.error_when_billing, R.string.please_try_again_later), shown())

        RemoteConfig.instance.settings.value = null // no params
        // With settings cleared, the same successful purchase gets the failed dialog instead of
        // the could-not-process one.
        assertEquals(failed, purchased("premium", PurchaseState.PurchasedSuccessfully))
    }

    @Test
    fun premiumFlagReachesTheExportScreen() {
        // Builds a small build JSON from the bundled data.json: the first hero, all items, two
        // talents and the first four rune skills.
        val data = JSONObject(app.assets.open("data.json").reader().readText())
        val talents = data.getJSONArray("talents")
        val build = JSONObject().put("hero", data.getJSONArray("heroes")[0]).put("items", data.getJSONArray("items"))
            .put("talent", talents[0]).put("talent1", talents[1])
        for (i in 1..4) build.put("runeSkill$i", data.getJSONArray("runeSkills")[i - 1])
        // The build reaches the activity as a JSON string extra under BuildExportActivity.BUILD.
        val controller = Robolectric.buildActivity(BuildExportActivity::class.java,
            Intent(app, BuildExportActivity::class.java).putExtra(BuildExportActivity.BUILD, build.toString())).setup()
        val export = controller.get()
        assertFalse(export.premium || export.actionPending)
        // Writing the preference and idling the looper lets the change reach the live activity,
        // which turns on both premium and actionPending.
        prefs.edit().putBoolean("PREMIUM_PURCHASED", true).apply()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(export.premium && export.actionPending)
        // Destroy must stop the preference updates, so clearing the flag afterwards leaves premium
        // true.
        controller.destroy()
        prefs.edit().putBoolean("PREMIUM_PURCHASED", false).apply()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(export.premium) // no longer listening
    }
}
