/*
 * A payload-free SlothResult singleton, told apart from SlothCancelled by identity.
 */
package com.yandex.passport.sloth

object SlothDismissed : SlothResult
