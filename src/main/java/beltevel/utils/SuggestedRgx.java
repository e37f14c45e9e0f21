/*
 * Holds a regex suggestion as an ordered list of pieces, each a character class or a literal,
 * appended through addPiece. toString joins the pieces into regex text. getRgxHumanForm turns each
 * class into its two endpoint characters and lists every combination. For example, pieces [a-z],
 * "-", [0-9] give {a-0 a-9 z-0 z-9 ...}.
 */
package beltevel.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuggestedRgx {

	private List<String> pieces;

	public SuggestedRgx() {
		this.pieces = new ArrayList<String>();
	}

	public void addPiece(String piece) {
		pieces.add(piece);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String piece : pieces) {
			sb.append(piece);
		}
		return sb.toString();
	}

	public String getRgxHumanForm() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Needs at least one piece, because the recursion only stops at the last index.
		List<String> allSuggestions = getAllSuggestions(0);
		for (int i = 0; i < allSuggestions.size() - 1; i++)
			sb.append(allSuggestions.get(i) + " ");
		sb.append(allSuggestions.get(allSuggestions.size() - 1) + " ...}");
		return sb.toString();
	}

	/**
	 * Returns every combination for pieces from index to the end. The count is the product of
	 * options per piece, so n classes give 2^n strings.
	 */
	private List<String> getAllSuggestions(int index) {
		if (index == pieces.size() - 1)
			return Arrays.asList(getRgxHumanForm(pieces.get(index)));
		// The suffix combinations are built first, then each option of this piece is put in front
		// of them, which keeps the left-to-right order.
		List<String> succSuggs = getAllSuggestions(index + 1);
		List<String> newSuggs = new ArrayList<String>();
		for (String pieceSugg : getRgxHumanForm(pieces.get(index))) {
			for (String succSugg : succSuggs) {
				newSuggs.add(pieceSugg + succSugg);
			}
		}
		return newSuggs;
	}

	private String[] getRgxHumanForm(String piece) {
		switch (piece) {
		case "[0-9]":
			return new String[] { "0", "9" };
		case "[a-z]":
			return new String[] { "a", "z" };
		case "[A-Z]":
			return new String[] { "A", "Z" };
		default:
			// Literal pieces and unknown classes give one option, so they do not multiply the
			// count.
			return new String[] { piece };
		}
	}

}
