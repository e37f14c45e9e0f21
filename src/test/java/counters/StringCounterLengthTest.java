/*
 * Checks StringCounterLengthDouble against hand-counted totals of accepted strings up to length N
 * = 3.
 */
package counters;

import org.junit.Assert;
import org.junit.Test;

public class StringCounterLengthTest {
	static int N = 3;
	@Test
	public void test0() {
		assertNumString("a", 1);
		assertNumString("a{2}", 1);
		// Each of three positions has two choices, so 2^3 = 8.
		assertNumString("[a-b]{3}", (long) Math.pow(2,3));
		// "aabb" is longer than N.
		assertNumString("a{2}b{2}", 0);
		assertNumString("a?b", 2);
		assertNumString("ab?", 2);
	}

	@Test
	public void testStar() {
		// The empty string plus a, aa and aaa.
		assertNumString("a*", N+1);
	}
	@Test
	public void testStar2() {
		// Lengths 0 to 3 give 1+2+4+8 = 15 = 2^4 - 1.
		assertNumString("[a-b]*", (long) Math.pow(2,N+1)-1);
	}
	@Test
	public void testStar3() {
		// One digit followed by 0 to 2 a's: 3 choices times 3 lengths = 9.
		assertNumString("[0-2]a*", 3*N);
	}
	@Test
	public void testStar4() {
		// Each length k has 3^0+...+3^k strings: 1+4+13+40 = 58.
		assertNumString("[0-2]*a*", 58 );
	}
	@Test
	public void testStar5() {
		// "" and "ab".
		assertNumString("(ab)*", 2 );
	}
	
	@Test
	public void testplus() {
		// Only a, aa and aaa.
		assertNumString("a+", N);
	}
	
	@Test
	public void testCountMT() {
		assertNumString("[0-1a-b]{3}", (long) Math.pow(4,3));
	}
	
	/**
	 * Uses zero tolerance, so the double result must be exactly integral.
	 */
	void assertNumString(String s, long n) {
		StringCounterLengthDouble c = new StringCounterLengthDouble(s, N);
		double count = c.count();
		
		Assert.assertEquals(n, count, 0);
	}
}
