// Stand-in for Kotlin's Ref.BooleanRef under the minified name the decompiled code calls (field a is the element).
package a7;

public final class l_2 {
    public boolean a;
}
