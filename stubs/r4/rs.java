// Stand-in (the ads service can't be had here): an ads feature flag; all are off here.
package r4;

public final class rs {
    public static final rs a = new rs();
    public static final rs b = new rs();

    public Object e() {
        return Boolean.FALSE;
    }
}
