/* Stand-in for the RevenueCat billing SDK: see com/revenuecat/purchases/Purchases.kt. */
package com.revenuecat.purchases.models

class StoreProduct(
    val sku: String,
    val price: Price,
    val period: Period?,
    val defaultOption: SubscriptionOption?,
    val subscriptionOptions: SubscriptionOptions?,
)

class Price(val formatted: String, val amountMicros: Long)

class PricingPhase(val billingPeriod: Period, val price: Price)

class SubscriptionOption(val pricingPhases: List<PricingPhase>) {
    /** The free trial phase, if the option opens with one. */
    val freePhase: PricingPhase?
        get() = pricingPhases.firstOrNull { it.price.amountMicros == 0L }
}

class SubscriptionOptions(private val options: List<SubscriptionOption>) {
    val defaultOffer: SubscriptionOption?
        get() = options.firstOrNull()
}

class StoreTransaction

/** An ISO 8601 period such as P3M: a value and its unit. */
data class Period(val value: Int, val unit: Unit, val iso8601: String) {
    enum class Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

    companion object {
        fun create(iso8601: String): Period {
            val match = Regex("P(\\d+)([DWMY])").matchEntire(iso8601)
                ?: return Period(0, Unit.UNKNOWN, iso8601)
            val unit = when (match.groupValues[2]) {
                "D" -> Unit.DAY
                "W" -> Unit.WEEK
                "M" -> Unit.MONTH
                else -> Unit.YEAR
            }
            return Period(match.groupValues[1].toInt(), unit, iso8601)
        }
    }
}
