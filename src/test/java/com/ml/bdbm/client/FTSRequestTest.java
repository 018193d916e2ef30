/*
 * Checks the XML text that FTSRequest.toString builds: the task id, the task-level start and end
 * flags, and one task-file-info element per file.
 */
package com.ml.bdbm.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FTSRequestTest {
	@Test
	public void toStringWritesTaskFlagsAndFileFallbacks(){
		// The first file has empty end flag and destination fields. The expected XML shows the end
		// flag falling back to the start flag and the destination to the source name and path. The
		// second file keeps its own values.
		TransferFile fileList[] = {
				new TransferFile("a.txt", "/src", "", "", "S", ""),
				new TransferFile("b.txt", "/in", "c.txt", "/out", "S2", "E2")};
		String xml = new FTSRequest("T1", fileList, "B", "E").toString();
		assertTrue(xml.contains("<task-id value=\"T1\"/>"));
		assertTrue(xml.contains("startflag=\"B\" endflag=\"E\""));
		assertTrue(xml.contains("<task-file-info startflag=\"S\" endflag=\"S\">\n"
				+ "        <task-source-file fileName=\"a.txt\" path=\"/src\" />\n"
				+ "        <task-destination-file fileName=\"a.txt\" path=\"/src\" />"));
		assertTrue(xml.contains("<task-file-info startflag=\"S2\" endflag=\"E2\">\n"
				+ "        <task-source-file fileName=\"b.txt\" path=\"/in\" />\n"
				+ "        <task-destination-file fileName=\"c.txt\" path=\"/out\" />"));
		assertTrue(xml.endsWith("</request>\n"));
	}
}
