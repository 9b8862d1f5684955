// Stand-in (the ads service can't be had here): the ad request.
package j3;

public class e_2 {
    /** Set only by tests: while true, every ad load started answers "No fill.". */
    public static boolean noFill;

    public e_2(a_2 builder) { }

    public static class a_2 { }
}
