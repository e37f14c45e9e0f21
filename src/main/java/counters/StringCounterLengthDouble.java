/*
 * Computes the same length-bounded count as the BigDecimal counter but in double arithmetic,
 * logging each recursive call at INFO level with the state's index in listOfStates.
 */
package counters;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.State;

import java.util.Map;
import java.util.logging.Logger;

public class StringCounterLengthDouble extends StringCounter<Double>{

	final int N; 
	
	public StringCounterLengthDouble(String s, int n) {
		super(s);
		N = n;
	}

	public StringCounterLengthDouble(Automaton s, int n) {
		super(s);
		N = n;
	}

	@Override
	protected Double count(State s) {
		return count(s, N);
	}

	/**
	 * Accepting adds 1, and each destination adds its weight times the count with one fewer
	 * character left. For a* with N = 3 this gives 1+1+1+1 = 4. Counts beyond 2^53 lose precision.
	 */
	private double count(State s, int N) {
		logger.info("count call S_" + listOfStates.indexOf(s) + " N " + N);
		//obvious cases
		if(N==0) {
			if(s.isAccept())
				return 1;
			else
				return 0;
		}
		double result = s.isAccept()? 1 : 0;
		//normal cases
		for(Map.Entry<State,Integer> dw : weights.get(s).entrySet()) {
			State dest = dw.getKey();
			int n_d = dw.getValue();
			
			double destCount = count(dest, N-1) * n_d;
			logger.info("TO DEST S_" + listOfStates.indexOf(s) +" " + destCount + " " + n_d);
			
			result  += destCount;
		}
		return result;
		
	}
	/**
	 * Shared by all instances; every call and every destination emits a message, so log output
	 * grows with the recursion.
	 */
	protected static Logger logger = Logger.getLogger(StringCounterLengthDouble.class.getName());
}
