/*
 * Spends one evaluation on each mutant, in mutant order, and returns the first whose answer on its
 * distinguishing string matches the oracle's; no answer is remembered between rounds.
 */
package beltevel.process;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;

import java.util.List;

import beltevel.distinguishing.generator.DistStringGenerator;
import beltevel.oracle.RegexOracle;

/**
 * Moves to the first mutant that wins its string.
 */
public class RepairProcessGreedy extends RepairProcess {

	public RepairProcessGreedy(RegexOracle oracle, RegExp initial, DistStringGenerator dsGenerator, int maxEval) {
		super(oracle, initial, dsGenerator, maxEval);
	}

	@Override
	public String getRepairerName() {
		return "GREEDY";
	}

	@Override
	protected RegExp nextCandidate(List<RegExp> mutants) {
		Automaton candidate = currentCandidate.toAutomaton();
		for (RegExp mutant : mutants) {
			if (!budgetLeft())
				return null;
			Automaton mutantAut = mutant.toAutomaton();
			String ds = dsGenerator.generateDistString(candidate, mutantAut);
			// The && keeps ask from running when there is no string, so a mutant with the
			// candidate's language costs no evaluation.
			if (ds != null && mutantAut.run(ds) == ask(ds))
				return mutant;
		}
		return null;
	}

}
