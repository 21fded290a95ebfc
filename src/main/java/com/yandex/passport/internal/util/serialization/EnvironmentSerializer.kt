package com.yandex.passport.internal.util.serialization

import com.yandex.passport.internal.Environment
import le.b_2
import ne.e_2
import ne.f_2
import ne.i_2

object EnvironmentSerializer : b_2<Environment> {

    private val descriptor: f_2 = i_2.a("Environment", e_2.i_2.a)

    override fun a(): f_2 = descriptor

    /**
     * Environment is stored as its integer value and restored through Environment.from.
     */
    override fun b(encoder: oe.f_2, value: Environment) {
        encoder.y(value.integer)
    }

    override fun d(decoder: oe.e_2): Environment = Environment.from(decoder.n())
}
