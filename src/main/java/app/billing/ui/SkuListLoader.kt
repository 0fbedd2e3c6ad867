/*
 * Shows the purchasable SKUs in a one-row horizontal grid and starts a purchase when an item is
 * tapped. load sets up the RecyclerView and adapter first. It then waits out the rest of a 500 ms
 * minimum loading time, counted from owner.duration. Only after that does it fill the list,
 * ordered by price, and refresh the pro state.
 */
package app.billing.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.android.util.isAppInstalled
import app.android.util.runIf
import app.android.util.showToast
import app.android.util.launchInLifecycle
import app.base.BaseAppKt
import app.permission.AppUtils
import app.permission.Logger
import com.android.billingclient.api.SkuDetails
import com.chad.library.adapter.base.BaseQuickAdapter
import funny.library.iap.IapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.max

class SkuListLoader(private val owner: OnSkusLoaded, private val skus: Set<SkuDetails>) {

    /** Loads the list in the activity's lifecycle. */
    fun start() = owner.activity.launchInLifecycle { load(this) }

    suspend fun load(scope: CoroutineScope) {
        val activity = owner.activity
        activity.findViewById<RecyclerView>(R.id.recycler_view).apply {
            val columns = 1
            layoutManager = GridLayoutManager(owner.activity, columns, GridLayoutManager.HORIZONTAL, false)
        }
        val mAdapter = SkuDetailsAdapter()
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        activity.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, i ->
            val sku = mAdapter.getItemOrNull(i) as SkuDetails?
            if (sku != null) {
                activity.purchase = sku
                val launcher = BuyIntentLauncher(sku.sku, activity, activity)
                // The purchase flow needs the Play Store app
                val playInstalled = isAppInstalled("com.android.vending")
                runIf(playInstalled, launcher)
                if (!playInstalled) {
                    showToast(activity.getString(R.string.operation_failure))
                }
                // The event is sent whether or not the Play Store is installed, tagged with the
                // activity's source and the SKU's period code.
                BaseAppKt.notifyHandler("Iap_Start_" + activity.source + '_' + PurchaseStyles.getPeriodCode(sku), null, 2)
            }
        }

        val now = AppUtils.getCurrentTimeMillis()
        // Time elapsed since owner.duration. For example, now 1200 and duration 1000 gives 200, so
        // the delay below is 300 ms; any value of 500 or more gives a delay of 0 through max.
        val waited = now - owner.duration

        // Keep the loading state for at least 500 ms
        delay(max(0L, 500L - waited))

        // If the scope was cancelled during the delay, the list stays empty and the pro state is
        // not refreshed.
        if (scope.isActive) {
            Logger.log(TAG, "可购买的商品列表：$skus")
            mAdapter.setList(skus.sortedWith(SkuTitleComparator()))
            IapActivity.refreshProState(owner.activity, false)
        }
    }

    /**
     * Orders by priceAmountMicros using compareValues, so a null value sorts first.
     */
    class SkuTitleComparator : Comparator<SkuDetails> {
        override fun compare(o1: SkuDetails, o2: SkuDetails): Int {
            val t1 = o1.priceAmountMicros
            val t2 = o2.priceAmountMicros

            return compareValues(t1, t2)
        }
    }

    companion object {
        private const val TAG = "Iap"
    }
}
