/*
 * Wraps the reply XML from ft-server and reads error-code and error-msg through
 * MessageUtils.getMsgFieldValue, which parses the string again on every call.
 */
package com.ml.bdbm.client;

/**
 * ft-server 应答对象
 *
 */
public class FTSResponse {
	/** 应答XML报文 */
	private String message;
	
	/**
	 * @param message 应答XML报文
	 */
	public FTSResponse(String message){
		this.message = message;
	}
	
	/**
	 * 错误代码，成功为 MessageUtils.MSG_SUCCESS
	 */
	public String getErrorCode() {
		return MessageUtils.getMsgFieldValue(message, MessageUtils.IN_XML_T_ERR_CODE);
	}

	/**
	 * 错误描述
	 */
	public String getErrorMessage() {
		return MessageUtils.getMsgFieldValue(message, MessageUtils.IN_XML_T_ERR_MSG);
	}
}
