/*
 * Makes the component's ReportDelegate injectable. get() and the static provideReportDelegate
 * share the same lookup, so callers outside the graph can reuse it.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportDelegateFactory implements Factory<ReportDelegate> {
  private final SlothDependencies component;

  public ReportDelegateFactory(SlothDependencies component) {
    this.component = component;
  }

  public static ReportDelegateFactory create(SlothDependencies component) {
    return new ReportDelegateFactory(component);
  }

  public static ReportDelegate provideReportDelegate(SlothDependencies component) {
    // Throws NullPointerException if getReportDelegate() on the component returns null.
    return Preconditions.checkNotNullFromComponent(component.getReportDelegate());
  }

  @Override
  public ReportDelegate get() {
    return provideReportDelegate(component);
  }
}
