// Play Billing stand-in (no store here): an immutable list.
package x4;

import java.util.*;

public class t_2<E> extends AbstractList<E> {
    private final List<E> items;

    private t_2(List<E> items) { this.items = items; }

    public static <E> t_2<E> p(Collection<? extends E> c) { return new t_2<>(new ArrayList<>(c)); }

    public E get(int index) { return items.get(index); }
    public int size() { return items.size(); }
    @Override
    public r_2<E> listIterator(int index) { return new r_2<>(this, index); }
}
