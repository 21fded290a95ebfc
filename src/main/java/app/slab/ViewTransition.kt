/*
 * Tracks a move away from a slab's view: moving to a different slab asks the current slab for a
 * new transition, notifies the listener and marks this one transitioned.
 */
package app.slab

import android.view.View

class ViewTransition(private val currentSlab: Slab<*>, private val currentView: View) :
    Transition {
    private var listener: ((Slab<*>, View, Transition) -> Unit)? = null
    private var transitioned = false

    override fun transitionTo(slab: Slab<*>): Transition {
        // Same slab: nothing changes and the listener stays set.
        if (slab === currentSlab) {
            return this
        }

        val transition =
            currentSlab.createTransition(slab) as ViewTransition
        listener?.invoke(slab, slab.view(), transition)
        // Cleared so the listener fires at most once for this transition object.
        listener = null
        transitioned = true
        return transition
    }

    override fun getView(): View {
        // Throws IllegalStateException if the view has no parent.
        checkNotNull(currentView.parent)
        return currentView
    }

    override fun isTransitioned(): Boolean {
        return transitioned
    }

    override fun setListener(listener: (Slab<*>, View, Transition) -> Unit) {
        this.listener = listener
    }
}
