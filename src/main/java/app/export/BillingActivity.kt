/*
 * Connects an activity to in-app billing. Each remote settings value supplies billing parameters,
 * and while billing is not yet initialized a usable value creates and starts a BillingProcessor
 * with this activity as its handler. The processor reports back through the callbacks. A
 * successful premium purchase is saved as the PREMIUM_PURCHASED flag in the package-named
 * preferences, which ExportActivity reads when it is created. Errors become dialogs through
 * showBillingError, activity results go to the processor first, and the processor is released on
 * destroy.
 */
package app.export

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.ui.common.showSimpleDialog
import app.ui.common.util.RemoteConfig
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseState
import com.anjlab.android.iab.v3.TransactionDetails
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.BillingParams
import com.renmemex.wildrift_hero_build.models.RemoteSettings
import util.log.Logger

abstract class BillingActivity : TrackedActivity(), BillingProcessor.IBillingHandler {
    /**
     * Replaced on every settings emission, possibly with null; while it is null,
     * onProductPurchased ends in a failure dialog.
     */
    var billingParams : BillingParams? = null
    var billingProcessor: BillingProcessor? = null
    /**
     * Set only by onBillingInitialized; once it is true, the observer in onCreate no longer
     * creates a processor.
     */
    var billingInitialized = false
    @Suppress("SameParameterValue")
    fun showBillingError(titleId: Int, messageId: Int) {
        // Logs the title and message text together, then shows the same strings in a dialog.
        Logger.log("Billing", "${getString(titleId)} ${getString(messageId)}")
        showSimpleDialog(
            supportFragmentManager,
            getString(titleId),
            getString(messageId),
            true,
            getString(R.string.ok),
            {}
        )
    }

    override fun onBillingInitialized() {
        Log.d("Billing", "onBillingInitialized")
        billingInitialized = true
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.e("Billing", "onBillingError $errorCode ${error?.message}")
        // Code 1 shows nothing, codes 101 and 113 show the Play Store message, and every other
        // code asks the user to try again later.
        when (errorCode) {
            1 -> { //Do nothing
            }
            101, 113 -> {
                showBillingError(R.string.error_when_billing, R.string.error_with_play_store)
            }
            else -> {
                showBillingError(R.string.error_when_billing, R.string.please_try_again_later)
            }
        }
    }

    override fun onPurchaseHistoryRestored() {
        Log.d("Billing", "onPurchaseHistoryRestored")
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        val params = billingParams
        // Any missing input ends in a failure dialog with nothing stored: an empty id, null
        // details, or no billing parameters received yet.
        if (productId.isEmpty() || details == null || params == null) {
            showBillingError(
                R.string.failed_to_process_your_purchase,
                R.string.please_try_again_later
            )
            return
        }
        // Purchases in any other state are ignored
        if (details.purchaseInfo.purchaseData.purchaseState != PurchaseState.PurchasedSuccessfully) {
            return
        }
        else if (productId == params.BILLING_PREMIUM_PRODUCT_ID &&
            details.purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully &&
            billingProcessor?.isValidTransactionDetails(details) == true
        ){
            Logger.log("TAG", "onProductPurchased $productId PurchasedSuccessfully")
            // The core-ktx edit extension applies the change asynchronously by default.
            getSharedPreferences(packageName, MODE_PRIVATE).edit {
                putBoolean("PREMIUM_PURCHASED", true)
            }
            showSimpleDialog(
                supportFragmentManager,
                getString(R.string.congratulations),
                getString(R.string.you_are_now_premium),
                false,
                getString(R.string.awesome),
                {}
            )
        } else {
            showBillingError(
                R.string.could_not_process_your_purchase,
                R.string.please_try_again_later
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this activity as lifecycle owner, the callback runs only while the activity's
        // lifecycle allows it.
        RemoteConfig.instance.settings.observe(this, Observer { settings: RemoteSettings? ->
            billingParams = settings?.BILLING_PARAMS
            billingParams?.let { billingParams ->
                if (!billingInitialized) {
                    try {
                        billingProcessor = BillingProcessor(
                            this,
                            billingParams.GOOGLE_PLAY_LICENSE_KEY,
                            billingParams.GOOGLE_MERCHANT_ID,
                            this,
                            false
                        )
                        // Completion is reported later through onBillingInitialized or
                        // onBillingError.
                        billingProcessor?.initialize()
                    } catch (ex: Exception) {
                        // Billing setup failures are ignored
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the processor created in onCreate, if there is one.
        billingProcessor?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the processor consumes the result, super is skipped, so the result is handled in
        // one place only.
        if (billingProcessor?.handleActivityResult(requestCode, resultCode, data) == true) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
