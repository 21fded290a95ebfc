package com.yandex.passport.sloth.ui;

public final class LayoutIds {
  /**
   * Compile-time constant: it is inlined into callers, so changing it requires recompiling them.
   */
  public static final int layoutId = 2130968813;
}
