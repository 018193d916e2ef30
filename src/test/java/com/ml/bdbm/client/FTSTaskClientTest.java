/*
 * Tests FTSTaskClient against a one-shot loopback server thread. serve starts the thread and
 * returns a client aimed at its port. The thread stores the framed request body in received and
 * writes back a canned reply. closeServer then closes the socket after each test.
 */
package com.ml.bdbm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

public class FTSTaskClientTest {
	private ServerSocket server;
	/** 测试服务端按头部长度收到的请求报文 */
	private volatile String received;

	@After
	public void closeServer() throws Exception {
		// Closing also ends a server thread still blocked in accept, and that thread swallows the
		// exception.
		server.close();
	}

	/**
	 * 在 127.0.0.1 上启动只应答一次的服务端：读取8位长度头及该长度的请求字节，再回复 reply
	 */
	private FTSTaskClient serve(String reply) throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
		// connection.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try(Socket socket = server.accept()){
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte head[] = new byte[MessageUtils.MSG_SIZE_BIT];
				in.readFully(head);
				// The header holds the body's byte length as decimal digits, for example
				// "00000120" for 120 bytes.
				byte body[] = new byte[Integer.parseInt(new String(head, MessageUtils.MSG_CHARSET))];
				in.readFully(body);
				received = new String(body, MessageUtils.MSG_CHARSET);
				socket.getOutputStream().write(reply.getBytes(MessageUtils.MSG_CHARSET));
			}catch(Exception e){
				// 客户端读超时即失败
			}
		}).start();
		return new FTSTaskClient("127.0.0.1", server.getLocalPort());
	}

	@Test
	public void callTaskSendsFramedRequestAndReadsReply() throws Exception {
		String xml = "<response><error-code value=\"0000\"/><error-msg value=\"收到 报告.doc\"/></response>";
		// The reply is framed like the request, and its header counts encoded bytes rather than
		// characters, which matters because the message contains Chinese text.
		FTSTaskClient client = serve(MessageUtils.getMessageStrLen(xml.getBytes(MessageUtils.MSG_CHARSET).length) + xml);
		TransferFile fileList[] = {new TransferFile("报告.doc", "/send", "", ""),
				new TransferFile("1.iso", "/send", "2.iso", "/recv")};
		FTSRequest request = new FTSRequest("JgPZYAWz", fileList);
		FTSResponse res = client.callTask(request, 5);
		// Equality with toString shows that callTask sends exactly the request's XML text after
		// the length header.
		assertEquals(request.toString(), received);
		assertEquals(MessageUtils.MSG_SUCCESS, res.getErrorCode());
		assertEquals("收到 报告.doc", res.getErrorMessage());
	}

	@Test
	public void callTaskRejectsNullRequestAndNonNumericReplyHeader() throws Exception {
		// The null request must fail with its own message. The following call then gets the
		// non-numeric header abcdefgh and must fail with a format error.
		FTSTaskClient client = serve("abcdefgh<response/>");
		try{
			client.callTask(null, 5);
			fail();
		}catch(Exception e){
			assertEquals("FTS request is null", e.getMessage());
		}
		TransferFile fileList[] = {new TransferFile("a.txt", "/send", "", "")};
		try{
			client.callTask(new FTSRequest("T1", fileList), 5);
			fail();
		}catch(Exception e){
			assertTrue(e.getMessage().startsWith("Message format error"));
		}
	}
}
