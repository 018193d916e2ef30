package com.ml.bdbm.client;

/**
 * 客户端接口
 */
public interface IFTSClient {
	/**
	 * 呼叫ft-server 服务
	 */
	FTSResponse callTask(FTSRequest request, int timeout)throws Exception;
}
