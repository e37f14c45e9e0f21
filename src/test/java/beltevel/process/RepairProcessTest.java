/*
 * Runs the limited collecting repair end to end against an automatic oracle and checks the
 * invariants of its counters. It then calls nextCandidate directly to show that kept answers let
 * the collecting process pass over a contradicted mutant for free.
 */
package beltevel.process;

import dk.brics.automaton.RegExp;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

import regex.distinguishing.DSgenPolicy;
import regex.operators.AllMutators;

import beltevel.oracle.AutomaticOracle;
import beltevel.oracle.CachedOracle;

public class RepairProcessTest {

	@Test
	public void testRepairMutant() {
		RegExp oracleRgx = new RegExp("ab*c");
		CachedOracle oracle = new CachedOracle(new AutomaticOracle(oracleRgx));
		RepairProcess process = new RepairProcessLimitedCollecting(oracle, new RegExp("ab?c"),
				RepairProcess.getDistStringGenerator(oracle, DSgenPolicy.PREF_POSITIVE), DSgenPolicy.PREF_POSITIVE, 30, 5);
		process.repair(AllMutators.mutator);

		// Equal minimized automata mean the repaired regex has the oracle's language, whatever its
		// text.
		Assert.assertEquals(oracleRgx.toAutomaton(), process.currentCandidate.toAutomaton());
		Assert.assertTrue(process.getNumChangedCandidates() >= 1);
		// Each move needs at least one won evaluation, so moves can't outnumber evaluations.
		Assert.assertTrue(process.getNumChangedCandidates() <= process.getNumEvaluations());
		Assert.assertTrue(process.getNumEvaluations() <= 30);
		Assert.assertTrue(process.getNumAcceptedStrings() >= 1);
		Assert.assertTrue(process.getNumAcceptedStrings() <= process.getNumEvaluations());
	}

	@Test
	public void testCollectingSkipsContradiction() {
		CachedOracle oracle = new CachedOracle(new AutomaticOracle("a"));
		RepairProcessCollecting process = new RepairProcessCollecting(oracle, new RegExp("b"),
				RepairProcess.getDistStringGenerator(oracle, DSgenPolicy.PREF_POSITIVE), DSgenPolicy.PREF_POSITIVE, 10);
		// "c" loses and is kept as rejected; "a|c" would win "a" but accepts "c"
		RegExp next = process.nextCandidate(Arrays.asList(new RegExp("c"), new RegExp("a|c"), new RegExp("a")));
		Assert.assertEquals("a", next.toString());
		// The two evaluations are spent on c and a; a|c costs none.
		Assert.assertEquals(2, process.getNumEvaluations());
	}

}
