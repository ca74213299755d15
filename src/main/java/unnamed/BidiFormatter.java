package unnamed;

import android.text.SpannableStringBuilder;

/**
 * Wraps text with Unicode bidi marks and embeddings so that it shows with its own direction
 * inside a left-to-right or right-to-left context.
 */
public final class BidiFormatter {

    // Bidi control codes
    private static final int RLM = 0x200F,
            LRM = 0x200E;

    // Bidi control characters.
    private static final char LRM_CHAR = (char) LRM;
    private static final char RLM_CHAR = (char) RLM;
    private static final char LRE = '\u202A';
    private static final char RLE = '\u202B';
    private static final char PDF = '\u202C';
    public static final String LRM_STRING = Character.toString(LRM_CHAR);
    public static final String RLM_STRING = Character.toString(RLM_CHAR);
    public final boolean isRtlContext;
    public final int flags;
    public final TextDirectionHeuristicCompat textDirectionHeuristic;

    /**
     * Flag value 2 turns on the entry mark in unicodeWrap, and both shared instances use it.
     */
    public static final BidiFormatter LTR_INSTANCE
            = new BidiFormatter(false /* isRtlContext */, 2 /* DEFAULT_FLAGS */,
            TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);
    public static final BidiFormatter RTL_INSTANCE
            = new BidiFormatter(true /* isRtlContext */, 2 /* DEFAULT_FLAGS */,
            TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);

    // Bitmask values for flags field
    private static final int DEFAULT_FLAGS = 2;

    public BidiFormatter(boolean isRtlContext, int flags,
                         TextDirectionHeuristicsCompat.d textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Analyzes a piece of plain text and returns its entry directionality: -1 if left-to-right,
     * 1 if right-to-left, or 0 if no directionality characters are encountered.
     */
    public static int getEntryDirection(CharSequence str) {
        DirectionalityEstimator directionalityEstimator = new DirectionalityEstimator(str);
        directionalityEstimator.charIndex = 0;
        // Embedding depth at the first char that is not a boundary neutral, embedding or pop. It
        // stays 0 until one is found.
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDir = 0;
        int embeddingLevel = 0;
        byte charDir;
        while (directionalityEstimator.charIndex < directionalityEstimator.length
                && firstNonEmptyEmbeddingLevel == 0) {
            // Step forward over the next char, or over the whole code point of a surrogate pair
            directionalityEstimator.lastChar =
                    directionalityEstimator.text.charAt(directionalityEstimator.charIndex);
            if (Character.isHighSurrogate(directionalityEstimator.lastChar)) {
                int codePoint = Character.codePointAt(directionalityEstimator.text,
                        directionalityEstimator.charIndex);
                directionalityEstimator.charIndex += Character.charCount(codePoint);
                charDir = Character.getDirectionality(codePoint);
            } else {
                directionalityEstimator.charIndex++;
                char lastChar = directionalityEstimator.lastChar;
                // Chars below MASK are read from the table. For example, 'A' (0x41) is a table
                // lookup and 0x2000 is computed.
                charDir = lastChar < DirectionalityEstimator.MASK
                        ? DirectionalityEstimator.DIR_TYPE_CACHE[lastChar]
                        : Character.getDirectionality(lastChar);
            }
            switch (charDir) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        // A strong char outside any embedding decides the direction at once.
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    embeddingLevel++;
                    embeddingLevelDir = -1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    embeddingLevel++;
                    embeddingLevelDir = 1;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel--;
                    embeddingLevelDir = 0;
                    break;
                default:
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }
        // Empty text, or text of only boundary neutrals, embeddings and pops, has no entry
        // direction.
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // When the last push/pop seen was a push, the first content char sits directly inside it
        // and takes its direction.
        if (embeddingLevelDir != 0) {
            return embeddingLevelDir;
        }
        // Otherwise walks back to the opener at the content char's level, counting pops back up.
        // For LRE RLE PDF x, x is at level 1. PDF raises the level to 2, RLE lowers it to 1, and
        // LRE matches level 1, so the result is -1.
        while (directionalityEstimator.charIndex > 0) {
            switch (directionalityEstimator.previousDirectionality()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }


    /**
     * Analyzes a piece of plain text and returns its exit directionality: -1 if left-to-right,
     * 1 if right-to-left, or 0 if no directionality characters are encountered.
     */
    public static int getExitDirection(CharSequence str) {
        DirectionalityEstimator directionalityEstimator = new DirectionalityEstimator(str);
        // Scans backward from the end of the text.
        directionalityEstimator.charIndex = directionalityEstimator.length;
        int embeddingLevel = 0;
        // Embedding depth of the last content char. It stays 0 until one is found going backward.
        int lastNonEmptyEmbeddingLevel = 0;
        while (directionalityEstimator.charIndex > 0) {
            final int charDir = directionalityEstimator.previousDirectionality();
            switch (charDir) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) return -1;
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) return 1;
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    // Going backward, an opener at the level of the last content char encloses it.
                    // For x RLE y PDF, PDF gives level 1, y records level 1, and RLE matches, so
                    // the result is 1.
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) return -1;
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) return 1;
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        // Empty text, or no deciding char, gives 0.
        return 0;
    }

