/*
 * Request carrying an Environment under AutoLoginPropertiesKey, which is typed for Environment.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.Environment

internal class SetEnvironmentMethod(environment: Environment) :
    MethodRequest<Environment>(AutoLoginPropertiesKey, environment)
