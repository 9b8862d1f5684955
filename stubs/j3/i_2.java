// Stand-in (the ads service can't be had here): the error of a failed ad load.
package j3;

public class i_2 extends a_2 {
    public i_2(int code, String message) {
        super(code, message);
    }
}
