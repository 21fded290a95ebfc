/*
 * Lets a caller register actors through an ActorsBuilder that feeds them to the animator's
 * accumulate.
 */
package animation.actors

class ActorAnimator : BaseActorAnimator() {
    fun actors(init: ActorsBuilder.() -> Unit) {
        ActorsBuilder(::accumulate).apply(init)
    }
}
