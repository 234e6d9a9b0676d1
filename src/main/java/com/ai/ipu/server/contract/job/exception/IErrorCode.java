package com.ai.ipu.server.contract.job.exception;

/**
 * @Description 错误码接口
 */
public interface IErrorCode {
    /**
     * 错误代码
     */
    public long getCode();

    /**
     * 错误信息
     */
    public String getMessage();
}
