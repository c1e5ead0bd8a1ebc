package beltelio.rest.dto.common;

/**
 * UNKNOWN uses Integer.MIN_VALUE, so its code sorts below PAST's -1 whenever codes are compared.
 */
public enum Chronology {

	/**
	 * the date is in the past
	 */
	PAST(-1),

	/**
	 * the date is the present
	 */
	PRESENT(0),

	/**
	 * the date is in the future
	 */
	FUTURE(1),

	/**
	 * the chronology is not set or irrelevant
	 */
	UNKNOWN(Integer.MIN_VALUE);

	private final int code;

	private Chronology(final int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
