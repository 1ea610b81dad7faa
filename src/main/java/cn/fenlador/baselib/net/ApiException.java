/*
 * Unchecked exception that carries the server's business error code alongside the message passed
 * to RuntimeException.
 */
package cn.fenlador.baselib.net;

/**
 * 服务端返回的业务错误：错误码 + 提示信息
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
