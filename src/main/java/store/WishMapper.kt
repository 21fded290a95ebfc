/*
 * Maps a user wish and the current state to one store action.
 */
package store

interface WishMapper<W, S, A> {
    fun map(wish: W, state: S): A
}
