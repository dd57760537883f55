/*
 * Combines a list's hash with two ints. For the list [1] (hash 32) with 31 and 17, it returns
 * (32+31)*17 = 1071.
 */
package app.util2;

import java.util.List;

public final class ListHasher {

    public static int combineHash (List<?> values, int prime, int result) {
        int hashCode = values.hashCode();
        return (hashCode + prime) * result;
    }

}
