/*
 * Checked exception carrying only a message, raised by FailureResidualIndex.
 */
package beltevel.process.quality;

/**
 * Thrown when the failures of a regex can't be measured, or there are none to repair.
 */
public class FailureResidualException extends Exception {

	private static final long serialVersionUID = 1L;

	public FailureResidualException(String message) {
		super(message);
	}

}
