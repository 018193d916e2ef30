/*
 * Sends one FTSRequest to the server over a new TCP connection and wraps the reply in an
 * FTSResponse. Each call connects, writes the XML behind a zero-padded length, reads an 8-byte
 * decimal length header and then that many body bytes, and closes the socket. Only the host and
 * port set at construction persist between calls.
 */
package com.ml.bdbm.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * ft-server 服务客户端
 *
 */
public class FTSTaskClient implements IFTSClient{
	/** 服务端IP地址 */
	private String hostAddr;
	/** 服务端端口 */
	private int port;
	/** 连接超时时间 ms */
	private int TIMEOUT_CONN = 3000;
	
	/**
	 * @param hostAddr 服务端IP地址
	 * @param port 服务端端口
	 */
	public FTSTaskClient(String hostAddr, int port) {
		this.hostAddr = hostAddr;
		this.port = port;
	}
	
	public FTSResponse callTask(FTSRequest request, int 
			timeout) throws Exception {
		if(request==null){
			throw new Exception("FTS request is null");
		}
		String req = request.toString();
		Socket socket = null;
		InputStream in = null;
		OutputStream out = null;
		String recvString = "Fatal to get response from FTS";
		try {
			socket = new Socket();
			InetAddress addr = InetAddress.getByName(hostAddr);
			// The connect wait is a fixed 3000 ms, separate from the read timeout set next.
			socket.connect(new InetSocketAddress(addr,port), TIMEOUT_CONN);
			// The caller's timeout is in seconds and bounds each blocking read: 10 becomes 10000
			// ms, and 0 makes reads wait indefinitely.
			socket.setSoTimeout(timeout*1000);
			socket.setSendBufferSize(100);
			in = socket.getInputStream();
			out = socket.getOutputStream();
			// Each frame is an 8-digit zero-padded byte length followed by the XML text in MSG_CHARSET.
			byte body[] = req.getBytes(MessageUtils.MSG_CHARSET);
			String slen = MessageUtils.getMessageStrLen(body.length);
			out.write(slen.getBytes(MessageUtils.MSG_CHARSET));
			out.write(body);
			out.flush();
			
			byte buff[] = new byte[MessageUtils.MSG_SIZE_BIT];
			// 长度头也可能分几次到达，循环读满8位或到流结束
			int len = 0;
			while(len < buff.length){
				int read = in.read(buff, len, buff.length - len);
				if(read < 0)break;
				len += read;
			}
			// If the stream ends before 8 bytes arrive, the unfilled bytes stay zero and the parse
			// below fails.
			String strLen = new String(buff);
			try{
				// A header such as 00000120 parses to 120. A non-numeric or negative header is
				// rethrown as a format error.
				len = Integer.valueOf(strLen);
				if(len < 0){
					throw new NumberFormatException(strLen);
				}
			}catch(Exception e){
				throw new Exception("Message format error, the first "
						+MessageUtils.MSG_SIZE_BIT+" bit must be integer");
			}
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			buff = new byte[4096];
			// 一次 read 可能读不全，循环读到消息长度或流结束
			int offset = 0;
			while(offset < len){
				// Asking for at most the remaining length keeps the loop from reading past this
				// message; for a length of 10000, the reads request 4096, 4096, then 1808 bytes.
				int read = in.read(buff, 0, Math.min(buff.length, len - offset));
				if(read < 0)break;
				bout.write(buff, 0, read);
				offset += read;
			}
			recvString = new String(bout.toByteArray(), MessageUtils.MSG_CHARSET);
		}catch(Exception e){
			throw e;
		}finally{
			try {
				if(in!=null)in.close();
				if(out!=null)out.close();
				if(socket!=null)socket.close();
			} catch (Exception e2) {
				// If closing fails, the result is replaced by a response built from the close
				// error's message.
				return new  FTSResponse(e2.getMessage());
			}
		}
		
		return new FTSResponse(recvString);
	}
}
