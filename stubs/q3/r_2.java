// Stand-in (the ads service can't be had here): holds the ads flag reader.
package q3;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final a_3 c = new a_3();

    public static final class a_3 {
        /** Every flag is off here. */
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
