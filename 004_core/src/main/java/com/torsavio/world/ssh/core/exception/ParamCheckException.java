/*
 * Unchecked exception for a failed parameter check that keeps the name of the offending parameter
 * alongside the message.
 */
package com.torsavio.world.ssh.core.exception;

//参数校验异常
public class ParamCheckException extends RuntimeException
{
	private static final long serialVersionUID = -125098025268058218L;
	private String paramName;
	public ParamCheckException(String message,String paramName) {
		super(message);
		this.paramName = paramName;
	}
	//去掉异常栈
	@Override
    public synchronized Throwable fillInStackTrace(){  
        return null;  
    }
	public String getParamName()
	{
		return paramName;
	}
	
}
