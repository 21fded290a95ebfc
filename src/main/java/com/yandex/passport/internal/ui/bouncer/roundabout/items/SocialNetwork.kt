/*
 * Social providers; each must map to an icon and a label.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

enum class SocialNetwork {
    VKONTAKTE,
    FACEBOOK,
    TWITTER,
    ODNOKLASSNIKI,
    MAILRU, GOOGLE,
    ESIA
}
