// Stand-in for Kotlin's Intrinsics under the minified name the decompiled code calls; hands on to kotlin-stdlib.
package x2;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    public static void j(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void i(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void p(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
