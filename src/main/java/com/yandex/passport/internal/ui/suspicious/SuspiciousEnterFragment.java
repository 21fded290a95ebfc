/*
 * Shows the details of a suspicious sign-in from a push payload. The user can accept it, which
 * only reports and closes, or change the password. The change path posts confirmAll, which reports
 * a dismissal and starts the view model's interaction. changePasswordData then opens a web view
 * for result, and a successful result with data goes to authorizeByCookie. The master account
 * event closes the screen, while errors fall back to openMainScreen, which routes to the main flow
 * for the loaded account.
 */
package com.yandex.passport.internal.ui.suspicious;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yandex.passport.R;
import com.yandex.passport.api.Theme;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.entities.AccountFilter;
import com.yandex.passport.internal.entities.Cookie;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.push.SuspiciousEnterPush;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.base.BaseFragment;
import com.yandex.passport.internal.ui.router.GlobalRouterActivity;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.internal.ui.webview.webcases.ChangePasswordWebCase;
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType;
import logging.LegacyLogger;
import com.yandex.passport.legacy.Preconditions;

import java.io.IOException;

public class SuspiciousEnterFragment
  extends BaseFragment<SuspiciousEnterViewModel> {
  /**
   * Links the web view result in onActivityResult back to openChangePassword.
   */
  private static final int CHANGE_PASSWORD_REQUEST = 1;

  private View contentView;
  private View progressView;
  private TextView messageText;
  private ImageView mapImage;

  private SuspiciousEnterPush pushPayload;

  private AnalyticsReporter eventReporter;

  public static SuspiciousEnterFragment newInstance(Bundle arguments) {
    SuspiciousEnterFragment fragment = new SuspiciousEnterFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  protected SuspiciousEnterViewModel createViewModel(PassportProcessGlobalComponent component) {
    return new SuspiciousEnterViewModel(
        component.getImageLoadingClient(),
        component.getAccountsRetriever(),
        component.getPersonProfileHelper(),
        component.getClientChooser(),
        component.getContextUtils(),
        pushPayload,
        component.getAuthByCookieUseCase(),
        component.getEventReporter());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    eventReporter = PassportDi.getInstance().getEventReporter();
    // The payload is mandatory: checkNotNull fails on missing arguments or a missing push_payload
    // entry. The payload and eventReporter are set before super.onCreate so they are in place if
    // the view model is created during that call.
    pushPayload = Preconditions.checkNotNull(
        (SuspiciousEnterPush) Preconditions.checkNotNull(getArguments())
          .getParcelable("push_payload"));
    super.onCreate(savedInstanceState);
    PassportDi.getInstance().getNotificationHelper().show(pushPayload);
    // An intent with the CHANGE_PASSWORD action goes straight into the change-password flow and
    // skips the shown report.
    if ("com.yandex.passport.internal.CHANGE_PASSWORD".equals(
        requireActivity().getIntent().getAction())) {
      startChangePassword();
    } else {
      eventReporter.reportSuspiciousEnterShown(pushPayload);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.passport_suspicious_enter_fragment, container, false);

    contentView = view.findViewById(R.id.passport_dialog_content);
    progressView = view.findViewById(R.id.progress);

    TextView textApplicationTitle = view.findViewById(R.id.text_application_title);
    TextView textApplicationValue = view.findViewById(R.id.text_application_value);
    TextView textIpTitle = view.findViewById(R.id.text_ip_title);
    TextView textIpValue = view.findViewById(R.id.text_ip_value);
    TextView textPlaceTitle = view.findViewById(R.id.text_place_title);
    TextView textPlaceValue = view.findViewById(R.id.text_place_value);
    TextView textDateTitle = view.findViewById(R.id.text_date_title);
    TextView textDateValue = view.findViewById(R.id.text_date_value);

    messageText = view.findViewById(R.id.text_message);
    mapImage = view.findViewById(R.id.image_map);

    // Left empty until masterAccountData delivers the account name through showAccountMessage.
    messageText.setText("");

    // Day resolution with a three-day transition: a sign-in under three days old reads as a
    // relative day count with a time, and an older one as a date.
    textDateValue.setText(
        DateUtils.getRelativeDateTimeString(
            getContext(),
            pushPayload.getDate(),
            DateUtils.DAY_IN_MILLIS,
            DateUtils.DAY_IN_MILLIS * 3,
            0));
    textApplicationValue.setText(pushPayload.getApplication());
    textIpValue.setText(pushPayload.getIp());
    textPlaceValue.setText(pushPayload.getPlace());

    // Each of the eight views gets rowSpec spec(0, 1, BASELINE), which places it in row 0, one row
    // tall, aligned on the text baseline.
    setRowSpec(textDateValue);
    setRowSpec(textDateTitle);
    setRowSpec(textPlaceValue);
    setRowSpec(textPlaceTitle);
    setRowSpec(textIpValue);
    setRowSpec(textIpTitle);
    setRowSpec(textApplicationValue);
    setRowSpec(textApplicationTitle);

    view.findViewById(R.id.button_all_ok).setOnClickListener(this::onAllOkClick);
    view.findViewById(R.id.button_change_password).setOnClickListener(this::onChangePasswordClick);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    viewModel.mapBitmap.observe(getViewLifecycleOwner(), mapImage::setImageBitmap);

    viewModel.masterAccountData.observe(getViewLifecycleOwner(), this::showAccountMessage);
    viewModel.changePasswordData.observe(getViewLifecycleOwner(), this::openChangePassword);

    // Any master account event closes the activity, whatever account it carries.
    viewModel.getMasterAccountEvent().observe(getViewLifecycleOwner(), this::onAccountFinish);

    viewModel.getErrors().observe(getViewLifecycleOwner(), this::showAuthorizeError);
  }

  @Override
  protected void setLoading(boolean shouldShow) {
    contentView.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
    progressView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void handleEvent(ErrorCode event) {
    Throwable cause = event.getThrowable();
    // A network failure only shows a toast; any other cause also reports the failure together with
    // the payload.
    if (cause instanceof IOException) {
      Toast.makeText(getContext(), R.string.passport_error_network, Toast.LENGTH_LONG)
          .show();
    } else {
      Toast.makeText(getContext(), R.string.passport_reg_error_unknown, Toast.LENGTH_LONG)
          .show();
      eventReporter.reportSuspiciousEnterFailed(pushPayload, event.getThrowable());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result from the change-password request that has data carries a cookie; any other
    // outcome, including a cancel, closes the screen.
    if (requestCode == CHANGE_PASSWORD_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
      viewModel.authorizeByCookie(Cookie.Companion.fromIntent(data));
    } else {
      requireActivity().finish();
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  private void showAccountMessage(MasterAccount account) {
    messageText.setText(getString(R.string.passport_push_toast_text, account.getPrimaryDisplayName()));
  }

  private void setRowSpec(View view) {
    GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) view.getLayoutParams();
    layoutParams.rowSpec = GridLayout.spec(0, 1, GridLayout.BASELINE);
    view.setLayoutParams(layoutParams);
  }

  private void confirmAll() {
    eventReporter.reportSuspiciousEnterDismissed(pushPayload);
    viewModel.startInteraction();
  }

  private void onAccountFinish(MasterAccount account) {
    requireActivity().finish();
  }

  private void openMainScreen() {
    // Without a loaded account there is no uid to route to, so an error at that point leaves the
    // screen as it is.
    MasterAccount currentAccount = viewModel.masterAccountData.getValue();
    if (currentAccount == null) {
      return;
    }

    String source = "passport/suspicious_enter";

    // The account filter is limited to the environment of the current uid, and the fixed source
    // string is passed along with that uid.
    LoginProperties loginProperties = new LoginProperties.Builder()
        .setAccountFilter(
            new AccountFilter.Builder()
                .setEnvironment(currentAccount.getUid().getEnvironment())
                .build()
        )
        .setSource(source)
        .setUid(currentAccount.getUid())
        .build();

    // The router is started before this activity finishes, so the user moves on to the main flow
    // for that account.
    startActivity(GlobalRouterActivity.Companion.createIntent(requireContext(), loginProperties, true, null, null));
    requireActivity().finish();
  }

  private void showAuthorizeError(ErrorCode errorCode) {
    // An authorization error is only logged, and the user is sent to the main screen instead of
    // staying here.
    LegacyLogger.log("Authorize error: " + errorCode.getMessage());
    openMainScreen();
  }

  private void openChangePassword(ChangePasswordData data) {
    Intent intent = WebViewActivity.createIntent(
        data.getEnvironment(),
        requireActivity(),
        Theme.LIGHT,
        WebCaseType.CHANGE_PASSWORD,
        ChangePasswordWebCase.Companion.createArgs(data.getUrl(), data.getReturnUrl())
    );
    // Started for result so that onActivityResult receives the cookie under
    // CHANGE_PASSWORD_REQUEST.
    startActivityForResult(intent, CHANGE_PASSWORD_REQUEST);
  }

  private void onAllOkClick(View view) {
    // Accepting only reports and finishes; the view model is not involved.
    eventReporter.reportSuspiciousEnterAccepted(pushPayload);
    requireActivity().finish();
  }

  private void onChangePasswordClick(View view) {
    startChangePassword();
  }

  /**
   * new Handler() binds to the calling thread's looper, so confirmAll is queued and runs after the
   * current callback returns. The button and the CHANGE_PASSWORD intent action share this path.
   */
  private void startChangePassword() {
    //позволяем попасть в эту ветку только если уже закончил работать onCreate
    new Handler().post(this::confirmAll);
  }
}
