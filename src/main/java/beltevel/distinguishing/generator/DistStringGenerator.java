/*
 * Returns a shortest string from the symmetric difference of two automata, looking first on the
 * side the DSgenPolicy prefers and falling back to the other side when that side is empty.
 */
package beltevel.distinguishing.generator;

import dk.brics.automaton.Automaton;

import java.util.Random;

import regex.distinguishing.DSgenPolicy;

/**
 * Generates strings that distinguish a candidate from one of its mutants, from the side its
 * policy prefers.
 */
public class DistStringGenerator {

	private static Random random = new Random();

	private DSgenPolicy policy;

	public DistStringGenerator(DSgenPolicy policy) {
		this.policy = policy;
	}

	/**
	 * A shortest string that exactly one of the two automata accepts, one the mutant accepts for
	 * PREF_POSITIVE and one it rejects for PREF_NEGATIVE when there is one; null when both accept
	 * the same strings.
	 */
	public String generateDistString(Automaton candidate, Automaton mutant) {
		// RANDOM flips a coin on every call from the shared static Random, so two calls with the
		// same automata may draw from different sides; && binds tighter than ||, so the coin is
		// only drawn for RANDOM.
		boolean positive = policy == DSgenPolicy.PREF_POSITIVE || policy == DSgenPolicy.RANDOM && random.nextBoolean();
		Automaton onlyMutant = mutant.minus(candidate), onlyCandidate = candidate.minus(mutant);
		String ds = (positive ? onlyMutant : onlyCandidate).getShortestExample(true);
		// From the test, candidate a|b and mutant b|cc give cc on the positive side and a on the
		// negative side; when both differences are empty, both lookups give null.
		return ds != null ? ds : (positive ? onlyCandidate : onlyMutant).getShortestExample(true);
	}

}
