/*
 * Base of the repair strategies. repair() keeps asking mutate() for the current candidate's
 * mutants and hands them to the subclass's nextCandidate, until it returns null or the budget is
 * spent. Subclasses reach the oracle only through ask(), which counts evaluations and accepted
 * answers, and check budgetLeft() before each ask. currentCandidate is public and is replaced on
 * every move.
 */
package beltevel.process;

import dk.brics.automaton.RegExp;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;

import regex.distinguishing.DSgenPolicy;
import regex.operators.AllMutators;

import beltevel.distinguishing.generator.DistStringGenerator;
import beltevel.oracle.RegexOracle;
import beltevel.utils.Evaluator;

/**
 * Repairs a regex against an oracle by moving among its mutants. One evaluation is one
 * distinguishing string between the current candidate and a mutant, answered by the oracle; the
 * mutant wins it when it accepts the string exactly when the oracle does.
 */
public abstract class RepairProcess {

	protected static Logger logger = Logger.getLogger(RepairProcess.class.getName());

	/** The candidate reached so far; it starts as the initial regex. */
	public RegExp currentCandidate;

	protected RegexOracle oracle;
	protected DistStringGenerator dsGenerator;
	protected int maxEval;

	private int numChangedCandidates, numEvaluations, numAcceptedStrings;

	protected RepairProcess(RegexOracle oracle, RegExp initial, DistStringGenerator dsGenerator, int maxEval) {
		this.oracle = oracle;
		this.currentCandidate = initial;
		this.dsGenerator = dsGenerator;
		this.maxEval = maxEval;
	}

	/**
	 * The generator of distinguishing strings for the policy.
	 */
	public static DistStringGenerator getDistStringGenerator(RegexOracle oracle, DSgenPolicy dsPol) {
		return new DistStringGenerator(dsPol);
	}

	public abstract String getRepairerName();

	/**
	 * Moves to a mutant of the current candidate, over and over, until none is picked or the
	 * evaluations are spent.
	 */
	public void repair(AllMutators mutator) {
		RegExp next;
		// The budget is checked before mutating, so a spent process does no more mutation;
		// nextCandidate checks it again before each evaluation, because one round can spend many.
		while (budgetLeft() && (next = nextCandidate(mutator.mutate(currentCandidate))) != null) {
			logger.info(getRepairerName() + " moves from " + currentCandidate + " to " + next);
			currentCandidate = next;
			// Counts moves, not rounds; the final round that returns null adds nothing.
			numChangedCandidates++;
		}
	}

	/**
	 * The mutant of the current candidate to move to, or null to stop.
	 */
	protected abstract RegExp nextCandidate(List<RegExp> mutants);

	/**
	 * Spends one evaluation on the string; the oracle's answer.
	 */
	protected boolean ask(String ds) {
		numEvaluations++;
		boolean accepted = oracle.accept(ds);
		if (accepted)
			numAcceptedStrings++;
		return accepted;
	}

	protected boolean budgetLeft() {
		// A maxEval of zero or less leaves no budget, so repair() returns at once without changing
		// the candidate.
		return numEvaluations < maxEval;
	}

	/**
	 * Evaluator.evaluatesCorrectly, false when the automaton can't be built in time.
	 */
	protected static boolean evaluatesCorrectly(RegExp regex, Set<String> accepted, Set<String> rejected) {
		try {
			return Evaluator.evaluatesCorrectly(regex, accepted, rejected);
		} catch (InterruptedException | ExecutionException | TimeoutException e) {
			// A regex whose automaton fails or times out counts as disagreeing with the answers,
			// so callers pass over it instead of stopping.
			logger.warning("passed over " + regex + ": " + e);
			return false;
		}
	}

	public int getNumChangedCandidates() {
		return numChangedCandidates;
	}

	public int getNumEvaluations() {
		return numEvaluations;
	}

	public int getNumAcceptedStrings() {
		return numAcceptedStrings;
	}

}
