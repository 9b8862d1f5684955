// Stand-in (the ads service can't be had here): the initialisation callback given to the settings.
package q3;

public final class r2_2 {
    public r2_2(s2_2 manager) { }
}
