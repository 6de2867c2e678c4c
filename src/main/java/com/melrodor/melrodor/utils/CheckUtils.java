/*
 * Small null and emptiness predicates that let conditions read as words.
 */
package com.melrodor.melrodor.utils;

import java.util.Collection;
import java.util.Map;

public class CheckUtils {

    public static boolean no(Object object) {
        return !has(object);
    }

    public static boolean noEntriesIn(Map map) {
        return !has(map) || map.isEmpty();
    }

    /**
     * Overloads are picked by static type: a Collection declared as Object goes to no(Object),
     * where only null counts, while here an empty collection counts as well.
     */
    public static boolean no(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean hasContent(Collection collection) {
        return collection != null && !collection.isEmpty() ;
    }

    public static boolean has(Object object) {
        return object != null;
    }

    public static boolean not(boolean condition) {
        return !condition;
    }
}
