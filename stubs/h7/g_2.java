// Stand-in for Kotlin's Regex under the minified name the decompiled code calls; hands on to kotlin-stdlib.
package h7;

import kotlin.text.Regex;

public final class g_2 {
    private final Regex regex;

    public g_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    public boolean a(CharSequence input) {
        return regex.matches(input);
    }
}
