/*
 * Checks StringCounterNLoop, whose result is a polynomial in N; the expected arrays list
 * coefficients from N^0 upward.
 */
package counters;

import org.junit.Assert;
import org.junit.Test;

public class StringCounterNLoopTest {
	
	@Test
	public void test0() {
		// a{5} has no loop, so the count is the constant 1.
		assertNumString("a{5}", 1);
		assertNumString("[a-b]{3}", (long) Math.pow(2,3));
		assertNumString("a{2}b{2}", 1);
		assertNumString("a?b", 2);
		assertNumString("ab?", 2);
	}

	@Test
	public void testStar() {
		// Expects 1 + 1*N.
		assertNumString("a*", 1,1);
	}
	@Test
	public void testStar2() {
		assertNumString("[a-b]*", 1,2);
	}
	@Test
	public void testStar3() {
		// Expects 3 + 3*N, three first digits each followed by the a-loop.
		assertNumString("[0-2]a*", 3,3);
	}
	@Test
	public void testStar4() {
		assertNumString("[0-2]*a*", 2,4 );
	}
	@Test
	public void testStar5() {
		assertNumString("(ab)*", 1,1 );
	}
	
	@Test
	public void testplus() {
		assertNumString("a+", 1,1);
	}
	
	@Test
	public void testCountMT() {
		assertNumString("[0-1a-b]{3}", (long) Math.pow(4,3));
	}
	
	/**
	 * For languages without loops the result must be a constant; the length check is a Java assert
	 * that runs only with -ea.
	 */
	void assertNumString(String s, long n) {
		StringCounterNLoop c = new StringCounterNLoop(s);
		PolinomioN count = c.count();
		assert count.coefficienti.length == 1;
		Assert.assertEquals(n, count.value0());
	}
	/**
	 * Compares the whole coefficient array, so trailing zero slots left by times would make the
	 * test fail.
	 */
	void assertNumString(String s, long ... n) {
		StringCounterNLoop c = new StringCounterNLoop(s);
		PolinomioN count = c.count();
		assert count.coefficienti.length == n.length;
		Assert.assertArrayEquals(n, count.coefficienti);
	}
}
