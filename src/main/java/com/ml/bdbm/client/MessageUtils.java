/*
 * Holds the wire-format constants used by the client, namely an 8-byte length header and UTF-8
 * text. It also has helpers that zero-pad a message length and pull a value attribute out of XML
 * text by plain string search.
 */
package com.ml.bdbm.client;

public class MessageUtils {
	/**消息长度占位字节数量*/
	public static final int MSG_SIZE_BIT = 8;

	/**消息字符集*/
	public static final String MSG_CHARSET="UTF-8";
	/**成功代码*/
	public static final String MSG_SUCCESS="0000";
	/**XML消息报文中消息编号字段*/
	public  static final String XML_MSG_ID="message-id";
	/**输入参数XML报文中错误代码标签*/
	public static final String IN_XML_T_ERR_CODE = "error-code";
	/**输入参数XML报文中错误描述标签*/
	public static final String IN_XML_T_ERR_MSG = "error-msg";
	
	/**
	 * 查询XML消息报文中是否有预期的消息文本节点，并返回该节点内容
	 * @param orignMsg 需要检索的xml消息文本
	 * @param fieldName 需要被检索到的子节点名称，完整消息为  &lt;name value="xxxx"&gt;
	 * @return 返回节点内的文本，如果没有检索到该节点，则返回空字符串
	 */
	public static String getMsgFieldValue(String orignMsg, String fieldName){
		String value = null;
        String tagStart = "<"+fieldName;
        // This finds the first tag whose name starts with fieldName, so the name task also matches
        // a task-id tag.
        int pos = orignMsg.indexOf(tagStart); 
        if(-1 !=  pos){
            String msg =orignMsg.substring(pos+tagStart.length());
            pos = msg.indexOf("value=\"");
            if(pos!=-1){
                // For a task-id tag with value=" ab ", this isolates " ab ", which is trimmed to
                // ab below.
                msg=msg.substring(pos+"value=\"".length());
                int endPos = msg.indexOf("\"");
                value=msg.substring(0, endPos);
            }
        }
        if(value == null){
            return "";
        }
        return value.trim();
	}
	
	
	/**
	 * 将msg的长度转换为 8位字符 如消息长度为120 ，则返回"00000120"
	 * @param msgLen 原始消息长度
	 * @return
	 */
	public static String getMessageStrLen(int msgLen){
		String slen = msgLen+"";
        int n = slen.toCharArray().length;
        char c[] = new char[MSG_SIZE_BIT];
        for(int i = 0; i< MSG_SIZE_BIT; i++){
        	c[i] = '0';
        }
        for(int i=0;i<n;i++){
        	// Digits are copied right-aligned into the zero-filled array, so 120 fills the last
        	// three slots and gives 00000120. A length with more than 8 characters indexes outside
        	// the array and throws.
        	c[MSG_SIZE_BIT-i-1] = slen.toCharArray()[n-i-1];
        }
        return new String(c);
	}
}
