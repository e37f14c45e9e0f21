/*
 * Checks the final/initial failure string for oracle ab* up to length 3, and that an initial regex
 * with no failure at that length is refused.
 */
package beltevel.process.quality;

import dk.brics.automaton.RegExp;

import org.junit.Assert;
import org.junit.Test;

public class FailureResidualIndexTest {

	@Test
	public void testFinalStats() throws FailureResidualException {
		// MAX_LENGTH is static, so this setting stays for every later test in the same JVM.
		FailureResidualIndex.MAX_LENGTH = 3;
		RegExp oracle = new RegExp("ab*");
		// "", "b", "bb" and "bbb" fail
		FailureResidualIndex index = new FailureResidualIndex(oracle, new RegExp("a?b*"));
		// "abb" fails
		Assert.assertEquals("1/4", index.getFinalStats(new RegExp("ab?")));
		Assert.assertEquals("0/4", index.getFinalStats(oracle));
	}

	@Test(expected = FailureResidualException.class)
	public void testNoInitialFailure() throws FailureResidualException {
		new FailureResidualIndex(new RegExp("ab*"), new RegExp("a|abb*"));
	}

}
