package funny.library.iap

import androidx.lifecycle.LifecycleOwner
import app.billing.ui.BillingManager

/** Runs [listener] when the user becomes pro, for as long as this owner lives. */
fun LifecycleOwner.addIapListener(listener: () -> Unit) = BillingManager.addIapListener(this, listener)
