/*
 * IMAP variant of the server-prefs form: it fills the shared layout with IMAP texts and hints,
 * prefills the port with 993, and shows the settings already held in GimapData. On sign-in it
 * submits the collected properties to viewModel.interaction. An SMTP_INCOMPLETE_PARAMS error is
 * treated as success and finishes the host activity.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.view.View;

import com.yandex.passport.R;

public class GimapServerPrefsFragment
    extends BaseGimapServerPrefsFragment {

  public static final String TAG = GimapServerPrefsFragment.class.getSimpleName();

  public static GimapServerPrefsFragment newInstance() {
    final GimapServerPrefsFragment frag = new GimapServerPrefsFragment();
    // An empty arguments bundle is required, because the base class checks getArguments() for null
    // and saves button and error state into it.
    frag.setArguments(new Bundle());
    return frag;
  }

  @Override
  protected void showAuthError(GimapError gimapError) {
    //skip SMTP_INCOMPLETE_PARAMS and go to success
    if (gimapError == GimapError.SMTP_INCOMPLETE_PARAMS) {
      showSuccessAndFinish();
    } else {
      super.showAuthError(gimapError);
    }
  }

  private void showSuccessAndFinish() {
    errorTitleView.setVisibility(View.GONE);
    errorTextView.setVisibility(View.GONE);

    // The host must be a MailGIMAPActivity, or this cast throws.
    final MailGIMAPActivity activity = (MailGIMAPActivity) requireActivity();
    activity.finishWithSuccess();
  }

  @Override
  protected void initViews(View root) {
    {
      setTextRes(root, R.id.gimap_server_prefs_step_text,
          R.string.passport_gimap_server_prefs_imap_step_text);
      setTextRes(root, R.id.gimap_server_prefs_title, R.string.passport_gimap_server_prefs_imap_title);

      setHintRes(root, R.id.gimap_edit_host, R.string.passport_gimap_server_prefs_imap_host_hint);

      setTextAndHint(root, R.id.gimap_input_port, String.valueOf(993));

      setHintRes(root, R.id.gimap_edit_login, R.string.passport_gimap_server_prefs_imap_login_hint);
      setHintRes(root, R.id.gimap_edit_password, R.string.passport_gimap_server_prefs_imap_pass_hint);
    }

  }

  @Override
  GimapServerSettings buildFormData(GimapData gimapData) {
    return gimapData.getSettings();
  }

  @Override
  protected void onSignInClick(View view) {
    viewModel.interaction.onSubmit(collectProperties().toProperties());
  }

  @Override
  protected GimapData updateProperties(GimapData gimapData) {
    return gimapData.withSettings(collectForm());
  }
}
