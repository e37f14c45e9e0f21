/*
 * Memoizes a RegexOracle: the first accept call for a string reaches the wrapped oracle, and every
 * later call for that string is answered from the map.
 */
package beltevel.oracle;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the wrapped oracle once per string and remembers its answer.
 */
public class CachedOracle implements RegexOracle {

	private RegexOracle oracle;
	private Map<String, Boolean> answers = new HashMap<>();

	public CachedOracle(RegexOracle oracle) {
		this.oracle = oracle;
	}

	@Override
	public boolean accept(String str) {
		return answers.computeIfAbsent(str, oracle::accept);
	}

}
