package beltevel.process;

import dk.brics.automaton.RegExp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;

public class ISSTA2018benchmarksSize {
	
	private static void benchmarksSize() throws FileNotFoundException, IOException{
		
		//Open benchmarsk file
    	BufferedReader br = new BufferedReader(new FileReader("examples/ICST2018experiments.txt"));
		String line;

		//for each line (two lines are read at each time: first a regex, second an oracle)
		while((line = br.readLine()) != null) {
			
			//Get information from benchmark file
			String[] split = line.split("\t");
    		// The name field ends in a colon, e.g. "r1:" is printed as "r1".
    		String rgxName = split[0].replaceAll(":", "");
			String rgxStr = split[1];
			
			//Length and number of operatores
			RegExp rgx = new RegExp(rgxStr);
			// Each regex line is followed by its oracle line, which the next readLine discards.
			System.out.println(rgxName + "\t" + rgxStr.length() + "\t" + rgx.countOperators());
			
			//Read the next line
			br.readLine();
		}
		
		br.close();
	}
	
	private static void mutatedRegexesSize() throws FileNotFoundException, IOException, ClassNotFoundException{
		
		//Open benchmarsk file
    	BufferedReader br = new BufferedReader(new FileReader("examples/ICST2018mutatedRegexes.txt"));

    	//Read first line (title)
    	br.readLine();
    	
    	//Initialize variable to read bencharmark lines
		String line;
		
		//for each line 
		while((line = br.readLine()) != null) {
			
			//Get information from mutants file
			String[] split = line.split("\t");
    		// Column 3 names the serialized RegExp file under mutatedRegexes; column 2 is its
    		// text.
    		String rgxName = split[3], rgxStr = split[2];
			System.out.print(rgxName + "\t");
			
			//Read the mutant regex e with ObjectInputStream
			ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream("./mutatedRegexes/" + rgxName));
	    	RegExp rgx = (RegExp) objectInputStream.readObject();
	    	objectInputStream.close();
			
			// Length comes from the text column, the operator count from the deserialized object.
			System.out.println(rgxStr.length() + "\t" + rgx.countOperators());
		}
		
		br.close();
	}

	public static void main(String[] args) throws IllegalArgumentException, IOException, ClassNotFoundException{
		System.out.println("Regex\tLength\tNumOperators");

		// Only mutant sizes are printed; the header above fits the output of both methods.
		mutatedRegexesSize();
	}
	
}
