/*
 * Base for counting the strings an automaton accepts. A regular expression is compiled into a
 * dk.brics automaton, and the constructor precomputes, for each source state, how many characters
 * lead to each destination. Subclasses implement count(State) over the shared weights map, and
 * count() starts them at the initial state.
 */
package counters;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;
import dk.brics.automaton.State;
import dk.brics.automaton.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StringCounter <T>{
	/**
	 * CAREFUL: epsilon transitions not allowed
	 */
	protected Automaton automaton;
	/**
	 * weights of each S -> SD
	 */
	protected Map<State, Map<State, Integer>> weights = new HashMap<>();
	/**
	 * Fixed ordering of the states, which subclasses use to name a state by its index.
	 */
	protected List<State> listOfStates;
	public StringCounter(String s) {
		this(new RegExp(s).toAutomaton());
	}
	public StringCounter(Automaton automaton) {
		this.automaton = automaton;
		//list of states
		this.listOfStates = new ArrayList<State>(automaton.getStates());
				
		for (State source: automaton.getStates()) {
			HashMap<State, Integer> weightsForSource = new HashMap<>();
			for (Transition t : source.getTransitions()) {
				State dest = t.getDest();
				// A transition covers the inclusive character range min..max, so it stands for
				// max-min+1 characters; the range 'a'..'c' weighs 3.
				int weight = (t.getMax() - t.getMin() + 1);
				// Several transitions may reach the same destination; their widths are summed into
				// one weight.
				if(!weightsForSource.containsKey(dest))
					weightsForSource.put(dest, weight );
				else {
					Integer oldw = weightsForSource.get(dest);
					weightsForSource.put(dest,  weight + oldw);
				}
					
				
			}
			// Every state gets an entry, even one with no transitions, so weights.get finds a map
			// for any state of this automaton.
			weights.put(source, weightsForSource);
		}
	}
	public T count() {
		return count(this.automaton.getInitialState());
	}

	protected abstract T count(State state);
	

}
