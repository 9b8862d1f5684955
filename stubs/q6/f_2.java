// Stand-in for Kotlin's ArraysKt under the minified name the decompiled code calls; hands on to kotlin-stdlib.
package q6;

import kotlin.collections.ArraysKt;

public final class f_2 {
    public static byte[] g(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
