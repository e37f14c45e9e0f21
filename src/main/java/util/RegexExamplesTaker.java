/*
 * Scans an examples text file line by line and parses the regex from the first line whose prefix
 * is the requested name followed by a colon and a tab.
 */
package util;

import dk.brics.automaton.RegExp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class RegexExamplesTaker {

	/**
	 * The regex of the line "name:&lt;TAB&gt;regex" in examples/&lt;file&gt;.txt.
	 */
	public static RegExp readExampleRegex(String file, String name) throws IOException {
		try (BufferedReader br = new BufferedReader(new FileReader("examples/" + file + ".txt"))) {
			String line;
			// The first match wins; cutting name.length() + 2 characters drops the ":\t", so line
			// "id:\ta+" yields "a+".
			while ((line = br.readLine()) != null)
				if (line.startsWith(name + ":\t"))
					return new RegExp(line.substring(name.length() + 2));
		}
		// Reached when no line matches, including for an empty file.
		throw new IllegalArgumentException("No regex named " + name + " in examples/" + file + ".txt");
	}

}
