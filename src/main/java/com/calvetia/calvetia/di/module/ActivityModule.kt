/*
 * Dagger module with no members, so it contributes no bindings.
 */
package com.calvetia.calvetia.di.module

import dagger.Module

@Module
abstract class ActivityModule
