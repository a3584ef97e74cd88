/*
 * Holds one value in a public mutable field, so a callee can replace what its caller reads.
 */
package com.fensaro;

public final class RefObject<T>
{
	/**
	 * Starts as the constructor argument, which may be null.
	 */
	public T argvalue;
	public RefObject(T refarg)
	{
		argvalue = refarg;
	}
}
