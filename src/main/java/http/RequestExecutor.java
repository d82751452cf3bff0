package http;

import java.io.IOException;

/**
 * 执行网络请求的executor
 */
public interface RequestExecutor {  
    
    /**
     * 执行网络请求
     * @param request 请求
     * @return 返回结果
     * @throws IOException 异常
     */
    ResponseBody2 execute(HttpRequest request) throws IOException;
}
