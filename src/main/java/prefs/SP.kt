package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's default preferences, the same store that holds "subRep". */
val Context.SP: SharedPreferences
    get() = c1.a_2.a(this)
