/*
 * Builds the mutant benchmark. For each oracle from ISSTA2018experiments.readOracles, in file
 * order, it mutates the oracle regex with AllMutators and keeps only those mutants for which a
 * FailureResidualIndex against the oracle can be built. Each kept mutant is serialized into
 * mutatedRegexes/ and listed as a tab-separated row, and the experiment runner reads both back by
 * mutant name.
 */
package beltevel.process;

import dk.brics.automaton.OORegexConverter;
import dk.brics.automaton.RegExp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import regex.operators.AllMutators;

import beltevel.process.quality.FailureResidualException;
import beltevel.process.quality.FailureResidualIndex;

public class ISSTA2018generateMutantsForExp {
	
	public static void setupLogger(){
		Logger.getLogger(OORegexConverter.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(RepairProcess.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(FailureResidualIndex.class.getName()).setLevel(Level.OFF);
	}

	/**
	 * Writes each mutant of the benchmark's oracles that has a failure to mutatedRegexes/ and lists
	 * it in examples/ICTSS2018_MutBench.txt.
	 */
	public static void main(String[] args) throws IOException {
		setupLogger();
		// Creates the folder first, since FileOutputStream cannot create missing directories.
		new File("mutatedRegexes").mkdirs();
		PrintStream out = new PrintStream("examples/ICTSS2018_MutBench.txt");
		out.println("OracleName\tOracleRgx\tMutantRgx\tMutantName");
		for (Map.Entry<String, RegExp> oracle : ISSTA2018experiments.readOracles().entrySet()) {
			// Only kept mutants advance this counter, so names run without gaps from _mut0 for
			// each oracle.
			int i = 0;
			for (RegExp mutant : AllMutators.mutator.mutate(oracle.getValue())) {
				try {
					// Built only to see whether it throws; the index itself is discarded.
					new FailureResidualIndex(oracle.getValue(), mutant);
				} catch (FailureResidualException e) {
					//no failure, or no automaton in time
					continue;
				}
				// The experiment runner strips _mut followed by digits from this name to find the
				// oracle again, e.g. x_oracle_mut3 becomes x_oracle.
				String mutantName = oracle.getKey() + "_mut" + i++;
				ObjectOutputStream outObj = new ObjectOutputStream(new FileOutputStream("mutatedRegexes/" + mutantName));
				outObj.writeObject(mutant);
				outObj.close();
				out.println(oracle.getKey() + "\t" + oracle.getValue() + "\t" + mutant + "\t" + mutantName);
			}
		}
		out.close();
	}

}
