/*
 * Stand-in for ft-server, which is not available here: it answers task requests on 127.0.0.1
 * and transfers no file. Run with: java stubs/FtServer.java [port] (32792 unless given).
 * Each request is an 8-digit byte length, then that many bytes of UTF-8 XML; the reply is one
 * frame in the same form carrying error-code and error-msg, computed from the request.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class FtServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 32792;
		try(ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())){
			System.out.println("ft-server stand-in listening on 127.0.0.1:" + port);
			while(true){
				try(Socket socket = server.accept()){
					String request = readFrame(socket.getInputStream());
					System.out.println(request);
					String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>\n" + answer(request) + "</response>\n";
					byte body[] = xml.getBytes(StandardCharsets.UTF_8);
					socket.getOutputStream().write((String.format("%08d", body.length) + xml).getBytes(StandardCharsets.UTF_8));
				}catch(Exception e){
					System.out.println("connection failed: " + e);
				}
			}
		}
	}

	/** Reads the length header, then up to that many bytes (fewer when the stream ends). */
	static String readFrame(InputStream stream) throws Exception {
		DataInputStream in = new DataInputStream(stream);
		byte head[] = new byte[8];
		in.readFully(head);
		int len = Integer.parseInt(new String(head, StandardCharsets.US_ASCII));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte buff[] = new byte[4096];
		int read;
		while(body.size() < len && (read = in.read(buff, 0, Math.min(buff.length, len - body.size()))) >= 0){
			body.write(buff, 0, read);
		}
		return body.toString(StandardCharsets.UTF_8);
	}

	/** The error-code and error-msg elements for a request. */
	static String answer(String request){
		String taskId = attribute(request, request.indexOf("<task-id "), "value");
		StringBuilder files = new StringBuilder();
		int pos = request.indexOf("<task-source-file");
		while(pos >= 0){
			int dest = request.indexOf("<task-destination-file", pos);
			files.append(files.length() == 0 ? ": " : ", ").append(file(request, pos)).append(" -> ").append(file(request, dest));
			pos = request.indexOf("<task-source-file", pos + 1);
		}
		String code = "0000";
		String msg = "task " + taskId + " accepted" + files;
		if(!request.trim().endsWith("</request>")){
			code = "0003";
			msg = "request cut short";
		}else if(taskId.isEmpty()){
			code = "0001";
			msg = "empty task id";
		}else if(files.length() == 0){
			code = "0002";
			msg = "no file in task " + taskId;
		}
		return "  <error-code value=\"" + code + "\"/>\n  <error-msg value=\"" + msg + "\"/>\n";
	}

	/** The file named by the element that starts at from. */
	static String file(String text, int from){
		return attribute(text, from, "fileName") + " in " + attribute(text, from, "path");
	}

	/** The value of attribute name in the element that starts at from, or "" when there is none. */
	static String attribute(String text, int from, String name){
		if(from < 0){
			return "";
		}
		int end = text.indexOf('>', from);
		int start = text.indexOf(" " + name + "=\"", from);
		if(start < 0 || (end >= 0 && start > end)){
			return "";
		}
		start += name.length() + 3;
		int close = text.indexOf('"', start);
		return close < 0 ? "" : text.substring(start, close);
	}
}
