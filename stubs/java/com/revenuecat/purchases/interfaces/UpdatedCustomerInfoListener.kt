/* Stand-in for the RevenueCat billing SDK: see com/revenuecat/purchases/Purchases.kt. */
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}
