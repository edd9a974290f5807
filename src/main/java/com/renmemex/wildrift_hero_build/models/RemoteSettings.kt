/*
 * Holds billing parameters and a Play Store build number, built only through the nested Builder
 * since the constructor is private.
 */
package com.renmemex.wildrift_hero_build.models

class RemoteSettings private constructor(val BILLING_PARAMS: BillingParams, val PLAY_STORE_BUILD_NUMBER: Long) {

    class Builder {

        private var billingParams: BillingParams = BillingParams()
        /**
         * Stays -1 unless withPlayStoreBuildNumber is called.
         */
        private var playStoreBuildNumber: Long = -1L

        fun withBillingParams(billingParams: BillingParams): Builder {
            this.billingParams = billingParams
            return this
        }

        fun withPlayStoreBuildNumber(playStoreBuildNumber: Long): Builder {
            this.playStoreBuildNumber = playStoreBuildNumber
            return this
        }

        /**
         * Any field left unset keeps its default.
         */
        fun build(): RemoteSettings {
            return RemoteSettings(billingParams, playStoreBuildNumber)
        }

    }
}
