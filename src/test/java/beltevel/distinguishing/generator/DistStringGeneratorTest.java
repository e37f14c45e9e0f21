/*
 * Checks that each policy draws from its own side of the symmetric difference, falls back to the
 * other side when its own is empty, and gives null for automata with the same language.
 */
package beltevel.distinguishing.generator;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;

import org.junit.Assert;
import org.junit.Test;

import regex.distinguishing.DSgenPolicy;

public class DistStringGeneratorTest {

	@Test
	public void testSides() {
		Automaton candidate = new RegExp("a|b").toAutomaton(), mutant = new RegExp("b|cc").toAutomaton();
		DistStringGenerator positive = new DistStringGenerator(DSgenPolicy.PREF_POSITIVE);
		DistStringGenerator negative = new DistStringGenerator(DSgenPolicy.PREF_NEGATIVE);
		// With a|b against b|cc, only the mutant accepts cc and only the candidate accepts a.
		Assert.assertEquals("cc", positive.generateDistString(candidate, mutant));
		Assert.assertEquals("a", negative.generateDistString(candidate, mutant));
		// the mutant rejects no string the candidate accepts
		Assert.assertEquals("b", negative.generateDistString(new RegExp("a").toAutomaton(), new RegExp("a|b").toAutomaton()));
		// a*a and a+ accept the same strings, so both sides are empty.
		Assert.assertNull(positive.generateDistString(new RegExp("a*a").toAutomaton(), new RegExp("a+").toAutomaton()));
	}

}
