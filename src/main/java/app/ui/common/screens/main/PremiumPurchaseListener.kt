/*
 * Runs as a purchase action on a BillingActivity. It reads both the product id and the processor
 * from that activity when clicked, not when created.
 */
package app.ui.common.screens.main

import app.export.BillingActivity

/**
 * Asks the billing processor to buy the premium product. Nothing happens while remote settings
 * have not brought the billing parameters, as the processor does not exist yet.
 */
class PremiumPurchaseListener(private val activity: BillingActivity) : () -> Unit {
    override fun invoke() {
        val productId = activity.billingParams?.BILLING_PREMIUM_PRODUCT_ID ?: return
        activity.billingProcessor?.purchase(activity, productId)
    }
}
