/*
 * Checks a candidate regex against an oracle's two labeled sets of strings: it passes only if
 * every accepted string matches in full and no rejected string matches. One overload runs a brics
 * automaton built under a time limit, the other uses java.util.regex. Each stops at the first
 * disagreement, and empty sets pass.
 */
package beltevel.utils;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class Evaluator {

	protected static Logger logger = Logger.getLogger(Evaluator.class.getName());

	public static boolean evaluatesCorrectly(RegExp regexExp, Set<String> acceptedByOracle,
			Set<String> rejectedByOracle) throws InterruptedException, ExecutionException, TimeoutException {
		// Automaton construction is bounded by a limit of 2000; when it runs out, the
		// TimeoutException goes to the caller.
		Automaton regexAutomaton = RegExp.toAutomatonTimeout(regexExp, 2000);

		for (String acceptedString : acceptedByOracle)
			if (!regexAutomaton.run(acceptedString))
				return false;
		for (String rejectedString : rejectedByOracle)
			if (regexAutomaton.run(rejectedString))
				return false;
		return true;
	}

	public static boolean evaluatesCorrectly(String regex, Set<String> acceptedByOracle, Set<String> rejectedByOracle) {
		// Java regex syntax applies here, not brics syntax; invalid text throws
		// PatternSyntaxException.
		Pattern pattern = Pattern.compile(regex);

		for (String acceptedString : acceptedByOracle)
			if (!pattern.matcher(acceptedString).matches())
				return false;
		for (String rejectedString : rejectedByOracle)
			if (pattern.matcher(rejectedString).matches())
				return false;
		return true;
	}

}
