/*
 * Entry points that wrap a lambda as an actor, or build and configure an ActorAnimator in one
 * call.
 */
package animation.actors

import android.animation.ValueAnimator

fun actor(action: (Float) -> Unit): AnimationActor = makeActor(action)

fun animator(init: ActorAnimator.() -> Unit): ValueAnimator = ActorAnimator().apply(init)

private fun makeActor(action: (Float) -> Unit): AnimationActor = object : AnimationActor {
    override fun update(value: Float) {
        action(value)
    }
}
