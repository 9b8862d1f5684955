// Stand-in for Kotlin's CollectionsKt under the minified name the decompiled code calls; hands on to kotlin-stdlib.
package c0;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class b_2 {
    public static <T> List<T> e(T element) {
        return CollectionsKt.listOf(element);
    }
}