    /**
     * Wraps a piece of text so that it shows with its own direction in this formatter's context,
     * adding marks before and after it where its direction would otherwise affect the text
     * around it.
     *
     * @param str the text to wrap.
     * @return The text with the required bidi marks, or null if the text is null.
     */
    public SpannableStringBuilder unicodeWrap(CharSequence str, TextDirectionHeuristicCompat textDirectionHeuristic) {
        if (str == null) return null;
        final boolean isRtl = ((TextDirectionHeuristicsCompat.c) textDirectionHeuristic).b(str.length(), str);
        final SpannableStringBuilder result = new SpannableStringBuilder();
        // Adds the entry mark only when flag 2 is set. An LRM goes before right-to-left-starting
        // text in a left-to-right context, an RLM in the reverse case, and otherwise nothing.
        if ((flags & DEFAULT_FLAGS) != 0) {
            final boolean isRtlText = (isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR)
                    .b(str.length(), str);
            result.append(
                    (!this.isRtlContext && (isRtlText || getEntryDirection(str) == 1)
                            ? LRM_STRING : ((this.isRtlContext && (!isRtlText || getEntryDirection(str) == -1))
                            ? RLM_STRING : "")));
        }
        // Text whose direction differs from the context is opened with RLE or LRE and closed with
        // PDF, so its embedding ends with the text.
        if (isRtl != this.isRtlContext) {
            result.append(isRtl ? RLE : LRE);
            result.append(str);
            result.append(PDF);
        } else {
            result.append(str);
        }
        // The exit mark is added whatever the flags. It is an LRM after text ending right-to-left
        // in a left-to-right context, or an RLM in the reverse case.
        final boolean isRtlAfter = (isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR)
                .b(str.length(), str);
        result.append(
                (!this.isRtlContext && (isRtlAfter || getExitDirection(str) == 1)
                        ? LRM_STRING : ((this.isRtlContext && (!isRtlAfter || getExitDirection(str) == -1))
                        ? RLM_STRING : "")));
        return result;
    }


    /**
     * Walks through a text char by char and gives the directionality of each char.
     */
    public static final class DirectionalityEstimator {
        /**
         * Also the table size, so any char below MASK is a valid index.
         */
        private static final int MASK = 0x700;
        // Directionality of every char below 0x700, looked up instead of computed
        public static final byte[] DIR_TYPE_CACHE = new byte[MASK];

        static {
            for (int i = 0; i < DIR_TYPE_CACHE.length; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        /**
         * The text to be scanned.
         */
        public final CharSequence text;

        /**
         * The length of the text in chars.
         */
        public final int length;

        /**
         * The current position in the text.
         */
        public int charIndex;

        /**
         * Constructor.
         *
         * @param text The text to be scanned. The text is not copied.
         */
        public DirectionalityEstimator(CharSequence text) {
            this.text = text;
            length = text.length();
        }

        /**
         * Steps back over the char before charIndex and returns its directionality. A low
         * surrogate steps back over the whole code point it ends.
         */
        public byte previousDirectionality() {
            // Needs charIndex > 0, or charAt(-1) throws.
            lastChar = text.charAt(charIndex - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, charIndex);
                // A surrogate pair steps back two chars as one code point.
                charIndex -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            charIndex--;
            return lastChar < MASK
                    ? DIR_TYPE_CACHE[lastChar]
                    : Character.getDirectionality(lastChar);
        }

        public char lastChar;
    }
}
