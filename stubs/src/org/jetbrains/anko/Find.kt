// Stand-in for Anko's find (org.jetbrains.anko, not served): an activity's view by id, cast to the
// wanted type; a missing view throws.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
