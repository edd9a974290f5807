// Stand-in data classes of the anjlab billing library (see BillingProcessor.kt: not reachable).
package com.anjlab.android.iab.v3

/**
 * Only purchaseInfo here; the library's class has more fields.
 */
class TransactionDetails(val purchaseInfo: PurchaseInfo)

class PurchaseInfo(val purchaseData: PurchaseData)

class PurchaseData(val productId: String, val purchaseState: PurchaseState)

enum class PurchaseState { PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired }
