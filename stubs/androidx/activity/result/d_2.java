// Stand-in (the ads service can't be had here): the full-screen ad content callback.
package androidx.activity.result;

public class d_2 {
    /** Dismissed. */
    public void b() { }

    /** Failed to show. */
    public void c(j3.a_2 error) { }

    /** Showed. */
    public void d() { }
}
