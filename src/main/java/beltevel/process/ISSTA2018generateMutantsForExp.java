package beltevel.process;

import dk.brics.automaton.OORegexConverter;

import java.util.logging.Level;
import java.util.logging.Logger;

import beltevel.process.quality.FailureResidualIndex;

public class ISSTA2018generateMutantsForExp {
	
	/**
	 * Turns off logging from the converter, repair process and index classes.
	 */
	public static void setupLogger(){
		Logger.getLogger(OORegexConverter.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(RepairProcess.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(FailureResidualIndex.class.getName()).setLevel(Level.OFF);
	}

}
