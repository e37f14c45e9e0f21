/*
 * Stand-in for the RegExp of the extended automaton library fork this code was written against,
 * which can't be had. It takes the name and place of the served jar's RegExp (project classes come
 * before the jar on the classpath) and hands all automaton work to the jar's operations.
 */
package dk.brics.automaton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

/**
 * A regex in the brics syntax: union |, intersection &amp;, concatenation, ? * + {n} {n,} {n,m},
 * complement ~, classes [..] and [^..], . # @ "string" () (..) and \ escapes.
 */
public class RegExp implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String text;
	private final int operators;

	/**
	 * Parses the text; malformed text throws IllegalArgumentException.
	 */
	public RegExp(String text) {
		// Empty text throws here, because simple() finds no character to read, whereas the
		// library's RegExp takes empty text as the empty string.
		Parser parser = new Parser(text);
		parser.parse();
		this.text = text;
		this.operators = parser.operators;
	}

	/**
	 * The minimal deterministic automaton of the language, built anew at each call.
	 */
	public Automaton toAutomaton() {
		Automaton automaton = new Parser(text).parse().get();
		automaton.minimize();
		return automaton;
	}

	/**
	 * Builds the automaton on another thread and waits at most millis for it.
	 */
	public static Automaton toAutomatonTimeout(RegExp regExp, int millis) throws InterruptedException, ExecutionException, TimeoutException {
		FutureTask<Automaton> build = new FutureTask<>(regExp::toAutomaton);
		Thread builder = new Thread(build, "RegExp builder");
		// a build still running after its timeout keeps no JVM alive
		builder.setDaemon(true);
		builder.start();
		try {
			return build.get(millis, TimeUnit.MILLISECONDS);
		} finally {
			build.cancel(true);
		}
	}

	public static RegExp makeComplement(RegExp regExp) {
		return new RegExp("~(" + regExp + ")");
	}

	/**
	 * One for each union, intersection, concatenation, repetition or option, complement and
	 * character class.
	 */
	public int countOperators() {
		return operators;
	}

	@Override
	public String toString() {
		// Returns the text exactly as written, so equal languages written differently print
		// differently; the library's RegExp instead rebuilds its string from the parsed tree.
		return text;
	}

	/**
	 * Recursive descent over the text. Each rule returns the construction of its automaton, run
	 * only when the automaton is asked for, and counts the operators it reads.
	 */
	private static class Parser {

		private final String text;
		private int pos, operators;

		Parser(String text) {
			this.text = text;
		}

		Supplier<Automaton> parse() {
			Supplier<Automaton> automaton = binary(0);
			if (more())
				throw error("end of string expected");
			return automaton;
		}

		/**
		 * Level 0 is union, 1 intersection and 2 concatenation, each binding tighter than the one
		 * before.
		 */
		private Supplier<Automaton> binary(int level) {
			if (level == 3)
				return repeat();
			Supplier<Automaton> result = binary(level + 1);
			while (more() && (level == 2 ? "|&)".indexOf(peek()) < 0 : match("|&".charAt(level)))) {
				Supplier<Automaton> left = result, right = binary(level + 1);
				operators++;
				result = level == 0 ? () -> left.get().union(right.get())
						: level == 1 ? () -> left.get().intersection(right.get())
						: () -> left.get().concatenate(right.get());
			}
			return result;
		}

		private Supplier<Automaton> repeat() {
			Supplier<Automaton> result = complement();
			while (more() && "?*+{".indexOf(peek()) >= 0) {
				Supplier<Automaton> operand = result;
				operators++;
				char c = next();
				if (c == '?')
					result = () -> operand.get().optional();
				else if (c == '*')
					result = () -> operand.get().repeat();
				else if (c == '+')
					result = () -> operand.get().repeat(1);
				else {
					int min = number(), max = min;
					if (match(','))
						max = more() && peek() == '}' ? -1 : number();
					if (!match('}'))
						throw error("'}' expected");
					if (max >= 0 && min > max)
						throw error("repetition bounds in the wrong order");
					int low = min, high = max;
					result = () -> high < 0 ? operand.get().repeat(low) : operand.get().repeat(low, high);
				}
			}
			return result;
		}

		private Supplier<Automaton> complement() {
			if (!match('~'))
				return simple();
			operators++;
			Supplier<Automaton> operand = complement();
			return () -> operand.get().complement();
		}

		private Supplier<Automaton> simple() {
			char c = next();
			switch (c) {
			case '.':
				return BasicAutomata::makeAnyChar;
			case '#':
				return BasicAutomata::makeEmpty;
			case '@':
				return BasicAutomata::makeAnyString;
			case '"':
				int end = text.indexOf('"', pos);
				if (end < 0)
					throw error("'\"' expected");
				String string = text.substring(pos, end);
				pos = end + 1;
				return () -> BasicAutomata.makeString(string);
			case '(':
				if (match(')'))
					return BasicAutomata::makeEmptyString;
				Supplier<Automaton> group = binary(0);
				if (!match(')'))
					throw error("')' expected");
				return group;
			case '[':
				return charClass();
			default:
				// A '<' falls through to here and stands for itself, unlike the library's RegExp,
				// whose default syntax reads <n-m> as a numeric interval and <name> as a named
				// automaton.
				char literal = c == '\\' ? next() : c;
				return () -> BasicAutomata.makeChar(literal);
			}
		}

		/**
		 * The part of a class after its '['; a '-' just before ']' stands for itself.
		 */
		private Supplier<Automaton> charClass() {
			operators++;
			boolean negated = match('^');
			List<char[]> ranges = new ArrayList<>();
			do {
				char from = classChar(), to = from;
				if (pos + 1 < text.length() && peek() == '-' && text.charAt(pos + 1) != ']') {
					pos++;
					to = classChar();
				}
				if (from > to)
					throw error("range in the wrong order");
				ranges.add(new char[] { from, to });
			} while (!match(']'));
			return () -> {
				List<Automaton> members = new ArrayList<>();
				for (char[] range : ranges)
					members.add(BasicAutomata.makeCharRange(range[0], range[1]));
				Automaton union = Automaton.union(members);
				return negated ? BasicAutomata.makeAnyChar().minus(union) : union;
			};
		}

		private char classChar() {
			char c = next();
			return c == '\\' ? next() : c;
		}

		private int number() {
			int start = pos;
			while (more() && Character.isDigit(peek()))
				pos++;
			if (start == pos)
				throw error("integer expected");
			return Integer.parseInt(text.substring(start, pos));
		}

		private boolean more() {
			return pos < text.length();
		}

		private char peek() {
			return text.charAt(pos);
		}

		private char next() {
			if (!more())
				throw error("unexpected end of string");
			return text.charAt(pos++);
		}

		private boolean match(char c) {
			if (!more() || peek() != c)
				return false;
			pos++;
			return true;
		}

		private IllegalArgumentException error(String message) {
			return new IllegalArgumentException(message + " at position " + pos + " of " + text);
		}
	}

}
