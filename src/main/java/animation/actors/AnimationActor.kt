/*
 * Callback contract for one animated piece; start and end default to doing nothing.
 */
package animation.actors

interface AnimationActor {
    fun update(value: Float)

    fun end() {
    }

    fun start() {
    }
}
