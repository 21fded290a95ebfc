/*
 * Adds actors that set a view's alpha along a straight line between two values.
 */
package animation.actors

import android.view.View

class ViewAlphaBuilder(private val view: View, private val accumulator: (AnimationActor) -> Unit) {
    fun animateAlpha(from: Float, to: Float) {
        // E.g. from 0.2 to 1.0 at fraction 0.5 gives 0.6.
        actor { value ->
            val alphaDelta = (to - from) * value

            view.alpha = from + alphaDelta
        }.also(accumulator)
    }

    fun animateAlpha(pair: Pair<Float, Float>) {
        animateAlpha(pair.first, pair.second)
    }
}
