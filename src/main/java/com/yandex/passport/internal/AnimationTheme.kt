/*
 * Holds the six animation values a screen uses when opening and when closing forward or back, and
 * implements the public animation theme interface. As a Parcelable, it can travel inside an Intent
 * or Bundle. The companion's create copies any implementation of the interface into this class.
 * writeToParcel flattens the six ints, and Creator rebuilds an instance by reading them back in
 * the same order.
 */
package com.yandex.passport.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportAnimationTheme

data class AnimationTheme(
    override val openEnterAnimation: Int = 0,
    override val openExitAnimation: Int = 0,
    override val closeForwardEnterAnimation: Int = 0,
    override val closeForwardExitAnimation: Int = 0,
    override val closeBackEnterAnimation: Int = 0,
    override val closeBackExitAnimation: Int = 0
) : Parcelable, PassportAnimationTheme {

    override fun describeContents(): Int = 0

    /**
     * The write order is the wire format: createFromParcel passes six positional readInt calls
     * straight into the constructor, so reordering or adding a write without matching the reader
     * silently shifts values between fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(openEnterAnimation)
        out.writeInt(openExitAnimation)
        out.writeInt(closeForwardEnterAnimation)
        out.writeInt(closeForwardExitAnimation)
        out.writeInt(closeBackEnterAnimation)
        out.writeInt(closeBackExitAnimation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnimationTheme> = Creator()

        /**
         * Copies each property so that any interface implementation becomes parcelable.
         */
        fun create(passportAnimationTheme: PassportAnimationTheme): AnimationTheme =
            AnimationTheme(
                passportAnimationTheme.openEnterAnimation,
                passportAnimationTheme.openExitAnimation,
                passportAnimationTheme.closeForwardEnterAnimation,
                passportAnimationTheme.closeForwardExitAnimation,
                passportAnimationTheme.closeBackEnterAnimation,
                passportAnimationTheme.closeBackExitAnimation
            )
    }

    class Creator : Parcelable.Creator<AnimationTheme> {
        override fun createFromParcel(parcel: Parcel): AnimationTheme =
            AnimationTheme(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<AnimationTheme?> {
            return arrayOfNulls(size)
        }
    }
}
