/*
 * Parses list markers into list blocks. The factory's tryStart reads a bullet (+, - or *) or an
 * ordered marker (1 to 9 digits followed by . or )) at the first non-space position and works out
 * the column where the item's content begins. When the matched parser is a list of the same kind
 * and delimiter, it adds only an item parser. Otherwise it opens a new list parser followed by an
 * item parser. The list parser continues on every line and tracks blank lines for canContain.
 */
package unnamed;

/**
 * Container parser for a whole list. It counts non-blank lines after a blank line, and canContain
 * uses that count to clear the block's tight flag.
 */
public final class ListBlockParser extends AbstractContentParser {

    /**
     * Set by a blank line and cleared only when canContain uses it to clear tight.
     */
    public boolean hadBlankLine;
    /**
     * Non-blank lines seen since the last blank line; each blank line resets it to 0.
     */
    public int linesAfterBlank;
    public final ListBlock block;

    public ListBlockParser(ListBlock block) {
        this.block = block;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }

    @Override
    public final ContinueResult tryContinue(ParseState parseState) {
        LineParser state = (LineParser) parseState;
        if (state.blank) {
            hadBlankLine = true;
            linesAfterBlank = 0;
        } else if (hadBlankLine) {
            linesAfterBlank++;
        }
        // Every line continues the list at the current index without consuming any input.
        return ContinueResult.atIndex(state.index);
    }

