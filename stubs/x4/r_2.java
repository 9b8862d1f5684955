// Play Billing stand-in (no store here): a list iterator.
package x4;

import java.util.*;

public class r_2<E> implements ListIterator<E> {
    private final List<E> list;
    private int i;

    public r_2(List<E> list, int index) { this.list = list; i = index; }

    public boolean hasNext() { return i < list.size(); }
    /**
     * Past the end this throws IndexOutOfBoundsException, where ListIterator specifies
     * NoSuchElementException.
     */
    public E next() { return list.get(i++); }
    public boolean hasPrevious() { return i > 0; }
    public E previous() { return list.get(--i); }
    public int nextIndex() { return i; }
    public int previousIndex() { return i - 1; }
    public void remove() { set(null); }
    public void set(E e) { throw new UnsupportedOperationException(); }
    public void add(E e) { set(e); }
}
