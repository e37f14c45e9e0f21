/*
 * Answers membership queries for a regular expression by compiling it once into a brics automaton
 * and a RunAutomaton table, then running each string against that table.
 */
package beltevel.oracle;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;
import dk.brics.automaton.RunAutomaton;

public class AutomaticOracle implements RegexOracle{
	
	private Automaton automaton;
	private RunAutomaton automatonRunner;

	public AutomaticOracle(String regex) {
		this(new RegExp(regex));
		
	}
	
	public AutomaticOracle(RegExp regExp) {
		automaton = regExp.toAutomaton();
		automatonRunner = new RunAutomaton(automaton);
	}


	@Override
	public boolean accept(String str) {
		return automatonRunner.run(str);
	}

}
