package com.yandex.passport.sloth.ui;

public final class DrawableIds {
  /**
   * Both values are compile-time constants inlined at every use site.
   */
  public static final int drawableIdFirst = 2131231074;

  public static final int drawableIdSecond = 2131231075;
}
