/*
 * Concatenates with no separator added, so build("a", "b", ".jpg") returns "ab.jpg".
 */
package helpers;

public final class FileNameBuilder {
    /** Joins the prefix, the date and the extension into one file name. */
    public static String build(String prefix, String date, String extension) {
        return prefix + date + extension;
    }
}
