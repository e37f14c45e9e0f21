/*
 * Checks RgxSuggester's suggestion and readable form for a two-letters-and-digit example, and its
 * null result for input it has nothing to replace in.
 */
package beltevel.utils;

import org.junit.Assert;
import org.junit.Test;

public class RgxSuggesterTest {

	@Test
	public void testSuggestion() {
		SuggestedRgx suggested = RgxSuggester.suggestRgx("ab1");
		Assert.assertEquals("[a-z][a-z][0-9]", suggested.toString());
		Assert.assertEquals("{aa0 aa9 az0 az9 za0 za9 zz0 zz9 ...}", suggested.getRgxHumanForm());
		// nothing to replace
		Assert.assertNull(RgxSuggester.suggestRgx("-."));
	}

}
