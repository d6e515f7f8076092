package com.calvetia.calvetia;

public final class BuildConfig {
}
