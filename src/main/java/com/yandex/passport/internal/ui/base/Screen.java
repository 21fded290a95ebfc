/*
 * Describes one screen to show: a factory that creates its fragment on demand, a tag, whether it
 * joins the back stack, a transition (SLIDE unless given), and a parent that can be set once.
 */
package com.yandex.passport.internal.ui.base;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

public class Screen {
  private final Callable<Fragment> fragmentFactory;
  private final String tag;
  private final boolean addToBackStack;
  private final Transition transition;
  private Screen parent;

  public Screen(Callable<Fragment> fragmentFactory, String tag, boolean addToBackStack, Transition transition) {
    this.fragmentFactory = fragmentFactory;
    this.tag = tag;
    this.addToBackStack = addToBackStack;
    this.transition = transition;
  }

  public Screen(Callable<Fragment> fragmentFactory, String tag, boolean addToBackStack) {
    this(fragmentFactory, tag, addToBackStack, Transition.SLIDE);
  }

  public static Screen popBackEntry() {
    // The null factory makes this entry report isRoot as true, and createFragment on it throws an
    // IllegalStateException that wraps the NullPointerException.
    return new Screen(null, "pop_back", false);
  }

  public Fragment createFragment() {
    try {
      return fragmentFactory.call();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public Transition getTransition() {
    return transition;
  }

  public Screen getParent() {
    return parent;
  }

  public String getTag() {
    return tag;
  }

  public boolean isAddToBackStack() {
    return addToBackStack;
  }

  public Screen setParent(Screen parent) {
    // Once a non-null parent has been set, any further call throws, even one that passes the same
    // parent.
    if (this.parent != null) {
      throw new IllegalStateException("Overriding parent not supported");
    }
    this.parent = parent;
    return this;
  }

  public boolean isRoot() {
    return fragmentFactory == null;
  }

  public enum Transition {
    SLIDE,
    DIALOG,
    NONE
  }
}
