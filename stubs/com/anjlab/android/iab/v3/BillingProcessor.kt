// Stand-in for the anjlab in-app billing library: its Play billing service is not served and the
// store is not reachable. It answers unpaid: nothing is owned, a purchase reports a billing error,
// and it never calls onProductPurchased itself.
package com.anjlab.android.iab.v3

import android.app.Activity
import android.content.Context
import android.content.Intent

class BillingProcessor(
    context: Context,
    licenseKey: String?,
    merchantId: String?,
    private val handler: IBillingHandler?,
    bindImmediately: Boolean
) {
    interface IBillingHandler {
        fun onProductPurchased(productId: String, details: TransactionDetails?)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    /** Product ids passed to [purchase], for tests. */
    val purchaseRequests: MutableList<String> = mutableListOf()

    /**
     * Reports itself initialized at once; the library first binds to the billing service.
     */
    fun initialize() {
        handler?.onBillingInitialized()
    }

    fun purchase(activity: Activity, productId: String): Boolean {
        purchaseRequests.add(productId)
        // 3: billing unavailable
        handler?.onBillingError(3, IllegalStateException("The store is not reachable"))
        return false
    }

    // No licence key can verify a purchase here, so every transaction is refused.
    fun isValidTransactionDetails(details: TransactionDetails): Boolean = false

    /**
     * Always false here; the library's version handles results for its own purchase request code.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /** Set by [release], for tests. */
    var released = false

    fun release() {
        released = true
    }
}
