/*
 * Stateless static helpers. newBuilder and concatBuilder return a StringBuilder for further
 * appends. The concat overloads return a finished String, and the builder form also appends to,
 * and so changes, the builder passed in.
 */
package app.text;

/**
 * String building helpers shared by the screens and the library parts.
 */
public class StringUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
