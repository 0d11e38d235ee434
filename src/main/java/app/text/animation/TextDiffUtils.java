/*
 * Pairs the characters of an old and a new text and computes where a paired character sits while
 * it moves between them. Matching produces CharMatch records, which the two lookup methods then
 * search linearly by source index or by target index.
 */
package app.text.animation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TextDiffUtils {
    public static List<CharMatch> matchCharacters(CharSequence source, CharSequence target) {
        List<CharMatch> matches = new ArrayList<>();
        Set<Integer> usedTargetIndices = new HashSet<>();

        for (int i = 0; i < source.length(); i++) {
            char sourceChar = source.charAt(i);

            // Знайти перше вільне співпадіння у target
            for (int j = 0; j < target.length(); j++) {
                if (usedTargetIndices.contains(j)) continue;

                if (sourceChar == target.charAt(j)) {
                    usedTargetIndices.add(j);

                    CharMatch match = new CharMatch();
                    match.character = sourceChar;
                    match.sourceIndex = i;
                    match.targetIndex = j;

                    matches.add(match);
                    break;
                }
            }
        }
        return matches;
    }

    public static float interpolatePosition(
            int sourceIndex,
            int targetIndex,
            float progress,
            float startOffsetNew,
            float startOffsetOld,
            List<Float> newCharWidths,
            List<Float> oldCharWidths
    ) {
        float startX = startOffsetOld;
        float endX = startOffsetNew;

        // Ліва межа для нового символу
        for (int i = 0; i < targetIndex; i++) {
            endX += newCharWidths.get(i);
        }

        // Ліва межа для старого символу
        for (int i = 0; i < sourceIndex; i++) {
            startX += oldCharWidths.get(i);
        }

        // Поточна x-координата символу
        return startX + (endX - startX) * progress;
    }

    public static int findTargetIndex(int sourceIndex, List<CharMatch> matches) {
        for (CharMatch m : matches) {
            if (m.sourceIndex == sourceIndex) return m.targetIndex;
        }
        // -1 marks a source character that has no match.
        return -1;
    }

    public static boolean isTargetMatched(int targetIndex, List<CharMatch> matches) {
        for (CharMatch m : matches) {
            if (m.targetIndex == targetIndex) return true;
        }
        return false;
    }

}
