/*
 * Immutable holder for three billing strings, each defaulting to an empty string.
 */
package com.renmemex.wildrift_hero_build.models

class BillingParams(
    val GOOGLE_PLAY_LICENSE_KEY: String = "",
    val GOOGLE_MERCHANT_ID: String = "",
    val BILLING_PREMIUM_PRODUCT_ID: String = ""
)
