/*
 * Unlike the breadth process, answers outlive the round: kept grows across every call to
 * nextCandidate. Each mutant is first checked against all kept answers, which costs no evaluation,
 * before one evaluation is spent on it. The first mutant that passes the check and then wins its
 * string is returned at once, so a round may stop early.
 */
package beltevel.process;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import regex.distinguishing.DSgenPolicy;

import beltevel.distinguishing.generator.DistStringGenerator;
import beltevel.oracle.RegexOracle;

/**
 * Keeps every evaluated string with the oracle's answer, and evaluates only the mutants that agree
 * with the oracle on all kept strings; moves to the first that wins.
 */
public class RepairProcessCollecting extends RepairProcess {

	protected static Logger logger = Logger.getLogger(RepairProcessCollecting.class.getName());

	/** The kept strings with the oracle's answers, oldest first. */
	protected Map<String, Boolean> kept = new LinkedHashMap<>();

	private DSgenPolicy dsPol;

	public RepairProcessCollecting(RegexOracle oracle, RegExp initial, DistStringGenerator dsGenerator, DSgenPolicy dsPol, int maxEval) {
		super(oracle, initial, dsGenerator, maxEval);
		this.dsPol = dsPol;
	}

	@Override
	public String getRepairerName() {
		return "COLLECTING";
	}

	@Override
	protected RegExp nextCandidate(List<RegExp> mutants) {
		Automaton candidate = currentCandidate.toAutomaton();
		for (RegExp mutant : mutants) {
			if (!budgetLeft())
				return null;
			// For example, with c kept as rejected, mutant a|c is passed over here without an
			// evaluation, although it would win a; both sets are rebuilt from kept for each
			// mutant.
			if (!evaluatesCorrectly(mutant, keptWith(true), keptWith(false)))
				continue;
			Automaton mutantAut = mutant.toAutomaton();
			String ds = dsGenerator.generateDistString(candidate, mutantAut);
			if (ds == null)
				continue;
			boolean answer = ask(ds);
			// The string is kept whether the mutant wins or loses, because the oracle's answer
			// holds either way.
			keep(ds, answer);
			if (mutantAut.run(ds) == answer)
				return mutant;
		}
		return null;
	}

	protected void keep(String ds, boolean accepted) {
		logger.info(dsPol + " string \"" + ds + "\" kept, accepted: " + accepted);
		kept.put(ds, accepted);
	}

	private Set<String> keptWith(boolean accepted) {
		Set<String> strings = new HashSet<>();
		kept.forEach((ds, answer) -> {
			if (answer == accepted)
				strings.add(ds);
		});
		return strings;
	}

}
