/*
 * Declares a runtime-retained javax.inject scope, which MainFragmentProvider applies to its
 * fragment injectors.
 */
package com.veldeno.creepypastareader.v2.ui.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
