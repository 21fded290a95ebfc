/*
 * Dagger bindings that map the coroutine dispatcher and scope interfaces to their Impl classes by
 * returning the injected instance as is; as a Kotlin object the module needs no instance of its
 * own.
 */
package com.yandex.passport.internal.di.module

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.coroutine.CoroutineScopesImpl
import dagger.Module
import dagger.Provides

@Module
object CoroutineBindingsModule {

    @Provides
    fun provideCoroutineDispatchers(impl: CoroutineDispatchersImpl): CoroutineDispatchers = impl

    @Provides
    fun provideCoroutineScopes(impl: CoroutineScopesImpl): CoroutineScopes = impl
}
