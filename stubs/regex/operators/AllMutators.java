/*
 * Stand-in for the AllMutators of the regex mutation library, which can't be had.
 */
package regex.operators;

import dk.brics.automaton.RegExp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Mutates a regex by one edit of its text at one position.
 */
public class AllMutators {

	public static AllMutators mutator = new AllMutators();

	private static final String QUANTIFIERS = "?*+";
	private static final String[] RANGES = { "az", "AZ", "09" };

	/**
	 * Every distinct regex other than the input that parses and comes from its text by dropping a
	 * character, replacing a quantifier by another, moving a letter or digit to its neighbour, or
	 * inserting a quantifier after a character; in text order.
	 */
	public List<RegExp> mutate(RegExp regExp) {
		String text = regExp.toString();
		Set<String> edits = new LinkedHashSet<>();
		for (int i = 0; i < text.length(); i++) {
			String head = text.substring(0, i), tail = text.substring(i + 1);
			char c = text.charAt(i);
			edits.add(head + tail);
			if (QUANTIFIERS.indexOf(c) >= 0)
				for (char quantifier : QUANTIFIERS.toCharArray())
					edits.add(head + quantifier + tail);
			for (String range : RANGES)
				if (c >= range.charAt(0) && c <= range.charAt(1)) {
					if (c > range.charAt(0))
						edits.add(head + (char) (c - 1) + tail);
					if (c < range.charAt(1))
						edits.add(head + (char) (c + 1) + tail);
				}
			for (char quantifier : QUANTIFIERS.toCharArray())
				edits.add(head + c + quantifier + tail);
		}
		edits.remove(text);
		List<RegExp> mutants = new ArrayList<>();
		for (String edit : edits)
			try {
				mutants.add(new RegExp(edit));
			} catch (IllegalArgumentException e) {
				// not a regex
			}
		return mutants;
	}

}
