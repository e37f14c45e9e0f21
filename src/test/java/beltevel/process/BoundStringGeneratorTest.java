package beltevel.process;

import dk.brics.automaton.RegExp;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Assert;
import org.junit.Test;

public class BoundStringGeneratorTest {

	@Test
	public void testLoopBound() {
		// the looping state is on one path at most three times
		Assert.assertEquals(new HashSet<>(Arrays.asList("a", "ab", "abb")),
				BoundStringGenerator.generate(new RegExp("ab*").toAutomaton()));
	}

	@Test(timeout = 10000)
	public void testRangeUpToLastChar() {
		// [c-\uffff] gives its lowest character
		Assert.assertEquals(new HashSet<>(Arrays.asList("\u0000", "c")),
				BoundStringGenerator.generate(new RegExp("[^b]").toAutomaton()));
	}

}
