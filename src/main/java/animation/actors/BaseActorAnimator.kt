/*
 * A ValueAnimator running from 0 to 1 that pushes each animated fraction to collected actors and
 * relays lifecycle events to them. Actors are collected through accumulate and frozen into an
 * array on start, so actors added later are seen only on the next start. Outside listeners are
 * held in single fields that the internal listeners from init forward to.
 */
package animation.actors

import android.animation.Animator
import android.animation.ValueAnimator

abstract class BaseActorAnimator : ValueAnimator() {
    private var listener: Animator.AnimatorListener? = null

    private var updateListener: AnimatorUpdateListener? = null

    private lateinit var animationActors: Array<AnimationActor>

    private val actorList: MutableList<AnimationActor> = mutableListOf()

    private var startCallback: (() -> Unit)? = null

    private var endCallback: (() -> Unit)? = null

    private var cancelCallback: (() -> Unit)? = null

    private var repeatCallback: (() -> Unit)? = null

    init {
        // A fixed 0 to 1 range makes animatedValue a Float fraction that each actor scales itself.
        setFloatValues(0f, 1f)

        super.addUpdateListener {
            dispatchUpdate(it)
        }

        super.addListener(ActorListener())
    }

    private fun dispatchUpdate(animation: ValueAnimator) {
        updateListener?.onAnimationUpdate(animation)

        // The cast holds because init sets float values.
        val value = animation.animatedValue as Float

        // animationActors is assigned only in start, so updates must come after start has been
        // called.
        animationActors.forEach { it.update(value) }
    }

    override fun start() {
        animationActors = actorList.toTypedArray()

        super.start()
    }

    /**
     * Replaces any earlier listener instead of adding, so only one outside listener is kept.
     */
    override fun addListener(listener: Animator.AnimatorListener?) {
        this.listener = listener
    }

    override fun addUpdateListener(updateListener: AnimatorUpdateListener?) {
        this.updateListener = updateListener
    }

    protected fun accumulate(actor: AnimationActor) {
        actorList.add(actor)
    }

    fun setDurationMs(value: Long) {
        duration = value
    }

    private inner class ActorListener : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator?) {
            listener?.onAnimationCancel(animation)

            cancelCallback?.invoke()
        }

        override fun onAnimationEnd(animation: Animator?) {
            listener?.onAnimationEnd(animation)

            endCallback?.invoke()

            // Actors end after the outside listener and endCallback have run.
            animationActors.forEach { it.end() }
        }

        override fun onAnimationRepeat(animation: Animator?) {
            listener?.onAnimationRepeat(animation)

            repeatCallback?.invoke()
        }

        override fun onAnimationStart(animation: Animator?) {
            listener?.onAnimationStart(animation)

            startCallback?.invoke()

            animationActors.forEach { it.start() }
        }
    }
}
