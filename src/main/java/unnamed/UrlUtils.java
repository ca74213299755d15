/*
 * Static string helpers: shortening pipe-separated text, counting substrings, collapsing
 * whitespace, resolving a possibly relative URL against a base after decoding backslash hex
 * escapes, and turning whitespace into %20. They keep no state; resolveUrl is the one that builds
 * on another helper.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtils {

    public static final Pattern HEX_ESCAPE_PATTERN = Pattern.compile("\\\\([a-fA-F0-9]+) ");

    public static String cleanPipeList(String string) {
        StringBuilder stringBuilder = new StringBuilder();

        int lastPipeIndex = string.lastIndexOf("|");

        // A last pipe in the second half of the string cuts off everything after it, and a final
        // segment shorter than the text kept before it is dropped; "Long heading|x|y" is cut to
        // "Long heading|x|", then "x" is dropped, leaving "Long heading".
        if (lastPipeIndex > 0 && string.length() / 2 < lastPipeIndex) {
            string = string.substring(0, lastPipeIndex + 1);
        }

        String[] items = string.split("\\|");

        int index = 0;
        for (String item : items) {
            if (index != items.length - 1 || stringBuilder.length() <= item.length()) {
                if (index > 0) {
                    stringBuilder.append("|");
                }

                stringBuilder.append(item);
                index++;
            }
        }

        return collapseWhitespace(stringBuilder.toString());
    }

    public static int countOccurrences(String string, String substr) {
        // Counts non-overlapping matches by recursing on the text after each match, so ("aaaa",
        // "aa") gives 2; substr must not be empty.
        int index = string.indexOf(substr);

        if (index >= 0) {
            return 1 + countOccurrences(string.substring(index + substr.length()), substr);
        }

        return 0;
    }

    public static String collapseWhitespace(String string) {
        // Runs of spaces, CR, tabs and LF become one space before trimming.
        string = string.replaceAll("[ \r\t\n]+", " ");
        return string.trim();
    }

    public static String resolveUrl(String baseUrl, String currentUrl) {
        // A null or empty link yields null.
        if (currentUrl == null || currentUrl.isEmpty()) {
            return null;
        }

        baseUrl = decodeHexEscapes(baseUrl);
        currentUrl = decodeHexEscapes(currentUrl);

        try {
            // java.net.URL resolves the link against the base; if the base or the result cannot
            // form a URL, the decoded link is returned unchanged.
            return new URL(new URL(baseUrl), currentUrl).toString();
        } catch (MalformedURLException ignored) {
            return currentUrl;
        }
    }

    /**
     * Replaces backslash hex escapes followed by a space (such as "\41 ") with the characters they encode.
     */
    public static String decodeHexEscapes(String url) {
        if (url == null) {
            return null;
        }

        Matcher matcher = HEX_ESCAPE_PATTERN.matcher(url);

        // Each match is replaced everywhere in the string at once, while the matcher keeps
        // scanning the original text; hex too large for an int makes parseInt throw, and values
        // above the Unicode range make Character.toChars throw.
        while (matcher.find()) {
            String hexString = matcher.group(0);
            int codePoint = Integer.parseInt(matcher.group(1).trim(), 16);
            String character = new String(Character.toChars(codePoint));
            url = url.replace(hexString, character);
        }

        return url;
    }

    public static String encodeSpaces(String url) {
        if (!url.isEmpty()) {
            // Trims, then turns each run of spaces, tabs, CR or LF into one %20, so "a  b" becomes
            // "a%20b"; an empty string comes back unchanged.
            url = url.trim().replaceAll("[ \r\t\n]+", "%20");
        }

        return url;
    }

}
