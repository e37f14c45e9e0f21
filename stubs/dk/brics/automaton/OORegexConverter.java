/*
 * Stand-in for the OORegexConverter of the extended automaton library fork, which can't be had.
 * The code names it only for its logger.
 */
package dk.brics.automaton;

public class OORegexConverter {

}
