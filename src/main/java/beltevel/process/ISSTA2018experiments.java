package beltevel.process;

import dk.brics.automaton.OORegexConverter;
import dk.brics.automaton.RegExp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import regex.distinguishing.DSgenPolicy;
import regex.operators.AllMutators;

import beltevel.distinguishing.generator.DistStringGenerator;
import beltevel.oracle.AutomaticOracle;
import beltevel.oracle.CachedOracle;
import beltevel.process.quality.FailureResidualIndex;
import beltevel.utils.Evaluator;

public class ISSTA2018experiments {
	
	/**
	 * Every benchmark is repaired once per policy listed here.
	 */
	private static DSgenPolicy[] dsPols = new DSgenPolicy[]{
		DSgenPolicy.RANDOM,
		DSgenPolicy.PREF_POSITIVE,
		DSgenPolicy.PREF_NEGATIVE,
	};
	
	/**
	 * Only the limited collecting process is run, though the factory below accepts five process
	 * classes.
	 */
	private static Set<Class<? extends RepairProcess>> repProcClasses = new HashSet<>();	
	static{
		repProcClasses.add(RepairProcessLimitedCollecting.class);
	}
	
	//Number of distinguishing strings considered
	private static int numDSs;

	public static void setupLogger(){
		Logger.getLogger(OORegexConverter.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(RepairProcess.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(FailureResidualIndex.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(Evaluator.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(RepairProcessCollecting.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(RepairProcessLimitedCollecting.class.getName()).setLevel(Level.OFF);
	}


	/**
	 * An unknown class throws Error, which the catch(Exception) in the caller does not intercept.
	 */
	private static RepairProcess repairWithAutoOracle(RegExp initRe, RegExp obRe, DSgenPolicy dsPol, Class<? extends RepairProcess> repProcClass, int MAX_EVAL){
		CachedOracle oracle = new CachedOracle(new AutomaticOracle(obRe));
		DistStringGenerator dsGenerator = RepairProcess.getDistStringGenerator(oracle, dsPol);
		RepairProcess process = null;
		if (repProcClass == RepairProcessGreedy.class){
			process = new RepairProcessGreedy(oracle, initRe, dsGenerator, MAX_EVAL);
		}
		//BREATH
		else if (repProcClass == RepairProcessBreadth.class){
			process = new RepairProcessBreadth(oracle, initRe, dsGenerator, MAX_EVAL);
		}
		//MULTI_DS
		else if (repProcClass == RepairProcessMultiDSs.class){
			// This reads numDSs, so main must set it before any repair starts.
			process = new RepairProcessMultiDSs(oracle, initRe, dsGenerator, MAX_EVAL, numDSs);
		}
		//COLLECTING
		else if (repProcClass == RepairProcessCollecting.class){
			process = new RepairProcessCollecting(oracle, initRe, dsGenerator, dsPol, MAX_EVAL);
		}
		//LIMITED_COLLECTING
		else if (repProcClass == RepairProcessLimitedCollecting.class){
			process = new RepairProcessLimitedCollecting(oracle, initRe, dsGenerator, dsPol, MAX_EVAL, 5);
		}
		else
			throw new Error("Unknown repair");
		
		//execute repair process
		process.repair(AllMutators.mutator);
		return process;
	}
	
	private static void repairWithAutoOracle(int run, String rgxLine, String oracleLine, DSgenPolicy dsPol, Class<? extends RepairProcess> repProcClass, PrintStream out, int MAX_EVAL) throws IOException{
		//Get information from benchmark file
		String[] rgxSplit = rgxLine.split(":\t");
		String rgxName = rgxSplit[0];
		String rgxStr = rgxSplit[1];
		String[] oracleSplit = oracleLine.split(":\t");
		String oracleName = oracleSplit[0];
		String oracleStr = oracleSplit[1];

		//Verify that benchmark file is sound
		assert oracleName.equals(rgxName + "_oracle") : oracleName + "\n" + rgxName;


		//Repair
		repairWithAutoOracle(run, dsPol, repProcClass, out, MAX_EVAL, rgxName, new RegExp(rgxStr), oracleName, new RegExp(oracleStr));

	}
	
	private static void repairWithAutoOracle(int run, DSgenPolicy dsPol, Class<? extends RepairProcess> repProcClass, PrintStream out, int MAX_EVAL, String rgxName, RegExp rgx, String oracleName, RegExp oracle) throws IOException, FileNotFoundException{
		//Repair
		RepairProcess process = null;
		long time = System.nanoTime();
		// A failing repair prints the error and returns, leaving no result row and no .regexp
		// file.
		try{
			process = repairWithAutoOracle(rgx, oracle, dsPol, repProcClass, MAX_EVAL);
		}
		catch(Exception e){
			System.out.println(rgxName + "\tERROR: " + e.getLocalizedMessage());
			e.printStackTrace();
			return;
		}
		// Elapsed time covers oracle construction and the repair, not line parsing or output.
		time = System.nanoTime()-time;

		// The file name encodes run, regex, repairer, policy and budget, e.g. run 0, "r1", RANDOM,
		// 10 gives "0_r1_<repairer>_RANDOM_10.regexp"; the row below must keep the header's column
		// order.
		String finalRgxFilename = ""+run+ "_" + rgxName + "_" + process.getRepairerName() + "_" + dsPol + "_" + MAX_EVAL + ".regexp";

		//Print results
		out.println(	 	""+run+"\t"
						+	rgxName+"\t"
						+	oracleName+"\t"
						+	process.getRepairerName()+"\t"
						+	dsPol+"\t"
						+	time+"\t"
						+	process.getNumChangedCandidates()+"\t"
						+	process.getNumEvaluations()+"\t"
						+	process.getNumAcceptedStrings()+"\t"
						+	process.currentCandidate +"\t"
						+	finalRgxFilename + "\t"
						+	MAX_EVAL	);

		// The final candidate is serialized to the file named in column 10, which the results
		// analyzer reads back.
		ObjectOutputStream outObj = new ObjectOutputStream(new FileOutputStream(finalRgxFilename));
	    outObj.writeObject(process.currentCandidate);
	    outObj.close();
	}
	
	private static void repairBenchmarks(int[] evals, PrintStream out, int run) throws FileNotFoundException, IOException {
    	
    	//Open benchmarsk file
    	BufferedReader br = new BufferedReader(new FileReader("examples/ICTSS2018_Bench.txt"));
		String rgxLine; //line with the regex
		String oracleLine; //line with the oracle

		//for each line (two lines are read at each time: first a regex, second an oracle)
		while((rgxLine = br.readLine()) != null) {
			//If line is empty or a comment, skip this couple of lines (one wignoring)
			if(rgxLine.isEmpty() || rgxLine.startsWith("//"))
				continue;
			
			//Read next line, which should be the oracel regex
			oracleLine = br.readLine();
			// Entries are line pairs, so a file ending right after a regex line leaves this null.
			assert oracleLine != null;
			
			// 4 budgets × 1 class × 3 policies gives 12 repairs per benchmark pair.
			for (int MAX_EVAL : evals)
				for (Class<? extends RepairProcess> repProcClass : repProcClasses)
					for (DSgenPolicy dsPol : dsPols)
						try{
							// Only StringIndexOutOfBoundsException skips a combination; other
							// exceptions from parsing the lines propagate and stop the run.
							repairWithAutoOracle(run, rgxLine, oracleLine, dsPol, repProcClass, out, MAX_EVAL);
						}catch (StringIndexOutOfBoundsException e){
							//invalid regular expression
							System.err.println();
						}
		}
		
		br.close();
    	
    }
	
	/**
	 * Maps each oracle name of examples/ICTSS2018_Bench.txt to its regex, in file order.
	 */
	static Map<String, RegExp> readOracles() throws FileNotFoundException, IOException {
		//Open benchmarsk file e
    	BufferedReader br = new BufferedReader(new FileReader("examples/ICTSS2018_Bench.txt"));
		String line;
		// The first pass maps each oracle name to its regex, so mutants can find their oracle by
		// name.
		Map<String, RegExp> oracleNameToRegex = new LinkedHashMap<>();

		//Fill mapping between oracle n ames and regexes
		//for each line (two lines are read at each time: first a regex, second an oracle)
		while((line = br.readLine()) != null) {
			//If line is empty or a comment, skip this couple of lines (one wignoring)
			if(line.isEmpty() || line.startsWith("//"))
				continue;
			
			//Read next line, wh should be th oracle regex
			line = br.readLine();
			assert line != null;
			
			//Verify that benchmark file is sound
			String[] oracleSplit = line.split(":\t");
			String oracleName = oracleSplit[0];
			String oracleStr = oracleSplit[1];
			assert oracleName.endsWith("_oracle");
			
			//Fill mapping
			oracleNameToRegex.put(oracleName, new RegExp(oracleStr));
		}
		
		br.close();
		return oracleNameToRegex;
	}
	
	private static void repairMutatedRegexes(int[] evals, PrintStream out, int run) throws FileNotFoundException, IOException, ClassNotFoundException {
		Map<String, RegExp> oracleNameToRegex = readOracles();
		BufferedReader br;
		String line;
		
    	//Open mutant benchmarsk e
    	br = new BufferedReader(new FileReader("examples/ICTSS2018_MutBench.txt"));

    	//Read first line (title)
    	br.readLine();
    	
		//for each line 
		while((line = br.readLine()) != null){
			//If line is empty or a comment, skip this couple of lines (one wignoring)
			if(line.isEmpty() || line.startsWith("//"))
				continue;

			//Get information from mutants file
			String[] split = line.split("\t");
    		// Column 3 is the mutant name and also its serialized file name under mutatedRegexes.
    		String rgxName = split[3];
			
			//Read the mutant regex e with ObjectInputStream
			ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream("mutatedRegexes/" + rgxName));
	    	RegExp rgx = (RegExp) objectInputStream.readObject();
	    	objectInputStream.close();
			
	    	//Get oracle regex e
	    	String oracleName = rgxName.replaceAll("_mut[0-9]+", "");
	    	// Null when no oracle line has that name.
	    	RegExp oracle = oracleNameToRegex.get(oracleName);

			for (int MAX_EVAL : evals)
				for (Class<? extends RepairProcess> repProcClass : repProcClasses)
					for (DSgenPolicy dsPol : dsPols)
						try{
							repairWithAutoOracle(run, dsPol, repProcClass, out, MAX_EVAL, rgxName, rgx, oracleName, oracle);
						}catch (StringIndexOutOfBoundsException e){
							//invalid regular expression
							System.err.println();
						}
		}
	
		br.close();
	}
    
    public static void main(String[] args) throws IOException, ClassNotFoundException{
    	
    	setupLogger();
    	// Each value is a MAX_EVAL budget passed to every repair.
    	int[] evals = new int[]{10, 30, 100, 200};

    	// Overwrites results.txt in the working directory on each start.
    	PrintStream out = new PrintStream("results.txt");
		out.println("Run\tRgxName\tOracleName\tProcessType\tGenDirection\tTime(nanoseconds)\tnumChangedCandidates\tnumEvaluations\tnumAcceptance\tFinalRgx\tFinalRgxFileName\tmaxNumEval");
		int minRun = 0, maxRun = 0;
		// Only the multi-DS process reads this value.
		numDSs = 3;

		// Two arguments give an inclusive run range; otherwise only run 0 executes.
		if(args.length == 2){
			minRun = Integer.valueOf(args[0]);
			maxRun = Integer.valueOf(args[1]);
		}
		
		for(int run = minRun; run <= maxRun; run++){
			repairMutatedRegexes(evals, out, run);
		}

		out.close();
    	
    }


}
