/*
 * Describes one file to transfer: source name and path, destination name and path, and start and
 * end flags. The getters fill gaps for FTSRequest. A null or empty destination name or path falls
 * back to the source's, and a null or empty end flag falls back to the start flag.
 */
package com.ml.bdbm.client;

/**
 * 文件信息对象
 *
 */
public class TransferFile {
	/** 源文件名 */
	private String srcName;
	private String srcPath;
	/** 目标文件名 默认为源文件名 如果为空则目标文件名==源文件名 */
	private String destName;
	private String destPath;
	/** 一般置空 */
	private String startFlag;
	/** 一般置空 默认=startFlag */
	private String endFlag;
	
	/**
	 * Leaves every field null, so unless the setters are used, the rendered request shows null for
	 * each value.
	 */
	public TransferFile(){
		
	}
	public TransferFile(String srcName, String srcPath,
			String destName, String destPath){
		this.srcName = srcName;
		this.srcPath = srcPath;
		this.destName = destName;
		this.destPath = destPath;
		// The flags start as empty strings, so the rendered XML carries empty flag attributes.
		this.startFlag = "";
		this.endFlag = "";
	}
	
	public TransferFile(String srcName, String srcPath,
			String destName, String destPath, String startFlag, String endFlag){
		this.srcName = srcName;
		this.srcPath = srcPath;
		this.destName = destName;
		this.destPath = destPath;
		this.startFlag = startFlag;
		this.endFlag = endFlag;
	}
	public String getSrcName() {
		return srcName;
	}

	public void setSrcName(String srcName) {
		this.srcName = srcName;
	}

	public String getSrcPath() {
		return srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	public String getDestName() {
		if(destName == null || "".equals(destName)){
			return srcName;
		}
		return destName;
	}

	public void setDestName(String destName) {
		this.destName = destName;
	}

	public String getDestPath() {
		if(destPath == null || "".equals(destPath)){
			return srcPath;
		}
		return destPath;
	}

	public void setDestPath(String destPath) {
		this.destPath = destPath;
	}

	public String getStartFlag() {
		return startFlag;
	}

	public void setStartFlag(String startFlag) {
		this.startFlag = startFlag;
	}

	public String getEndFlag() {
		if(endFlag == null || "".equals(endFlag)){
			return startFlag;
		}
		return endFlag;
	}

	public void setEndFlag(String endFlag) {
		this.endFlag = endFlag;
	}
}
