/*
 * Activity that drives its fragment screens from a FragmentBackStack. pushEntry and onBackPressed
 * change the stack first, then either finish the activity when the stack is empty or show its top
 * through replaceFragment. The stack survives recreation by being restored in onCreate and saved
 * in onSaveInstanceState.
 */
package com.yandex.passport.internal.ui.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.BaseAuthActivity;

public class BaseActivity extends BaseAuthActivity {

  private final FragmentBackStack backStack = new FragmentBackStack();

  private void replaceFragment() {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    int enter, exit;
    int containerViewId = R.id.container;
    // Whether the container already holds a fragment decides between a plain first placement and
    // an animated one recorded on the fragment manager's back stack.
    boolean hasUi = fm.findFragmentById(containerViewId) != null;
    FragmentBackStack.Destination destination = backStack.resolve(this, getSupportFragmentManager());
    // A null destination means nothing can be shown, so the missing screen is reported and no
    // transaction is committed.
    if (destination == null) {
      eventReporter.reportMissingScreen();
      return;
    }
    // Animate only when a fragment is already shown.
    if (hasUi) {
      int[] animations = destination.getAnimations();
      enter = animations[0];
      exit = animations[1];
      transaction.setCustomAnimations(enter, exit, 0, 0);
      transaction.addToBackStack(null);
    }
    transaction.replace(containerViewId, destination.getFragment(), destination.getTag());
    transaction.commit();
  }

  public void pushEntry(Screen entry) {
    getBackStack().push(entry);
    // The check comes after the push, so a push that leaves the stack empty ends the activity
    // instead of showing a fragment.
    if (getBackStack().isEmpty()) {
      finish();
    } else {
      replaceFragment();
    }
  }

  @Override
  public void onBackPressed() {
    FragmentBackStack.Destination peek = getBackStack().peek();
    // A BaseFragment on top may consume the back press itself, in which case the stack is left
    // unchanged.
    if (peek != null && peek.getFragment() instanceof BaseFragment
        && ((BaseFragment) peek.getFragment()).shouldInterceptBackPress()) {
      return;
    }
    getBackStack().pop();
    if (getBackStack().isEmpty()) {
      finish();
    } else {
      replaceFragment();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Restoring before super.onCreate means the stack already holds its saved entries when the
      // superclass's creation code runs.
      getBackStack().restoreState(savedInstanceState);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getBackStack().saveState(outState);
  }

  public void onFinishRequested(Object object) {
    finish();
  }

  public FragmentBackStack getBackStack() {
    return backStack;
  }
}
