/*
 * Singleton that passes a server response string to a UI Handler as a Message, with the request
 * code as what and the response as obj.
 */
package net.telvevio.xiaobihuan.c;

import android.os.Handler;
import android.os.Message;

/**
 *  本功能类用于处理服务器返回的数据，并封装为message通过执行相应功能活动的handler进行UI的更新
 */
public class MessageDispatcher {

    private static MessageDispatcher instance;
    
    public static MessageDispatcher getInstance(){
        if(instance == null){
            instance = new MessageDispatcher();
        }
        return instance;
    }
    /**
     * @param res 返回的结果
     * @param requestCode 请求代码
     * @param mHandler UI活动的Handler
     */
    public void sendResultToHandler(String res, int requestCode, Handler mHandler){
        // Message.obtain takes a pooled Message rather than allocating one, and the Handler
        // processes it on its own thread.
        Message msg = Message.obtain();
        msg.what = requestCode;
        msg.obj = res;
        mHandler.sendMessage(msg);
    }
}
