/*
 * Contract for deciding whether a given string is accepted.
 */
package beltevel.oracle;

public interface RegexOracle {

	public boolean accept(String str);
	
}
