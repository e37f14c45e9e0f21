/*
 * Lists strings accepted by a brics automaton through a depth-first walk from its initial state,
 * growing a prefix along each transition and recording it whenever an accepting state is reached.
 * Loops are bounded by counting how often each state sits on the current recursion path. That
 * count map is static and shared by all calls, and every call restores its state's count before
 * returning. main prints the states and generated strings for one sample pattern.
 */
package beltevel.process;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;
import dk.brics.automaton.State;
import dk.brics.automaton.Transition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BoundStringGenerator {
	
	
	/**
	 * Visits per state along the current path only, not in total, because each call resets its
	 * entry on exit.
	 */
	static Map<State, Integer> visitingCounter = new HashMap<>();
	/**
	 * With the <= check, counts 0, 1 and 2 pass, so a state is entered at most three times on one
	 * path.
	 */
	static int limit = 2; 
	
	public static Set<String> generate(Automaton aut){
		Set<String> matchedStrings = new HashSet<>();
		generate("",aut.getInitialState(),matchedStrings);
		return matchedStrings;
	}
	
	public static void generate(String strMatch, State state, Set<String> matchedStrings){
		
		Integer storedCount = visitingCounter.get(state);
		int visitCount = storedCount == null? 0 : storedCount;
		
		if(visitCount <= limit){
			//Add possibly final strings
			if(state.isAccept()) matchedStrings.add(strMatch);	
			
			//Calculate outcoming transitions in the relevant state
			visitingCounter.put(state, visitCount+1);
			// A sorted list, so that the first transition taken below is the same on every run.
			List<Transition> transitions = state.getSortedTransitions(true);
		
			if(transitions.size() != 0){
				//Generate next possible strings
				if(matchedStrings.size() <= 1000)
					for(Transition relevantTransition : transitions)
						for(int c = relevantTransition.getMin(); c <= relevantTransition.getMax(); c = relevantTransition.getMax(), c++)
							generate(strMatch + (char) c, relevantTransition.getDest(), matchedStrings);
				else{
					// Once more than 1000 strings are collected, only the first transition is
					// followed, so each state adds one branch instead of one per transition.
					Transition relevantTransition = transitions.get(0);
					generate(strMatch + relevantTransition.getMin(), relevantTransition.getDest(), matchedStrings);
				}
			}
		}
		// Restores this state's count so that sibling branches get the same loop budget; a state
		// first seen here is left at 0.
		visitingCounter.put(state, visitCount);
	}


	public static void main(String[] args){
		
		String regex = "[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*\\@[a-zA-Z0-9-]+";
		RegExp regExp = new RegExp(regex);
		Automaton aut = regExp.toAutomaton();
		Set<String> matchedStrings = new HashSet<>();
		
		System.out.println(aut.getStates());
		generate("",aut.getInitialState(),matchedStrings);
		
		System.out.println(matchedStrings.size());
		System.out.println(matchedStrings);
	}
	
}
