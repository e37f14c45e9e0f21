package beltevel.process;

import dk.brics.automaton.OORegexConverter;
import dk.brics.automaton.RegExp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import beltevel.process.quality.FailureResidualException;
import beltevel.process.quality.FailureResidualIndex;

import util.RegexExamplesTaker;

public class ISSTA2018resultsAnalyzer {
	
	/**
	 * When false, initial regexes come from serialized mutant files rather than the examples file.
	 */
	public static boolean analyzeBenchmarks = false;
	
	public static void setupLogger(){
		Logger.getLogger(OORegexConverter.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(RepairProcess.class.getName()).setLevel(Level.OFF);
		Logger.getLogger(FailureResidualIndex.class.getName()).setLevel(Level.OFF);
	}
	
	/**
	 * An optional first argument sets the index's MAX_LENGTH; the default is 20.
	 */
	public static void main(String[] args) throws IllegalArgumentException, IOException, ClassNotFoundException{
		//disable logger
		setupLogger();
		//set FRI length
		if (args.length > 0)
			FailureResidualIndex.MAX_LENGTH = Integer.parseInt(args[0]);
		else
			FailureResidualIndex.MAX_LENGTH = 20;
		
		//FRIs object
		FailureResidualIndex frs = null;
		//open file with results
		BufferedReader br = null;
		if(analyzeBenchmarks){
			br = new BufferedReader(new FileReader("resultsISSTA2018/repairResultsISSTA2018.txt"));
		}
		else
			br = new BufferedReader(new FileReader("resultsISSTA2018/repairResultsMutatedRegexesISSTA2018.txt"));
		// Skips the header row written by the experiments runner.
		br.readLine();
		String line, currentRegExp = null, currentOracle = null;
		Map<String, String> currentResults = new HashMap<>();
		System.out.println("Run\tFinalRgxName\tnumFinalFaults\tnumInitFaults");
		while((line = br.readLine()) != null) {
			
			//If line is empty or a comment, skip it
			if(line.isEmpty() || line.startsWith("//"))
				continue;
			
			//Get line information
			String[] data = line.split("\t");
			
			//Initialize FRIs if current regEx or oracle change
			if (!data[1].equals(currentRegExp) || !data[2].equals(currentOracle) || frs == null){
				// The index is rebuilt only when the regex or oracle column changes, so rows
				// grouped by pair reuse it; a null index forces a build on the first row.
				currentRegExp = data[1];
				currentOracle = data[2];
				// cached stats hold the initial count of the previous pair
				currentResults.clear();
				
				//get regexes
				RegExp regexp_i = null;
				if(analyzeBenchmarks){
					regexp_i = RegexExamplesTaker.readExampleRegex("ISSTA2018experiments",currentRegExp);
				}
				else{
					//Read the mutant regex with ObjectInputStream
					ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream("./mutatedRegexes/" + currentRegExp));
			    	regexp_i = (RegExp) objectInputStream.readObject();
			    	objectInputStream.close();
				}
				// The oracle is always read from the examples file, whatever analyzeBenchmarks
				// says.
				RegExp regexp_o = RegexExamplesTaker.readExampleRegex("ISSTA2018experiments",currentOracle);
				
				// a failed build leaves no index, so the pair's next row tries again
				frs = null;
				try {frs = new FailureResidualIndex(regexp_o, regexp_i);}
				catch (FailureResidualException e) { System.err.println(e.getMessage()); continue; }
				catch (IllegalArgumentException e2) { System.err.println(e2.getMessage()); continue; }
			}
			
			// Columns 0 and 10 are the run and the final regex file name.
			System.out.print(data[0] + "\t" + data[10] + "\t");
			
			//Get if the current result has been already computed
			String currentResult = currentResults.get(data[9]);
			// Results are cached by column 9, the final regex text, so repeated finals of a pair
			// are computed once.
			if (currentResult == null){
				//get final regex
				ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(data[10]));
		    	RegExp regexp_f = (RegExp) objectInputStream.readObject();
		    	objectInputStream.close();
		    	
				//get final stats
				try{
					currentResult = frs.getFinalStats(regexp_f);
					currentResults.put(data[9], currentResult);
				}
				catch (FailureResidualException e) { System.out.println(); System.err.println(e.getMessage()); continue; }
				catch (IllegalArgumentException e2) { System.out.println(); System.err.println(e2.getMessage()); continue; }
			}
			
			// The stats string holds two '/'-separated fields, printed as numFinalFaults and
			// numInitFaults.
			String[] res = currentResult.split("/");
			System.out.println(res[0] + "\t" + res[1]);
		}
		br.close();
	}

}
