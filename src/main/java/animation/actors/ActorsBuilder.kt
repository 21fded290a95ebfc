/*
 * Wraps interpolation lambdas as actors and hands each one to the supplied accumulator as soon as
 * it is built.
 */
package animation.actors

import android.view.View
import kotlin.math.roundToInt

class ActorsBuilder(private val accumulator: (AnimationActor) -> Unit) {
    fun addRange(start: Int, end: Int, target: (Int) -> Unit) {
        actor {
            // Linear interpolation by fraction, e.g. start 10, end 20 at fraction 0.3 gives 13.0,
            // passed on as 13.
            val interpolation = start + (end - start) * it

            target.invoke(interpolation.roundToInt())
        }.also(accumulator)
    }

    fun addInvalidation(vararg targets: View) {
        actor {
            targets.forEach { it.invalidate() }
        }.also(accumulator)
    }

    fun View.viewAlpha(init: ViewAlphaBuilder.() -> Unit) {
        ViewAlphaBuilder(this, accumulator).apply(init)
    }
}