    @Override
    public final boolean canContain(BlockNode node) {
        // For example, a blank line followed by one non-blank line gives a count of 1, so an item
        // offered then clears tight. At a count of 2 or more, tight stays as it is.
        if (node instanceof DispatchVisitor) {
            // An item that arrives exactly one line after a blank line clears tight, and this
            // happens at most once per blank line.
            if (hadBlankLine && linesAfterBlank == 1) {
                block.tight = false;
                hadBlankLine = false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final BlockNode getBlock() {
        return block;
    }

    public static final class ListBlockFactory extends AbstractContentParserFactory {

        @Override
        public final ParserStart tryStart(ParseState parseState, LineParser.MatchedParser matchedParser) {
            LineParser state = (LineParser) parseState;

            int indent = state.indent;
            CharSequence line = state.line;
            // Four or more columns of indent cannot start a list item, so null means no start.
            if (indent >= 4) {
                return null;
            }

            int i = state.nextNonSpace;
            int newColumn = state.column + indent;
            final ContentParser parent = matchedParser.parser;
            StringBuilder stringBuilder = null;
            // The paragraph counts only when it already holds text, and then parseList applies the
            // stricter interrupting rules.
            if (parent instanceof ParagraphBlockParser && ((ParagraphBlockParser) parent).content.text.length() != 0) {
                stringBuilder = ((ParagraphBlockParser) parent).content.text;
            }
            boolean isInParagraph = stringBuilder != null;
            ListItemStart listItemStart = parseList(line, i, newColumn, isInParagraph);
            if (listItemStart == null) {
                return null;
            }

            int newNewColumn = state.column;
            int contentColumn = listItemStart.contentOffset;

            // now let's see if we can continue the list

            ListEntryParser listEntryParser = new ListEntryParser(contentColumn - newNewColumn);

            ListBlock block = listItemStart.block;

            boolean continueList = false;

            // Same kind and same delimiter are both required; "-" after "*", or ")" after ".",
            // opens a new list.
            if (parent instanceof ListBlockParser) {
                final ListBlockParser lastMatchedBlockParser = (ListBlockParser) parent;
                ListBlock listBlock = lastMatchedBlockParser.block;
                if (listBlock instanceof CharValue && block instanceof CharValue) {
                    CharValue bulletList = (CharValue) listBlock;
                    CharValue newBulletList = (CharValue) block;
                    continueList = bulletList.delimiter == newBulletList.delimiter;
                } else if (listBlock instanceof NumberedList && block instanceof NumberedList) {
                    NumberedList orderedList = (NumberedList) listBlock;
                    NumberedList newOrderedList = (NumberedList) block;
                    continueList = orderedList.delimiter == newOrderedList.delimiter;
                }
            }

            if (continueList) {
                // add the item to the existing list
                final ParserStart result = new ParserStart(new ContentParser[]{listEntryParser});
                result.column = contentColumn;
                return result;
            } else {
                // start a new list
                ListBlockParser listBlockParser = new ListBlockParser(block);
                // A new list starts tight, and canContain may clear this later.
                block.tight = true;

                final ParserStart result = new ParserStart(new ContentParser[]{listBlockParser, listEntryParser});
                result.column = contentColumn;
                return result;
            }
        }

        private ListItemStart parseList(CharSequence line, int startIndex, int newColumn, boolean isInParagraph) {
            ListMarkerResult listMarker = parseListMarker(line, startIndex, isInParagraph);
            if (listMarker == null) {
                return null;
            }
            int index = listMarker.contentOffset;
            // Despite the name, this is the column just past the marker: the marker's end index
            // minus the start index, plus the column of the first non-space.
            int markerColumn = index - startIndex + newColumn;
            int length = line.length();
            int column = markerColumn;
            boolean hasContent = false;
            // skip the whitespace after the marker, expanding tabs to the next multiple of 4
            while (index < length) {
                char c = line.charAt(index);
                if (c == '\t') {
                    // A tab advances to the next multiple of 4: column 5 gives 4 - 1 + 5 = 8, and
                    // column 4 gives 8.
                    column = 4 - column % 4 + column;
                } else if (c == ' ') {
                    column++;
                } else {
                    hasContent = true;
                    break;
                }
                index++;
            }
            final ListBlock block = listMarker.block;
            // When interrupting a paragraph, an ordered list must start at 1 and the item must
            // have content, so "2. x" or a bare "-" is refused.
            if (isInParagraph && ((block instanceof NumberedList && ((NumberedList) block).startNumber != 1) || !hasContent)) {
                return null;
            }
            // if more than 4 columns after marker, or line end, then content starts one column after marker
            int contentColumn = !hasContent || column - markerColumn > 4 ? markerColumn + 1 : column;
            return new ListItemStart(block, contentColumn);
        }
    }

    /**
     * Returns the new block and the index just past the marker, or null. A bullet or delimiter
     * must be followed by a space, a tab or the end of the line.
     */
    private static ListMarkerResult parseListMarker(CharSequence input, int index, boolean interruptsParagraph) {
        final char c = input.charAt(index);
        switch (c) {
            case '+':
            case '-':
            case '*':
                int newIndex = index + 1;
                if (newIndex < input.length()) {
                    char next = input.charAt(newIndex);
                    if (next != '\t' && next != ' ') {
                        return null;
                    }
                }

                CharValue bulletList = new CharValue();
                bulletList.delimiter = c;
                return new ListMarkerResult(bulletList, newIndex);

            default:
                break;
        }

        int digits = 0;
        int len = input.length();
        int newIndex = index;
        while (newIndex < len) {
            final char digit = input.charAt(newIndex);
            switch (digit) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    digits++;
                    // At most 9 digits are accepted, which keeps parseInt within int range:
                    // 999999999 is the largest possible start.
                    if (digits > 9) return null;
                    newIndex++;
                    break;

                case '.':
                case ')':
                    // A delimiter with no digits before it, such as ".", is not a marker.
                    if (digits < 1) return null;
                    newIndex += 1;
                    if (newIndex < input.length()) {
                        char next = input.charAt(newIndex);
                        if (next != '\t' && next != ' ') {
                            return null;
                        }
                    }
                    // The number excludes the delimiter; "007)" gives start 7 with delimiter ')'.
                    String number = input.subSequence(index, newIndex - 1).toString();
                    int start = Integer.parseInt(number);

                    NumberedList orderedList = new NumberedList();
                    orderedList.startNumber = start;
                    orderedList.delimiter = digit;
                    return new ListMarkerResult(orderedList, newIndex);

                default:
                    return null;
            }
        }
        // A line that ends while digits are still being read, such as "12", has no marker, and any
        // other character after digits gives null above.
        return null;
    }

    /**
     * Result of parseListMarker: the new list block and the index just after the marker.
     */
    public static final class ListMarkerResult {

        public final ListBlock block;
        public final int contentOffset;

        public ListMarkerResult(ListBlock block, int contentOffset) {
            this.block = block;
            this.contentOffset = contentOffset;
        }
    }

    /**
     * Result of parseList: the list block and the absolute column where the item's content starts.
     */
    public static final class ListItemStart {

        public final ListBlock block;
        public final int contentOffset;

        public ListItemStart(ListBlock block, int contentOffset) {
            this.block = block;
            this.contentOffset = contentOffset;
        }
    }
}
