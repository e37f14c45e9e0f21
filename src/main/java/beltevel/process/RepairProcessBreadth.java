/*
 * Spends one evaluation on each mutant of a round and gathers the oracle's answers into accepted
 * and rejected sets. It then returns the first mutant, in mutant order, that won its own string
 * and also agrees with every answer of that round.
 */
package beltevel.process;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import beltevel.distinguishing.generator.DistStringGenerator;
import beltevel.oracle.RegexOracle;

/**
 * Evaluates every mutant of the candidate, then moves to the first winner that agrees with the
 * oracle on every string of that round.
 */
public class RepairProcessBreadth extends RepairProcess {

	public RepairProcessBreadth(RegexOracle oracle, RegExp initial, DistStringGenerator dsGenerator, int maxEval) {
		super(oracle, initial, dsGenerator, maxEval);
	}

	@Override
	public String getRepairerName() {
		return "BREADTH";
	}

	@Override
	protected RegExp nextCandidate(List<RegExp> mutants) {
		Automaton candidate = currentCandidate.toAutomaton();
		Set<String> accepted = new HashSet<>(), rejected = new HashSet<>();
		List<RegExp> winners = new ArrayList<>();
		for (RegExp mutant : mutants) {
			// When the budget runs out mid-round, the mutants evaluated so far are still checked.
			if (!budgetLeft())
				break;
			Automaton mutantAut = mutant.toAutomaton();
			String ds = dsGenerator.generateDistString(candidate, mutantAut);
			// A mutant with the candidate's language gives no string and costs nothing.
			if (ds == null)
				continue;
			boolean answer = ask(ds);
			(answer ? accepted : rejected).add(ds);
			if (mutantAut.run(ds) == answer)
				winners.add(mutant);
		}
		for (RegExp winner : winners)
			if (evaluatesCorrectly(winner, accepted, rejected))
				return winner;
		return null;
	}

}
