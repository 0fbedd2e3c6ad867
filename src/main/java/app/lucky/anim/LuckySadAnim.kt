/*
 * Plays the losing end of the lucky box: it hides the shaking box, shows the sad image and waits
 * 500 ms. It then calls revealOrFinish with true and does not touch any ad controller.
 */
package app.lucky.anim

import android.view.View
import android.widget.ImageView
import app.android.util.launchInLifecycle
import app.billing.ui.R
import funny.library.lucky.LuckyActivity
import kotlinx.coroutines.delay

class LuckySadAnim(private val activity: LuckyActivity) {

    /** Runs the sad end in the activity's lifecycle. */
    fun start() = activity.launchInLifecycle { run() }

    suspend fun run() {

        activity.findViewById<ImageView>(R.id.lucky_box_shaking).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.lucky_box_sad).visibility = View.VISIBLE
        delay(500)

        LuckyActivity.revealOrFinish(activity, true)

    }

}
