// Stand-in (the ads service can't be had here): an ad error (a code, b message).
package j3;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }
}
