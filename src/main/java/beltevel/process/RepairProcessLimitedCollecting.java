/*
 * Caps the collecting process's kept answers by evicting the oldest after each keep, so mutants
 * are checked only against the most recent limit answers.
 */
package beltevel.process;

import dk.brics.automaton.RegExp;

import java.util.logging.Logger;

import regex.distinguishing.DSgenPolicy;

import beltevel.distinguishing.generator.DistStringGenerator;
import beltevel.oracle.RegexOracle;

/**
 * As the collecting process, keeping only the last limit strings.
 */
public class RepairProcessLimitedCollecting extends RepairProcessCollecting {

	protected static Logger logger = Logger.getLogger(RepairProcessLimitedCollecting.class.getName());

	private int limit;

	public RepairProcessLimitedCollecting(RegexOracle oracle, RegExp initial, DistStringGenerator dsGenerator, DSgenPolicy dsPol, int maxEval, int limit) {
		super(oracle, initial, dsGenerator, dsPol, maxEval);
		this.limit = limit;
	}

	@Override
	public String getRepairerName() {
		return "LIMITED_COLLECTING";
	}

	@Override
	protected void keep(String ds, boolean accepted) {
		super.keep(ds, accepted);
		// Each keep adds at most one entry, so one eviction restores the cap. With limit 5, the
		// sixth string drops the first; with limit 0, the string just kept is dropped at once.
		if (kept.size() > limit) {
			// The LinkedHashMap's insertion order puts the oldest string first.
			String oldest = kept.keySet().iterator().next();
			logger.info("\"" + oldest + "\" dropped");
			kept.remove(oldest);
		}
	}

}
