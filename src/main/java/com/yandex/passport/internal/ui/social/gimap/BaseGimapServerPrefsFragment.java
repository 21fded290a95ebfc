/*
 * Shared screen logic for entering mail server settings. It inflates one server-prefs layout and
 * binds the host, port, SSL, login, password and email views. A subclass sets its own texts
 * through initViews and picks the prefilled settings through buildFormData. Every edit or SSL
 * toggle rebuilds a GimapServerSettings with collectForm, and the sign-in button is enabled only
 * while that object reports isComplete. Auth errors appear in two text views, and the button state
 * and error visibility are written to the arguments bundle on save and read back by
 * applyLegacyArgs.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.yandex.passport.R;
import com.yandex.passport.common.util.StringUtilsKt;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.util.EditableTextWatcher;
import com.yandex.passport.internal.ui.util.PasswordToggleListener;
import com.yandex.passport.internal.widget.InputFieldView;
import com.yandex.passport.legacy.Preconditions;

public abstract class BaseGimapServerPrefsFragment
    extends BaseServerPrefsFragment<GimapServerPrefsViewModel> {
  private InputFieldView loginInputField;
  private InputFieldView passwordInputField;
  private EditText hostEdit;
  private EditText portEdit;
  private Switch sslSwitch;

  protected InputFieldView emailInputField;
  protected Button signInButton;
  protected TextView errorTitleView;
  protected TextView errorTextView;

  /**
   * One watcher instance is shared by all five text fields, so an edit in any of them re-runs the
   * validation in onTextChanged.
   */
  private final TextWatcher textWatcher = new EditableTextWatcher(BaseGimapServerPrefsFragment.this::onTextChanged);
  /**
   * Toggling SSL changes the collected settings too, so it re-validates the same way a text edit
   * does.
   */
  private final CompoundButton.OnCheckedChangeListener sslCheckedListener = BaseGimapServerPrefsFragment.this::onSslChecked;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View root = inflater.inflate(R.layout.passport_fragment_gimap_server_prefs,
        container,
        false);
    hostEdit = root.findViewById(R.id.gimap_edit_host);

    final ViewGroup portContainer = root.findViewById(R.id.gimap_input_port_container);
    portEdit = portContainer.findViewById(R.id.gimap_input_port);
    tintContainer(portContainer, R.color.passport_tint_edittext_container);

    // A tap anywhere on the port container moves focus into the port field, and each focus change
    // redraws the container so its tinted background can follow the field's focus state.
    portContainer.setOnClickListener(BaseGimapServerPrefsFragment.this::onPortContainerClick);
    portEdit.setOnFocusChangeListener(
        (v, hasFocus) -> onPortFocusChanged(portContainer, v, hasFocus));

    final ViewGroup sslContainer = root.findViewById(R.id.gimap_checkbox_ssl_container);
    sslSwitch = root.findViewById(R.id.gimap_checkbox_ssl);
    sslSwitch.setOnCheckedChangeListener(sslCheckedListener);
    // The whole SSL row toggles the switch, and the toggle then fires sslCheckedListener.
    sslContainer.setOnClickListener(this::onSslContainerClick);

    loginInputField = root.findViewById(R.id.gimap_input_login);
    passwordInputField = root.findViewById(R.id.gimap_input_password);
    emailInputField = root.findViewById(R.id.input_email);


    // Any edit goes through textWatcher and recomputes whether sign-in is allowed, including text
    // set by fillForm.
    loginInputField.getEditText().addTextChangedListener(textWatcher);
    passwordInputField.getEditText().addTextChangedListener(textWatcher);
    emailInputField.getEditText().addTextChangedListener(textWatcher);
    portEdit.addTextChangedListener(textWatcher);
    hostEdit.addTextChangedListener(textWatcher);

    View viewPasswordMasking = root.findViewById(R.id.gimap_button_password_masking);

    // The toggle listener gets the password EditText but is attached to the separate masking
    // button.
    PasswordToggleListener passwordMaskingChecker =
        new PasswordToggleListener(passwordInputField.getEditText());
    viewPasswordMasking.setOnClickListener(passwordMaskingChecker);


    signInButton = root.findViewById(R.id.button_sign_in);
    signInButton.setOnClickListener(this::onSignInClick);

    errorTitleView = root.findViewById(R.id.error_title);
    errorTextView = root.findViewById(R.id.error_text);

    // Called last, once every field above is bound, so subclass code in initViews can rely on
    // them; it looks up its own views in root.
    initViews(root);

    return root;
  }

  @Override
  protected GimapServerPrefsViewModel createViewModel(PassportProcessGlobalComponent component) {
    // The view model receives this fragment's getViewModel() result as its GimapDependencies, plus
    // the event reporter and login controller from the component.
    return new GimapServerPrefsViewModel(
        getViewModel(),
        component.getEventReporter(),
        component.getLoginController());
  }

  /**
   * Wraps the background with DrawableCompat so setTintList works across platform versions, then
   * sets the wrapped drawable back as the background, because only that wrapper carries the tint.
   */
  private void tintContainer(ViewGroup container, int colorResId) {
    Drawable unwrappedBg = container.getBackground();
    Drawable wrappedBg = DrawableCompat.wrap(unwrappedBg);
    DrawableCompat.setTintList(wrappedBg,
        AppCompatResources.getColorStateList(requireContext(), colorResId));
    ViewCompat.setBackground(container, wrappedBg);
  }

  /**
   * The same string becomes both text and hint, so clearing the field still shows the value as a
   * hint.
   */
  protected void setTextAndHint(View root, int childId, String textAndHint) {
    final EditText edit = root.findViewById(childId);
    edit.setText(textAndHint);
    edit.setHint(textAndHint);
  }

  protected void setHintRes(View root, int childId, int hintRes) {
    final EditText edit = root.findViewById(childId);
    edit.setHint(hintRes);
  }

  protected void setTextRes(View root, int childId, int textRes) {
    final TextView edit = root.findViewById(childId);
    edit.setText(textRes);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // signInButton is null until onCreateView has run, and in that case there is nothing to save.
    if (signInButton != null) {
      // State goes into the arguments bundle, not outState, so arguments must already be set.
      // show_error holds the title's raw visibility int, which applyLegacyArgs later applies to
      // both error views.
      Bundle viewModelBundle = Preconditions.checkNotNull(getArguments());
      viewModelBundle.putBoolean("gimap_sign_in_button_enabled", signInButton.isEnabled());
      viewModelBundle.putInt("show_error", errorTitleView.getVisibility());
    }
  }

  @Override
  protected void showAuthError(GimapError gimapError) {
    // A fatal error disables sign-in, and the button comes back only when a later edit makes the
    // form valid again.
    if (GimapError.isFatal(gimapError)) {
      signInButton.setEnabled(false);
    }

    errorTitleView.setText(gimapError.message);

    // Cases fall through in groups. For example, RATE_LIMIT_EXCEEDED shares the try-later text
    // with UNKNOWN_ERROR, and any error not listed gets the common text.
    switch (gimapError) {
      case IMAP_DISABLED:
      case BAD_KARMA:
      case ACCOUNT_BLOCKED:
        errorTextView.setText(R.string.passport_gimap_ask_admin);
        break;
      case UNKNOWN_ERROR:
      case INTERNAL_SERVER_ERROR:
      case RATE_LIMIT_EXCEEDED:
        errorTextView.setText(R.string.passport_gimap_try_later);
        break;
      case SMTP_BAD_EMAIL:
        errorTextView.setText(R.string.passport_gimap_server_prefs_bad_email_err_text);
        break;
      default:
        errorTextView.setText(R.string.passport_gimap_server_prefs_err_common_text);
        break;
    }

    errorTitleView.setVisibility(View.VISIBLE);
    errorTextView.setVisibility(View.VISIBLE);
  }

  protected abstract void initViews(View root);

  protected abstract void onSignInClick(View view);

  @Override
  protected void applyLegacyArgs(Bundle argsCopy) {
    // The enabled flag is applied only if it was saved; otherwise the button keeps its state. A
    // missing show_error defaults to GONE, which hides both error views.
    if (argsCopy.containsKey("gimap_sign_in_button_enabled")) {
      signInButton.setEnabled(argsCopy.getBoolean("gimap_sign_in_button_enabled", false));
    }
    int visibility = argsCopy.getInt("show_error", View.GONE);
    errorTitleView.setVisibility(visibility);
    errorTextView.setVisibility(visibility);
  }

  private String getLoginText() {
    // The login is trimmed, so a login of only spaces becomes empty and then null in collectForm;
    // the password and host are not trimmed.
    return loginInputField.getEditText().getText().toString().trim();
  }

  private String getPasswordText() {
    return passwordInputField.getEditText().getText().toString();
  }

  private String getHostText() {
    return hostEdit.getText().toString();
  }

  private void onTextChanged(Editable editable) {
    // just validate
    signInButton.setEnabled(isFormValid());
  }

  private void onSslChecked(CompoundButton compoundButton, boolean b) {
    signInButton.setEnabled(isFormValid());
  }

  private void onPortContainerClick(View v) {
    portEdit.requestFocus();
  }

  private static void onPortFocusChanged(ViewGroup p, View v, boolean f) {
    p.invalidate();
  }

  private void onSslContainerClick(View v) {
    sslSwitch.toggle();
  }

  abstract GimapServerSettings buildFormData(GimapData gimapData);

  protected void fillForm(GimapServerSettings props) {
    hostEdit.setText(props.getHost());
    // Port and SSL are written only when present, so a null keeps the default from initViews or
    // the switch's current state. Host, login and password are always written, and each write
    // fires textWatcher.
    if (props.getPort() != null) {
      portEdit.setText(String.valueOf(props.getPort()));
    }

    loginInputField.getEditText().setText(props.getLogin());
    passwordInputField.getEditText().setText(props.getPassword());

    if (props.getSsl() != null) {
      sslSwitch.setChecked(props.getSsl());
    }
  }

  protected boolean isFormValid() {
    return collectForm().isComplete();
  }

  /**
   * nullIfEmpty turns each empty string into null. For example, an empty port field gives a null
   * port, which isComplete can treat as missing; the port stays text and is not parsed here.
   */
  protected GimapServerSettings collectForm() {
    GimapServerSettings gimapServerSettings = new GimapServerSettings(
        StringUtilsKt.nullIfEmpty(getHostText()),
        StringUtilsKt.nullIfEmpty(portEdit.getText().toString()),
        sslSwitch.isChecked(),
        StringUtilsKt.nullIfEmpty(getLoginText()),
        StringUtilsKt.nullIfEmpty(getPasswordText())
    );

    return gimapServerSettings;
  }

  @Override
  protected void fillFields(GimapData data) {
    // buildFormData lets each subclass choose which settings from GimapData appear before they are
    // copied into the fields.
    fillForm(buildFormData(data));
  }
}
