/*
 * Immutable value holding one answer for the game script; toString passes name, code and data to
 * BridgeMessage.call, and that text is what gets sent.
 */
package sdk.modules.cocos.result;

import app.core.bridge.message.BridgeMessage;

/**
 * A result for the game script: the script function name, a code (0 is success) and the data.
 * toString gives the script call, e.g. onCallBack(-1,"not support").
 */
public class CallbackResult<T> {

    public final String name;
    public final int code;
    public final T data;

    public CallbackResult(String name, int code, T data) {
        this.name = name;
        this.code = code;
        this.data = data;
    }

    /**
     * Maps success to code 0 and failure to -1, and always targets onCallBack; use the constructor
     * for another script function or another code.
     */
    public static <T> CallbackResult<T> create(boolean success, T data) {
        return new CallbackResult<>("onCallBack", success ? 0 : -1, data);
    }

    @Override
    public String toString() {
        return BridgeMessage.call(name, code, data);
    }
}
