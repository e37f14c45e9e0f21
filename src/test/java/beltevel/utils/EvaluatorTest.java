/*
 * Runs both evaluatesCorrectly overloads on the same pattern [abc], which Java and brics both read
 * as one character from a, b or c. A matching oracle yields true. A rejected string that the
 * pattern accepts yields false, and so does an accepted string it misses.
 */
package beltevel.utils;

import static beltevel.utils.Evaluator.evaluatesCorrectly;

import dk.brics.automaton.RegExp;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.junit.Assert;
import org.junit.Test;

public class EvaluatorTest {

	@Test
	public void testEvaluation() throws InterruptedException, ExecutionException, TimeoutException {
		Set<String> acceptedByOracle = new HashSet<String>();
		acceptedByOracle.add("a");
		Set<String> rejectedByOracle = new HashSet<String>();
		rejectedByOracle.add("d");

		String regex = "[abc]";
		// The same text is parsed by brics to test the automaton path.
		RegExp regexExpr = new RegExp("[abc]");

		// "a" matches and "d" does not, so both overloads agree with the oracle.
		Assert.assertTrue(evaluatesCorrectly(regex, acceptedByOracle, rejectedByOracle));
		Assert.assertTrue(evaluatesCorrectly(regexExpr, acceptedByOracle, rejectedByOracle));
	}

	@Test
	public void testEvaluation2() throws InterruptedException, ExecutionException, TimeoutException {
		Set<String> acceptedByOracle = new HashSet<String>();
		acceptedByOracle.add("a");
		acceptedByOracle.add("b");
		Set<String> rejectedByOracle = new HashSet<String>();
		rejectedByOracle.add("c");

		String regex = "[abc]";
		RegExp regexExpr = new RegExp("[abc]");

		// "a" and "b" pass, but "c" is rejected by the oracle while [abc] matches it, so the
		// reject loop returns false.
		Assert.assertFalse(evaluatesCorrectly(regex, acceptedByOracle, rejectedByOracle));
		Assert.assertFalse(evaluatesCorrectly(regexExpr, acceptedByOracle, rejectedByOracle));

		// A repeat call gives the same result, since each call compiles its own Pattern and keeps
		// no state.
		Assert.assertFalse(evaluatesCorrectly(regex, acceptedByOracle, rejectedByOracle));
	}

	@Test
	public void testEvaluation3() throws InterruptedException, ExecutionException, TimeoutException {
		Set<String> acceptedByOracle = new HashSet<String>();
		acceptedByOracle.add("d");
		acceptedByOracle.add("b");
		Set<String> rejectedByOracle = new HashSet<String>();
		rejectedByOracle.add("k");

		String regex = "[abc]";
		RegExp regexExpr = new RegExp("[abc]");

		// "d" is in the accepted set but [abc] does not match it, so the accept loop fails before
		// "k" is checked. This holds in any HashSet iteration order.
		Assert.assertFalse(evaluatesCorrectly(regex, acceptedByOracle, rejectedByOracle));
		Assert.assertFalse(evaluatesCorrectly(regexExpr, acceptedByOracle, rejectedByOracle));
	}

}
