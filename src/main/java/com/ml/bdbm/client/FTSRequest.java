/*
 * Builds the XML request for the file-transfer server. toString renders a task element holding the
 * task id, the fixed TASKACTIVERT command, and one task-file-info entry for each TransferFile.
 * FTSTaskClient.callTask sends that text as the message body. The request-level start and end
 * flags default to empty strings. Per-file names, paths and flags come from the TransferFile
 * getters, which fill in fallbacks.
 */
package com.ml.bdbm.client;

/**
 * ft-server 请求对象
 *
 */
public class FTSRequest {
	private String messageId;
	private String taskId;
	private String startFlag = "";
	private String endFlag = "";
	/** 文件列表 */
	private TransferFile fileList[];
	
	/**
	 * Setting the flags to empty strings makes the rendered attributes read startflag="" rather
	 * than the text null.
	 */
	public FTSRequest(String taskId, TransferFile fileList[]){
		this.taskId = taskId;
		this.fileList = fileList;
		this.startFlag = "";
		this.endFlag = "";
	}
	public FTSRequest(String taskId, TransferFile fileList[], String startFlag, String endFlag){
		this.taskId = taskId;
		this.fileList = fileList;
		this.startFlag = startFlag;
		this.endFlag = endFlag;
	}
	
	/**
	 * Values are concatenated as they are, so any null field appears as the word null. fileList
	 * must not be null, because the loop iterates over it directly.
	 */
	public String toString(){
		StringBuilder sb=new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<request>\n");
		sb.append("  <task>\n");
		sb.append("    <task-id value=\""+taskId+"\"/>\n");
		sb.append("    <task-command value=\"TASKACTIVERT\"/>\n");
		sb.append("    <file-list one-by-one=\"false\" startflag=\""+startFlag+"\"");
		sb.append(" endflag=\""+endFlag+"\" one-by-one=\"false\">\n");
		for(TransferFile file : fileList){
			sb.append("      <task-file-info startflag=\""+file.getStartFlag()+"\" endflag=\""+file.getEndFlag()+"\">\n");
			sb.append("        <task-source-file fileName=\""+file.getSrcName()+"\" path=\""+file.getSrcPath()+"\" />\n");
			sb.append("        <task-destination-file fileName=\""+file.getDestName()+"\" path=\""+file.getDestPath()+"\" />\n");
			sb.append("      </task-file-info>\n");
		}
		sb.append("    </file-list>\n");
		sb.append("  </task>\n");
		sb.append("</request>\n");
		return sb.toString();
	}
	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getStartFlag() {
		return startFlag;
	}

	public void setStartFlag(String startFlag) {
		this.startFlag = startFlag;
	}

	/**
	 * A null or empty end flag falls back to the start flag.
	 */
	public String getEndFlag() {
		if(endFlag!=null&&!endFlag.equals("")){
			return endFlag;
		}
		return startFlag;
	}

	public void setEndFlag(String endFlag) {
		this.endFlag = endFlag;
	}

	public TransferFile[] getFileList() {
		return fileList;
	}

	public void setFileList(TransferFile[] fileList) {
		this.fileList = fileList;
	}
}
