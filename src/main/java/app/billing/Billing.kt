package app.billing

import app.billing.ui.BillingManager

/** The Kotlin name of the pro check. */
fun isUserPro(): Boolean = BillingManager.isUserPro()
