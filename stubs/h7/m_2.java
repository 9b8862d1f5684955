// Stand-in for Kotlin's StringsKt under the minified name the decompiled code calls; hands on to kotlin-stdlib.
package h7;

import kotlin.text.StringsKt;

public final class m_2 {
    public static boolean v(String s, String prefix, int startIndex, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, startIndex, ignoreCase);
    }
}
