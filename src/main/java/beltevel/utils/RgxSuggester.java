package beltevel.utils;

public class RgxSuggester {

	/**
	 * Changes very specific letters to wild cards to help the participant build a
	 * regex. For example, the letters "abcd" will be converted to "[a-z][a-z][a-z][a-z]".
	 */
	public static SuggestedRgx suggestRgx(String word) {
		SuggestedRgx suggRgx = new SuggestedRgx();
		for (char c : word.toCharArray()) {
			suggRgx.addPiece(suggestRgx(c));
		}
		// Null when no character is an ASCII digit or letter, or the word is empty, since nothing
		// changed.
		if (suggRgx.toString().equals(word))
			return null;
		return suggRgx;
	}
	
	public static String suggestRgx(char c) {
		if (c >= '0' && c <= '9') {
			return "[0-9]";
		} else if (c >= 'A' && c <= 'Z') {
			return "[A-Z]";
		} else if (c >= 'a' && c <= 'z') {
			return "[a-z]";
		}
		// Any other character is kept as it is, without escaping.
		return String.valueOf(c);
	}

}
