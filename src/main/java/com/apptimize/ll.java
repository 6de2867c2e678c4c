/*
 * Maps enum constants of a given class to their ordinals and back, as an ex<Number, T> converter.
 * The constructor builds an ordinal-to-constant map, b(T) turns a constant into its ordinal, and
 * a(Number) looks the number up in that map. Null travels as Integer.MAX_VALUE in both directions.
 * An unknown ordinal raises a JSONException, formatted with the string c, without a throws clause.
 */
package com.apptimize;

import java.util.HashMap;

import org.json.JSONException;

public class ll<T extends Enum<?>> implements ex<Number, T>
{
    private static final String c;
    /**
     * Enum class from the constructor; returned by a() and passed into the error message.
     */
    private Class<T> a;
    /**
     * Keyed by ordinal; filled once in the constructor and only read afterwards.
     */
    private HashMap<Integer, T> b;

    public ll(final Class<T> enumClass) {
        super();
        final int singlePass = jo.b;
        this.b = new HashMap<Integer, T>();
        this.a = enumClass;
        for (final T t : enumClass.getEnumConstants()) {
            this.b.put(t.ordinal(), t);
            // A nonzero jo.b ends the loop after the first constant, leaving only ordinal 0
            // mapped.
            if (singlePass != 0) {
                break;
            }
        }
    }

    // Decodes the XOR-obfuscated error format string.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        if (length <= 1 || length > pos) {
            do {
                int next = pos;
                while (true) {
                    char ch = chars[pos];
                    int keyIndex = next % 5;
                    // Position modulo 5 picks the key: 0 gives 126, 1 gives 68, 2 keeps the
                    // default 2, 3 gives 122 and 4 gives 11.
                    int key = 2;
                    if (keyIndex != 0) {
                        if (keyIndex != 1) {
                            if (keyIndex != 2) {
                                key = keyIndex != 3 ? 11 : 122;
                            }
                        } else {
                            key = 68;
                        }
                    } else {
                        key = 126;
                    }
                    chars[pos] = (char) (ch ^ key);
                    next++;
                    if (length != 0) {
                        break;
                    }
                    pos = length;
                }
                pos = next;
            } while (length > pos);
        }
        // Interned and used only by String.format in a(Number), with the enum class and the
        // rejected ordinal as arguments.
        c = new String(chars).intern();
    }

    @Override
    public Class<T> a() {
        return this.a;
    }

    @Override
    public Number b(final T t) {
        if (t == null) {
            // Integer.MAX_VALUE stands for null so a(Number) can turn it back into null.
            return Integer.MAX_VALUE;
        }
        return t.ordinal();
    }

    @Override
    public Class<Number> b() {
        return Number.class;
    }

    @Override
    public T a(final Number n) {
        // Only an Integer equal to MAX_VALUE matches here; a Long 2147483647 fails equals, takes
        // intValue 2147483647, is not in the map and throws.
        if (n.equals(Integer.MAX_VALUE)) {
            return null;
        }
        // Lookup goes through intValue, so a Double 2.7 is truncated and resolves to ordinal 2.
        if (!this.b.containsKey(n.intValue())) {
            // sneakyThrow never returns; with E inferred as RuntimeException the checked
            // JSONException leaves this method undeclared.
            throw ll.<RuntimeException>sneakyThrow(new JSONException(String.format(ll.c, this.a, n.intValue())));
        }
        return this.b.get(n.intValue());
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
        // Erasure makes the cast unchecked, so the original exception object is thrown unchanged.
        throw (E) thrown;
    }
}
