package counters;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;
import dk.brics.automaton.State;
import dk.brics.automaton.Transition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Counts accepted strings as a polynomial in N, where each loop contributes a factor N for its
 * unbounded repetitions.
 */
public class StringCounterNLoop extends StringCounter<PolinomioN> {

	
	public StringCounterNLoop(String s) {
		this(new RegExp(s).toAutomaton());
	}

	public StringCounterNLoop(Automaton s) {
		super(s);
	}

	@Override
	public PolinomioN count() {
		// Reset on every count() call, because the recursion only adds to it.
		this.visited = new HashSet<State>();
		return super.count();
	}
	Set<State> visited ;
	
	
	@Override
	protected PolinomioN count(State s) {
		
		// a state already on the current path closes a loop
		if(this.visited.contains(s))
			return PolinomioN.N();
		this.visited.add(s);
		System.out.println("count from " + s);
		//last state
		List<Transition> tt = s.getSortedTransitions(true);
		if (s.isAccept() && tt.isEmpty()) {
				this.visited.remove(s);
				return PolinomioN.one();
		}
		//count all possible outputs
		Map<State, PolinomioN> destCounts = new HashMap<State, PolinomioN>();
		 for(Transition t : tt) {
			 //if transition to same node, don't visit it
			 State dest = t.getDest();
			 if( !destCounts.containsKey( dest) ) {
				 PolinomioN destCount;
				 // A self-loop yields N directly, without recursion.
				 if (dest == s)
					 destCount = PolinomioN.N();
				 else {
					 destCount = count(dest);
				 }
				 
				 destCounts.put(dest, destCount);
			 }
		 }//end for count all possible outputs
		 this.visited.remove(s);
		 //sum all to total polynome
		 PolinomioN globalCount = PolinomioN.zero();
		 
		 //multiply by n_d
		 for(Map.Entry<State,PolinomioN> dest : destCounts.entrySet()) {
			 // Sums the range widths of every transition to this destination, for example [0-1a-b]
			 // gives 4.
			 int count = 0;
			 for(Transition t: tt)
				 if(t.getDest() == dest.getKey())
					 count+= t.getMax()-t.getMin()+1;
			 globalCount = globalCount.plus( dest.getValue().times( count) );
		 }
		 //return last state count
		 if(s.isAccept())
			 return globalCount.plus(PolinomioN.one());
		else
			return globalCount;
		
	}

}
