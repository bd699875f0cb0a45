/*
 * Stand-in for the RevenueCat billing SDK: see Purchases.kt. The offerings come from the store's
 * catalogue, here the file stubs/resources/stubs/billing-catalogue.json: each offering's packages
 * with their product, price (in micros, and its currency), period and pricing phases, and the
 * offering's metadata. Prices are formatted for the device's locale.
 */
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import org.json.JSONArray
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Currency

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class Offering(val identifier: String, val metadata: Map<String, Any>, val availablePackages: List<Package>)

class Package(val identifier: String, val product: StoreProduct)

class PurchaseParams(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (offerings: Offerings) -> Unit
) {
    // Offerings are read from a bundled JSON resource on each call, and a missing resource gives
    // StoreProblemError. The RevenueCat SDK fetches them from its servers instead.
    val stream = Purchases::class.java.classLoader!!.getResourceAsStream("stubs/billing-catalogue.json")
    if (stream == null) {
        post { onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No catalogue")) }
        return
    }
    val catalogue = JSONObject(stream.bufferedReader().use { it.readText() })
    val all = catalogue.getJSONArray("offerings").objects().map { it.toOffering() }.associateBy { it.identifier }
    val offerings = Offerings(all[catalogue.optString("current")], all)
    post { onSuccess(offerings) }
}

/** The store refuses every purchase here: there is no store to pay in. */
fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (storeTransaction: StoreTransaction, customerInfo: CustomerInfo) -> Unit
) {
    // The purchase fails at once with userCancelled false and no purchase screen appears. The
    // RevenueCat SDK instead launches the store's purchase flow for the package.
    post { onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "Billing is not available"), false) }
}

/** Restoring finds no purchase: the customer bought nothing. */
fun Purchases.restorePurchasesWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit
) {
    // No store is queried. This hands back the same empty customer info as getCustomerInfoWith,
    // whereas the SDK asks the store for the customer's past purchases.
    val info = customerInfo()
    post { onSuccess(info) }
}

private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

private fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith { key ->
    when (val value = get(key)) {
        is JSONObject -> value.toMap()
        else -> value
    }
}

private fun JSONObject.toOffering() = Offering(
    getString("identifier"),
    optJSONObject("metadata")?.toMap() ?: emptyMap(),
    getJSONArray("packages").objects().map { it.toPackage() })

private fun JSONObject.toPackage(): Package {
    val currency = getString("currency")
    fun price(micros: Long) = Price(
        NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(micros / 1_000_000.0),
        micros)
    val phases = optJSONArray("phases")?.objects()?.map {
        PricingPhase(Period.create(it.getString("period")), price(it.getLong("price_micros")))
    }
    val option = phases?.let { SubscriptionOption(it) }
    val product = StoreProduct(getString("product"), price(getLong("price_micros")), Period.create(getString("period")),
        option, option?.let { SubscriptionOptions(listOf(it)) })
    return Package(getString("identifier"), product)
}
