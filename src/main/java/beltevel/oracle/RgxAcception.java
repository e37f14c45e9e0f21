/*
 * Three levels of acceptance: full acceptance, full rejection, or partial.
 */
package beltevel.oracle;

public enum RgxAcception {

	FULLY_ACCEPTED, FULLY_REJECTED, PARTIALLY_ACCEPTED;
}
