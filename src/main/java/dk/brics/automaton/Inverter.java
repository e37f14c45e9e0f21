/*
 * Wraps RegExp.makeComplement to build a regular expression's complement.
 */
package dk.brics.automaton;

public class Inverter {

	public static RegExp invert(RegExp r) {
		return RegExp.makeComplement( r);
	}

}
