/*
 * Resolves the MasterCredentials for an Environment. Values configured in PassportProperties take
 * priority. Otherwise a built-in encrypted id and secret pair, chosen per environment, is used.
 * resolve delegates to a private companion lookup, so the fallback table holds no instance state.
 */
package com.yandex.passport.internal.credentials

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.properties.PassportProperties

class CredentialsResolver(private val properties: PassportProperties) {

    /**
     * Nothing is cached; each call consults properties again.
     */
    fun resolve(environment: Environment): MasterCredentials {
        return DefaultCredentialsLookup.lookup(properties, environment)
    }

    private companion object DefaultCredentialsLookup {

        fun lookup(properties: PassportProperties, environment: Environment): MasterCredentials {
            // Any non-null value from properties wins, even for an environment that has no
            // fallback branch below.
            val clientCredentials = properties.getMasterCredentials(environment)
            if (clientCredentials != null) {
                return clientCredentials
            }

            // Fallback per environment, where PRODUCTION and RC share the same pair. Any other
            // environment throws IllegalArgumentException, so a new Environment value needs either
            // a properties entry or a branch here.
            return when (environment) {
                Environment.PRODUCTION -> MasterCredentials.create(
                    "ixnjS4SWsp6DD8fshySJ/ClWdh38gE/8EyyCvNaD+qEPmlANxFG2IvCpi9PDzl/E",
                    "iU22SNiVvsrSCJG7hy2Or80ApPky0d92/7+fYSB60nZjmc18fduySNaiLpXlwdwk",
                )

                Environment.TESTING -> MasterCredentials.create(
                    "30iwH9LBts7aWsa+h3jW+Pw2Nhffr9+OKE6kZUd3myxUewFcIBLQ/nPv9h9McIAP",
                    "3xG+HNSdvpjXXMe4h3/W+5IuRDGIssyuQYxU9exB1baFb1Y+JYPq4PI56ipR46e8",
                )

                Environment.RC -> MasterCredentials.create(
                    "ixnjS4SWsp6DD8fshySJ/ClWdh38gE/8EyyCvNaD+qEPmlANxFG2IvCpi9PDzl/E",
                    "iU22SNiVvsrSCJG7hy2Or80ApPky0d92/7+fYSB60nZjmc18fduySNaiLpXlwdwk",
                )

                Environment.TEAM_PRODUCTION -> MasterCredentials.create(
                    "0Bq1GdKTvs3bW5K4hyTZqKLDqiRQCxIOYPkslQWQTF+xkOoYmSo2leSvphu6RUu7",
                    "jUy+StjEtZ7aCsfuhymO+zwotxbOaHjQps9n68SHQf/9qsHcz/t0nEVCGsXb5FCX",
                )

                Environment.TEAM_TESTING -> MasterCredentials.create(
                    "jR7jHtedspuBDcWwhyzXr+A3fH9NCkmIYIZDJhzdjkmVJOK45TpuMjtfPn/sK7Rj",
                    "iU/iStTH5JjVXca5hyXZrRCSbGY5saNhDO+KLyv3DFmc3Lp/dhXLbW+/NPRoElOo",
                )

                else -> throw IllegalArgumentException("Unknown environment $environment")
            }
        }
    }
}
