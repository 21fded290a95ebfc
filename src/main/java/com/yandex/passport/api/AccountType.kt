/*
 * Works out an account's AccountType from user info. A child is always CHILDISH; otherwise the
 * numeric primary alias is mapped, and for alias 10 a plus or music subscription picks
 * MUSIC_PHONISH over PHONISH. Each constant's BitFlag value is built from its ordinal, so
 * inserting or reordering constants changes what is passed to identity.
 */
package com.yandex.passport.api

import com.yandex.passport.common.bitflag.BitFlag
import com.yandex.passport.common.bitflag.identity
import com.yandex.passport.internal.entities.UserInfo

/**
 * Тип аккаунтов
 *
 */
enum class AccountType : BitFlag {

    /** Простая учётная запись  */
    PORTAL,

    /** Лайт-аккаунт  */
    LITE,

    /** Аккаунт соц. сети  */
    SOCIAL,

    /** Аккаунт pdd  */
    PDD,

    /** Телефишный аккаунт  */
    PHONISH,

    /** Почтовый аккаунт  */
    MAILISH,

    /** Телефишный аккаунт с подпиской  */
    MUSIC_PHONISH,

    /** Аккаунт ребёнка  */
    CHILDISH;

    override fun flag(): Int = identity(ordinal)

    companion object AccountTypeResolver {
        fun resolve(userInfo: UserInfo): AccountType {
            // The child check runs first, so a child account never reaches the alias mapping,
            // whatever its alias or subscriptions.
            if (userInfo.isChild) {
                return CHILDISH
            }

            val hasAnyMusicSubscription =
                userInfo.hasPlus || userInfo.hasMusicSubscription

            return fromAlias(userInfo.primaryAliasType, hasAnyMusicSubscription)
        }

        // alias — числовой тип основного алиаса аккаунта
        fun fromAlias(alias: Int, hasPlus: Boolean): AccountType {
            // Any alias not listed throws IllegalStateException through error instead of falling
            // back to a default, so alias 3 fails; only alias 10 looks at hasPlus.
            return when (alias) {
                1, 24 -> PORTAL
                6 -> SOCIAL
                5 -> LITE
                7 -> PDD
                10 -> when {
                    hasPlus -> MUSIC_PHONISH
                    else -> PHONISH
                }
                12 -> MAILISH
                else -> error("unsupported alias type $alias")
            }
        }
    }
}
