/*
 * Creates AppComponent instances only through Builder, because both constructors are private. Each
 * build() call returns a new component.
 */
package com.calvetia.calvetia.di.component;

public final class DaggerAppComponent implements AppComponent {
  private DaggerAppComponent() {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {
    }

    public AppComponent build() {
      return new DaggerAppComponent();
    }
  }
}
