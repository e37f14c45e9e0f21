/*
 * Runs automata on sample strings to check that ExtendedRegex reads \d and \w, and that
 * Inverter.invert turns a+ into a regex that accepts ab but rejects aa.
 */
package dk.brics.automaton;

import org.junit.Assert;
import org.junit.Test;

public class ExtendedRegexTest {

	@Test
	public void testSimplifiedRegexp() {
		Automaton automaton = ExtendedRegex.getSimplifiedRegexp("\\d+\\w").toAutomaton();
		Assert.assertTrue(automaton.run("12_"));
		Assert.assertTrue(automaton.run("1a"));
		Assert.assertFalse(automaton.run("1"));
		Assert.assertFalse(automaton.run("a1"));
	}

	@Test
	public void testInvert() {
		Automaton automaton = Inverter.invert(new RegExp("a+")).toAutomaton();
		Assert.assertTrue(automaton.run(""));
		Assert.assertTrue(automaton.run("ab"));
		Assert.assertFalse(automaton.run("aa"));
	}

}
