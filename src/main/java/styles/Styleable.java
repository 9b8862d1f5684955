package styles;

public final class Styleable {

    /** The attributes ActionBar.LayoutParams reads; index 0 is the gravity. */
    public static final int[] ActionBarLayout = {android.R.attr.layout_gravity};
}
