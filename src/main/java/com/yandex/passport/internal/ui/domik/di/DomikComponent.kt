/*
 * Declares what the Domik screens can get from one object: three shared values (FrozenExperiments,
 * the DomikRouter and the DomikDesign) and one factory method per screen view model. The members
 * are grouped by flow: sign-in and account screens, lite registration next to regRouter, phone
 * number and password creation, social registration next to socialRegRouter, and phone binding.
 * The interface holds no state and sets no order of calls. Whatever implements it decides whether
 * each new... call returns a fresh object, and how the routers and experiments are shared among
 * the view models.
 */
package com.yandex.passport.internal.ui.domik.di

import com.yandex.passport.internal.flags.experiments.FrozenExperiments
import com.yandex.passport.internal.ui.bind_phone.phone_number.BindPhoneNumberViewModel
import com.yandex.passport.internal.ui.bind_phone.sms.BindPhoneSmsViewModel
import com.yandex.passport.internal.ui.domik.DomikDesign
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegRouter
import com.yandex.passport.internal.ui.domik.accountnotfound.AccountNotFoundViewModel
import com.yandex.passport.internal.ui.domik.call.CallConfirmViewModel
import com.yandex.passport.internal.ui.domik.captcha.CaptchaViewModel
import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginViewModel
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordViewModel
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionViewModel
import com.yandex.passport.internal.ui.domik.identifier.IdentifierSmartLockViewModel
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.ui.domik.lite.LiteAccountPullingViewModel
import com.yandex.passport.internal.ui.domik.lite.LiteRegistrationAccountViewModel
import com.yandex.passport.internal.ui.domik.lite.SendMagicLinkViewModel
import com.yandex.passport.internal.ui.domik.litereg.choosepassword.LiteRegChoosePasswordViewModel
import com.yandex.passport.internal.ui.domik.litereg.phone.LiteRegPhoneNumberViewModel
import com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsViewModel
import com.yandex.passport.internal.ui.domik.litereg.username.LiteRegUsernameViewModel
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserViewModel
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeoPhonishLegalViewModel
import com.yandex.passport.internal.ui.domik.password.PasswordDomikPresenter
import com.yandex.passport.internal.ui.domik.password_creation.PasswordCreationViewModel
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberViewModel
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel
import com.yandex.passport.internal.ui.domik.sms.SmsViewModel
import com.yandex.passport.internal.ui.domik.sms.neophonishauth.NeoPhonishAuthViewModel
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter
import com.yandex.passport.internal.ui.domik.social.chooselogin.SocialRegChooseLoginViewModel
import com.yandex.passport.internal.ui.domik.social.choosepassword.SocialRegChoosePasswordViewModel
import com.yandex.passport.internal.ui.domik.social.password_creation.SocialRegPasswordCreationViewModel
import com.yandex.passport.internal.ui.domik.social.phone.SocialRegPhoneNumberViewModel
import com.yandex.passport.internal.ui.domik.social.sms.SocialSmsViewModel
import com.yandex.passport.internal.ui.domik.social.start.SocialRegStartViewModel
import com.yandex.passport.internal.ui.domik.social.username.SocialUsernameViewModel
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestionsViewModel
import com.yandex.passport.internal.ui.domik.totp.TotpViewModel
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthViewModel
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel

/**
 * Every member is abstract with no default body, so an implementation must supply all of them, and
 * each screen added here needs a matching implementation.
 */
interface DomikComponent {
    /**
     * Exposed as a property, like the three routers, whereas each view model is reached only
     * through a function.
     */
    val frozenExperiments: FrozenExperiments
    val domikRouter: DomikRouter
    /**
     * The declared type is DomikDesign itself, so callers get the design value directly from this
     * getter rather than through a separate provider object.
     */
    val domikDesignProvider: DomikDesign

    fun newUsernameInputViewModel(): UsernameInputViewModel
    /**
     * Unlike its neighbours, this returns PasswordDomikPresenter, so callers work with that type
     * and not with a class ending in ViewModel.
     */
    fun newPasswordViewModel(): PasswordDomikPresenter
    fun newCallConfirmViewModel(): CallConfirmViewModel
    fun newSmsViewModel(): SmsViewModel
    fun newTotpViewModel(): TotpViewModel
    fun newChooseLoginViewModel(): ChooseLoginViewModel
    fun newAccountSuggestionsViewModel(): AccountSuggestionsViewModel
    fun newReloginViewModel(): ReloginViewModel
    fun newChoosePasswordViewModel(): ChoosePasswordViewModel
    fun newNativeToBrowserViewModel(): NativeToBrowserViewModel
    fun newCaptchaViewModel(): CaptchaViewModel
    fun newAuthBySmsViewModel(): AuthBySmsViewModel
    fun newLiteRegistrationAccountViewModel(): LiteRegistrationAccountViewModel
    fun newTurboAuthViewModel(): TurboAuthViewModel
    fun newLiteAccountPullingViewModel(): LiteAccountPullingViewModel
    fun newSendMagicLinkVewModel(): SendMagicLinkViewModel
    fun newAccountNotFoundViewModel(): AccountNotFoundViewModel
    fun newIdentifierViewModel(): IdentifierViewModel
    fun newIdentifierSmartLockViewModel(): IdentifierSmartLockViewModel
    fun newExternalActionViewModel(): ExternalActionViewModel
    fun newNeoPhonishLegalViewModel(): NeoPhonishLegalViewModel
    fun newNeoPhonishAuthViewModel(): NeoPhonishAuthViewModel

    /**
     * Router for the lite registration flow; the four newLiteReg... methods below belong to the
     * same flow.
     */
    val regRouter: RegRouter
    fun newLiteRegUsernameInputViewModel(): LiteRegUsernameViewModel
    fun newLiteRegPhoneNumberViewModel(): LiteRegPhoneNumberViewModel
    fun newLiteRegSmsViewModel(): LiteRegSmsViewModel
    fun newLiteRegChoosePasswordViewModel(): LiteRegChoosePasswordViewModel

    /**
     * Phone number entry and password creation sit outside the lite and social groups, and no
     * router of their own is exposed here.
     */
    fun newPhoneNumberViewModel(): PhoneNumberViewModel
    fun newPasswordCreationViewModel(): PasswordCreationViewModel

    /**
     * Router for social registration, declared next to the seven factory methods of that flow, so
     * a caller holding this interface can reach both.
     */
    val socialRegRouter: SocialRegRouter
    fun newSocialRegStartViewModle(): SocialRegStartViewModel
    fun newSocialUsernameInputViewModel(): SocialUsernameViewModel
    fun newSocialRegChooseLoginViewModel(): SocialRegChooseLoginViewModel
    fun newSocialRegChoosePasswordViewModel(): SocialRegChoosePasswordViewModel
    fun newSocialRegPhoneNumberViewModel(): SocialRegPhoneNumberViewModel
    fun newSocialRegSmsViewModel(): SocialSmsViewModel
    fun newSocialRegPasswordCreationViewModel(): SocialRegPasswordCreationViewModel

    /**
     * The phone binding view models come from the bind_phone package rather than domik, yet they
     * are supplied through the same interface.
     */
    fun newBindPhoneNumberViewModel(): BindPhoneNumberViewModel
    fun newBindPhoneSmsViewModel(): BindPhoneSmsViewModel
}
