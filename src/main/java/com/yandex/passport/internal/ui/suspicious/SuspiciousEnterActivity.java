/*
 * Portrait, full-size host for SuspiciousEnterFragment, launched with a suspicious-enter push
 * payload under the push_payload extra, which the fragment reads from its arguments.
 */
package com.yandex.passport.internal.ui.suspicious;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.yandex.passport.R;
import com.yandex.passport.internal.push.SuspiciousEnterPush;
import com.yandex.passport.internal.ui.BaseAuthActivity;
import com.yandex.passport.legacy.Preconditions;
import com.yandex.passport.legacy.ViewUtils;

public class SuspiciousEnterActivity
    extends BaseAuthActivity {
  public static Intent createIntent(Context context, SuspiciousEnterPush pushPayload) {
    Intent intent = new Intent(context, SuspiciousEnterActivity.class);
    // If this activity is already running in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
    // activities above it rather than stacking another copy on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("push_payload", pushPayload);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ViewUtils.setScreenOrientation(this, Configuration.ORIENTATION_PORTRAIT);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.passport_suspicious_enter_activity);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    // On recreation the fragment manager restores the existing fragment, so adding one only on
    // first creation avoids a duplicate; all intent extras become the fragment's arguments.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.container, SuspiciousEnterFragment.newInstance(Preconditions.checkNotNull(getIntent().getExtras())))
        .commit();
    }
  }
}
