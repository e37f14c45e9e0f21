/*
 * Represents a polynomial in N with long coefficients, where index i of the coefficient array
 * holds the coefficient of N^i. Instances come from the static factories zero, one and N, or from
 * plus, times and scaling. Each of these operations writes only into a new result and leaves its
 * operands unchanged.
 */
package counters;

public class PolinomioN {
	long [] coefficienti;

	private PolinomioN(int n) {
		this.coefficienti = new long[n];
	}
	
	/**
	 * Adds coefficient by coefficient. The result takes the longer operand's length, and slots
	 * past the shorter array copy the longer one's value, so [1,2] plus [3] gives [4,2].
	 */
	public PolinomioN plus(PolinomioN p) {
		int sizeT = this.coefficienti.length;
		int sizeP = p.coefficienti.length;
		int max = Math.max(sizeT, sizeP);
		PolinomioN res = new PolinomioN(max);
		for (int i = 0; i < max; i++) {
			if(i >= sizeT) {
				res.coefficienti[i] = p.coefficienti[i];
			}else if(i >= sizeP) {
				res.coefficienti[i] = this.coefficienti[i];
			}else {
				assert i < sizeP && i < sizeT;
				res.coefficienti[i] = this.coefficienti[i] + p.coefficienti[i];
			}
		}
		return res;
	}
	
	/**
	 * Multiplies by convolution, where each product of terms of degree loop1 and loop2 adds into
	 * slot loop1+loop2. The array is one slot longer than the top degree needs, so its last slot
	 * stays 0: N() times N() gives [0,0,1,0].
	 */
	public PolinomioN times(PolinomioN p) {
		int sizeT = this.coefficienti.length;
		int sizeP = p.coefficienti.length;
		PolinomioN res = new PolinomioN(sizeT + sizeP);
		for (int loop1 = 0; loop1 < sizeT; loop1++)
			for (int loop2 = 0; loop2 < sizeP; loop2++)
				res.coefficienti[loop1+loop2] += this.coefficienti[loop1] * p.coefficienti[loop2];
		return res;
	}
	/**
	 * Scales every coefficient by n and keeps the same length; long arithmetic wraps on overflow.
	 */
	public PolinomioN times(int n) {
		int sizeT = this.coefficienti.length;
		PolinomioN res = new PolinomioN(sizeT);
		for (int loop1 = 0; loop1 < sizeT; loop1++)
			res.coefficienti[loop1] = this.coefficienti[loop1] * n;
		return res;
	}
	/**
	 * Returns the constant term, which is the polynomial's value at N = 0.
	 */
	long value0() {
		return this.coefficienti[0];
	}
	/**
	 * Lists every term lowest degree first, zeros included, so N() prints "0*N^0 1*N^1 ".
	 */
	@Override
	public String toString() {
		int sizeT = this.coefficienti.length;
		String res = "";
		for (int loop1 = 0; loop1 < sizeT; loop1++)
			res += this.coefficienti[loop1] + "*N^" + loop1 + " ";
		return res;
	}
	public static PolinomioN zero() {
		PolinomioN p = new PolinomioN(1);
		p.coefficienti[0] = 0;
		return p;
	}
	public static PolinomioN one() {
		PolinomioN p = new PolinomioN(1);
		p.coefficienti[0] = 1;
		return p;
	}
	public static PolinomioN N() {
		PolinomioN p = new PolinomioN(2);
		p.coefficienti[0] = 0;
		p.coefficienti[1] = 1;
		return p;
	}
}
