/*
 * Plays the winning end of the lucky box: it swaps the shaking box for the happy image and waits
 * 500 ms. It then calls onShow on the ad controller if one is set, and finally calls
 * revealOrFinish with false.
 */
package app.lucky.anim

import android.view.View
import android.widget.ImageView
import app.android.util.launchInLifecycle
import app.billing.ui.R
import funny.library.lucky.LuckyActivity
import funny.library.lucky.LuckyIconView
import kotlinx.coroutines.delay

class LuckyHappyAnim(private val activity: LuckyActivity) {

    /** Runs the happy end in the activity's lifecycle. */
    fun start() = activity.launchInLifecycle { run() }

    suspend fun run() {
        activity.findViewById<ImageView>(R.id.lucky_box_shaking).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.lucky_box_happy).visibility = View.VISIBLE
        delay(500)
        LuckyIconView.adController?.onShow()
        LuckyActivity.revealOrFinish(activity, false)
    }

}
