/*
 * Holds a two-entry string table filled once by the static initializer and uses both entries in
 * one static method. That method combines the strings with the ScrollView and Boolean types and
 * hands the result to a target of type hx, so it depends on class initialization having finished
 * first.
 */
package com.apptimize;

import android.widget.ScrollView;

public class l1
{
    /**
     * Two entries, assigned only once when the outer loop ends; method a reads index 1 and index
     * 0.
     */
    private static final String[] a;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] decoded = new String[2];
        int pending = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = "".toCharArray();
            int length = chars.length;
            int pos = 0;
            int decoding;
            if (length <= 1) {
                decoding = 1;
            } else {
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int next = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keyIndex = next % 5;
                        // The key cycles with position modulo 5: positions 0, 1, 2, 3 and 4 use
                        // 44, 66, 113, 13 and 9, so position 7 (7 % 5 = 2) uses 113.
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 9 : 13 : 113 : 66 : 44));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    decoding = 0;
                    continue;
                }
                if (length <= pos) {
                    String s = new String(chars).intern();
                    // pending starts at -1, so the first finished string goes to index 0 and the
                    // outer loop runs again; on the second pass pending is 0, so entry 1 is stored
                    // and the array is published.
                    if (pending != 0) {
                        decoded[index] = s;
                        pending = 0;
                        index = 1;
                        break;
                    }
                    decoded[index] = s;
                    a = decoded;
                    break outer;
                }
                decoding = 1;
            }
        }
    }

    /**
     * Both table entries must already be set, which class initialization guarantees before this
     * static call runs.
     */
    public static void a(hx target) {
        target.c(dx.a(l1.a[1], at.a, jo.a(Boolean.class), hf.a(ScrollView.class, Boolean.TYPE, l1.a[0])));
    }
}
