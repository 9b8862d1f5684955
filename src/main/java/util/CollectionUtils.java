package util;

import java.util.List;

public final class CollectionUtils {

    /** The first element, or null when the list is empty. */
    public static <T> T firstOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
