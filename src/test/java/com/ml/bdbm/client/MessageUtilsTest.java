/*
 * Checks two MessageUtils helpers. The length header is zero-padded to eight digits, and a field
 * read trims the value attribute and gives an empty string when the element is absent.
 */
package com.ml.bdbm.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageUtilsTest {
	@Test
	public void getMessageStrLenPadsToEightDigits(){
		assertEquals("00000120", MessageUtils.getMessageStrLen(120));
	}

	@Test
	public void getMsgFieldValueTrimsPresentAndEmptiesAbsent(){
		String xml = "<response><error-code value=\" 0000 \"/></response>";
		assertEquals("0000", MessageUtils.getMsgFieldValue(xml, MessageUtils.IN_XML_T_ERR_CODE));
		assertEquals("", MessageUtils.getMsgFieldValue(xml, MessageUtils.IN_XML_T_ERR_MSG));
	}
}
