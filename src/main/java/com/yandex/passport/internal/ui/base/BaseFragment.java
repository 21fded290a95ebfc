/*
 * Base fragment that ties a view model of type V to the fragment's lifecycle. onCreate picks up
 * the process-wide component and obtains the view model through ViewModelUtils, which builds it
 * with createViewModel via initViewModel. View setup, state saving and state restoring all use
 * that view model, so onCreate must run first. Error codes and the loading flag from the view
 * model go to the subclass's handleEvent and setLoading, and dialogs registered with trackDialog
 * are dismissed when the view is destroyed.
 */
package com.yandex.passport.internal.ui.base;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ViewModelUtils;
import com.yandex.passport.internal.di.PassportDi;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.util.TextInputHintHelper;
import com.yandex.passport.legacy.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<V extends BaseViewModel> extends Fragment {
  /**
   * Weak references keep tracked dialogs from being held alive by the fragment. onDestroyView dismisses the
   * ones still alive and clears the list.
   */
  private final List<WeakReference<Dialog>> dialogs = new ArrayList<>();
  protected V viewModel;
  protected PassportProcessGlobalComponent component;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dialogs that have already been garbage-collected leave null references and are skipped;
    // clearing the list afterwards drops every reference that belonged to the destroyed view.
    for (WeakReference<Dialog> weakReference : dialogs) {
      Dialog dialog = weakReference.get();
      if (dialog != null) {
        dialog.dismiss();
      }
    }
    dialogs.clear();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Relies on onCreate having assigned viewModel first.
    viewModel.saveState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Text input hints are turned off for the whole new view before the superclass and the
    // observers below see it.
    TextInputHintHelper.disableTextInputHints(view);
    super.onViewCreated(view, savedInstanceState);
    // Errors and loading state are observed with the owner returned by getViewLifecycleOwner().
    viewModel.getErrors().observe(getViewLifecycleOwner(), this::handleEvent);
    viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    viewModel.restoreState(savedInstanceState);
  }

  protected abstract V createViewModel(PassportProcessGlobalComponent component) throws PackageManager.NameNotFoundException;

  /**
   * Returns the same dialog, so a caller can track it and show it in one expression.
   */
  public Dialog trackDialog(Dialog dialog) {
    dialogs.add(new WeakReference<>(dialog));
    return dialog;
  }

  public void postViewActions(View view) {
    ViewUtils.hideKeyboard(view);
    // The keyboard is hidden now, again when the view's queue reaches the posted action, and once
    // more 250 ms later, so a keyboard still showing at either later point is hidden too.
    view.post(() -> onViewPosted(view));
    view.postDelayed(() -> onViewPostDelayed(view), 250);
  }

  protected boolean shouldInterceptBackPress() {
    return false;
  }

  protected abstract void handleEvent(ErrorCode errorCode);

  protected abstract void setLoading(boolean isLoading);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A component set before onCreate is kept; only a missing one is fetched from PassportDi.
    if (component == null) {
      component = PassportDi.getProcessGlobalComponent();
    }
    viewModel = ViewModelUtils.obtain(this, this::initViewModel);
  }

  private BaseViewModel initViewModel() throws PackageManager.NameNotFoundException {
    return createViewModel(component);
  }

  private static void onViewPosted(View view) {
    ViewUtils.hideKeyboard(view);
  }

  private static void onViewPostDelayed(View view) {
    ViewUtils.hideKeyboard(view);
  }

  public boolean canGoBack() {
    return false;
  }

  public boolean isCancelable() {
    return false;
  }

  public void showError(View view) {
    showErrorWithText(view, null);
  }

  /**
   * The base version only asks ViewUtils to show the keyboard for the view and the given text
   * view, which is null when called from showError.
   */
  public void showErrorWithText(View view, TextView textView) {
    ViewUtils.showKeyboard(view, textView);
  }
}
