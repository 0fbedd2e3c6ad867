/*
 * Inflates a pro badge made of a diamond image, a pro image and an animated star background. It
 * reads the star count, star scale and two width fractions from XML attributes, defaulting to 20,
 * 1.2, 0.8 and 0.3. The star drawable starts animating during construction and is stopped when the
 * view is detached. openIapActivity opens the purchase screen with a shared-element transition
 * from the diamond image.
 */
package funny.library.iap

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.android.util.findActivityFromView
import app.billing.ui.LayoutResources
import app.billing.ui.StyleableResources
import app.billing.ui.ViewIdResources
import app.permission.HandlerHelper
import app.ui.animation.AnimatedElementsDrawable
import app.ui.animation.StarParticle

class ProIconView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val starsDrawable: AnimatedElementsDrawable<StarParticle>

    init {
        inflate(context, LayoutResources.layout_iap_icon, this)
        val starsView = findViewById<View>(ViewIdResources.stars)
        val attributes = context.obtainStyledAttributes(attrs, StyleableResources.ProIconView)
        val starCount = attributes.getInteger(StyleableResources.ProIconView_star_count, 20)
        val starMaxScale = attributes.getFloat(StyleableResources.ProIconView_star_max_scale, 1.2f)
        val diamondPercent =
            attributes.getFloat(StyleableResources.ProIconView_diamond_percent, 0.8f)
        val proPercent = attributes.getFloat(StyleableResources.ProIconView_pro_percent, 0.3f)
        // All attribute values are read before recycle, since the TypedArray is not touched
        // afterwards.
        attributes.recycle()

        (findViewById<View>(ViewIdResources.icon_diamond).layoutParams as ConstraintLayout.LayoutParams).apply {
            // Sets the width as a fraction of the space between the image's constraints, so 0.8
            // gives 80 percent.
            matchConstraintPercentWidth = diamondPercent
        }
        (findViewById<View>(ViewIdResources.icon_pro).layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = proPercent
        }

        // One StarParticle is built per counted star, each with the same maximum scale.
        starsDrawable = AnimatedElementsDrawable(Array(starCount) { StarParticle(starMaxScale) })
        starsView.background = starsDrawable
        starsDrawable.startAnimation(-1L)
    }

    /**
     * Does nothing unless the view sits inside a FragmentActivity. The diamond's transitionName
     * identifies the shared element, so the target screen needs a view with the same name for the
     * animation to link.
     */
    fun openIapActivity(source: String) {
        (findActivityFromView() as? FragmentActivity)?.let { activity ->
            findViewById<View>(ViewIdResources.icon_diamond).let {
                IapActivity.start(
                    activity, source,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        it,
                        it.transitionName
                    ).toBundle(),
                    null
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stop the star animation before the view goes away
        HandlerHelper.removeRunnable(starsDrawable.delayRunnable)
        // Any pending post of the runnable is removed first, then it is run once immediately
        // instead of later.
        starsDrawable.delayRunnable.run()
        super.onDetachedFromWindow()
    }

}
