/*
 * Counts the characters, words and whitespace of a text and cuts it into sentences, all in one
 * loop, and returns them in a TextStats holder; it also formats the current time.
 */
package com.calvafen.common.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TextAnalyzer {
    private TextAnalyzer() {
    }

    public static final class TextStats {
        public final int characters;
        public final int words;
        public final int sentences;
        public final int whitespaces;
        /**
         * The sentences in order, each with the whitespace that follows it, so that joined they
         * give back the whole text.
         */
        public final List<String> sentencesList;

        TextStats(int characters, int words, int whitespaces, List<String> sentencesList) {
            this.characters = characters;
            this.words = words;
            this.sentences = sentencesList.size();
            this.whitespaces = whitespaces;
            this.sentencesList = sentencesList;
        }
    }

    /**
     * A sentence ends at '.', '?', '!' or a line break, together with the whitespace after it.
     */
    public static TextStats textWordSize(String text) {
        List<String> sentences = new ArrayList<>();
        int words = 0;
        int whitespaces = 0;
        int start = 0;
        boolean inWord = false;
        boolean ended = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean space = Character.isWhitespace(c);
            if (space) {
                whitespaces++;
            } else if (!inWord) {
                // A word starts at each non-whitespace character that follows whitespace or the
                // start of the text, so a run like "..." counts as a word too.
                words++;
            }
            inWord = !space;
            // A cut happens only at the first non-whitespace character after a terminator, so
            // trailing whitespace stays with the earlier sentence: "Hi. Yo" gives "Hi. " and "Yo",
            // and "a.b" gives "a." and "b".
            if (ended && !space) {
                sentences.add(text.substring(start, i));
                start = i;
                ended = false;
            }
            if (c == '.' || c == '?' || c == '!' || c == '\n') {
                ended = true;
            }
        }
        // Text left after the final cut becomes the last sentence, and an empty text yields no
        // sentences.
        if (start < text.length()) {
            sentences.add(text.substring(start));
        }
        return new TextStats(text.length(), words, whitespaces, sentences);
    }

    public static String getCurrentDateString() {
        // A new formatter is built on each call, using the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
