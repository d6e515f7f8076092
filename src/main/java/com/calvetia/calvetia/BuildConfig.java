package com.calvetia.calvetia;

public final class BuildConfig {
  public static final String ENVIRONMENT = "prod";
  public static final int VERSION_CODE = 1;
}
