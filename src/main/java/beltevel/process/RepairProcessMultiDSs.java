/*
 * Tests each mutant in turn with up to numDSs distinguishing strings and returns the first that
 * wins them all. Every string already asked is removed from both automata, so each next string is
 * new. Evaluations spent on a losing mutant are not carried over to the next one.
 */
package beltevel.process;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.BasicAutomata;
import dk.brics.automaton.RegExp;

import java.util.List;

import beltevel.distinguishing.generator.DistStringGenerator;
import beltevel.oracle.RegexOracle;

/**
 * Moves to the first mutant that wins numDSs different strings in a row.
 */
public class RepairProcessMultiDSs extends RepairProcess {

	private int numDSs;

	public RepairProcessMultiDSs(RegexOracle oracle, RegExp initial, DistStringGenerator dsGenerator, int maxEval, int numDSs) {
		super(oracle, initial, dsGenerator, maxEval);
		this.numDSs = numDSs;
	}

	@Override
	public String getRepairerName() {
		return "MULTI_DS";
	}

	@Override
	protected RegExp nextCandidate(List<RegExp> mutants) {
		Automaton candidate = currentCandidate.toAutomaton();
		for (RegExp mutant : mutants)
			if (winsAll(candidate, mutant.toAutomaton()))
				return mutant;
		return null;
	}

	/**
	 * Each next string leaves out those already asked; the mutant loses at its first lost string,
	 * and wins when fewer than numDSs strings tell the two apart and it won them all.
	 */
	private boolean winsAll(Automaton candidate, Automaton mutant) {
		Automaton asked = BasicAutomata.makeEmpty();
		for (int i = 0; i < numDSs; i++) {
			if (!budgetLeft())
				return false;
			// Subtracting asked from both sides removes exactly the asked strings from their
			// symmetric difference and leaves the rest unchanged.
			String ds = dsGenerator.generateDistString(candidate.minus(asked), mutant.minus(asked));
			if (ds == null)
				return i > 0;
			if (mutant.run(ds) != ask(ds))
				return false;
			asked = asked.union(BasicAutomata.makeString(ds));
		}
		// With numDSs of zero or less the loop never runs, so the first mutant is returned without
		// any evaluation.
		return true;
	}

}
