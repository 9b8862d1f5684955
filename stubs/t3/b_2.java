// Stand-in (the ads service can't be had here): the interstitial load callback.
package t3;

public abstract class b_2 {
    public void f(j3.i_2 error) { }

    public void i(a_2 ad) { }
}
