/*
 * Null test helper: isNull is true only for a null reference.
 */
package app.main.core.util;

public class CheckUtils {
    public static boolean isNull(Object object) {
        return object == null;
    }
}
