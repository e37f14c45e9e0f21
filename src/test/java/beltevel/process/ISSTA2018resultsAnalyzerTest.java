/*
 * Writes a small fixture into the working directory: an examples file naming the oracle ab*,
 * serialized mutated regexes, a final regex and a results table. It then runs
 * ISSTA2018resultsAnalyzer.main with length 3 while capturing stdout. The output it expects is the
 * header and one row per listed run whose mutated regex has failures, each with the final count
 * and that mutated regex's initial count.
 */
package beltevel.process;

import dk.brics.automaton.RegExp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

public class ISSTA2018resultsAnalyzerTest {

	@Test
	public void testStatsPerPair() throws Exception {
		// mkdirs leaves existing folders alone, and Files.write replaces any earlier content, so a
		// rerun starts from the same files.
		for (String dir : new String[] {"examples", "mutatedRegexes", "resultsISSTA2018"})
			new File(dir).mkdirs();
		Files.write(Paths.get("examples/ISSTA2018experiments.txt"), Arrays.asList("o_oracle:\tab*"));
		// up to length 3, mA fails 4 strings, mB none (no index) and mC 1
		serialize("mutatedRegexes/mA", "a?b*");
		serialize("mutatedRegexes/mB", "a|abb*");
		serialize("mutatedRegexes/mC", "ab?");
		serialize("f.regexp", "ab?");
		Files.write(Paths.get("resultsISSTA2018/repairResultsMutatedRegexesISSTA2018.txt"), Arrays.asList("title",
				row("0", "mA"), row("0", "mB"), row("1", "mB"), row("0", "mC")));

		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush writes each line to the buffer, and the finally block restores the real stdout
		// even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			ISSTA2018resultsAnalyzer.main(new String[] {"3"});
		} finally {
			System.setOut(stdout);
		}
		// mB's rows have no index, and mC's row keeps its own initial count
		Assert.assertEquals(Arrays.asList("Run\tFinalRgxName\tnumFinalFaults\tnumInitFaults",
				"0\tf.regexp\t1\t4", "0\tf.regexp\t1\t1"), Arrays.asList(printed.toString().split("\\R")));
	}

	private static String row(String run, String rgxName) {
		return run + "\t" + rgxName + "\to_oracle\tLIMITED_COLLECTING\tRANDOM\t0\t0\t0\t0\tab?\tf.regexp\t10";
	}

	private static void serialize(String file, String regex) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(new RegExp(regex));
		}
	}

}
