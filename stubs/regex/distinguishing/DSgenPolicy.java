/*
 * Stand-in for the DSgenPolicy of the regex mutation library, which can't be had.
 */
package regex.distinguishing;

/**
 * Which side a distinguishing string is taken from: one the mutant accepts, one it rejects, or
 * either at random.
 */
public enum DSgenPolicy {
	RANDOM, PREF_POSITIVE, PREF_NEGATIVE;
}
