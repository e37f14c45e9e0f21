/*
 * Builds the oracle's automaton once and counts the initial regex's failures at construction;
 * getFinalStats later sets a final regex's count beside that fixed initial count. To count
 * failures, it minimizes the symmetric difference of the regex and oracle automata and passes it
 * with MAX_LENGTH to StringCounterLength.
 */
package beltevel.process.quality;

import dk.brics.automaton.Automaton;
import dk.brics.automaton.RegExp;

import java.math.BigDecimal;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;

import counters.StringCounterLength;

/**
 * Measures a repair by its failures: the strings of length at most MAX_LENGTH that exactly one of
 * the regex and the oracle accepts.
 */
public class FailureResidualIndex {

	protected static Logger logger = Logger.getLogger(FailureResidualIndex.class.getName());

	/**
	 * This is read at every count, so it must be set before the index is built for the initial and
	 * final counts to use the same length.
	 */
	public static int MAX_LENGTH = 20;

	/** Milliseconds an automaton may take to build. */
	private static final int TIMEOUT = 2000;

	private Automaton oracle;
	private BigDecimal initialFailures;

	/**
	 * Throws when the initial regex has no failure.
	 */
	public FailureResidualIndex(RegExp oracle, RegExp initial) throws FailureResidualException {
		this.oracle = toAutomaton(oracle);
		this.initialFailures = countFailures(initial);
		// A zero count means the initial regex already matches the oracle up to MAX_LENGTH, which
		// leaves nothing to measure a repair against.
		if (initialFailures.signum() == 0)
			throw new FailureResidualException("No failure in " + initial + " up to length " + MAX_LENGTH);
	}

	/**
	 * "finalFailures/initialFailures".
	 */
	public String getFinalStats(RegExp finalRegex) throws FailureResidualException {
		return countFailures(finalRegex) + "/" + initialFailures;
	}

	private BigDecimal countFailures(RegExp regex) throws FailureResidualException {
		Automaton automaton = toAutomaton(regex);
		// For oracle ab* and regex a?b* up to length 3, the difference holds the empty string, b,
		// bb and bbb, giving 4.
		Automaton failures = automaton.minus(oracle).union(oracle.minus(automaton));
		failures.minimize();
		BigDecimal count = new StringCounterLength(failures, MAX_LENGTH).count();
		logger.info(regex + ": " + count + " failures");
		return count;
	}

	private static Automaton toAutomaton(RegExp regex) throws FailureResidualException {
		try {
			return RegExp.toAutomatonTimeout(regex, TIMEOUT);
		} catch (InterruptedException | ExecutionException | TimeoutException e) {
			throw new FailureResidualException("No automaton for " + regex + ": " + e);
		}
	}

}
