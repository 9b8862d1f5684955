// Play Billing stand-in (no store here): the client type.
package d2;

public abstract class b_2 {
}
