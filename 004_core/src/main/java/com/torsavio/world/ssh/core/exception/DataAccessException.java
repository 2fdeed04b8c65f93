/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.torsavio.world.ssh.core.exception;

//数据访问异常
public class DataAccessException extends RuntimeException
{
	private static final long serialVersionUID = 4390237495730285261L;
	public DataAccessException(String message) {
		super(message);
	}
}
