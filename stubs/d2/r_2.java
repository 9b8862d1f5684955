// Play Billing stand-in (no store here): the old buy-intent call.
package d2;

public class r_2 extends q_2 {
    public r_2(c_2 client, String skuId, String skuType) { super(client, 0, skuId, skuType, null, null); }
}
