package com.yandex.passport.internal.ui.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Makes sure that the observer will receive only non-null values.
 */
@Suppress("FunctionName")
class NonNullLiveData<T>() :
    MutableLiveData<T>() {

    // On the main thread the value is set at once instead of being posted.
    override fun postValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            super.postValue(value)
        }
    }

    /**
     * Nulls still reach the LiveData but are dropped before this observer. A plain observe call
     * still receives them.
     */
    fun observeNonNull(owner: LifecycleOwner, observer: ValueObserver<T>) {
        super.observe(owner, Observer<T> { it?.let(observer::onChanged) })
    }

    companion object {

        @Suppress("MemberVisibilityCanBePrivate", "UNCHECKED_CAST")
        @JvmStatic
        fun <T> empty(): NonNullLiveData<T> =
            NonNullLiveData<T>()

        @JvmStatic
        fun <T> of(value: T): NonNullLiveData<T> {
            val liveData = NonNullLiveData<T>()
            // setValue requires the main thread, so of() must be called there.
            liveData.value = value
            return liveData
        }
    }
}
