package dk.brics.automaton;

public class ExtendedRegex {

	public static RegExp getSimplifiedRegexp(String s) {
		return new RegExp(simplifyRegex(s));
	}

	public static String simplifyRegex(String s) {
		// expands \w, \d and \s into explicit character classes
		s = s.replaceAll("\\\\w", "[a-zA-Z0-9_]");
		s = s.replaceAll("\\\\d", "[0-9]");
		s = s.replaceAll("\\\\s", "[ \t\r\n\f]");
		//TODO all special characters
		return s;
	}

}
