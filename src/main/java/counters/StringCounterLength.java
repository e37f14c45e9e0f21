/*
 * Counts, as an exact BigDecimal, the accepted strings of length at most N from the initial state,
 * by recursion over the precomputed transition weights.
 */
package counters;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.State;

import java.math.BigDecimal;
import java.util.Map;

public class StringCounterLength extends StringCounter<BigDecimal> {

	/**
	 * Maximum string length counted.
	 */
	final int N; 
	
	public StringCounterLength(String s, int n) {
		super(s);
		N = n;
	}

	public StringCounterLength(Automaton s, int n) {
		super(s);
		N = n;
	}

	@Override
	protected BigDecimal count(State s) {
		return count(s, N);
	}

	/**
	 * Adds 1 if s accepts, for stopping here, plus the weight times count(dest, k-1) for each
	 * destination; k = 0 allows only the empty string. Nothing is memoised, so the work grows with
	 * the number of paths up to length k.
	 */
	private BigDecimal count(State s, int N) {
		//obvious cases
		if(N==0) {
			if(s.isAccept())
				return BigDecimal.ONE;
			else
				return BigDecimal.ZERO;
		}
		BigDecimal result = s.isAccept()? BigDecimal.ONE : BigDecimal.ZERO;
		//normal cases
		for(Map.Entry<State,Integer> dw : weights.get(s).entrySet()) {
			State dest = dw.getKey();
			int n_d = dw.getValue();
			
			BigDecimal destCount = count(dest, N-1).multiply(new BigDecimal(n_d));
			
			result  = result.add(destCount);
		}
		return result;
		
	}

}
