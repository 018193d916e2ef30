/*
 * Sends one sample request, copying 1.iso to 2.iso in the same directory, to a server at a fixed
 * port, then prints the response's error code and message.
 */
package com.ml.bdbm.client;

public class TestClient {

	public static void main(String[] args) throws Exception {
		String ip = "10.188.210.105";
		// The first argument, when given, is the address to call.
		if(args.length > 0){
			ip = args[0];
		}
		int port = 32792;
		// This is in seconds, because callTask multiplies it by 1000.
		int timeout = 10;
		FTSTaskClient client = new FTSTaskClient(ip, port);
		
		String taskId = "JgPZYAWz";
		TransferFile file = new TransferFile("1.iso","E:\\send",
				"2.iso","E:\\send");
		TransferFile fileList[] = {file};
		FTSRequest  request = new FTSRequest(taskId, fileList);
		FTSResponse res = client.callTask(request, timeout);
		System.out.println(res.getErrorCode());
		System.out.println(res.getErrorMessage());
	}

}
